package com.bralevex.edu.module.message.view.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.lanvedex.client.kernel.utils.DateUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.message.model.MessageBean;

import java.util.List;

/**
 * Binds feedback-category messages into rows with an unread dot, date, title, content and picture,
 * and counts the unread entries.
 */
public class MessageAdviseAdapter extends RecyclerBaseAdapter<MessageBean> {

    public MessageAdviseAdapter(Context mContext, List<MessageBean> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, MessageBean data) {
        // Both branches set visibility, because a recycled row may still carry the other state.
        if(data.isRead()){
            holder.getView(R.id.iv_dot).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.iv_dot).setVisibility(View.VISIBLE);
        }
        holder.getTextView(R.id.tv_date).setText(DateUtil.getStringByFormat(data.getDate(),DateUtil.dateFormatYMD));
        holder.getTextView(R.id.tv_title).setText(data.getTitle());
        holder.getTextView(R.id.tv_content).setText(data.getContent());
        // The picture path goes through StringUtil.makePic, and the default image shows while
        // loading.
        Glide.with(HflApplication.getAppCtx()).load(StringUtil.makePic(data.getPic()))
                .placeholder(R.mipmap.default_nor).into(holder.getImageView(R.id.iv_pic));
    }


    /**
     * Walks the whole current list; for example, three messages of which one is read gives 2, and
     * an empty list gives 0.
     */
    public int getUnRead(){
        int num = 0;
        for (MessageBean bean:mDatas){
            if(!bean.isRead()){
                num++;
            }
        }
        return num;
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.recycler_msg_advise_item;
    }
}
