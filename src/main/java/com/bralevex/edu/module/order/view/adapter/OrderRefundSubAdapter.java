/*
 * Binds the product rows inside a refund record. Freight entries (isYf) show a fixed label, an
 * empty size and a hidden detail button. Other entries show the name, "size×num" and the detail
 * button.
 */
package com.bralevex.edu.module.order.view.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.market.view.widget.TotalTextView;
import com.bralevex.edu.module.order.model.OrderSubResult;

public class OrderRefundSubAdapter extends RecyclerBaseAdapter<OrderSubResult> {
    public OrderRefundSubAdapter(Context mContext, OrderSubResult[] mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, OrderSubResult data) {
        if (data.isYf()) {
            ((TotalTextView) holder.getView(R.id.tv_price)).setPriceNoFormat(data.price);
            holder.getTextView(R.id.name).setText(R.string.refund_yf_label);
            holder.getTextView(R.id.tv_flag_size).setText("");
            // INVISIBLE keeps the button's space, so freight rows line up with product rows.
            holder.getView(R.id.btn_detail).setVisibility(View.INVISIBLE);
        } else {
            ((TotalTextView) holder.getView(R.id.tv_price)).setPriceNoFormat(data.price);
            holder.getTextView(R.id.name).setText(data.getName());
            // Size and quantity are joined before formatting; for example size "L" and num 2 give
            // "L×2" in the size label.
            holder.getTextView(R.id.tv_flag_size).setText(String.format(mContext.getResources().getString(R.string.market_size_label), data.size + "×" + data.num));
            holder.getView(R.id.btn_detail).setVisibility(View.VISIBLE);
        }
        Glide.with(HflApplication.getAppCtx()).load(StringUtil.makePic(data.img)).placeholder(R.mipmap.default_nor).into(holder.getImageView(R.id.img_product));
    }

    @Override
    protected int getLayoutId(int t) {
        return R.layout.recycler_order_refund_sub_item;
    }
}
