/*
 * Shows promotional banners as images in recycler_information_recommend_active_item rows, loading
 * each banner's adimg with Glide into a custom ViewTarget. The target shows the default_nor
 * placeholder when the load starts and then sets the finished drawable itself. The image view is
 * changed only through these two callbacks.
 */
package com.bralevex.edu.module.community.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.model.PreSellResult;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;

import java.util.List;

public class RecommendActiveAdapter extends RecyclerBaseAdapter<PreSellResult.Banner> {


    public RecommendActiveAdapter(Context mContext, List<PreSellResult.Banner> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected void onBind(final BaseRecyclerViewHolder holder, int position, final PreSellResult.Banner data) {

        // A ViewTarget is tied to the view, so a recycled holder's earlier request is cleared;
        // the placeholder is set on the view when the load starts.
        Glide.with(HflApplication.getAppCtx()).load(data.adimg).placeholder(R.mipmap.default_nor).into(new ViewTarget<ImageView, GlideDrawable>(holder.getImageView(R.id.iv_bg)) {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                view.setImageDrawable(placeholder);
            }

            // The drawable is set directly and the glideAnimation argument goes unused, so no
            // Glide transition plays on this view.
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                holder.getImageView(R.id.iv_bg).setImageDrawable(resource);
            }
        });
    }

    @Override
    public PreSellResult.Banner getItemData(int position) {
        return mDatas.get(position);
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.recycler_information_recommend_active_item;
    }
}
