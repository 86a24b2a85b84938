/*
 * Contract for reacting to RecyclerView drag moves between positions and swipe removals at a
 * position, and for saving a row holder's state.
 */
package com.bralevex.edu.module.market.view.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * recycler view 的拖动和滑动删除动作使用的监听接口
 */

public interface ItemTouchStatus {

    boolean onItemMove(int startPosition, int targetPosition);

    boolean onItemRemove(int position);

    void onSaveItemStatus(RecyclerView.ViewHolder viewHolder);
}
