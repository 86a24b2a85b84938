/*
 * Runs a circular reveal that grows from a view's centre. The circle is sized from the view's
 * current width and height, so the view must already be laid out. The view is coloured and shown
 * when the animation starts, and the end is reported through the callback interface.
 */
package com.bralevex.edu.module.base.view.widget.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.core.content.ContextCompat;

/**
 * View animation helpers.
 */
public class GuiUtils {

    /**
     * Reveals view in the given colour with a circle growing from its centre, from startRadius to
     * the whole view, then calls listener.onRevealShow.
     */
    public static void animateRevealShow(final Context context, final View view, int startRadius,
                                         final int color, final OnRevealAnimationListener listener) {
        int cx = view.getWidth() / 2;
        int cy = view.getHeight() / 2;
        // The end radius is the full diagonal, more than the half-diagonal needed from the centre,
        // so the corners are covered; for example, a 300 by 400 view gives 500.
        float finalRadius = (float) Math.hypot(view.getWidth(), view.getHeight());
        Animator animator = ViewAnimationUtils.createCircularReveal(view, cx, cy, startRadius, finalRadius);
        animator.setDuration(300);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // color is a resource id that is resolved here. The view only becomes visible once
                // the reveal begins.
                view.setBackgroundColor(ContextCompat.getColor(context, color));
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // listener is used without a null check, so callers must pass one.
                listener.onRevealShow();
            }
        });
        animator.start();
    }

    public interface OnRevealAnimationListener {
        void onRevealHide();

        void onRevealShow();
    }
}
