/*
 * Offers three fixed refund choices (TUIKUAN, HUANHUO and TUIHUO) for one order. Using the order's
 * state, it decides whether a tapped choice may go ahead, and shows a toast with the reason when
 * it may not. makeDatas supplies the order that isClickable reads.
 */
package com.bralevex.edu.module.market.view.adapter;

import android.content.Context;

import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.market.model.REFUND_TYPE;
import com.bralevex.edu.module.order.model.OrderDetailResult;

import java.util.ArrayList;

public class RecyclerRefundMainAdapter extends RecyclerBaseAdapter<REFUND_TYPE>{
    OrderDetailResult order;

    public RecyclerRefundMainAdapter(Context mContext) {
        super(mContext);
        mDatas = new ArrayList<>();
        mDatas.add(REFUND_TYPE.TUIKUAN);
        mDatas.add(REFUND_TYPE.HUANHUO);
        mDatas.add(REFUND_TYPE.TUIHUO);
    }

    /**
     * Must be called before any row is tapped, because isClickable reads order directly.
     */
    public void makeDatas(OrderDetailResult order){
        this.order=order;
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.recycler_refund_main_item;
    }

    @Override
    protected boolean isClickable(int position) {
        // There are three cases. An order in process allows every choice except TUIKUAN, an order
        // in transit allows none, and any other order allows only TUIKUAN; each refusal shows its
        // own tip.
        if(order.isProcess()){
            if(mDatas.get(position).equals(REFUND_TYPE.TUIKUAN)){
                ToastUtil.getInstance().showToast(mContext,mContext.getResources().getString(R.string.refund_fahuo_tip));
                return false;
            }
            return true;

        }else if(order.isTran()){
            ToastUtil.getInstance().showToast(mContext,mContext.getResources().getString(R.string.refund_process_tip));
            return false;
        }else {
            if(mDatas.get(position).equals(REFUND_TYPE.TUIKUAN)){
                return true;
            }
            ToastUtil.getInstance().showToast(mContext,mContext.getResources().getString(R.string.refund_wuliu_tip));
            return false;
        }
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, REFUND_TYPE data) {
        holder.setImageResource(R.id.iv_icon,data.getDrawable());
        holder.setText(R.id.tv_title,data.getTitle());
        holder.setText(R.id.tv_tip,data.getTip());
    }

}
