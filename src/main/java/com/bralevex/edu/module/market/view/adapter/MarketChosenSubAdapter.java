/*
 * Shows bundle thumbnails as a single-choice strip, with the entry at index 0 selected from the
 * start. The choice state lives in the inherited sp map, which onBind reads to draw a thick black
 * border on the selected entry and a thin gray one elsewhere. Each row view is a ChoiceFrameLayout
 * wrapping the inflated item layout. setDatas swaps the list and resets the choice back to index
 * 0.
 */
package com.bralevex.edu.module.market.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerChoiceBaseAdapter;
import com.bralevex.edu.module.base.view.widget.circleImage.CornerTransform;
import com.bralevex.edu.module.market.model.RetailResult;
import com.bralevex.edu.module.market.view.widget.ChoiceFrameLayout;

import java.util.List;

public class MarketChosenSubAdapter extends RecyclerChoiceBaseAdapter<RetailResult.Product> {

    public MarketChosenSubAdapter(Context mContext, List<RetailResult.Product> datas) {
        super(mContext, datas);
        // Mode 1 is single choice. Index 0 is marked even before any data is checked.
        choiseMode = 1;
        sp.put(0, true);
    }

    /**
     * Replaces the list and selects index 0 again, so a fresh list always opens with its first
     * entry marked. Entries selected before the swap are cleared here.
     */
    public void setDatas(List<RetailResult.Product> data) {
        mDatas = data;
        sp.clear();
        sp.put(0, true);
        // Refreshes every row, so the old selection's border turns gray again.
        this.notifyDataSetChanged();
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        ChoiceFrameLayout layout = new ChoiceFrameLayout(mContext);
        layout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // With attachToRoot true, inflate returns the root, so itemView is the ChoiceFrameLayout
        // with the item layout inside it.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(this.getLayoutId(type), layout, true);
        return new BaseRecyclerViewHolder(itemView);
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, final int position, final RetailResult.Product data) {
        // The corner radius is 4dp, converted to pixels. It is applied after CenterCrop.
        CornerTransform transformation = new CornerTransform(mContext, SystemUtil.dip2px(mContext, 4));
        Glide.with(HflApplication.getAppCtx()).load(StringUtil.makePic(data.img)).asBitmap().skipMemoryCache(true).placeholder(R.mipmap.default_nor).transform(new CenterCrop(mContext), transformation).into(holder.getImageView(R.id.iv_product));
        // The selected row gets 4dp padding around lyt_body and the black border drawable. Every
        // other row gets 1dp padding and the gray border.
        if (null != sp && sp.get(position)) {
            int offset = SystemUtil.dip2px(mContext, 4);
            holder.getView(R.id.lyt_body).setPadding(offset, offset, offset, offset);
            holder.itemView.setBackground((mContext.getResources().getDrawable(R.drawable.market_shape_border_corner_padding_black)));
        } else {
            int offset = SystemUtil.dip2px(mContext, 1);
            holder.getView(R.id.lyt_body).setPadding(offset, offset, offset, offset);
            holder.itemView.setBackground((mContext.getResources().getDrawable(R.drawable.market_shape_border_corner_padding_gray)));
        }
        // The label shows the product's num inside the suit-label template.
        holder.getTextView(R.id.tv_name).setText(String.format(mContext.getResources().getString(R.string.market_choose_suit_label), data.num + ""));
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.recycler_market_choice_sub_item;
    }
}
