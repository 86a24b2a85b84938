/*
 * Shows a list of size-guide images, with each string used as the image source for the row's
 * iv_bg, a placeholder while loading and no animation.
 */
package com.bralevex.edu.module.market.view.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bralevex.edu.R;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;

import java.util.List;

/**
 * 尺码说明adapter
 */
public class RecyclerMeasureAdapter extends RecyclerBaseAdapter<String> {
    public RecyclerMeasureAdapter(Context mContext, List<String> mDatas) {
        super(mContext, mDatas);
    }

    public void make() {

    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, String data) {
        // dontAnimate makes the loaded image replace the placeholder at once, with no transition.
        Glide.with(HflApplication.getAppCtx()).load(data).placeholder(R.mipmap.default_nor)
                .dontAnimate()
                .into(holder.getImageView(R.id.iv_bg));
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.recycler_measure_item;
    }
}
