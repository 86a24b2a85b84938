/*
 * Binds GroupModel rows of a chat group list: avatar, name, date, a last-message preview, an
 * unread badge and a no-push icon. The preview is the last message's text with smileys rendered
 * when that message has a text body. Otherwise the group's description is shown. Every visibility
 * is set in both branches, so a recycled row never keeps the previous row's badge or icon.
 */
package com.bralevex.edu.module.chart.view.adapter;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bralevex.edu.R;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.chart.model.GroupModel;
import com.hyphenate.chat.EMTextMessageBody;

import edu.hfl.com.kefu.view.widget.emoji.EaseSmileUtils;

import java.util.List;

public class ChartGroupAdapter extends RecyclerBaseAdapter<GroupModel> {

    public ChartGroupAdapter(Context mContext, List<GroupModel> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, GroupModel data) {
        // The avatar string is parsed with Integer.valueOf and loaded as a resource id, so
        // getAvatar must hold a number; any other value throws NumberFormatException.
        Glide.with(HflApplication.getAppCtx())
                .load(Integer.valueOf(data.getAvatar()))
                .placeholder(R.mipmap.default_nor)
                .into(holder.getImageView(R.id.iv_head));
        holder.getTextView(R.id.tv_name).setText(data.getName());
        holder.getTextView(R.id.tv_date).setText(data.getDate());
        if(data.getmLastMessage() != null && data.getmLastMessage().getBody() instanceof EMTextMessageBody){
            EMTextMessageBody body = (EMTextMessageBody) data.getmLastMessage().getBody();
            // EaseSmileUtils turns the text into a Spannable, and BufferType.SPANNABLE keeps its
            // spans in the TextView.
            Spannable span = EaseSmileUtils.getSmiledText(mContext, body.getMessage());
            // 设置内容
            holder.getTextView(R.id.tv_desc).setText(span, TextView.BufferType.SPANNABLE);
        }else {
            //没有文本消息时,设置群上次消息为公告描述
            holder.getTextView(R.id.tv_desc).setText( data.getDesc());
        }
        // Only a zero count hides the badge; any other count sets its text and makes it visible
        // again.
        if (data.getUnReadCount() == 0) {
            holder.getView(R.id.iv_unread).setVisibility(View.GONE);
        } else {
            holder.getTextView(R.id.iv_unread).setText(getUnread(data));
            holder.getView(R.id.iv_unread).setVisibility(View.VISIBLE);
        }
        if(data.isNotPush()){
            holder.getImageView(R.id.iv_no_push).setVisibility(View.VISIBLE);
        }else {
            holder.getImageView(R.id.iv_no_push).setVisibility(View.GONE);
        }
    }

    /**
     * Caps the badge text: 5 gives "5", 99 gives "99", and 100 or more gives "99+".
     */
    public String getUnread(GroupModel data){
        int unRead = data.getUnReadCount();
        if(unRead > 99){
            return "99+";
        }
        return unRead + "";
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.recycler_chart_group;
    }

    @Override
    public GroupModel getItemData(int position) {
        return mDatas.get(position);
    }

}
