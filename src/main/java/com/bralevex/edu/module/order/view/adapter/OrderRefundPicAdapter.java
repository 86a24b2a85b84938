/*
 * Binds each refunded product with its image, name, size, price and a four-column grid of pictures
 * run by ChoicePicAdapter. Picture, add and delete events from the grid go to a single
 * adapter-level PicListener. The relay sends the row's own item rather than the bean the grid
 * passes. All rows share one SpaceItemDecoration.
 */
package com.bralevex.edu.module.order.view.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.market.view.widget.FlagTextView;
import com.bralevex.edu.module.market.view.widget.TotalTextView;
import com.bralevex.edu.module.order.model.OrderSubResult;

import java.util.List;

public class OrderRefundPicAdapter extends RecyclerBaseAdapter<OrderSubResult> {
    public OrderRefundPicAdapter(Context mContext, List<OrderSubResult> mDatas) {
        super(mContext, mDatas);
        // 4dp of spacing, converted to pixels once for the whole adapter.
        spaceItemDecoration = new SpaceItemDecoration(SystemUtil.dip2px(mContext, 4));
    }

    SpaceItemDecoration spaceItemDecoration;

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, final OrderSubResult data) {
        final OrderSubResult sub = data;
        Glide.with(HflApplication.getAppCtx()).load(StringUtil.makePic(sub.img)).placeholder(R.mipmap.default_nor).into(holder.getImageView(R.id.iv_product));

        ((FlagTextView) holder.getView(R.id.w_tv_name)).setText(sub.getName());
        // The format's second slot is filled with an empty string, so only the size shows.
        holder.getTextView(R.id.tv_size).setText(String.format(mContext.getString(R.string.market_details_comment_size), sub.size, ""));
        ((TotalTextView) holder.getTextView(R.id.tv_price)).setPriceNoFormat(sub.price);

        RecyclerView recycler = (RecyclerView) holder.getView(R.id.recycler_pic);
        recycler.setLayoutManager(new GridLayoutManager(mContext, 4));
        // Removing before adding keeps exactly one copy of the shared decoration on a recycled
        // grid. Without it, spacing would grow on each rebind.
        recycler.removeItemDecoration(spaceItemDecoration);
        recycler.addItemDecoration(spaceItemDecoration);

        // A new grid adapter over sub.getPic() is built on every bind.
        ChoicePicAdapter adapter = new ChoicePicAdapter(mContext, sub.getPic());
        recycler.setAdapter(adapter);

        adapter.setmPicListener(new ChoicePicAdapter.PicListener() {
            @Override
            public void onPicClick(OrderSubResult bean, String path) {
                if (mPicListener != null) {
                    // sub, captured at bind time, replaces the bean argument, so the outer
                    // listener always gets the row's item.
                    mPicListener.onPicClick(sub, path);
                }
            }

            @Override
            public void onAddClick(OrderSubResult bean, String path) {
                if (mPicListener != null) {
                    mPicListener.onAddClick(sub, path);
                }
            }

            @Override
            public void onDelClick(OrderSubResult bean, String path) {
                if (mPicListener != null) {
                    mPicListener.onDelClick(sub, path);
                }
            }
        });
    }

    /**
     * Receives all picture events from every row; null means events are dropped.
     */
    public ChoicePicAdapter.PicListener mPicListener;

    public void setmPicListener(ChoicePicAdapter.PicListener mPicListener) {
        this.mPicListener = mPicListener;
    }

    @Override
    protected int getLayoutId(int t) {
        return R.layout.recycler_order_refund_pic_item;
    }
}
