/*
 * Places all items in one pass on each layout. Attached views are scrapped, then every item is
 * fetched, measured and positioned in order, wrapping to a new row within the width between the
 * paddings. Auto-measure lets the RecyclerView take its size from the laid-out children, which is
 * how the wrapped rows set the list's height.
 */
package com.bralevex.edu.module.base.view.widget.decoration;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out left to right, starting a new row when the next item does not fit the width.
 * It does not scroll: the RecyclerView wraps all rows (for short tag lists).
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int right = getWidth() - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            // No space is counted as used, so each child is measured against the whole parent.
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int width = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
            int height = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
            // A row wraps only when it already holds an item, so an item wider than the row gets a
            // row of its own instead of leaving an empty one. For example, with 300 px usable,
            // items 120, 120 and 100 wide put the third on row two.
            if (left + width > right && left > getPaddingLeft()) {
                left = getPaddingLeft();
                // The next row starts below the tallest item of the row just finished.
                top += rowHeight;
                rowHeight = 0;
            }
            layoutDecoratedWithMargins(view, left, top, left + width, top + height);
            left += width;
            rowHeight = Math.max(rowHeight, height);
        }
    }
}
