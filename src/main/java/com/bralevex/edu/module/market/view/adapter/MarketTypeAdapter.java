/*
 * Shows market category tags as an icon and a title. An empty list passed to the constructor is
 * filled with five built-in categories. Each built-in tag takes its title from a string resource
 * and its type code from the MARKET_TYPE constant, written as text. onBind loads the tag image
 * with a default icon placeholder and sets the name.
 */
package com.bralevex.edu.module.market.view.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bralevex.edu.R;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.market.model.ExternalMainEntity;
import com.bralevex.edu.module.market.model.MARKET_TYPE;

import java.util.List;

public class MarketTypeAdapter extends RecyclerBaseAdapter<ExternalMainEntity.Tag> {

    /**
     * mDatas here is the constructor parameter, so the caller's own list object receives the
     * defaults. That list must not be null.
     */
    public MarketTypeAdapter(Context mContext, List<ExternalMainEntity.Tag> mDatas) {
        super(mContext, mDatas);
        // Defaults are added only when the list is empty. A list with even one tag is used as it
        // is.
        if (0 == mDatas.size()) {
            // The order of these adds is the order shown. Each default gets its localized title,
            // its type number turned into a string, and an empty third argument.
            mDatas.add(new ExternalMainEntity.Tag(mContext.getResources().getString(MARKET_TYPE.XSYP.getTitle()), MARKET_TYPE.XSYP.getType() + "", ""));
            mDatas.add(new ExternalMainEntity.Tag(mContext.getResources().getString(MARKET_TYPE.YZWJ.getTitle()), MARKET_TYPE.YZWJ.getType() + "", ""));
            mDatas.add(new ExternalMainEntity.Tag(mContext.getResources().getString(MARKET_TYPE.JPKC.getTitle()), MARKET_TYPE.JPKC.getType() + "", ""));
            mDatas.add(new ExternalMainEntity.Tag(mContext.getResources().getString(MARKET_TYPE.DJBN.getTitle()), MARKET_TYPE.DJBN.getType() + "", ""));
            mDatas.add(new ExternalMainEntity.Tag(mContext.getResources().getString(MARKET_TYPE.SPYL.getTitle()), MARKET_TYPE.SPYL.getType() + "", ""));
        }
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, ExternalMainEntity.Tag data) {
        // The default icon is the placeholder while the image loads.
        Glide.with(HflApplication.getAppCtx()).load(data.getImg()).placeholder(R.mipmap.default_icon).into(holder.getImageView(R.id.iv_icon));
        holder.setText(R.id.tv_title, data.getName());
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.recycler_external_top_item;
    }
}
