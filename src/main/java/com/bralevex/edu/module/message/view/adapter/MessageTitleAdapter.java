package com.bralevex.edu.module.message.view.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.message.model.MessageTitleBean;

import java.util.List;

/**
 * Binds the message categories into grid cells with name, unread count and picture. It also
 * answers two questions over the whole list: whether a category has unread items, and which text
 * the activity's unread banner shows. Both walk mDatas, so they reflect the last refresh.
 */
public class MessageTitleAdapter extends RecyclerBaseAdapter<MessageTitleBean> {

    public MessageTitleAdapter(Context mContext, List<MessageTitleBean> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, MessageTitleBean data) {
        holder.getTextView(R.id.tv_title).setText(data.getName());
        holder.getTextView(R.id.tv_unread).setText(data.getUnRead()+"");
        // A zero count is hidden rather than shown as 0.
        if(data.getUnRead() == 0){
            holder.getTextView(R.id.tv_unread).setVisibility(View.GONE);
        } else {
            holder.getTextView(R.id.tv_unread).setVisibility(View.VISIBLE);
        }
        if(isUnRead(data)){
            holder.getView(R.id.iv_flag).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_flag).setVisibility(View.INVISIBLE);
        }
        Glide.with(HflApplication.getAppCtx()).load(StringUtil.makePic(data.getPic()))
                .placeholder(R.mipmap.default_nor).into(holder.getImageView(R.id.iv_pic));
    }

    /**
     * Matches by name, so any entry that shares the name and has a positive count makes this true;
     * data's name must be non-null.
     */
    public boolean isUnRead(MessageTitleBean data){
        for (MessageTitleBean bean:mDatas){
            if(bean.getUnRead() > 0 && data.getName().equals(bean.getName())){
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the content of the first entry with unread items in list order, or an empty string
     * when none has any.
     */
    public String getUnReadTex(){
        for (MessageTitleBean bean:mDatas){
            if(bean.getUnRead() > 0 ){
                return bean.getContent();
            }
        }
        return "";
    }
    @Override
    protected int getLayoutId(int type) {
        return R.layout.recycler_msg_title_item;
    }
}
