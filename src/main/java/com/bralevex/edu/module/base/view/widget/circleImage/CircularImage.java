/*
 * Reuses RoundImageView's rounded clip with a radius of half the shorter side, giving a circle for
 * square views.
 */
package com.bralevex.edu.module.base.view.widget.circleImage;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ImageView clipped to a circle (for avatars).
 */
public class CircularImage extends RoundImageView {

    public CircularImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float getCornerRadius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }
}
