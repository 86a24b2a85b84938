/*
 * Binds each sub-item of an order into a detail row: name, size, a status label, a shipping-time
 * remark, the image, the price and two action buttons. The status label and remark depend on which
 * source is set: once `detail` is set through setOrderBean it decides; otherwise the paid or size
 * flags of `orderBean` decide. Every status and remark branch calls `orderBean`, so setBean must
 * run before rows bind. Both buttons share this adapter as their click listener. onClick recovers
 * the row's item from the tag on the button's parent and passes it to the OptionListener.
 */
package com.bralevex.edu.module.order.view.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.market.view.widget.FlagTextView;
import com.bralevex.edu.module.market.view.widget.TotalTextView;
import com.bralevex.edu.module.order.model.OrderBean;
import com.bralevex.edu.module.order.model.OrderDetailResult;
import com.bralevex.edu.module.order.model.OrderSubResult;
import com.bralevex.edu.module.order.model.ReasonDic;

import java.util.List;

public class OrderDetailAdapter extends RecyclerBaseAdapter<OrderSubResult> implements View.OnClickListener {
    /**
     * Callbacks receive the sub-item of the row whose after-sales or logistics button was tapped.
     */
    public interface OptionListener {
        void onServer(OrderSubResult sub);

        void onLogistics(OrderSubResult sub);
    }

    /**
     * Order summary read by isPay, the presell checks and the fallback branches used while
     * `detail` is null.
     */
    OrderBean orderBean;
    /**
     * Detail result that, when non-null, switches onBind and showRemark to their detail branches.
     */
    OrderDetailResult detail;

    public OrderDetailAdapter(Context mContext, List<OrderSubResult> mDatas) {
        super(mContext, mDatas);
    }

    public void setBean(OrderBean orderBean) {
        this.orderBean = orderBean;
    }

    /**
     * Despite its name, this stores the detail result, not an OrderBean; setBean sets the
     * OrderBean.
     */
    public void setOrderBean(OrderDetailResult detail) {
        this.detail = detail;
    }

    /**
     * False while no bean is set; true when the order is paid or isSize holds. showType uses it to
     * decide whether any after-sales button may appear.
     */
    public boolean isPay() {
        return orderBean != null && (orderBean.isPay() || orderBean.isSize());
    }

    /**
     * A sub-item counts as shipped when it carries a fahuoResult, whatever its other flags.
     */
    public boolean isFahuo(OrderSubResult sub) {
        return sub.fahuoResult != null;
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, final int position, final OrderSubResult data) {
        ((FlagTextView) holder.getView(R.id.w_tv_name)).setText(data.getName());
        // The size value is put into the localized size label format.
        holder.getTextView(R.id.tv_size).setText(String.format(mContext.getResources().getString(R.string.market_size_label), data.size));

        // With detail present the status is always visible. Presell orders take the shipped label
        // from the whole-order detail.isProcess(); other orders take it from the item's own
        // hasKuaidi(). Failing that, isSending picks the processing label, else the not-shipped
        // label.
        if (detail != null) {
            holder.getTextView(R.id.tv_status_).setVisibility(View.VISIBLE);

            if (orderBean.isPresell()) {//预售商品
                if (detail.isProcess()) {
                    holder.getTextView(R.id.tv_status_).setText(R.string.order_my_status_fahuo);
                } else {
                    if (data.isSending()) {
                        holder.getTextView(R.id.tv_status_).setText(R.string.order_my_status_process);
                    } else {
                        holder.getTextView(R.id.tv_status_).setText(R.string.order_my_status_disfahuo);
                    }
                }
            } else {//非预售商品
                if (data.hasKuaidi()) {
                    holder.getTextView(R.id.tv_status_).setText(R.string.order_my_status_fahuo);
                } else {
                    if (data.isSending()) {
                        holder.getTextView(R.id.tv_status_).setText(R.string.order_my_status_process);
                    } else {
                        holder.getTextView(R.id.tv_status_).setText(R.string.order_my_status_disfahuo);
                    }
                }
            }
        } else {
            // Without detail, the status appears only for paid or size orders. INVISIBLE rather
            // than GONE keeps the row layout stable.
            if (orderBean.isPay() || orderBean.isSize()) {
                holder.getTextView(R.id.tv_status_).setVisibility(View.VISIBLE);

                if (data.isSending()) {
                    holder.getTextView(R.id.tv_status_).setText(R.string.order_my_status_process);
                } else {
                    holder.getTextView(R.id.tv_status_).setText(R.string.order_my_status_disfahuo);
                }
            } else {
                holder.getTextView(R.id.tv_status_).setVisibility(View.INVISIBLE);
            }
        }

        showRemark(holder, data);

        Glide.with(HflApplication.getAppCtx()).load(StringUtil.makePic(data.img)).placeholder(R.mipmap.default_nor).into(holder.getImageView(R.id.iv_product));

        // Both buttons share this adapter as listener, so the item tagged on lyt_action is the
        // only thing telling rows apart in onClick.
        holder.getView(R.id.lyt_action).setTag(data);
        holder.getView(R.id.btn_sub_server).setOnClickListener(this);
        holder.getView(R.id.btn_sub_logistics).setOnClickListener(this);

        showType(holder, data);//售后类型

        showPrice(holder, data);//显示商品价格
    }

    /**
     * Hidden-price items show the widget's no-price state instead of data.price.
     */
    void showPrice(BaseRecyclerViewHolder holder, OrderSubResult data) {
        if (data.isHidePrice()) {
            ((TotalTextView) holder.getTextView(R.id.tv_price)).setPriceNoShow();
        } else {
            ((TotalTextView) holder.getTextView(R.id.tv_price)).setPriceNoFormat(data.price);
        }
    }

    /**
     * 显示发货时间提示
     *
     * @param holder
     * @param data
     */
    public void showRemark(BaseRecyclerViewHolder holder, final OrderSubResult data) {
        // The text is always set, so a recycled row never shows stale text; only visibility varies
        // below.
        holder.getTextView(R.id.tv_remark).setText(data.send_time_desc);
        // The remark is hidden in exactly the cases where onBind shows the shipped or processing
        // label. Otherwise it shows only when send_time_desc is non-empty.
        if (detail != null) {
            if (orderBean.isPresell()) {
                if (detail.isProcess() || data.isSending()) {
                    holder.getView(R.id.lyt_remark).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.lyt_remark).setVisibility(StringUtil.isNotEmpty(data.send_time_desc) ? View.VISIBLE : View.GONE);
                }
            } else {
                if (data.hasKuaidi() || data.isSending()) {
                    holder.getView(R.id.lyt_remark).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.lyt_remark).setVisibility(StringUtil.isNotEmpty(data.send_time_desc) ? View.VISIBLE : View.GONE);
                }
            }
        } else {
            if (orderBean.isPay() || orderBean.isSize()) {
                if (data.isSending()) {
                    holder.getView(R.id.lyt_remark).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.lyt_remark).setVisibility(StringUtil.isNotEmpty(data.send_time_desc) ? View.VISIBLE : View.GONE);
                }
            } else {
                // Unpaid, non-size orders show the remark whenever there is one.
                holder.getView(R.id.lyt_remark).setVisibility(StringUtil.isNotEmpty(data.send_time_desc) ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * 右侧售后按钮与物流按钮的显示
     */
    public void showType(BaseRecyclerViewHolder holder, OrderSubResult data) {
        if (data != null) {
            if (!isPay()) {
                holder.getView(R.id.btn_sub_server).setVisibility(View.GONE);//未付款不展示
            } else {
                // For paid haodan items the button always reads as a refund, bypassing the
                // ReasonDic check.
                if (data.isHaodan()) {
                    holder.getView(R.id.btn_sub_server).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.btn_sub_server).setText(R.string.order_detail_option_refund);
                } else {
                    // The button appears when ReasonDic gives a positive type or the refund's
                    // after_state is "9"; its text comes from ReasonDic.getBtn for the item
                    // status.
                    if (ReasonDic.getType(data) > 0 || "9".equals(data.getRefund().getAfter_state())) {//可显示文字
                        holder.getTextView(R.id.btn_sub_server).setText(ReasonDic.getBtn(data.getStatus()));
                        holder.getView(R.id.btn_sub_server).setVisibility(View.VISIBLE);
                    } else {//不可显示文字
                        holder.getView(R.id.btn_sub_server).setVisibility(View.GONE);
                    }
                }
            }
        }

        // The logistics button shows only for presell orders whose item has a fahuoResult.
        if (isFahuo(data) && orderBean.isPresell()) {
            holder.getView(R.id.btn_sub_logistics).setVisibility(View.VISIBLE);//只有预售才有物流
        } else {
            holder.getView(R.id.btn_sub_logistics).setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId(int t) {
        return R.layout.recycler_order_detail_item;
    }

    @Override
    public void onClick(View v) {
        // The tag sits on the parent of the tapped view, so the buttons must stay direct children
        // of the view tagged in onBind.
        OrderSubResult sub = (OrderSubResult) ((View) v.getParent()).getTag();
        switch (v.getId()) {
            case R.id.btn_sub_server:
                if (mListener != null) {
                    mListener.onServer(sub);
                }
                break;
            case R.id.btn_sub_logistics:
                if (mListener != null) {
                    mListener.onLogistics(sub);
                }
                break;
        }
    }

    OptionListener mListener;

    public void setmListener(OptionListener mListener) {
        this.mListener = mListener;
    }
}
