/*
 * Renders Information.Info news rows with the same rules as InfoAdapter. list_type picks one of
 * four layouts, and onBind sets the title, a pinned or hot tag and the time, then loads one or
 * three album images. It reads list_type straight from mDatas, and its getLayoutId falls back to
 * the text-only layout for unknown types.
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

public class InformationSXAdapter extends RecyclerBaseAdapter<Information.Info> {

    public InformationSXAdapter(Context mContext, List<Information.Info> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public int getItemViewType(int position) {

        return mDatas.get(position).list_type;
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, final Information.Info item) {

        holder.getTextView(R.id.title).setText(item.title);
        // The pinned check runs first, so an item marked both top and hot shows the pinned label;
        // in the remaining case GONE hides the tag.
        if (item.is_top==1){
            holder.getTextView(R.id.tag).setText("置顶");
            holder.getTextView(R.id.tag).setVisibility(View.VISIBLE);
        }else if (item.is_hot==1){
            holder.getTextView(R.id.tag).setText("热点");
            holder.getTextView(R.id.tag).setVisibility(View.VISIBLE);
        }else{
            holder.getTextView(R.id.tag).setVisibility(View.GONE);
        }
        holder.getTextView(R.id.time).setText(item.publish_time);

        if (getItemViewType(position)!=0){//有图片

            // Splitting on commas gives the URL list. Type 2 reads indexes 0 to 2, and every other
            // non-zero type reads only index 0.
            String[] imgUrl=item.albums.split(",");

            Glide.with(HflApplication.getAppCtx()).load(imgUrl[0]).into(holder.getImageView(R.id.img_news));

            if (getItemViewType(position)==2){

                Glide.with(HflApplication.getAppCtx()).load(imgUrl[1]).into(holder.getImageView(R.id.img_news_2));
                Glide.with(HflApplication.getAppCtx()).load(imgUrl[2]).into(holder.getImageView(R.id.img_news_3));
            }
        }
    }

    @Override
    protected int getLayoutId(int type) {

        // Example: type 3 gives item_news_img_big, while 7 falls to default and gets
        // item_news_text, the same layout as type 0.
        switch (type) {
            case 0:
                return R.layout.item_news_text;
            case 1:
                return R.layout.item_news_img_small;
            case 2:

                return R.layout.item_news_imgs;
            case 3:

                return R.layout.item_news_img_big;
            default:
                return R.layout.item_news_text;
        }
    }
}
