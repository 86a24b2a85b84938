/*
 * Page indicator for MagicIndicator. Each dot has a fraction from 0 to 1 in mFractions that sets
 * both its colour, blended from normal to selected, and its radius, from mMinRadius to mMaxRadius.
 * Pager callbacks rewrite the fractions and redraw: onPageScrolled splits the weight between the
 * current dot and the next one, and onPageSelected gives the chosen dot all of it. Dots are spaced
 * on a fixed pitch and centred in the view width; a tap is mapped back to the nearest dot index.
 */
package com.bralevex.edu.module.base.view.widget;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * MagicIndicator navigator drawing one dot per page; the selected dot is larger and in the
 * selected colour, growing and shrinking as the pager scrolls. The dots are centred; tapping one
 * reports its index.
 */
public class ScaleCircleNavigator extends View implements IPagerNavigator {

    /**
     * The radii and spacing are in pixels, converted from 3, 4 and 8 dp at construction, so
     * changes to the display density after that are not picked up.
     */
    private final int mMinRadius;
    private final int mMaxRadius;
    private final int mCircleSpacing;
    private int mNormalCircleColor = Color.LTGRAY;
    private int mSelectedCircleColor = Color.GRAY;
    private int mCircleCount;
    // Per dot: 0 = normal, 1 = fully selected.
    private float[] mFractions = new float[0];
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArgbEvaluator mArgbEvaluator = new ArgbEvaluator();
    private OnCircleClickListener mCircleClickListener;

    public ScaleCircleNavigator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mMinRadius = Math.round(3 * density);
        mMaxRadius = Math.round(4 * density);
        mCircleSpacing = Math.round(8 * density);
    }

    /**
     * Replaces the fractions with a fresh array and marks dot 0 selected; the layout is requested
     * because the content width depends on the count.
     */
    public void setCircleCount(int count) {
        mCircleCount = count;
        mFractions = new float[count];
        if (count > 0) {
            mFractions[0] = 1;
        }
        requestLayout();
        invalidate();
    }

    public void setNormalCircleColor(int color) {
        mNormalCircleColor = color;
        invalidate();
    }

    public void setSelectedCircleColor(int color) {
        mSelectedCircleColor = color;
        invalidate();
    }

    public void setCircleClickListener(OnCircleClickListener listener) {
        mCircleClickListener = listener;
    }

    private int contentWidth() {
        // Example at density 1 (radius 4, spacing 8): 3 dots give 3 * 16 - 8 = 40 px. For 0 dots
        // the result would be -8, so it is clamped to 0.
        return Math.max(0, mCircleCount * (2 * mMaxRadius + mCircleSpacing) - mCircleSpacing);
    }

    private float circleX(int index) {
        // Example: width 100 and content 40 give a left margin of 30, so the dot centres are at
        // 34, 50 and 66.
        return (getWidth() - contentWidth()) / 2f + mMaxRadius + index * (2 * mMaxRadius + mCircleSpacing);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for the content width and one dot's full diameter; the parent's measure spec can
        // override both.
        setMeasuredDimension(resolveSize(contentWidth(), widthMeasureSpec), resolveSize(2 * mMaxRadius, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        for (int i = 0; i < mCircleCount; i++) {
            float f = mFractions[i];
            // A fraction of 0.5 gives the colour halfway between the two and, at density 1, a
            // radius of 3.5.
            mPaint.setColor((Integer) mArgbEvaluator.evaluate(f, mNormalCircleColor, mSelectedCircleColor));
            canvas.drawCircle(circleX(i), cy, mMinRadius + (mMaxRadius - mMinRadius) * f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mCircleClickListener == null || mCircleCount == 0) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Rounds to the nearest dot on the pitch. At density 1 with centres 34, 50 and 66, x =
            // 45 gives (45 - 34) / 16 = 0.69, which rounds to dot 1; taps outside the dots clamp
            // to the first or last dot.
            int index = Math.round((event.getX() - circleX(0)) / (2 * mMaxRadius + mCircleSpacing));
            mCircleClickListener.onClick(Math.max(0, Math.min(mCircleCount - 1, index)));
        }
        // Consumes the whole gesture so that ACTION_UP reaches this view.
        return true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mCircleCount == 0) {
            return;
        }
        Arrays.fill(mFractions, 0);
        // Positions are taken modulo the count. Example: position 1 with offset 0.25 over 3 dots
        // gives dot 2 0.25 and dot 1 0.75. On the last page the next dot wraps to 0. With one dot,
        // the second write wins and leaves 1 - offset.
        mFractions[(position + 1) % mCircleCount] = positionOffset;
        mFractions[position % mCircleCount] = 1 - positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (mCircleCount == 0) {
            return;
        }
        Arrays.fill(mFractions, 0);
        // Clears every other dot so that only the selected one is fully weighted.
        mFractions[position % mCircleCount] = 1;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAttachToMagicIndicator() {
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        invalidate();
    }

    public interface OnCircleClickListener {
        void onClick(int index);
    }
}
