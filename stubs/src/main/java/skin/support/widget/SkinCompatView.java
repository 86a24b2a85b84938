package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for skin-support's SkinCompatView: a View that takes part in skin changes (no skin resources here to re-tint). */
public class SkinCompatView extends View implements SkinCompatSupportable {

    public SkinCompatView(Context context) {
        super(context);
    }

    public SkinCompatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinCompatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
    }
}
