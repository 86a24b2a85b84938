/*
 * Lists refund records with a footer "more" control. Each row shows the refund serial, a nested
 * list holding the refunded product, a shop-type badge and a status text taken from ReasonDic. The
 * isMore flag drives the footer: while it is false the "more" text shows. Tapping it sets the
 * flag, tells the OptionListener and rebinds everything. Callers can reset the flag through
 * setMore.
 */
package com.bralevex.edu.module.order.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.adapter.RecyclerFootBaseAdapter;
import com.bralevex.edu.module.order.model.OrderSubResult;
import com.bralevex.edu.module.order.model.ReasonDic;
import com.bralevex.edu.module.order.model.RefundResult;

import java.util.List;

public class OrderRefundAdapter extends RecyclerFootBaseAdapter<RefundResult> {
    public OrderRefundAdapter(Context mContext, List<RefundResult> mDatas) {
        super(mContext, mDatas);
    }

    /**
     * True once the list is expanded; the footer hides "more" while it is true.
     */
    boolean isMore;

    /**
     * Refreshes every row, including the footer, so its visibility follows the new flag.
     */
    public void setMore(boolean more) {
        isMore = more;
        notifyDataSetChanged();
    }

    public boolean isMore() {
        return isMore;
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, RefundResult data) {
        holder.getTextView(R.id.tv_name).setText(String.format(mContext.getResources().getString(R.string.refund_list_sn_label), data.refund_sn));
        RecyclerView recycler = (RecyclerView) holder.getView(R.id.recycler);
        // A fresh layout manager and sub-adapter are made on every bind. The single product is
        // wrapped in a one-element array.
        recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        OrderRefundSubAdapter subAdapter = new OrderRefundSubAdapter(mContext, new OrderSubResult[]{data.product});
        recycler.setAdapter(subAdapter);
        // Taps on the nested product row are passed to the outer row's performClick, so the outer
        // click listener handles the whole card.
        subAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<OrderSubResult>() {
            @Override
            public void onItemClick(View view, int position, OrderSubResult data) {
                holder.itemView.performClick();
            }
        });

        // "2".equals also copes with a null shop_type. "2" gets the shop title on orange; any
        // other value gets the presell title on the main background.
        if ("2".equals(data.shop_type)) {
            holder.getTextView(R.id.tv_shop_type).setText(R.string.market_shop_title);
            holder.getTextView(R.id.tv_shop_type).setTextColor(mContext.getResources().getColor(R.color.haodan_text_white));//文字白色
            holder.getTextView(R.id.tv_shop_type).setBackgroundResource(R.drawable.universal_shape_btn_corner_orange);
        } else {
            holder.getTextView(R.id.tv_shop_type).setText(R.string.market_pre_title);
            holder.getTextView(R.id.tv_shop_type).setTextColor(mContext.getResources().getColor(R.color.haodan_text_white));//文字白色
            holder.getTextView(R.id.tv_shop_type).setBackgroundResource(R.drawable.universal_shape_btn_corner_main);
        }

        // ReasonDic.getStatus returns a string resource id, which is resolved here.
        holder.getTextView(R.id.tv_status).setText(mContext.getResources().getString(ReasonDic.getStatus(data)));
        if (ReasonDic.getType(data) > 0) {//中性显示
            holder.getTextView(R.id.tv_status).setTextColor(mContext.getResources().getColor(R.color.universal_text_deepgray));
        } else {
            holder.getTextView(R.id.tv_status).setTextColor(mContext.getResources().getColor(R.color.universal_text_deepgray));
        }
    }

    @Override
    protected int getLayoutId(int t) {
        return R.layout.recycler_order_refund_item;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because the RecyclerView attaches footer views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.include_order_more, parent, false);
        return new BaseRecyclerViewHolder(view);
    }

    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.tv_more)).setVisibility(isMore ? View.GONE : View.VISIBLE);
        ((TextView) holder.itemView.findViewById(R.id.tv_more)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before the listener runs, so the listener sees the list as
                // expanded; the rebind then hides "more".
                isMore = true;
                if (mListener != null) {
                    mListener.onMore();
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * onMore fires when the footer's "more" text is tapped.
     */
    public interface OptionListener {
        void onMore();
    }
    OptionListener mListener;

    public void setmListener(OptionListener mListener) {
        this.mListener = mListener;
    }
}
