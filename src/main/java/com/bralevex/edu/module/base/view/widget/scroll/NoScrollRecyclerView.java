package com.bralevex.edu.module.base.view.widget.scroll;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that is as tall as all its items, for use inside a scrolling parent.
 */
public class NoScrollRecyclerView extends RecyclerView {

    public NoScrollRecyclerView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
