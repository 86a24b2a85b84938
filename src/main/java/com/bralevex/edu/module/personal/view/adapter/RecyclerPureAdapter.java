package com.bralevex.edu.module.personal.view.adapter;

import android.content.Context;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.market.model.MarketPureResult;

import java.util.List;

/**
 * The shop home's help entries (size guide, customer service, feedback...): a name and a short
 * description per row.
 */
public class RecyclerPureAdapter extends RecyclerBaseAdapter<MarketPureResult.Banner> {

    public RecyclerPureAdapter(Context mContext, List<MarketPureResult.Banner> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, MarketPureResult.Banner data) {
        holder.getTextView(R.id.tv_title).setText(data.getName());
        holder.getTextView(R.id.tv_desc).setText(data.getDes());
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.recycler_market_pure_item;
    }
}
