/*
 * State for an order in the size-change stage: cancel and size are offered, the status header is
 * hidden, and refund shows only when there are refund lines and the user status type is 1. A
 * disabled order loses both size and cancel, while a locked or in-process detail loses only size;
 * showBot runs last so the bottom bar matches the buttons.
 */
package com.bralevex.edu.module.order.view.activity.state;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.bralevex.edu.R;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.order.model.ORDER_DETAILS_TYPE;
import com.bralevex.edu.module.order.model.OrderBean;
import com.bralevex.edu.module.order.model.OrderDetailResult;
import com.bralevex.edu.module.order.view.activity.RefundActivity;

public class OrderSizeState extends OrderBaseState {

	public OrderSizeState(Activity view) {
		super(view);
	}

	@Override
	public void show(OrderDetailResult orderBean, OrderBean orderBean2) {
		super.show(orderBean, orderBean2);
		view.findViewById(R.id.btn_cancel).setVisibility(View.VISIBLE);
		view.findViewById(R.id.btn_pay).setVisibility(View.GONE);
		view.findViewById(R.id.btn_size).setVisibility(View.VISIBLE);
		view.findViewById(R.id.btn_logistics).setVisibility(View.GONE);
		view.findViewById(R.id.btn_comment).setVisibility(View.GONE);
		view.findViewById(R.id.btn_refund).setVisibility(View.GONE);

		// No status text or icon is set in this state; the whole header is hidden.
		mLytStatus.setVisibility(View.GONE);
		// Unlike the paid state, having no refund lines leaves the size button visible.
		if (callBack.hasRefundDatas()) {
			if (UserStore.getUserStatusType() == 1) {
				view.findViewById(R.id.btn_refund).setVisibility(View.VISIBLE);
			} else {
				view.findViewById(R.id.btn_refund).setVisibility(View.GONE);
			}
		}
		if(!orderBean2.isEnabled()){
			view.findViewById(R.id.btn_size).setVisibility(View.GONE);
			view.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
		}
		if(orderBean.isLock()) {
			view.findViewById(R.id.btn_size).setVisibility(View.GONE);
		}
		if(orderBean.isProcess()){
			view.findViewById(R.id.btn_size).setVisibility(View.GONE);
		}
		showBot();
	}

	@Override
	public void refund(OrderDetailResult orderBean, OrderBean orderBean2) {
		if (orderBean.isLock()) {
			ActivityUtils.toast(view.getResources().getString(R.string.refund_lock_tip));
			return;
		}
		Bundle b = new Bundle();
		b.putSerializable("data", callBack.getRefundDatas());
		// Uses the same bundle keys as the paid state's refund, so RefundActivity reads data,
		// order, bean and the optional flag either way.
		b.putSerializable("order", orderBean2);
		b.putSerializable("bean", orderBean);
		if (callBack.getType() == ORDER_DETAILS_TYPE.WFH) {
			b.putBoolean("flag", true);
		}
		ActivityUtils.startActivity(view, RefundActivity.class, b);
	}

}
