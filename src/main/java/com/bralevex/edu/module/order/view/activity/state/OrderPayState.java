/*
 * State for a paid order. It shows the status header and decides which of the size change,
 * logistics, refund and comment buttons appear, then handles those actions by opening the refund,
 * comment or logistics screen. show applies its rules in sequence, and a later rule can hide a
 * button an earlier rule showed; it calls showComment and then showBot last. Refund and size
 * visibility depend on the host's refund lines, the user status type, and the order's enabled,
 * lock and process flags.
 */
package com.bralevex.edu.module.order.view.activity.state;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.order.model.ORDER_DETAILS_TYPE;
import com.bralevex.edu.module.order.model.OrderBean;
import com.bralevex.edu.module.order.model.OrderDetailResult;
import com.bralevex.edu.module.order.model.OrderSubResult;
import com.bralevex.edu.module.order.view.activity.LogisticsPreActivity;
import com.bralevex.edu.module.order.view.activity.MyOrderCommentActivity;
import com.bralevex.edu.module.order.view.activity.RefundActivity;

import java.util.List;

public class OrderPayState extends OrderBaseState {

	public OrderPayState(Activity view) {
		super(view);
	}

	@Override
	public void show(OrderDetailResult orderBean, OrderBean orderBean2) {
		super.show(orderBean, orderBean2);
		view.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
		view.findViewById(R.id.btn_pay).setVisibility(View.GONE);
		view.findViewById(R.id.btn_size).setVisibility(View.VISIBLE);
		view.findViewById(R.id.btn_logistics).setVisibility(View.VISIBLE);
		view.findViewById(R.id.btn_refund).setVisibility(View.GONE);
		view.findViewById(R.id.btn_comment).setVisibility(View.GONE);

		// For shop type "2", size is hidden and logistics appears only while the detail is in
		// process; any other shop type hides logistics, so the earlier VISIBLE survives only in
		// that one case.
		if ("2".equals(orderBean.shop_type)) {
			view.findViewById(R.id.btn_size).setVisibility(View.GONE);
			if (orderBean.isProcess()) {
				view.findViewById(R.id.btn_logistics).setVisibility(View.VISIBLE);
			} else {
				view.findViewById(R.id.btn_logistics).setVisibility(View.GONE);
			}

		} else {
			view.findViewById(R.id.btn_logistics).setVisibility(View.GONE);
		}
		mTvStatus.setText(R.string.order_my_status_pay);
		mIvStatus.setImageResource(R.mipmap.order_detail_unpay);
		mLytStatus.setVisibility(View.VISIBLE);
		// Without refund lines the size button is hidden as well; with refund lines, refund
		// appears only for user status type 1.
		if (callBack.hasRefundDatas()) {
			if (UserStore.getUserStatusType() == 1) {
				view.findViewById(R.id.btn_refund).setVisibility(View.VISIBLE);
			} else {
				view.findViewById(R.id.btn_refund).setVisibility(View.GONE);
			}
		} else {
			view.findViewById(R.id.btn_size).setVisibility(View.GONE);
		}

		// Each of these conditions hides size on its own; for example, an enabled, unlocked order
		// still loses size while it is in process.
		if (!orderBean2.isEnabled()) {
			view.findViewById(R.id.btn_size).setVisibility(View.GONE);
		}
		if(orderBean.isLock()) {
			view.findViewById(R.id.btn_size).setVisibility(View.GONE);
		}
		if(orderBean.isProcess()){
			view.findViewById(R.id.btn_size).setVisibility(View.GONE);
		}
		showComment(orderBean,orderBean2);
		showBot();
	}

	@Override
	public void showComment(OrderDetailResult orderBean,OrderBean orderBean2){
		// Presell orders offer comment only for the YFH detail type with a non-empty comment list;
		// other orders offer it only while in process with such a list.
		if(orderBean2.isPresell()){//yushou
			if (callBack.getType() == ORDER_DETAILS_TYPE.YFH) {
				List<OrderSubResult> data = callBack.getCommentDatas();
				if (data != null && data.size() > 0) {
					view.findViewById(R.id.btn_comment).setVisibility(View.VISIBLE);
				} else {
					view.findViewById(R.id.btn_comment).setVisibility(View.GONE);
				}
			} else {
				view.findViewById(R.id.btn_comment).setVisibility(View.GONE);
			}
		} else {//部分的处理中
			if(orderBean.isProcess()){
				List<OrderSubResult> data = callBack.getCommentDatas();
				if (data != null && data.size() > 0) {
					view.findViewById(R.id.btn_comment).setVisibility(View.VISIBLE);
				} else {
					view.findViewById(R.id.btn_comment).setVisibility(View.GONE);
				}
			} else {
				view.findViewById(R.id.btn_comment).setVisibility(View.GONE);
			}
		}
		// A comment_switch that parses to 0 overrides every rule above and hides comment.
		if(StringUtil.parseInt(HflApplication.comment_switch) == 0){
			view.findViewById(R.id.btn_comment).setVisibility(View.GONE);
		}
	}

	@Override
	public void refund(OrderDetailResult orderBean, OrderBean orderBean2) {
		// A locked detail gets a toast and no refund screen.
		if (orderBean.isLock()) {
			ActivityUtils.toast(view.getResources().getString(R.string.refund_lock_tip));
			return;
		}
		Bundle b = new Bundle();
		b.putSerializable("data", callBack.getRefundDatas());
		b.putSerializable("bean", orderBean);
		b.putSerializable("order", orderBean2);
		// Only the WFH detail type adds flag=true; for other types the key is absent from the
		// bundle.
		if (callBack.getType() == ORDER_DETAILS_TYPE.WFH) {
			b.putBoolean("flag", true);
		}
		ActivityUtils.startActivity(view, RefundActivity.class, b);
	}

	@Override
	public void comment(OrderDetailResult orderBean) {
		Bundle b = new Bundle();
		b.putSerializable("data", callBack.getCommentDatas());
		b.putSerializable("order", orderBean.getOrderSn());
		ActivityUtils.startActivity(view, MyOrderCommentActivity.class, b);
	}

	@Override
	public void logistics(OrderDetailResult orderBean) {
		Bundle b = new Bundle();
		b.putSerializable("bean", orderBean);
		b.putSerializable("fahuo", orderBean.getPici());
		ActivityUtils.startActivity(view, LogisticsPreActivity.class, b);
	}
}
