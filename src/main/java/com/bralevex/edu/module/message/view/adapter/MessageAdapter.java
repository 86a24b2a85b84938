/*
 * Shows MessageBean rows in a RecyclerView, hiding everything from the first read message onward
 * until the user expands the list. The flag field drives both getItemCount, which sets how many
 * rows exist, and onBind, which puts a clickable lyt_flag view on the last visible row. Clicking
 * it calls setFlag(true), which refreshes the list so every row shows.
 */
package com.bralevex.edu.module.message.view.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bralevex.edu.R;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.message.model.MessageBean;

import java.util.List;

public class MessageAdapter extends RecyclerBaseAdapter<MessageBean> {
    boolean flag;

    public MessageAdapter(Context context, List<MessageBean> messageBeanList) {
        super(context, messageBeanList);
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
        notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.recycler_message_item;
    }

    @Override
    public int getItemCount() {
        // Returns the index of the first read message, which is the number of unread rows before
        // it: read states [false, false, true, false] give 2. If the first message is read, flag
        // becomes true and nothing is hidden. If none is read, the full count is returned and flag
        // stays false.
        if (!flag && mDatas!= null && mDatas.size() >0) {
            for (int i = 0; i < mDatas.size(); i++) {
                if (mDatas.get(i).isRead()) {
                    if(i == 0) {
                        flag = true;
                        return super.getItemCount();
                    }
                    return i;
                }
            }
        }
        return super.getItemCount();
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, final int position, MessageBean data) {
        holder.getTextView(R.id.tv_name).setText(data.getName());
        holder.getTextView(R.id.tv_content).setText(data.getContent());
        holder.getTextView(R.id.tv_date).setText(data.getDate());
        Glide.with(HflApplication.getAppCtx())
                .load(data.getHead())
                .placeholder(R.mipmap.universal_head_def)
                .into(holder.getImageView(R.id.iv_head));
        // Type "0" shows the community as text; any other type treats getCommunity() as an image
        // source for iv_community.
        if ("0".equals(data.getType())) {
            holder.getView(R.id.iv_community).setVisibility(View.GONE);
            holder.getView(R.id.tv_community).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.tv_community).setText(data.getCommunity());
        } else {
            holder.getView(R.id.iv_community).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_community).setVisibility(View.GONE);
            Glide.with(HflApplication.getAppCtx())
                .load(data.getCommunity())
                .into(holder.getImageView(R.id.iv_community));
        }
        // In the [false, false, true, false] example, only position 1 gets the expand view; rows
        // are recycled, so it is hidden explicitly everywhere else.
        if (!flag && position == getItemCount() - 1) {
            holder.getView(R.id.lyt_flag).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.lyt_flag).setVisibility(View.GONE);
        }

        holder.getView(R.id.lyt_flag).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFlag(true);
            }
        });
    }
}
