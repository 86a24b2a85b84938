/*
 * Shows a row of product thumbnails for order sub-items. Each row's view is built in code: a
 * FrameLayout holding a bordered 70dp square image with a 6dp right margin.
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

import java.util.List;

public class RefundImgAdapter extends RecyclerBaseAdapter<OrderSubResult> {

    public RefundImgAdapter(Context mContext, List<OrderSubResult> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout frameLayout = new FrameLayout(mContext);
        ImageView imageView = new ImageView(mContext);
        // The id lets the holder's getImageView(R.id.iv_clothes) find this view in onBind.
        imageView.setId(R.id.iv_clothes);
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(SystemUtil.dip2px(mContext, 70), SystemUtil.dip2px(mContext, 70));
        frameParams.setMargins(0, 0, SystemUtil.dip2px(mContext, 6), 0);
        imageView.setLayoutParams(frameParams);
        imageView.setBackgroundResource(R.drawable.universal_border_corner_gary);
        frameLayout.addView(imageView);
        return new BaseRecyclerViewHolder(frameLayout);
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, final int position, OrderSubResult data) {
        // Null entries are skipped and leave whatever image the recycled view already had.
        if (data == null) {
            return;
        }

        Glide.with(HflApplication.getAppCtx()).load(StringUtil.makePic(data.img)).placeholder(R.mipmap.default_nor).into(holder.getImageView(R.id.iv_clothes));
    }

    /**
     * The overridden onCreateViewHolder builds the row in code and does not call this, so 0 is
     * returned here.
     */
    @Override
    protected int getLayoutId(int viewType) {
        return 0;
    }
}
