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
 * Binds logistics messages into rows with an unread dot, date, title, content, picture, and an
 * item count that express entries hide.
 */
public class MessageLogisticsAdapter extends RecyclerBaseAdapter<MessageBean> {

    public MessageLogisticsAdapter(Context mContext, List<MessageBean> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, MessageBean data) {
        if(data.isRead()){
            holder.getView(R.id.iv_dot).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.iv_dot).setVisibility(View.VISIBLE);
        }
        if(data.isExpress()){
            // INVISIBLE rather than GONE keeps the count's space, so the row layout stays the same
            // either way.
            holder.getView(R.id.tv_num).setVisibility(View.INVISIBLE);
        } else {
            holder.getView(R.id.tv_num).setVisibility(View.VISIBLE);
        }
        holder.getTextView(R.id.tv_date).setText(DateUtil.getStringByFormat(data.getDate(),DateUtil.dateFormatYMD));
        holder.getTextView(R.id.tv_title).setText(data.getTitle());
        holder.getTextView(R.id.tv_content).setText(data.getContent());
        // The count is filled even for express rows. It is turned into a String and formatted into
        // the logistics_count string resource, so that resource must take one string argument.
        holder.getTextView(R.id.tv_num).setText(String.format(mContext.getResources().getString(R.string.logistics_count), data.getNum()+""));
        Glide.with(HflApplication.getAppCtx()).load(StringUtil.makePic(data.getPic()))
                .placeholder(R.mipmap.default_nor).into(holder.getImageView(R.id.iv_pic));
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.recycler_msg_logistics_item;
    }
}
