/*
 * Shows one tile per MINE_TYPE constant, taking the icon and title from the constant itself.
 */
package com.bralevex.edu.module.personal.view.adapter;

import android.content.Context;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.personal.model.MINE_TYPE;

/**
 * The tool tiles of the personal centre, one for each MINE_TYPE.
 */
public class RecyclerToolAdapter extends RecyclerBaseAdapter<MINE_TYPE> {

    public RecyclerToolAdapter(Context mContext) {
        // values() gives declaration order, so adding or reordering constants in MINE_TYPE changes
        // the grid here with no change to this class.
        super(mContext, MINE_TYPE.values());
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.recycler_mine_item;
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, MINE_TYPE data) {
        holder.setImageResource(R.id.iv_icon, data.getDrawable());
        holder.setText(R.id.tv_name, data.getTitle());
    }
}
