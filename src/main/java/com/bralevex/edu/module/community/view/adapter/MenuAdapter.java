package com.bralevex.edu.module.community.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.model.CommunityInfo;
import com.bralevex.edu.core.utils.ScreenSizeUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;

import java.util.List;

/**
 * Menu cells are sized to fit five across the full screen width.
 */
public class MenuAdapter extends RecyclerBaseAdapter<CommunityInfo.Category> {

    int width = ScreenSizeUtil.getFullScreenAppWidth() / 5;

    public MenuAdapter(Context mContext, List<CommunityInfo.Category> result) {
        super(mContext, result);
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, CommunityInfo.Category data) {

        holder.getTextView(R.id.menu_name).setText(data.name);


        Glide.with(HflApplication.getAppCtx()).load(data.thumb).into(holder.getImageView(R.id.menu_icon));

        // The width is forced on every bind, since recycled views keep their previous params.
        // With more than five entries each cell is narrowed by 6dp, so the next cell peeks in and
        // the row looks scrollable. Example: on 1080px, 216px becomes 216 minus the pixel value of
        // 6dp.
        int cellWidth = width;
        if (getItemCount() > 5){
            cellWidth = width - ScreenSizeUtil.dip2px(6);
        }
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        params.width = cellWidth;
        holder.itemView.setLayoutParams(params);

    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.item_community_menu;
    }
}
