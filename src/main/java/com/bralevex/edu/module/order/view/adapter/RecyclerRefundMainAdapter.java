/*
 * Supplies the refund start screen with a fixed list of three REFUND_TYPE options, in the order
 * TUIKUAN, HUANHUO and TUIHUO. Each row shows its type's icon, title and tip. Whether a row can be
 * tapped depends on the order, the order details and a flag set from outside, and all three must
 * be set before any row is tested. A refused option shows a toast explaining why.
 */
package com.bralevex.edu.module.order.view.adapter;

import android.content.Context;

import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.order.model.OrderBean;
import com.bralevex.edu.module.order.model.OrderDetailResult;
import com.bralevex.edu.module.order.model.REFUND_TYPE;

import java.util.ArrayList;

public class RecyclerRefundMainAdapter extends RecyclerBaseAdapter<REFUND_TYPE> {

    OrderDetailResult orderDetails;
    OrderBean order;

    /**
     * The list is built here and never changes, so positions 0, 1 and 2 always map to TUIKUAN,
     * HUANHUO and TUIHUO.
     */
    public RecyclerRefundMainAdapter(Context context) {
        super(context);
        this.mDatas = new ArrayList<>();
        this.mDatas.add(REFUND_TYPE.TUIKUAN);
        this.mDatas.add(REFUND_TYPE.HUANHUO);
        this.mDatas.add(REFUND_TYPE.TUIHUO);
    }

    boolean flag;

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * Must run before the first isClickable call, because that method reads order and orderDetails
     * without null checks.
     */
    public void makeDatas(OrderBean order, OrderDetailResult orderDetails) {
        this.orderDetails = orderDetails;
        this.order = order;
    }

    /**
     * The first matching rule decides. If order.isSize() is true, only HUANHUO passes. Otherwise,
     * if isProcess() is true, flag decides: with flag set only TUIKUAN passes, and without it
     * every type except TUIKUAN passes. If neither holds, only TUIKUAN passes. For example, with
     * isSize false, isProcess true and flag false, tapping position 0 (TUIKUAN) shows
     * refund_fahuo_tip and returns false.
     */
    @Override
    protected boolean isClickable(int position) {
        if (order.isSize()) {
            if(!this.mDatas.get(position).equals(REFUND_TYPE.HUANHUO)) {
                ToastUtil.getInstance().showToast(mContext, mContext.getResources().getString(R.string.refund_chima_tip));
                return false;
            }
            return true;
        }
        if (orderDetails.isProcess()) {
            if (flag) {
                if (!this.mDatas.get(position).equals(REFUND_TYPE.TUIKUAN)) {
                    ToastUtil.getInstance().showToast(mContext, mContext.getResources().getString(R.string.refund_wuliu_tip));
                    return false;
                } else {
                    return true;
                }
            } else {
                if (this.mDatas.get(position).equals(REFUND_TYPE.TUIKUAN)) {
                    ToastUtil.getInstance().showToast(mContext, mContext.getResources().getString(R.string.refund_fahuo_tip));
                    return false;
                } else {
                    return true;
                }
            }
        } else {
            if (!this.mDatas.get(position).equals(REFUND_TYPE.TUIKUAN)) {
                ToastUtil.getInstance().showToast(mContext, mContext.getResources().getString(R.string.refund_wuliu_tip));
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, final int position, REFUND_TYPE data) {
        holder.setImageResource(R.id.iv_icon, data.getDrawable());
        holder.setText(R.id.tv_title, data.getTitle());
        holder.setText(R.id.tv_tip, data.getTip());
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.recycler_refund_main_item;
    }

}
