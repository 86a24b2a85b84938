package skin.support;

/**
 * Stand-in for skin-support's SkinCompatManager: keeps the name of the built-in skin in use
 * ("" for the default theme); the skins' look is read from that name by the app's views.
 */
public class SkinCompatManager {

    private static final SkinCompatManager INSTANCE = new SkinCompatManager();
    private String mCurSkinName = "";

    public static SkinCompatManager getInstance() {
        return INSTANCE;
    }

    public String getCurSkinName() {
        return mCurSkinName;
    }

    public void loadSkin(String skinName, int strategy) {
        mCurSkinName = skinName;
    }

    public void restoreDefaultTheme() {
        mCurSkinName = "";
    }
}
