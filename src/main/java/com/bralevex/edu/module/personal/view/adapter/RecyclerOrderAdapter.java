/*
 * Shows a fixed row of order tiles, each drawn from its ORDER_TYPE's own drawable and name in the
 * shared mine-item layout.
 */
package com.bralevex.edu.module.personal.view.adapter;

import android.content.Context;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.order.model.ORDER_TYPE;

/**
 * The order tiles of the personal centre: to pay, to receive, after-sales and all orders.
 */
public class RecyclerOrderAdapter extends RecyclerBaseAdapter<ORDER_TYPE> {

    public RecyclerOrderAdapter(Context mContext) {
        // This array is the adapter's only data and its order is the tile order: position 0 is
        // DFK, position 3 is ALL_.
        super(mContext, new ORDER_TYPE[]{ORDER_TYPE.DFK, ORDER_TYPE.DFH, ORDER_TYPE.SH, ORDER_TYPE.ALL_});
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.recycler_mine_item;
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, ORDER_TYPE data) {
        holder.setImageResource(R.id.iv_icon, data.getDrawable());
        holder.setText(R.id.tv_name, data.getName());
    }
}
