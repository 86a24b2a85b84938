package com.bralevex.edu.module.base.view.widget.scroll;

import android.content.Context;
import android.util.AttributeSet;

/**
 * EmptyRecyclerView that is as tall as all its items, for use inside a scrolling parent.
 */
public class NoScrollEmptyRecyclerView extends EmptyRecyclerView {

    public NoScrollEmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
