/*
 * Shows the sub-orders of a composite order in one of two modes chosen by item count. A single
 * item uses the full layout with name, size and image. Several items each get a 70dp thumbnail
 * built in code. onCreateViewHolder and onBind both test getItemCount() == 1, so the two tests
 * must stay in step or onBind will look up views the holder lacks.
 */
package com.bralevex.edu.module.order.view.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.order.model.OrderSubResult;

/**
 * 复合订单，其中分布订单
 */
public class OrderSubAdapter extends RecyclerBaseAdapter<OrderSubResult> {
    public OrderSubAdapter(Context mContext, OrderSubResult[] mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A single item falls back to the base holder built from recycler_order_sub_item.
        if (getItemCount() == 1) {
            return super.onCreateViewHolder(parent, viewType);
        }

        FrameLayout lyt = new FrameLayout(mContext);
        ImageView view = new ImageView(mContext);
        // The id lets onBind find this image through holder.getImageView(R.id.iv_clothes).
        view.setId(R.id.iv_clothes);
        // Each thumbnail is 70dp square with a 6dp right margin to separate neighbours.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(SystemUtil.dip2px(mContext, 70), SystemUtil.dip2px(mContext, 70));
        params.setMargins(0, 0, SystemUtil.dip2px(mContext, 6), 0);
        view.setLayoutParams(params);
        view.setBackgroundResource(R.drawable.universal_border_corner_gary);
        lyt.addView(view);
        return new BaseRecyclerViewHolder(lyt);
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, OrderSubResult data) {
        if (getItemCount() == 1) {
            holder.getTextView(R.id.name).setText(data.getName());
            holder.getTextView(R.id.tv_flag_size).setText(String.format(mContext.getResources().getString(R.string.market_size_label), data.size));
            Glide.with(HflApplication.getAppCtx()).load(StringUtil.makePic(data.img)).placeholder(R.mipmap.default_nor).into(holder.getImageView(R.id.img_product));
        } else {
            // Multi-item rows show only the image; name and size are not shown.
            Glide.with(HflApplication.getAppCtx()).load(StringUtil.makePic(data.img)).placeholder(R.mipmap.default_nor).into(holder.getImageView(R.id.iv_clothes));
        }
    }

    @Override
    protected int getLayoutId(int t) {
        return R.layout.recycler_order_sub_item;
    }
}
