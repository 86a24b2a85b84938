/*
 * Turns ItemTouchHelper's swipe into a reveal gesture: the row is scrolled rather than translated,
 * and a swipe never completes. When each gesture ends, the view is handed to ItemTouchStatus to
 * record its state.
 */
package com.bralevex.edu.module.market.view.adapter;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项左滑展开操作按钮：行内容向左滚动最多 maxWidth 像素露出按钮，滑到底后松手保持展开（不移除）；
 * 移动和移除交给 ItemTouchStatus。
 */
public class CustomItemTouchCallback extends ItemTouchHelper.Callback {

    private final ItemTouchStatus mItemTouchStatus;
    private final int mMaxWidth;

    public CustomItemTouchCallback(ItemTouchStatus itemTouchStatus, int maxWidth) {
        mItemTouchStatus = itemTouchStatus;
        mMaxWidth = maxWidth;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // No drag directions are allowed, only a left swipe.
        return makeMovementFlags(0, ItemTouchHelper.LEFT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return mItemTouchStatus.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        mItemTouchStatus.onItemRemove(viewHolder.getAdapterPosition());
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        // Together with the unreachable escape velocity below, this threshold means a gesture
        // never completes the swipe, so onSwiped does not remove the row.
        return Float.MAX_VALUE;
    }

    @Override
    public float getSwipeEscapeVelocity(float defaultValue) {
        return Float.MAX_VALUE;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            return;
        }
        View itemView = viewHolder.itemView;
        // 松手后的回弹动画不收起已完全展开的项
        if (!isCurrentlyActive && itemView.getScrollX() >= mMaxWidth) {
            return;
        }
        // Scrolls by -dX clamped to 0..mMaxWidth. For example, with mMaxWidth 200, dX -50 scrolls
        // 50, dX -300 stops at 200, and a rightward dX of 30 gives 0.
        itemView.scrollTo((int) Math.max(0, Math.min(-dX, mMaxWidth)), 0);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Runs once the gesture and its animation have ended, so ItemTouchStatus sees the final
        // scroll offset.
        mItemTouchStatus.onSaveItemStatus(viewHolder);
    }
}
