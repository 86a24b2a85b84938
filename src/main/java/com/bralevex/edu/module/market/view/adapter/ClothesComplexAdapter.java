/*
 * Binds retail clothing items below a caller-supplied header view. Each row shows a picture, name,
 * price and cart count, and its cart area passes add taps to the listener. The image is loaded
 * twice, and a row tag holding the bound item keeps a late bitmap from landing on a row that now
 * shows another item. setTrolleys stores the cart list and rebinds all rows; getNum reads that
 * list on each bind. setHead must supply the header view before the header holder is created,
 * because that holder only wraps it.
 */
package com.bralevex.edu.module.market.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.model.RetailList;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerFootBaseAdapter;
import com.bralevex.edu.module.market.model.TrolleyResult;
import com.bralevex.edu.module.market.view.widget.FlagTextView;
import com.bralevex.edu.module.market.view.widget.TotalTextView;

import java.util.List;

public class ClothesComplexAdapter extends RecyclerFootBaseAdapter<RetailList.RetailDetail> {

    AddOnClickListener mListener;
    /**
     * Header content supplied by setHead. It must be set before onCreateHeaderViewHolder runs.
     */
    View head;
    List<TrolleyResult> mTrolleyResults;
    /**
     * Set by the boolean constructor and by setShowBottom. It hides the cart area and the no-size
     * marker, and it enables the bottom margin.
     */
    boolean isRecommend;
    String type = "2";

    public ClothesComplexAdapter(Context mContext, List<RetailList.RetailDetail> mDatas) {
        super(mContext, mDatas);
    }

    public ClothesComplexAdapter(Context mContext, List<RetailList.RetailDetail> mDatas, String type) {
        super(mContext, mDatas);
        this.type = type;
    }

    public ClothesComplexAdapter(Context mContext, List<RetailList.RetailDetail> mDatas, boolean isRecommend) {
        super(mContext, mDatas);
        this.isRecommend = isRecommend;
    }

    /**
     * This writes isRecommend, so turning it on also hides the cart area and the no-size marker,
     * not just adds the margin.
     */
    public void setShowBottom(boolean recommend) {
        this.isRecommend = recommend;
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
        // Tags the row with its current item so the bitmap callback below can tell whether the row
        // was rebound before the image arrived.
        holder.itemView.setTag(R.id.iv_clothes, data);

        // Items whose fashion array holds two or more entries get a fixed local image, and neither
        // load below is started for them.
        if (data.fashion != null && data.fashion.length > 1) {
            holder.getImageView(R.id.iv_clothes).setImageResource(R.mipmap.default_market_tao);
        } else {
            // The first request goes straight into the image view.
            Glide.with(HflApplication.getAppCtx())
                    .load(StringUtil.makePicList(data.img))
                    .centerCrop()
                    .placeholder(R.mipmap.default_nor)
                    .into(holder.getImageView(R.id.iv_clothes));

            // The second request decodes a bitmap into a target that is not attached to the view,
            // so recycling the row does not cancel it.
            Glide.with(HflApplication.getAppCtx())
                    .load(StringUtil.makePicList(data.img))
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.mipmap.default_nor)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            // The bitmap target is not tied to the view, so a late result is only
                            // applied while the row is still bound to the same item.
                            if (holder.itemView.getTag(R.id.iv_clothes) == data) {
                                holder.getImageView(R.id.iv_clothes).setImageBitmap(resource);
                            }
                        }
                    });
        }

        if ("2".equals(type)) {
            // Both branches set visibility because a recycled row keeps the previous item's state.
            if (isRecommend || data.hasSize()) {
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

        // Taps are taken on the cart area itself. With type "2", a tap on an item without sizes is
        // ignored.
        holder.getView(R.id.lyt_trolley).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!data.hasSize() && "2".equals(type)) {
                    //没有尺寸
                } else if (mListener != null) {
                    mListener.onAdd(v, data);
                }
            }
        });

        int num = getNum(data);
        // GONE collapses the badge while the item is not in the cart.
        if (num == 0) {
            holder.getView(R.id.tv_count).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_count).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.tv_count).setText(num + "");
        }

        //底部适配
        if (isRecommend) {
            // Positions are grouped in pairs using the data count from getInnerItemCount. With 7
            // items the last index is 6, which is pair 3, so only position 6 gets the 60 dp
            // margin. All other rows are reset to 0.
            if (position / 2 == (getInnerItemCount() - 1) / 2) {
                ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).bottomMargin = SystemUtil.dip2px(mContext, 60);
            } else {
                ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).bottomMargin = 0;
            }
        }
    }

    /**
     * Adds the parsed num of every cart entry whose product_id matches the item id, so entries "1"
     * and "4" for one product give 5. A null list gives 0.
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

    public void setHead(View head) {
        this.head = head;
    }

    /**
     * The header is a fixed view, so there is nothing to bind per position.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        // Wraps the view stored by setHead.
        return new BaseRecyclerViewHolder(head);
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.recycler_clothes_item;
    }

    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    public interface AddOnClickListener {
        void onAdd(View v, RetailList.RetailDetail retailDetail);
    }
}
