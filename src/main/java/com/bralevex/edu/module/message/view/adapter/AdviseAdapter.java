package com.bralevex.edu.module.message.view.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.lanvedex.client.kernel.utils.DateUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.message.model.AdviseModel;

import java.util.List;

/**
 * Binds feedback entries into rows that show the user's avatar, a fixed title, the content, and
 * the creation date in year-month-day form.
 */
public class AdviseAdapter extends RecyclerBaseAdapter<AdviseModel> {

    public AdviseAdapter(Context mContext, List<AdviseModel> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, AdviseModel data) {

        // The image path goes through StringUtil.makePic, and the default head image is shown
        // while loading.
        Glide.with(HflApplication.getAppCtx()).load(StringUtil.makePic(data.getUser_img()))
                .placeholder(R.mipmap.universal_head_nor_).into(holder.getImageView(R.id.iv_head));

        // Every row gets the same title string, whatever the entry's author.
        holder.getTextView(R.id.tv_title).setText("示例官方");
        holder.getTextView(R.id.tv_content).setText(data.getContent());
        holder.getTextView(R.id.tv_date).setText(DateUtil.getStringByFormat(data.getCreateTime(), DateUtil.dateFormatYMD));
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.recycler_advise_item;
    }
}
