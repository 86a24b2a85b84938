package com.bralevex.edu.module.base.view.widget.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * ListView whose rows slide left to uncover a button. A row is a horizontal layout: its content
 * fills the width and its last child (e.g. a delete button) sits just past the right edge. One
 * row is open at a time; touching another row or calling turnNormal closes it.
 */
public class SideslipListView extends ListView {

    private final int touchSlop;
    private float downX;
    private float downY;
    private int startScrollX;
    private boolean sliding;
    private View touchView;
    private View openView;

    public SideslipListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            int position = pointToPosition((int) downX, (int) downY);
            touchView = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
            if (openView != null && openView != touchView) {
                turnNormal();
            }
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && touchView != null && isHorizontalSlide(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (touchView == null || !(sliding || ev.getAction() == MotionEvent.ACTION_MOVE && isHorizontalSlide(ev))) {
            return super.onTouchEvent(ev);
        }
        if (!sliding) {
            sliding = true;
            startScrollX = touchView.getScrollX();
            // The list stops treating this gesture as a scroll or a row press.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        int max = menuWidth(touchView);
        int x = Math.max(0, Math.min(max, startScrollX + (int) (downX - ev.getX())));
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            sliding = false;
            x = x > max / 2 ? max : 0;
            openView = x > 0 ? touchView : null;
        }
        touchView.scrollTo(x, 0);
        return true;
    }

    private boolean isHorizontalSlide(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        return dx > touchSlop && dx > Math.abs(ev.getY() - downY);
    }

    private static int menuWidth(View row) {
        if (!(row instanceof ViewGroup) || ((ViewGroup) row).getChildCount() < 2) {
            return 0;
        }
        ViewGroup group = (ViewGroup) row;
        return group.getChildAt(group.getChildCount() - 1).getWidth();
    }

    /**
     * Closes the open row, if any.
     */
    public void turnNormal() {
        if (openView != null) {
            openView.scrollTo(0, 0);
            openView = null;
        }
    }
}
