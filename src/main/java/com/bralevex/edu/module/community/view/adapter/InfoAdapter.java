/*
 * Shows news items in four layouts, chosen by each item's list_type. getItemViewType reports
 * list_type and getLayoutId maps it to a layout. onBind fills the title, tag and publish time,
 * then loads as many album images as that layout holds. onBind reads the view type again, so the
 * binding matches the layout that was inflated.
 */
package com.bralevex.edu.module.community.view.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.model.Information;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;

import java.util.List;

public class InfoAdapter extends RecyclerBaseAdapter<Information.Info> {

    public InfoAdapter(Context mContext, List<Information.Info> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public int getItemViewType(int position) {
        return getItemData(position).list_type;
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, Information.Info item) {
        holder.getTextView(R.id.title).setText(item.title);
        // is_top wins over is_hot, and every branch sets the tag's visibility, so a recycled row
        // does not keep a stale tag.
        if (item.is_top == 1) {
            holder.getTextView(R.id.tag).setText("置顶");
            holder.getTextView(R.id.tag).setVisibility(View.VISIBLE);
        } else if (item.is_hot == 1) {
            holder.getTextView(R.id.tag).setText("热点");
            holder.getTextView(R.id.tag).setVisibility(View.VISIBLE);
        } else {
            holder.getTextView(R.id.tag).setVisibility(View.GONE);
        }
        holder.getTextView(R.id.time).setText(item.publish_time);

        // albums is a comma-separated URL list. Example: albums "a,b,c" with list_type 2 loads a,
        // b and c into the three image views, while types 1 and 3 load only a.
        if (getItemViewType(position) != 0) {//有图片

            String[] imgUrl = item.albums.split(",");

            Glide.with(HflApplication.getAppCtx()).load(imgUrl[0]).into(holder.getImageView(R.id.img_news));

            if (getItemViewType(position) == 2) {

                Glide.with(HflApplication.getAppCtx()).load(imgUrl[1]).into(holder.getImageView(R.id.img_news_2));
                Glide.with(HflApplication.getAppCtx()).load(imgUrl[2]).into(holder.getImageView(R.id.img_news_3));
            }
        }
    }

    @Override
    protected int getLayoutId(int type) {
        if (type == 1) {
            return R.layout.item_news_img_small;
        } else if (type == 2) {
            return R.layout.item_news_imgs;
        } else if (type == 3) {
            return R.layout.item_news_img_big;
        } else if (type == 0) {
            return R.layout.item_news_text;
        } else {
            return 0;
        }
    }
}
