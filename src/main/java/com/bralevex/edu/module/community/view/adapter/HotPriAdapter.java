/*
 * Binds each hot entry into an item_hot_pri row, showing its title, its brief as the content line
 * and its thumb image. It uses the same CommunityInfo.CommunityHot.HotDetail data as HotAdapter,
 * but as plain text without spans.
 */
package com.bralevex.edu.module.community.view.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.model.CommunityInfo;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;

import java.util.List;

public class HotPriAdapter extends RecyclerBaseAdapter<CommunityInfo.CommunityHot.HotDetail> {

    public HotPriAdapter(Context mContext, List<CommunityInfo.CommunityHot.HotDetail> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, CommunityInfo.CommunityHot.HotDetail data) {

        holder.getTextView(R.id.tv_title).setText(data.title);
        holder.getTextView(R.id.tv_content).setText(data.brief);
        Glide.with(HflApplication.getAppCtx()).load(data.thumb).into(holder.getImageView(R.id.iv_hot_icon));

    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.item_hot_pri;
    }
}
