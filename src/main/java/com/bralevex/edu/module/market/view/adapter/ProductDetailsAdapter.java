/*
 * Shows product detail images one per row, at original size, in a list that also has a footer.
 * Each row starts two loads of the same picture: a plain load into iv_bg, and a bitmap load whose
 * target is stored in the item view's tag so it can be cleared when the holder is rebound. The
 * last inner row gets an 80dp bottom margin. The footer's tv_more visibility follows isMore.
 * Tapping it sets isMore, calls the optional OptionListener.onMore and redraws the list.
 */
package com.bralevex.edu.module.market.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerFootBaseAdapter;
import com.bralevex.edu.module.market.model.ProductDetailModel;

import java.util.List;

public class ProductDetailsAdapter extends RecyclerFootBaseAdapter<ProductDetailModel> {
    OptionListener mListener;

    public ProductDetailsAdapter(Context mContext, List<ProductDetailModel> mDatas) {
        super(mContext, mDatas);
    }
    
    @Override
    public int getInnerItemCount() {
        return super.getInnerItemCount();
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, ProductDetailModel data) {

        // Disk caching is off and the size is original, so every bind requests the full-resolution
        // picture again.
        Glide.with(HflApplication.getAppCtx()).load(StringUtil.makePicOriginal(data.getPic()))
                .placeholder(R.mipmap.default_nor)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate()
                .into(holder.getImageView(R.id.iv_bg));
        // The earlier bitmap target is kept under the iv_bg id tag. Clearing it before the new
        // request stops a late result meant for an earlier row from landing in this recycled
        // holder.
        Object previousTarget = holder.itemView.getTag(R.id.iv_bg);
        if (previousTarget instanceof Target)
            Glide.clear((Target<?>) previousTarget);
        holder.itemView.setTag(R.id.iv_bg, Glide.with(HflApplication.getAppCtx()).load(StringUtil.makePicOriginal(data.getPic())).asBitmap()
                .placeholder(R.mipmap.default_nor)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        holder.getImageView(R.id.iv_bg).setImageBitmap(resource);
                    }
                }));
        // The margin is set in both branches because holders are recycled. With 5 items, position
        // 4 gets 80dp and positions 0 to 3 get 0.
        if (position == getInnerItemCount() - 1)
            ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).bottomMargin = SystemUtil.dip2px(mContext, 80);
        else
            ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).bottomMargin = 0;

    }

    /**
     * Drives the footer link: true hides tv_more and false shows it. It starts as true.
     */
    boolean isMore = true;

    @Override
    public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.include_order_more, parent, false);
        return new RecyclerFootBaseAdapter.BaseRecyclerViewHolder(view);
    }

    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.tv_more)).setVisibility(isMore ? View.GONE : View.VISIBLE);
        ((TextView) holder.itemView.findViewById(R.id.tv_more)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isMore is set before notifyDataSetChanged, so the footer rebinds with the link
                // hidden.
                isMore = true;
                if (mListener != null)
                    mListener.onMore();
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.recycler_product_detail_item;
    }

    public void make() {

    }

    public void setmListener(OptionListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Callback for footer taps. It is set through setmListener and may stay null, which the click
     * handler checks.
     */
    public interface OptionListener {
        void onMore();
    }
}
