/*
 * Adapter for a mixed list of creations that shows each item in one of two row layouts, chosen by
 * the item's CREATION_TYPE. getItemViewType reports the item's type code, and getLayoutId matches
 * a code against the KC and WD codes to pick the layout. onBind then sends the item to the binder
 * for its type, which fills the text views and, for KC rows, loads a cover image.
 */
package com.bralevex.edu.module.creation.view.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bralevex.edu.R;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.creation.model.CREATION_TYPE;
import com.bralevex.edu.module.creation.model.CreationModel;

import java.util.List;

public class CreationAdapter extends RecyclerBaseAdapter<CreationModel> {

    public CreationAdapter(Context mContext, List<CreationModel> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected int getLayoutId(int position) {
        // The argument is compared with the CREATION_TYPE codes. Any value that matches neither
        // code falls back to the KC layout, so no lookup is left without a layout.
        if (position == CREATION_TYPE.KC.getType())
            return R.layout.recycler_creation_kc_item;
        if (position == CREATION_TYPE.WD.getType())
            return R.layout.recycler_creation_wd_item;
        return R.layout.recycler_creation_kc_item;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the item's own type code, so rows are only recycled into rows of the
        // same type and never into the other layout.
        return getItemData(position).getType().getType();
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, CreationModel data) {
        // The item must carry a non-null type, because switching on a null enum throws
        // NullPointerException. Enum constants other than KC and WD bind nothing.
        switch (data.getType()) {
            case KC:
                onBindKC(holder, data);
                break;
            case WD:
                onBindWD(holder, data);
                break;
        }
    }

    /**
     * 课程类型
     *
     * @param holder
     * @param data
     */
    void onBindKC(BaseRecyclerViewHolder holder, CreationModel data) {
        holder.getTextView(R.id.tv_title).setText(data.getTitle());
        // The column name is put into the localized author label through String.format.
        holder.getTextView(R.id.tv_author).setText(String.format(mContext.getResources().getString(R.string.creation_author_label), data.getColumn_name()));
        holder.getTextView(R.id.tv_play).setText(data.getTotal_play());
        holder.getTextView(R.id.tv_comment).setText(data.getTotal_play());
        // Glide is given the application context, so the load is not tied to one activity. The
        // placeholder shows until the cover arrives or if it fails.
        Glide.with(HflApplication.getAppCtx()).load(data.getCover_img_url()).placeholder(R.mipmap.creation_def).into(holder.getImageView(R.id.iv_pic));
    }


    /**
     * 文档类型
     *
     * @param holder
     * @param data
     */
    void onBindWD(BaseRecyclerViewHolder holder, CreationModel data) {
        // WD rows have no author or cover, only a title and three counters.
        holder.getTextView(R.id.tv_title).setText(data.getTitle());
        holder.getTextView(R.id.tv_share).setText(data.getTotal_play());
        holder.getTextView(R.id.tv_comment).setText(data.getTotal_play());
        holder.getTextView(R.id.tv_zan).setText(data.getTotal_play());
    }
}
