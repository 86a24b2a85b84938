/*
 * Shows a list of image URL strings, one per item_demo_details row, loading each into iv_pic with
 * Glide.
 */
package com.bralevex.edu.module.community.view.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bralevex.edu.R;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;

import java.util.List;

public class DemoDetailsAdapter extends RecyclerBaseAdapter<String> {

    public DemoDetailsAdapter(Context mContext, List<String> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, String item) {

        // The default_nor placeholder also replaces whatever image a recycled row still holds
        // until the new one arrives.
        Glide.with(HflApplication.getAppCtx()).load(item).placeholder(R.mipmap.default_nor).into(holder.getImageView(R.id.iv_pic));



    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.item_demo_details;
    }
}
