/*
 * SeekBar that ignores touch until setOn(true) and paints a short yellow tick at each progress
 * value in seeks. clickWithIndex turns an x coordinate into the index of a tick using the same
 * progress-to-pixel mapping that onDraw uses, so hits line up with the drawn marks.
 */
package com.bralevex.edu.module.base.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.lanvedex.client.kernel.utils.SystemUtil;

import java.util.List;

public class NoTouchSeekBar extends SeekBar {

    /**
     * Starts false, so touch is off until setOn(true) is called.
     */
    boolean isOn;
    List<Integer> seeks;
    Paint poPaint;
    /**
     * Allowed distance in pixels on each side of a tick's centre.
     */
    float hitTolerance = 25;

    public NoTouchSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        poPaint = new Paint();
        poPaint.setColor(Color.YELLOW);
        poPaint.setAntiAlias(true);
        poPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        poPaint.setStrokeWidth(SystemUtil.dip2px(getContext(), 2));
    }

    /**
     * Returns the index of the first mark within hitTolerance pixels of x, or -1 if none matches. seeks must
     * be non-null and getMax() non-zero.
     */
    public int clickWithIndex(float x) {
        for (int i = 0; i < seeks.size(); i++) {
            // Example: progress 50, max 100, width 300 and 10 px padding on each side give
            // 50*280/100 = 140, plus 10 = 150. Integer division drops fractions.
            int xHint = seeks.get(i) * (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / getMax();
            xHint = xHint + getPaddingLeft();

            // The bounds are strict and the first match wins when ticks overlap.
            if (x > xHint - hitTolerance && x < xHint + hitTolerance) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        int xHint, yHint;
        xHint = getPaddingLeft();
        yHint = getPaddingTop();

        // With a max of zero the mapping would divide by zero, so nothing is drawn, not even the
        // bar itself.
        if (getMax() == 0) return;

        if (seeks != null) {
            for (int i : seeks) {
                xHint = i * (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / getMax();
                yHint = getMeasuredHeight() / 2;
                xHint = xHint + getPaddingLeft();
                // Each tick spans 3 dp either side of its centre on the vertical middle. It is
                // drawn before super.onDraw, so the track and thumb paint over it.
                canvas.drawLine(xHint - SystemUtil.dip2px(getContext(), 3), yHint, xHint + SystemUtil.dip2px(getContext(), 3), yHint, poPaint);
            }
        }

        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while off leaves the gesture unconsumed, so it passes on to the parent.
        if (isOn) {
            return super.onTouchEvent(event);
        } else {
            return false;
        }
    }

    public void setOn(boolean con) {
        this.isOn = con;
    }

    public boolean isOn() {
        return isOn;
    }
}
