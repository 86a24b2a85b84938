/*
 * Shows each count over the label at the same position in mine_creation_labels, as two lines in
 * the shared mine-item tile with its icon hidden.
 */
package com.bralevex.edu.module.personal.view.adapter;

import android.content.Context;
import android.view.View;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;

import java.util.List;

/**
 * The creator's figures in the old "me" tab: each count over its label (courses, follows, fans,
 * favourites).
 */
public class RecyclerCreationAdapter extends RecyclerBaseAdapter<String> {

    public RecyclerCreationAdapter(Context mContext, List<String> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.recycler_mine_item;
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, String data) {
        holder.getImageView(R.id.iv_icon).setVisibility(View.GONE);
        // The list must follow the array's order and be no longer than it; "12" at position 1
        // shows 12 over the second label.
        holder.setText(R.id.tv_name, data + "\n" + mContext.getResources().getStringArray(R.array.mine_creation_labels)[position]);
    }
}
