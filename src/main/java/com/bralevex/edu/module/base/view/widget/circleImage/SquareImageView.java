/*
 * Makes the view's height follow its width.
 */
package com.bralevex.edu.module.base.view.widget.circleImage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView as tall as it is wide (grid pictures).
 */
public class SquareImageView extends ImageView {

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec for both dimensions means an exact 120 px width also gives a 120
        // px height.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
