/*
 * Clips the image to a rounded rectangle covering the whole view. The radius comes from
 * getCornerRadius, so subclasses can change the shape.
 */
package com.bralevex.edu.module.base.view.widget.circleImage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView clipped to a rectangle with 4dp rounded corners.
 */
public class RoundImageView extends ImageView {

    private final Path mClipPath = new Path();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected float getCornerRadius() {
        // 4 dp in pixels, for example 12 px at density 3.
        return 4 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getCornerRadius();
        // The path is reused but rebuilt on every draw, so a change of size or radius shows on the
        // next frame.
        mClipPath.reset();
        mClipPath.addRoundRect(0, 0, getWidth(), getHeight(), radius, radius, Path.Direction.CW);
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
    }
}
