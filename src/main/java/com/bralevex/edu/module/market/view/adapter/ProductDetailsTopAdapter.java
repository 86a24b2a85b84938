/*
 * Lists retail product choices as image tiles built on the inherited choice state sp, with the
 * first tile marked from the start. Each holder wraps the inflated item layout in a
 * ChoiceFrameLayout. onBind loads the image with a center crop and 4dp rounded corners. A tile
 * whose sp flag is true gets 4dp padding and a black border; any other tile gets 1dp padding and a
 * gray border. The label shows the product's num through a format string.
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
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.adapter.RecyclerChoiceBaseAdapter;
import com.bralevex.edu.module.base.view.widget.circleImage.CornerTransform;
import com.bralevex.edu.module.market.model.RetailResult;
import com.bralevex.edu.module.market.view.widget.ChoiceFrameLayout;

import java.util.List;

public class ProductDetailsTopAdapter extends RecyclerChoiceBaseAdapter<RetailResult.Product> {

    public ProductDetailsTopAdapter(Context mContext, List<RetailResult.Product> datas) {
        super(mContext, datas);
        // choiseMode and sp are inherited from the choice base. Putting position 0 as true marks
        // the first product before any tap.
        choiseMode = 1;
        sp.put(0, true);
    }

    @Override
    public RecyclerBaseAdapter.BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ChoiceFrameLayout layout = new ChoiceFrameLayout(mContext);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // With attachToRoot true, inflate adds the item layout into the ChoiceFrameLayout and
        // returns that root, so the holder's itemView is the wrapper.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), layout, true);
        return new RecyclerBaseAdapter.BaseRecyclerViewHolder(view);
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, RetailResult.Product data) {
        CornerTransform transformation = new CornerTransform(mContext, SystemUtil.dip2px(mContext, 4));
        // skipMemoryCache(true) means each bind decodes the image again. CenterCrop is listed
        // before the corner transform, so the rounding applies to the cropped bitmap.
        Glide.with(HflApplication.getAppCtx()).load(StringUtil.makePic(data.img)).asBitmap()
                .skipMemoryCache(true)
                .placeholder(R.mipmap.default_nor)
                .transform(new CenterCrop(mContext), transformation)
                .into(holder.getImageView(R.id.iv_product));
        // Both branches set padding and background, so a recycled tile never keeps the previous
        // row's style.
        if (sp != null && sp.get(position)) {
            int padding = SystemUtil.dip2px(mContext, 4);
            holder.getView(R.id.lyt_body).setPadding(padding, padding, padding, padding);
            holder.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.market_shape_border_corner_padding_black));
        } else {
            int padding = SystemUtil.dip2px(mContext, 1);
            holder.getView(R.id.lyt_body).setPadding(padding, padding, padding, padding);
            holder.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.market_shape_border_corner_padding_gray));
        }
        // num is turned into a String by concatenation before formatting, so the placeholder
        // receives text.
        holder.getTextView(R.id.tv_name).setText(String.format(mContext.getResources().getString(R.string.market_choose_suit_label), data.num + ""));
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.recycler_market_choice_sub_item;
    }
}
