/*
 * Binds quick-payment order rows: pay amount, school name, item name, a paid or closed status
 * label and a product image.
 */
package com.bralevex.edu.module.order.view.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.market.view.widget.TotalTextView;
import com.bralevex.edu.module.order.model.OrderQuickListResult;

import java.util.List;

public class OrderQuickAdapter extends RecyclerBaseAdapter<OrderQuickListResult> {
    public OrderQuickAdapter(Context mContext, List<OrderQuickListResult> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, OrderQuickListResult data) {

        ((TotalTextView) holder.getView(R.id.tv_price)).setPriceNoFormat(data.getPay_amount());//设置价格

        holder.getTextView(R.id.tv_school_name).setText(data.getSchoolName());
        holder.getTextView(R.id.tv_name).setText(data.getQuickName());
        // isPay chooses between the pay and close status strings; there is no third state.
        holder.getTextView(R.id.tv_status).setText(data.isPay() ? R.string.order_detail_convenient_pay : R.string.order_detail_convenient_close);

        // The image path goes through StringUtil.makePic. Loading with the application context
        // ties the Glide request to the app lifecycle. default_nor shows until the image arrives.
        Glide.with(HflApplication.getAppCtx()).load(StringUtil.makePic(data.getImage_url())).placeholder(R.mipmap.default_nor).into(holder.getImageView(R.id.iv_product));
    }

    @Override
    protected int getLayoutId(int t) {
        return R.layout.recycler_order_quick_item;
    }
}
