package com.bralevex.edu.core.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bralevex.edu.R;

/**
 * View geometry and the "added to trolley" dot animation.
 */
public class ViewUtils {

    /**
     * The child's bounds in the parent's coordinates (measured on screen, so any window works).
     */
    public static Rect getLocationInView(View parent, View child) {
        int[] p = new int[2];
        int[] c = new int[2];
        parent.getLocationOnScreen(p);
        child.getLocationOnScreen(c);
        int left = c[0] - p[0];
        int top = c[1] - p[1];
        return new Rect(left, top, left + child.getWidth(), top + child.getHeight());
    }

    /**
     * Flies a dot over root along a curve from the top of from to the trolley view, then removes it.
     */
    public static void doAnim(Activity activity, ViewGroup from, ViewGroup root, View to) {
        ImageView dot = new ImageView(activity);
        dot.setImageResource(R.drawable.universal_shape_border_round_main);
        int size = (int) (10 * activity.getResources().getDisplayMetrics().density);
        root.addView(dot, new ViewGroup.LayoutParams(size, size));
        Rect start = getLocationInView(root, from);
        Rect end = getLocationInView(root, to);
        float sx = start.centerX(), sy = start.top, ex = end.centerX(), ey = end.centerY();
        float cx = (sx + ex) / 2 - 100, cy = sy - 200;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(500);
        animator.addUpdateListener(animation -> {
            float t = (float) animation.getAnimatedValue();
            float u = 1 - t;
            dot.setX(u * u * sx + 2 * t * u * cx + t * t * ex);
            dot.setY(u * u * sy + 2 * t * u * cy + t * t * ey);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                root.removeView(dot);
            }
        });
        animator.start();
    }
}
