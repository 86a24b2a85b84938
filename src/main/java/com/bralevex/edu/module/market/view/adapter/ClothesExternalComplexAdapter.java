/*
 * Binds community elements as product cards below a header view, with a footer that can show an
 * end marker. Each card shows the thumbnail, name, current price and a struck-through old price.
 * setHead must supply the header view before the header holder is created. showFoot decides
 * whether the footer's end marker is visible the next time the footer is bound. In recommend mode,
 * the last pair of data positions gets a 60 dp bottom margin.
 */
package com.bralevex.edu.module.market.view.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerFootBaseAdapter;
import com.bralevex.edu.module.community.model.CommunityIndexInfo;
import com.bralevex.edu.module.market.view.widget.TotalTextView;

import java.util.List;

public class ClothesExternalComplexAdapter extends RecyclerFootBaseAdapter<CommunityIndexInfo.Element> {

    View head;
    boolean isRecommend;
    int type;//0,1

    public ClothesExternalComplexAdapter(Context mContext, List<CommunityIndexInfo.Element> mDatas, boolean isRecommend) {
        super(mContext, mDatas);
        this.isRecommend = isRecommend;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setShowBottom(boolean recommend) {
        this.isRecommend = recommend;
    }

    @Override
    protected void onBind(final BaseRecyclerViewHolder holder, int position, final CommunityIndexInfo.Element data) {

        if (data == null) return;

        // The first load goes directly into the view; the next one targets the same view.
        Glide.with(HflApplication.getAppCtx())
                .load(data.thumb_list)
                .placeholder(R.mipmap.default_nor)
                .centerCrop()
                .into(holder.getImageView(R.id.iv_clothes));

        // The second load delivers a bitmap to the same view through a target bound to the view,
        // which replaces the earlier request on that view.
        Glide.with(HflApplication.getAppCtx())
                .load(data.thumb_list)
                .asBitmap()
                .centerCrop()
                .placeholder(R.mipmap.default_nor)
                .into(holder.getImageView(R.id.iv_clothes));

        holder.getTextView(R.id.tv_name).setText(data.getName());
        holder.getTextView(R.id.tv_flag).setText(String.format(mContext.getResources().getString(R.string.normal_self)));
        // The flag text is assigned and then hidden, so it never shows in these rows.
        holder.getTextView(R.id.tv_flag).setVisibility(View.GONE);

        holder.getTextView(R.id.tv_name).setText(data.getName());
        ((TotalTextView) holder.getTextView(R.id.tv_price)).setPrice(data.sell_price);

        // INVISIBLE keeps the old price's space, so cards stay aligned when there is no base
        // price.
        if (StringUtil.isNotEmpty(data.base_price)) {
            holder.getView(R.id.tv_price_old).setVisibility(View.VISIBLE);

        } else {
            holder.getView(R.id.tv_price_old).setVisibility(View.INVISIBLE);
        }

        holder.getTextView(R.id.tv_price_old).setText("¥" + StringUtil.makeTotal(data.base_price));
        // setFlags replaces every paint flag with just strike-through and anti-aliasing.
        holder.getTextView(R.id.tv_price_old).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        if (isRecommend) {
            // Pairs are counted over getInnerItemCount. With 4 items the last index is 3, which is
            // pair 1, so positions 2 and 3 get the margin and the rest are reset to 0.
            if (position / 2 == (getInnerItemCount() - 1) / 2) {
                ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).bottomMargin = SystemUtil.dip2px(mContext,
                        60);
            } else {
                ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).bottomMargin = 0;
            }
        }
    }

    public void setHead(View head) {
        this.head = head;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        // Wraps the view stored by setHead, so setHead has to run first.
        return new BaseRecyclerViewHolder(head);
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.recycler_clothes_external_item;
    }

    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Visibility is read from showEnd each time the footer is bound.
        holder.itemView.findViewById(R.id.lyt_end).setVisibility(showEnd ? View.VISIBLE : View.GONE);
    }

    boolean showEnd;

    /**
     * Only stores the flag; it takes effect when the footer is next bound.
     */
    public void showFoot(boolean con) {
        showEnd = con;
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout's root layout attributes are not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.include_none_bottom, null);
        return new BaseRecyclerViewHolder(view);
    }
}
