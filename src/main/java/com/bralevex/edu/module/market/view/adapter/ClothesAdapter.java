/*
 * Binds retail clothing items into grid rows that show a picture, name, price, a standard marker
 * and how many of each item are in the cart. setTrolleys stores the cart list and rebinds every
 * row, and getNum reads that list on each bind so the count badges stay current. The type string
 * and recommend flag are fixed at construction and decide whether the no-size marker and the cart
 * area show. The listener from setListener receives taps on the choice area. In recommend or
 * show-bottom mode, the last pair of rows gets an 80 dp bottom margin.
 */
package com.bralevex.edu.module.market.view.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.model.RetailList;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.widget.circleImage.CornerTransform;
import com.bralevex.edu.module.market.model.TrolleyResult;
import com.bralevex.edu.module.market.view.widget.FlagTextView;
import com.bralevex.edu.module.market.view.widget.TotalTextView;

import java.util.List;

public class ClothesAdapter extends RecyclerBaseAdapter<RetailList.RetailDetail> {

    /**
     * Receives add taps from the choice area; while null, taps do nothing.
     */
    AddOnClickListener mListener;
    /**
     * Cart entries that getNum counts per product; while null, every row shows no badge.
     */
    List<TrolleyResult> mTrolleyResults;
    /**
     * The default "2" enables the no-size marker and blocks taps for items without sizes.
     */
    String type = "2";
    /**
     * Set only by the boolean constructor; it hides the cart area and the no-size marker and
     * enables the bottom margin.
     */
    boolean isRecommend;
    boolean isShowBottom;

    public ClothesAdapter(Context mContext, List<RetailList.RetailDetail> mDatas) {
        super(mContext, mDatas);
    }

    public ClothesAdapter(Context mContext, List<RetailList.RetailDetail> mDatas, String type) {
        super(mContext, mDatas);
        this.type = type;
    }

    public ClothesAdapter(Context mContext, List<RetailList.RetailDetail> mDatas, boolean isRecommend) {
        super(mContext, mDatas);
        this.isRecommend = isRecommend;
    }

    public void setShowBottom(boolean recommend) {
        this.isShowBottom = recommend;
    }

    public void setListener(AddOnClickListener listener) {
        this.mListener = listener;
    }

    public void setTrolleys(List<TrolleyResult> list) {
        this.mTrolleyResults = list;
        notifyDataSetChanged();
    }

    @Override
    protected void onBind(final BaseRecyclerViewHolder holder, int position, final RetailList.RetailDetail data) {

        if (data == null) return;

        // Items whose fashion array holds two or more entries show a fixed local image instead of
        // a loaded one.
        if (data.fashion != null && data.fashion.length > 1) {
            holder.getImageView(R.id.iv_clothes).setImageResource(R.mipmap.default_market_tao);
        } else {
            CornerTransform transformation = new CornerTransform(mContext, SystemUtil.dip2px(mContext, 4));
            transformation.setExceptCorner(false, false, true, true);
            // Loads through the application context and skips the memory cache. Center crop runs
            // before the corner transform built with a 4 dp value.
            Glide.with(HflApplication.getAppCtx())
                    .load(StringUtil.makePicList(data.img))
                    .asBitmap()
                    .skipMemoryCache(true)
                    .placeholder(R.mipmap.default_nor)
                    .transform(new CenterCrop(mContext), transformation)
                    .into(holder.getImageView(R.id.iv_clothes));
        }

        if ("2".equals(type)) {
            if (isRecommend || data.hasSize()) {
                // Both branches set visibility because a recycled row keeps whatever state the
                // previous item left on it.
                holder.getView(R.id.iv_clothes_def).setVisibility(View.INVISIBLE);
            } else {
                holder.getView(R.id.iv_clothes_def).setVisibility(View.VISIBLE);
            }
        }

        if (isRecommend) {
            holder.getView(R.id.lyt_trolley).setVisibility(View.INVISIBLE);
        } else {
            holder.getView(R.id.lyt_trolley).setVisibility(View.VISIBLE);
        }

        ((FlagTextView) holder.getView(R.id.w_tv_name)).setFlag("2");
        ((FlagTextView) holder.getView(R.id.w_tv_name)).setText(data.getName());

        ((TotalTextView) holder.getTextView(R.id.tv_price)).setPrice(data.price);

        holder.getView(R.id.lyt_choice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With type "2", a tap on an item without sizes is ignored. With any other type,
                // every tap reaches the listener if one is set.
                if (!data.hasSize() && "2".equals(type)) {
                    //没有尺寸
                } else if (mListener != null) {
                    mListener.onAdd(v, data);
                }
            }
        });

        int num = getNum(data);
        // GONE removes the badge from the layout while the item is not in the cart.
        if (num == 0) {
            holder.getView(R.id.tv_count).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_count).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.tv_count).setText(num + "");
        }

        holder.getTextView(R.id.tv_standard).setVisibility(data.isStandard() ? View.VISIBLE : View.INVISIBLE);

        //底部适配
        if (isRecommend || isShowBottom) {
            // Integer division groups positions in pairs: 0-1, 2-3 and so on. With 5 items the
            // last index is 4, which is pair 2, so only position 4 gets the margin. With 6 items,
            // positions 4 and 5 both do. Every other row is reset to 0 so a recycled view drops an
            // earlier margin.
            if (position / 2 == (getItemCount() - 1) / 2) {
                ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).bottomMargin = SystemUtil.dip2px(mContext, 80);
            } else {
                ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).bottomMargin = 0;
            }
        }
    }

    /**
     * Adds the parsed num of each cart entry whose product_id equals the item id, so duplicate
     * entries add up. Entries "2" and "3" for one product give 5, and a null list gives 0.
     */
    private int getNum(RetailList.RetailDetail data) {
        int s = 0;
        if (mTrolleyResults != null) {
            for (TrolleyResult result : mTrolleyResults) {
                if (data.id.equals(result.product_id))
                    s += StringUtil.parseInt(result.num);
            }
        }
        return s;
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.recycler_clothes_item;
    }

    public interface AddOnClickListener {
        void onAdd(View v, RetailList.RetailDetail retailDetail);
    }
}
