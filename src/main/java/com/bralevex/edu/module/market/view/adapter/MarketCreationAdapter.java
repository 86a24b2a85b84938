/*
 * Lists creators, showing each one's avatar, name and column name. A tap on the row's tv_check
 * view passes that row's CreationInfoModel to an optional ImageClickListener.
 */
package com.bralevex.edu.module.market.view.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bralevex.edu.R;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.creation.model.CreationInfoModel;

import java.util.List;

public class MarketCreationAdapter extends RecyclerBaseAdapter<CreationInfoModel> {
    /**
     * Optional. While it is null, taps on tv_check do nothing.
     */
    ImageClickListener imageClickListener;

    public MarketCreationAdapter(Context mContext, List<CreationInfoModel> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, final CreationInfoModel data) {
        // The avatar comes from the model's URL, with the default head image as the placeholder.
        Glide.with(HflApplication.getAppCtx()).load(data.getAvatar_img_url()).placeholder(R.mipmap.universal_head_def).into(holder.getImageView(R.id.iv_avatar));
        holder.getTextView(R.id.tv_name).setText(data.getName());
        holder.getTextView(R.id.tv_desc).setText(data.getColumn_name());
        // data is final, so each click reports the model bound to this row at bind time.
        holder.getView(R.id.tv_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != imageClickListener)
                    imageClickListener.onClick(data);
            }
        });
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.recycler_market_creation_item;
    }

    public void setImageClickListener(ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    /**
     * Receives the creator whose check view was tapped.
     */
    public interface ImageClickListener {
        void onClick(CreationInfoModel data);
    }
}
