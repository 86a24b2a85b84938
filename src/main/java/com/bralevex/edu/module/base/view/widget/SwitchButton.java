/*
 * Keeps one on/off flag and draws a fixed-size toggle from it. A finger release on an enabled view
 * goes through performClick, which flips the flag through setChecked. The flag is written only in
 * setChecked, so that method alone redraws and notifies the listener, and it does nothing when the
 * value is unchanged. onDraw reads the flag to pick the track colour and the side the knob sits
 * on.
 */
package com.bralevex.edu.module.base.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bralevex.edu.R;

/**
 * On/off switch: a rounded track (main colour when on, grey when off) with a white knob at the
 * right or left end. A tap toggles it; every change of state, by tap or setChecked, is reported
 * to the listener.
 */
public class SwitchButton extends View {

    private boolean mChecked;
    private OnCheckedChangeListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        // The early return means a repeated value neither redraws nor calls the listener, so a
        // listener that sets the same value again does not recurse.
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        invalidate();
        if (mListener != null) {
            mListener.onCheckedChanged(this, checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    @Override
    public boolean performClick() {
        // The state flips before super.performClick, so any OnClickListener already sees the new
        // value through isChecked.
        setChecked(!mChecked);
        return super.performClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnabled() && event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
            return true;
        }
        // An enabled view consumes every other event so the gesture keeps reaching it until
        // ACTION_UP; a disabled view falls back to the base handling.
        return isEnabled() || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default size is 51 by 31 dp, for example 153 by 93 px at density 3, unless the
        // parent's spec forces or caps it.
        setMeasuredDimension(resolveSize((int) (51 * density), widthMeasureSpec),
                resolveSize((int) (31 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float r = h / 2;
        mPaint.setColor(mChecked ? ContextCompat.getColor(getContext(), R.color.main_color) : 0xFFE5E5E5);
        canvas.drawRoundRect(0, 0, w, h, r, r, mPaint);
        mPaint.setColor(0xFFFFFFFF);
        // The knob centre sits r from the right end when checked and r from the left end
        // otherwise. Its radius is 2 dp smaller than the track's, leaving a 2 dp ring of track
        // colour around it.
        canvas.drawCircle(mChecked ? w - r : r, r, r - 2 * getResources().getDisplayMetrics().density, mPaint);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }
}
