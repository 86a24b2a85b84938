/*
 * Shows one text row for each entry of the given array, where each entry is a string resource id
 * passed to setText(int).
 */
package com.bralevex.edu.module.market.view.adapter;

import android.content.Context;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;

public class RefundDetailAdapter extends RecyclerBaseAdapter<Integer> {

    public RefundDetailAdapter(Context mContext, Integer[] ades) {
        super(mContext, ades);
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.recycler_refund_detail;
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position,Integer data) {
        // The only branch is default, so every position binds the same way.
        switch (position) {
            default:
                holder.getTextView(R.id.tv_top_row).setText(data.intValue());
                break;
        }
    }

}
