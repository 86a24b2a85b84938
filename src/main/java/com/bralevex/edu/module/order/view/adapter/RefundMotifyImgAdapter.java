/*
 * Shows order sub-items as selectable image tiles with a size label. The adapter starts with
 * choiseMode 1 and the first tile already checked. A checked tile is shown by checking its
 * ChoiceFrameLayout and showing the iv_clothes_bg overlay.
 */
package com.bralevex.edu.module.order.view.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.adapter.RecyclerChoiceBaseAdapter;
import com.bralevex.edu.module.market.view.widget.ChoiceFrameLayout;
import com.bralevex.edu.module.order.model.OrderSubResult;

import java.util.List;

public class RefundMotifyImgAdapter extends RecyclerChoiceBaseAdapter<OrderSubResult> {

    public RefundMotifyImgAdapter(Context mContext, List<OrderSubResult> mDatas) {
        super(mContext, mDatas);
        // This runs after the base constructor and replaces its sp. Position 0 starts checked, so
        // a tile is selected before the user taps anything.
        choiseMode = 1;
        sp = new SparseBooleanArray();
        sp.append(0, true);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ChoiceFrameLayout layout = new ChoiceFrameLayout(mContext);
        // Because attachToRoot is true, inflate returns the ChoiceFrameLayout. That is why onBind
        // can cast holder.itemView to ChoiceFrameLayout.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), layout, true);
        BaseRecyclerViewHolder vh = new BaseRecyclerViewHolder(itemView);
        return vh;
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, final int position, OrderSubResult data) {
        // Null entries are skipped, so their tile keeps whatever it showed before.
        if (data == null) {
            return;
        }
        // Overlay visibility follows sp.get(position), which is false for missing keys, so only
        // checked tiles show the background. Both branches set the checked state and the overlay
        // so recycled tiles do not keep a stale look.
        if (sp != null) {
            ((ChoiceFrameLayout) holder.itemView).setChecked(sp.get(position));
            holder.getView(R.id.iv_clothes_bg).setVisibility(sp.get(position) ? View.VISIBLE : View.GONE);
        } else {
            ((ChoiceFrameLayout) holder.itemView).setChecked(false);
            holder.getView(R.id.iv_clothes_bg).setVisibility(View.GONE);
        }
        Glide.with(HflApplication.getAppCtx()).load(StringUtil.makePic(data.img)).placeholder(R.mipmap.default_nor).into(holder.getImageView(R.id.iv_clothes));
        holder.getTextView(R.id.tv_size).setText(String.format(mContext.getResources().getString(R.string.market_size_label), data.size));
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.recycler_modify_size_item;
    }
}
