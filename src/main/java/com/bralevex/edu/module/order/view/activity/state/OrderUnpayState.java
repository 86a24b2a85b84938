/*
 * State for an unpaid order: shows pay and cancel with the pay icon in the status header, and
 * hides size, logistics, comment and refund.
 */
package com.bralevex.edu.module.order.view.activity.state;

import android.app.Activity;
import android.view.View;

import com.bralevex.edu.R;
import com.bralevex.edu.module.order.model.OrderBean;
import com.bralevex.edu.module.order.model.OrderDetailResult;

public class OrderUnpayState extends OrderBaseState {

	public OrderUnpayState(Activity view) {
		super(view);
	}

	@Override
	public void show(OrderDetailResult orderBean, OrderBean orderBean2) {
		super.show(orderBean, orderBean2);
		view.findViewById(R.id.btn_cancel).setVisibility(View.VISIBLE);
		view.findViewById(R.id.btn_pay).setVisibility(View.VISIBLE);
		view.findViewById(R.id.btn_size).setVisibility(View.GONE);
		view.findViewById(R.id.btn_logistics).setVisibility(View.GONE);
		view.findViewById(R.id.btn_comment).setVisibility(View.GONE);
		view.findViewById(R.id.btn_refund).setVisibility(View.GONE);

		if ("2".equals(orderBean.shop_type)) {
			view.findViewById(R.id.btn_size).setVisibility(View.GONE);
		}

		mTvStatus.setText(R.string.order_my_status_unpay);
		mIvStatus.setImageResource(R.mipmap.order_detail_pay);
		mLytStatus.setVisibility(View.VISIBLE);
		// An order that is disabled or cannot be paid loses pay, cancel and size at once, which
		// leaves no button, so showBot then hides the bottom bar.
		if(!orderBean2.isEnabled()
				|| !orderBean2.canPay() ){
			view.findViewById(R.id.btn_pay).setVisibility(View.GONE);
			view.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
			view.findViewById(R.id.btn_size).setVisibility(View.GONE);
		}
		if(orderBean.isLock()) {
			view.findViewById(R.id.btn_size).setVisibility(View.GONE);
		}
		// Runs after every visibility change so the bottom bar matches the final set of buttons.
		showBot();
	}

}
