package com.bralevex.edu.module.message.view.adapter;

import android.content.Context;

import com.lanvedex.client.kernel.utils.DateUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.message.model.MessageSystemModel;

import java.util.List;

/**
 * Binds system notices into rows with their title, content and creation time, formatted with
 * DateUtil's dateFormatYMDHM_china pattern. Every row uses one layout, and no picture is loaded.
 */
public class MessageSystemAdapter extends RecyclerBaseAdapter<MessageSystemModel> {

    public MessageSystemAdapter(Context mContext, List<MessageSystemModel> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, MessageSystemModel data) {

        holder.getTextView(R.id.tv_name).setText(data.getNotice_title());
        holder.getTextView(R.id.tv_content).setText(data.getNotice_con());
        holder.getTextView(R.id.tv_date).setText(DateUtil.getStringByFormat(data.getCreated_at(), DateUtil.dateFormatYMDHM_china));
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.recycler_msg_system_item;
    }
}
