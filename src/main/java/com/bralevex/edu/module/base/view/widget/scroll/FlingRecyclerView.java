/*
 * Scales both fling velocities by flingScale before RecyclerView handles them. Values below 1
 * shorten flings, and values above 1 lengthen them.
 */
package com.bralevex.edu.module.base.view.widget.scroll;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView whose fling velocity is multiplied by a scale (1 by default).
 */
public class FlingRecyclerView extends RecyclerView {

    private double flingScale = 1;

    public FlingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setflingScale(double flingScale) {
        this.flingScale = flingScale;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // The cast truncates toward zero, e.g. 1000 px/s at scale 0.5 becomes 500, and 3 becomes
        // 1.
        return super.fling((int) (velocityX * flingScale), (int) (velocityY * flingScale));
    }
}
