/*
 * Shows a list of orders plus a footer that offers a more action. Each row shows a name, a count,
 * a price, a shop-type badge, a horizontal list of sub items, and action buttons chosen by order
 * status. The adapter itself is the click listener for every row's buttons. It reads the order
 * from the tag on lyt_action and forwards the click to the OptionListener set through
 * setmListener. setMore, the footer bind and the footer click all share the isMore flag, which
 * decides whether the footer's more text is shown.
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
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.adapter.RecyclerFootBaseAdapter;
import com.bralevex.edu.module.market.view.widget.TotalTextView;
import com.bralevex.edu.module.order.model.OrderBean;
import com.bralevex.edu.module.order.model.OrderSubResult;

import java.util.List;

public class OrderAdapter extends RecyclerFootBaseAdapter<OrderBean> implements View.OnClickListener {
    public OrderAdapter(Context mContext, List<OrderBean> mDatas) {
        super(mContext, mDatas);
    }

    /**
     * Once true, the footer's more text is hidden; setMore or a tap on the footer sets it.
     */
    boolean isMore;

    public void setMore(boolean more) {
        isMore = more;
        // Rebinding every row lets the footer pick up the new isMore value.
        notifyDataSetChanged();
    }

    public boolean isMore() {
        return isMore;
    }

    @Override
    protected void onBind(final BaseRecyclerViewHolder holder, final int position, final OrderBean data) {
        // An order without a school name shows its total order number put into a format string
        // instead.
        if (StringUtil.isEmpty(data.getSchoolName()))
            holder.getTextView(R.id.tv_name).setText(String.format(mContext.getResources().getString(R.string.pay_order_sn), data.getTotal_order_sn()));
        else
            holder.getTextView(R.id.tv_name).setText(data.getSchoolName());
        holder.getTextView(R.id.tv_flag).setText("×" + data.getNum());

        // One listener instance serves all four buttons, and onClick tells them apart by view id.
        holder.getView(R.id.btn_cancel).setOnClickListener(this);
        holder.getView(R.id.btn_logistics).setOnClickListener(this);
        holder.getView(R.id.btn_pay).setOnClickListener(this);
        holder.getView(R.id.btn_define).setOnClickListener(this);
        // The order is stored on lyt_action so onClick can read it back from a button's parent.
        holder.getView(R.id.lyt_action).setTag(data);
        ((TotalTextView) holder.getView(R.id.tv_price)).setPriceNoFormat(data.price);
        // Only shop_type "2" gets the orange badge; any other value, null included, gets the
        // main-colored badge, because equals is called on the literal.
        if ("2".equals(data.shop_type)) {
            holder.getTextView(R.id.tv_shop_type).setText(R.string.market_shop_title);
            holder.getTextView(R.id.tv_shop_type).setTextColor(mContext.getResources().getColor(R.color.haodan_text_white));
            holder.getTextView(R.id.tv_shop_type).setBackgroundResource(R.drawable.universal_shape_btn_corner_orange);
        } else {
            holder.getTextView(R.id.tv_shop_type).setText(R.string.market_pre_title);
            holder.getTextView(R.id.tv_shop_type).setTextColor(mContext.getResources().getColor(R.color.haodan_text_white));
            holder.getTextView(R.id.tv_shop_type).setBackgroundResource(R.drawable.universal_shape_btn_corner_main);
        }

        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recycler);
        // A new layout manager and OrderSubAdapter are built on every bind, so a reused row view
        // always shows this order's own sub items.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        OrderSubAdapter subAdapter = new OrderSubAdapter(mContext, data.getDatas());
        recyclerView.setAdapter(subAdapter);
        subAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<OrderSubResult>() {
            @Override
            public void onItemClick(View view, int position, OrderSubResult data) {
                // A tap on a sub item is passed on as a click on the whole row, so the row's own
                // item click handling runs.
                holder.itemView.performClick();
            }
        });

        showType(holder, data);
    }

    /**
     * Each case sets the status text and the visibility of all four action buttons, so a reused
     * row keeps nothing from a previous order. For example, status 0 with canPay true shows pay
     * and cancel, and status -1 hides every button.
     */
    public void showType(BaseRecyclerViewHolder holder, OrderBean data) {
        switch (data.getStatus()) {
            case -2:
                holder.getTextView(R.id.tv_status).setText(R.string.order_my_status_size);
                holder.getTextView(R.id.tv_status).setTextColor(mContext.getResources().getColor(R.color.universal_text_deepgray));
                // For status -2, cancel appears only when the order reports isEnabled.
                if (data.isEnabled()) {
                    holder.getView(R.id.btn_cancel).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.btn_cancel).setVisibility(View.GONE);
                }
                holder.getView(R.id.btn_logistics).setVisibility(View.GONE);
                holder.getView(R.id.btn_pay).setVisibility(View.GONE);
                holder.getView(R.id.btn_define).setVisibility(View.GONE);
                break;
            case -1:
                holder.getTextView(R.id.tv_status).setText(R.string.order_my_status_cancel);
                holder.getTextView(R.id.tv_status).setTextColor(mContext.getResources().getColor(R.color.universal_text_deepgray));
                holder.getView(R.id.btn_cancel).setVisibility(View.GONE);
                holder.getView(R.id.btn_logistics).setVisibility(View.GONE);
                holder.getView(R.id.btn_pay).setVisibility(View.GONE);
                holder.getView(R.id.btn_define).setVisibility(View.GONE);
                break;
            case 0:
                if (data.canPay()) {
                    holder.getTextView(R.id.tv_status).setText(R.string.order_my_status_await);
                    holder.getTextView(R.id.tv_status).setTextColor(mContext.getResources().getColor(R.color.universal_text_deepgray));
                    holder.getView(R.id.btn_pay).setVisibility(View.VISIBLE);
                    holder.getView(R.id.btn_cancel).setVisibility(View.VISIBLE);
                } else {
                    holder.getTextView(R.id.tv_status).setText(R.string.order_my_status_invalid);
                    holder.getTextView(R.id.tv_status).setTextColor(mContext.getResources().getColor(R.color.universal_text_deepgray));
                    holder.getView(R.id.btn_pay).setVisibility(View.GONE);
                    holder.getView(R.id.btn_cancel).setVisibility(View.GONE);
                }
                holder.getView(R.id.btn_logistics).setVisibility(View.GONE);
                holder.getView(R.id.btn_define).setVisibility(View.GONE);
                break;
            case 1:
                holder.getTextView(R.id.tv_status).setText(R.string.order_my_status_pay);
                holder.getTextView(R.id.tv_status).setTextColor(mContext.getResources().getColor(R.color.universal_text_deepgray));
                holder.getView(R.id.btn_cancel).setVisibility(View.GONE);
                holder.getView(R.id.btn_logistics).setVisibility(View.VISIBLE);
                holder.getView(R.id.btn_pay).setVisibility(View.GONE);
                holder.getView(R.id.btn_define).setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.getTextView(R.id.tv_status).setText(R.string.order_my_status_complate);
                holder.getTextView(R.id.tv_status).setTextColor(mContext.getResources().getColor(R.color.universal_text_deepgray));
                holder.getView(R.id.btn_cancel).setVisibility(View.GONE);
                holder.getView(R.id.btn_logistics).setVisibility(View.VISIBLE);
                holder.getView(R.id.btn_pay).setVisibility(View.GONE);
                holder.getView(R.id.btn_define).setVisibility(View.GONE);
                break;
            // An unknown status code only recolors the status text, so the text from the previous
            // bind stays; all buttons are hidden.
            default:
                holder.getTextView(R.id.tv_status).setTextColor(mContext.getResources().getColor(R.color.universal_text_deepgray));
                holder.getView(R.id.btn_cancel).setVisibility(View.GONE);
                holder.getView(R.id.btn_logistics).setVisibility(View.GONE);
                holder.getView(R.id.btn_pay).setVisibility(View.GONE);
                holder.getView(R.id.btn_define).setVisibility(View.GONE);
                break;
        }
        // These two buttons are hidden after the switch whatever the status. As a result the check
        // below turns on the cancel and pay buttons alone.
        holder.getView(R.id.btn_logistics).setVisibility(View.GONE);
        holder.getView(R.id.btn_define).setVisibility(View.GONE);

        // The detail button appears only when no other action button is visible. Status 1 ends
        // with all four hidden and shows detail; status 0 with canPay shows pay and cancel and
        // hides detail.
        if (holder.getView(R.id.btn_cancel).getVisibility() == View.GONE && holder.getView(R.id.btn_pay).getVisibility() == View.GONE && holder.getView(R.id.btn_logistics).getVisibility() == View.GONE && holder.getView(R.id.btn_define).getVisibility() == View.GONE) {
            holder.getView(R.id.btn_detail).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.btn_detail).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // The order comes from the tag on the clicked button's direct parent, which onBind sets on
        // lyt_action, so each button must sit directly inside that view.
        OrderBean data = (OrderBean) ((View) view.getParent()).getTag();
        // Each branch forwards only when a listener is set, and ids other than the four buttons
        // are ignored.
        switch (view.getId()) {
            case R.id.btn_cancel://取消订单
                if (mListener != null)
                    mListener.onCancel(data);
                break;
            case R.id.btn_pay://支付
                if (mListener != null)
                    mListener.onPay(data);
                break;
            case R.id.btn_logistics://物流
                if (mListener != null)
                    mListener.onLogistics(data);
                break;
            case R.id.btn_define:
                if (mListener != null)
                    mListener.onDefine(data);
                break;
        }
    }

    /**
     * Callbacks for the four row buttons and for the footer's more tap.
     */
    public interface OptionListener {
        void onCancel(OrderBean orderBean);

        void onPay(OrderBean orderBean);

        void onDefine(OrderBean orderBean);

        void onLogistics(OrderBean orderBean);

        void onMore();
    }

    OptionListener mListener;

    @Override
    public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        // The footer is inflated against parent so its layout params resolve, but attachToRoot is
        // false because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.include_order_more, parent, false);
        return new BaseRecyclerViewHolder(view);
    }

    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.tv_more)).setVisibility(isMore ? View.GONE : View.VISIBLE);
        ((TextView) holder.itemView.findViewById(R.id.tv_more)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is set before onMore is called, and the redraw that follows hides the
                // more text.
                isMore = true;
                if (mListener != null)
                    mListener.onMore();
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        // No header view is built here.
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    public void setmListener(OptionListener mListener) {
        this.mListener = mListener;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.recycler_order_item;
    }
}
