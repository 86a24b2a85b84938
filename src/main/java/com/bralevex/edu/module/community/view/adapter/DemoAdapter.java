/*
 * Fills an item_news_demo row from a DemoModel. Title, content and author are set as given, and
 * DateUtil turns the date string into display text with the dateFormatYMD_china pattern. The
 * adapter only supplies onBind and a single layout id.
 */
package com.bralevex.edu.module.community.view.adapter;

import android.content.Context;

import com.lanvedex.client.kernel.utils.DateUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.community.model.DemoModel;

import java.util.List;

public class DemoAdapter extends RecyclerBaseAdapter<DemoModel> {

    public DemoAdapter(Context mContext, List<DemoModel> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, DemoModel item) {

        holder.getTextView(R.id.tv_title).setText(item.getTitle());
        holder.getTextView(R.id.tv_content).setText(item.getContent());
        holder.getTextView(R.id.tv_author).setText(item.getAuthor());
        holder.getTextView(R.id.tv_time).setText(DateUtil.formatDateStr2Desc(item.getDate(), DateUtil.dateFormatYMD_china));

    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.item_news_demo;
    }
}
