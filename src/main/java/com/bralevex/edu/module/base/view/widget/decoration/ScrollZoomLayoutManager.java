/*
 * Keeps a single scroll value, offset, and rebuilds the visible children from it on each layout
 * and each scroll. fill lays out every item whose slot overlaps the width, scales it by its
 * distance from the centre, and recycles leftover scrap. All items take the size of item 0,
 * measured once on the first layout with items. getCurrentPosition and getOffsetCenterView convert
 * offset back into the nearest item and the distance needed to centre it; CenterScrollListener
 * uses the latter.
 */
package com.bralevex.edu.module.base.view.widget.decoration;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Horizontal carousel: equal-sized items in a row with itemSpace between them, the current one
 * centred and shown at maxScale, its neighbours shrinking back to normal size with distance.
 */
public class ScrollZoomLayoutManager extends RecyclerView.LayoutManager {

    private final int itemSpace;
    /**
     * With 1.2 the centred item is 20% larger; items one interval or more away stay at scale 1.
     */
    private float maxScale = 1.2f;
    // Horizontal scroll distance: item i is centred when offset == i * interval.
    private int offset;
    /**
     * Zero until the first layout measures item 0; after that it does not change.
     */
    private int itemWidth;
    private int itemHeight;

    public ScrollZoomLayoutManager(Context context, int itemSpace) {
        this.itemSpace = itemSpace;
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
        requestLayout();
    }

    /**
     * The distance between the left edges of neighbouring items; for example, 200 px items with 20
     * px of space give 220.
     */
    private int getInterval() {
        return itemWidth + itemSpace;
    }

    /**
     * Position of the item nearest the centre.
     */
    public int getCurrentPosition() {
        // Rounds offset to the nearest multiple of the interval. With interval 220, offset 330
        // gives 2 (1.5 rounds up) and 329 gives 1.
        return itemWidth == 0 ? 0 : Math.round(offset / (float) getInterval());
    }

    /**
     * Distance to scroll to centre the current item.
     */
    public int getOffsetCenterView() {
        // The result is signed; for example, offset 300 with interval 220 gives 1 * 220 - 300 =
        // -80, a scroll back.
        return getCurrentPosition() * getInterval() - offset;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The distance is measured from the current offset, and scrollHorizontallyBy clamps it to
        // the item range.
        recyclerView.smoothScrollBy(position * getInterval() - offset, 0);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            // With no items every view returns to the pool and offset resets, so the next data set
            // starts at item 0.
            removeAndRecycleAllViews(recycler);
            offset = 0;
            return;
        }
        detachAndScrapAttachedViews(recycler);
        if (itemWidth == 0) {
            View view = recycler.getViewForPosition(0);
            measureChildWithMargins(view, 0, 0);
            itemWidth = getDecoratedMeasuredWidth(view);
            itemHeight = getDecoratedMeasuredHeight(view);
            recycler.recycleView(view);
        }
        // Pulls offset back when the item count shrinks; for example, going to 3 items with
        // interval 220 caps it at 440.
        offset = Math.min(offset, (getItemCount() - 1) * getInterval());
        fill(recycler);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0 || itemWidth == 0) {
            return 0;
        }
        // Clamps the new offset to 0..(count-1)*interval. The consumed value tells RecyclerView
        // where the ends are; for example, offset 430, a maximum of 440 and dx 50 consume 10.
        int target = Math.max(0, Math.min((getItemCount() - 1) * getInterval(), offset + dx));
        int consumed = target - offset;
        offset = target;
        detachAndScrapAttachedViews(recycler);
        fill(recycler);
        return consumed;
    }

    private void fill(RecyclerView.Recycler recycler) {
        int interval = getInterval();
        // The left edge of the centred slot; item i sits i intervals to its right, shifted left by
        // offset.
        int center = (getWidth() - itemWidth) / 2;
        int top = (getHeight() - itemHeight) / 2;
        for (int i = 0; i < getItemCount(); i++) {
            int left = center + i * interval - offset;
            // Items lying wholly outside the width get no view.
            if (left + itemWidth < 0 || left > getWidth()) {
                continue;
            }
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            layoutDecorated(view, left, top, left + itemWidth, top + itemHeight);
            // Scale falls linearly from maxScale at the centre to 1 at one interval or more away;
            // for example, maxScale 1.2 half an interval off gives 1.1.
            float scale = maxScale - (maxScale - 1) * Math.min(1f, Math.abs(left - center) / (float) interval);
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
        // Scrap views that fill did not reuse are recycled here. A copy of the scrap list is
        // iterated because recycling removes entries from it.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }
}
