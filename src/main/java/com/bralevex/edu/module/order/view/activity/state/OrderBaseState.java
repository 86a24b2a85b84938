/*
 * Shared base for the order-detail states. It binds the status header, student label and address
 * views from the host activity, fills them from an order detail, and implements the actions that
 * are common to the states. The host activity must also implement IViewCallBack, which supplies
 * the detail type and the refund and comment line lists that the states read. Each subclass calls
 * super.show first, then sets the six action buttons and the status header, and calls showBot
 * last. refund, logistics, comment and showComment do nothing here unless a subclass overrides
 * them.
 */
package com.bralevex.edu.module.order.view.activity.state;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.market.view.activity.PayActivity;
import com.bralevex.edu.module.order.model.ORDER_DETAILS_TYPE;
import com.bralevex.edu.module.order.model.OrderBean;
import com.bralevex.edu.module.order.model.OrderDetailResult;
import com.bralevex.edu.module.order.model.OrderSubResult;
import com.bralevex.edu.module.order.view.activity.MyOrderChooseRefundActivity;
import com.bralevex.edu.module.order.view.activity.MyOrdersActivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public abstract class OrderBaseState implements IOrderState {
	// <editor-fold defaultstate="collapsed" desc="View">
	@BindView(R.id.lyt_status)
	View mLytStatus;
	@BindView(R.id.tv_status)
	TextView mTvStatus;
	@BindView(R.id.iv_status)
	ImageView mIvStatus;

	@BindView(R.id.tv_school)
	TextView mTvSchool;
	@BindView(R.id.tv_name)
	TextView mTvName;
	@BindView(R.id.tv_sex)
	TextView mTvSex;
	@BindView(R.id.tv_grade)
	TextView mTvGrade;
	@BindView(R.id.tv_class)
	TextView mTvClass;

	@BindView(R.id.tv_name_)
	TextView mTvName_;
	@BindView(R.id.tv_phone)
	TextView mTvPhone;
	@BindView(R.id.tv_flag)
	TextView mTvFlag;
	@BindView(R.id.tv_address)
	TextView mTvAddress;

	@BindView(R.id.lyt_bot)
	View mLytBot;
	// </editor-fold>

	Activity view;
	/**
	 * Holds the same activity as view, cast at construction; an activity that does not implement
	 * IViewCallBack makes the constructor throw ClassCastException.
	 */
	IViewCallBack callBack;

	public OrderBaseState(Activity view) {
		super();
		this.view = view;
		this.callBack = (IViewCallBack) view;
		// Fills the @BindView fields from the activity's views, so the activity's layout must
		// already be set before a state is constructed.
		ButterKnife.bind(this, view);
	}

	@Override
	public void show(OrderDetailResult orderBean, OrderBean orderBean2) {
		// The student label is filled only when the user status type is 1; otherwise the school
		// block and its divider are hidden.
		if (UserStore.getUserStatusType() == 1) {
			showLabel(orderBean);
		} else {
			view.findViewById(R.id.lyt_school).setVisibility(View.GONE);
			view.findViewById(R.id.include_divider).setVisibility(View.GONE);
		}

		// School orders show fixed tip strings in place of the recipient name and address; other
		// orders show the stored address.
		if (orderBean.isSchool()) {
			showAddressBySchool(orderBean);
		} else {
			showAddress(orderBean);
		}
	}

	void showAddressBySchool(OrderDetailResult orderBean) {
		mTvFlag.setVisibility(
				("1".equals(orderBean.getAddress_info().is_default) ? View.VISIBLE : View.GONE));
		// Clears any phone text left from an earlier call, since the school variant shows no
		// phone.
		mTvPhone.setText("");

		mTvName_.setText(R.string.market_order_school_1_tip);
		mTvAddress.setText(R.string.market_order_school_2_tip);
	}

	void showAddress(OrderDetailResult orderBean) {
		mTvFlag.setVisibility(
				("1".equals(orderBean.getAddress_info().is_default) ? View.VISIBLE : View.GONE));
		mTvPhone.setText(orderBean.getAddress_info().phone);

		mTvName_.setText(orderBean.getAddress_info().name);
		// The full address line comes from the address object's toString.
		mTvAddress.setText(orderBean.getAddress_info().toString());
	}

	void showLabel(OrderDetailResult orderBean) {
		mTvSchool.setText(orderBean.getStudent_info().getSchoolName());
		mTvName.setText(orderBean.getStudent_info().name);
		mTvSex.setText(orderBean.getStudent_info().getSex());
		mTvGrade.setText(orderBean.getStudent_info().getGrade());
		mTvClass.setText(orderBean.getStudent_info().get_class());
	}

	void showBot() {
		// Hides the bottom bar when none of the six action buttons is visible, as in the cancelled
		// state where all are hidden. It reads the current visibility, so it must run after the
		// state has set every button.
		if (view.findViewById(R.id.btn_cancel).getVisibility() != View.VISIBLE
				&& view.findViewById(R.id.btn_pay).getVisibility() != View.VISIBLE
				&& view.findViewById(R.id.btn_size).getVisibility() != View.VISIBLE
				&& view.findViewById(R.id.btn_refund).getVisibility() != View.VISIBLE
				&& view.findViewById(R.id.btn_comment).getVisibility() != View.VISIBLE
				&& view.findViewById(R.id.btn_logistics).getVisibility() != View.VISIBLE) {
			mLytBot.setVisibility(View.GONE);
		} else {
			mLytBot.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void pay(OrderBean bean) {
		Bundle b = new Bundle();
		b.putSerializable("data", bean);
		ActivityUtils.startActivity(view, PayActivity.class, b);
	}

	@Override
	public void cancel(OrderBean bean) {
		((BaseActivity) view).doShowLoadingDialog(R.string.order_my_cancel);
		// A loading dialog is shown first, and only the failure and client-error callbacks hide
		// it; on success a toast appears and the orders list is opened.
		APINewUtil.getUtil().orderCancel(bean.getOrderSn(), bean.getTotal_order_sn(),
				new WDNewNetServiceCallback<ResponseData>(view) {

					@Override
					protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response,
											 ResponseData result) {
						ToastUtil.getInstance().showToast(view, R.string.normal_succ);
						ActivityUtils.startActivity(view, MyOrdersActivity.class);
					}

					@Override
					protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
						((BaseActivity) view).doHideLoadingDialog();
					}

					@Override
					protected void onClientError(int errorCode, String errorMsg) {
						((BaseActivity) view).doHideLoadingDialog();
					}
				});
	}

	@Override
	public void sizeupdate(OrderDetailResult orderBean) {
		// A locked detail blocks the size change with a toast and starts nothing.
		if (orderBean.isLock()) {
			ActivityUtils.toast(view.getResources().getString(R.string.refund_lock_size_tip));
			return;
		}
		Bundle b = new Bundle();
		b.putSerializable("data", callBack.getRefundDatas());
		b.putSerializable("bean", orderBean);
		// Request code 11 lets the host activity recognise the size-change screen's result in
		// onActivityResult.
		ActivityUtils.startActivityForResult(view, MyOrderChooseRefundActivity.class, b, 11);
	}

	@Override
	public void refund(OrderDetailResult orderBean, OrderBean orderBean2) {

	}

	@Override
	public void logistics(OrderDetailResult orderBean) {

	}

	@Override
	public void comment(OrderDetailResult orderBean) {

	}

	@Override
	public void showComment(OrderDetailResult orderDetailResult, OrderBean orderBean2) {

	}

	/**
	 * hasRefundDatas controls the refund and size buttons in the paid and size states, while
	 * getRefundDatas and getCommentDatas are passed on to the next screens.
	 */
	public interface IViewCallBack {
		ORDER_DETAILS_TYPE getType();

		ArrayList<OrderSubResult> getRefundDatas();

		boolean hasRefundDatas();

		ArrayList<OrderSubResult> getCommentDatas();
	}
}
