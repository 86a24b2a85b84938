/*
 * Binds PreSellResult.Banner items into recycler_information_recommend_item rows by loading each
 * adimg into iv_bg, with default_nor shown until the image arrives. getItemData returns the banner
 * at a position straight from mDatas.
 */
package com.bralevex.edu.module.community.view.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.model.PreSellResult;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;

import java.util.List;

public class RecommendBannerAdapter extends RecyclerBaseAdapter<PreSellResult.Banner> {


    public RecommendBannerAdapter(Context mContext, List<PreSellResult.Banner> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, PreSellResult.Banner data) {

        Glide.with(HflApplication.getAppCtx()).load(data.adimg).placeholder(R.mipmap.default_nor).into(holder.getImageView(R.id.iv_bg));

    }

    @Override
    public PreSellResult.Banner getItemData(int position) {
        return mDatas.get(position);
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.recycler_information_recommend_item;
    }
}
