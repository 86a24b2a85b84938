/*
 * Shows topic elements as image tiles with a title in recycler_information_recommend_topic_item
 * rows, and reports taps on the image through an optional ImageClickListener. onBind loads the
 * thumb, sets the name and attaches a click handler that captures this item. The listener field is
 * read only when a tap happens.
 */
package com.bralevex.edu.module.community.view.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bralevex.edu.R;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.community.model.CommunityIndexInfo;

import java.util.List;

public class RecommendTopicAdapter extends RecyclerBaseAdapter<CommunityIndexInfo.Element> {

    public RecommendTopicAdapter(Context mContext, List<CommunityIndexInfo.Element> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected void onBind(final BaseRecyclerViewHolder holder, int position, final CommunityIndexInfo.Element data) {

        // The request is tied to the view, so a reused row drops its earlier load and shows
        // only this item's image.
        Glide.with(HflApplication.getAppCtx()).load(data.thumb).placeholder(R.mipmap.default_nor).into(holder.getImageView(R.id.iv_bg));

        holder.getTextView(R.id.tv_title).setText(data.getName());

        // A new listener is attached on every bind and replaces the one a recycled view held, so a
        // tap always reports the element now shown. Because the field is read at tap time, a
        // listener set after the rows are bound still gets their clicks; with none set, taps do
        // nothing.
        holder.getImageView(R.id.iv_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageClickListener!=null){

                    imageClickListener.onClick(data);
                }
            }
        });
    }

    @Override
    public CommunityIndexInfo.Element getItemData(int position) {
        return mDatas.get(position);
    }

    ImageClickListener imageClickListener;

    public void setImageClickListener(ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public interface ImageClickListener{

        void onClick(CommunityIndexInfo.Element data);
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.recycler_information_recommend_topic_item;
    }
}
