package skin.support.widget;

/** Stand-in for skin-support's SkinCompatSupportable: a view that redraws itself for a new skin. */
public interface SkinCompatSupportable {
    void applySkin();
}
