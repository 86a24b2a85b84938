/*
 * Shows the result of a quick payment: it takes orderSn from the intent, calls quickResultPay with
 * it and fills the inherited order number and price views, hiding the loading dialog in every
 * callback. The order list button opens MyOrdersActivity filtered to quick orders and closes this
 * screen; all other clicks go to PayResultActivity.
 */
package com.bralevex.edu.module.market.view.activity;

import android.os.Bundle;
import android.view.View;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.PayResult1;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.module.order.model.ORDER_TYPE;
import com.bralevex.edu.module.order.view.activity.MyOrdersActivity;

import retrofit2.Call;
import retrofit2.Response;

/**
 * @className: PayConvenientResultActivity
 * @description: 便捷支付结果
 */
public class PayConvenientResultActivity extends PayResultActivity {


    public void onClick(View view) {
        // Only tv_order_list is handled here; every other id falls back to the parent's click
        // handling.
        if (view.getId() == R.id.tv_order_list) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("tag", ORDER_TYPE.QUICK);
            ActivityUtils.startActivity(this, MyOrdersActivity.class, bundle);
            finish();
        } else {
            super.onClick(view);
        }
    }

    @Override
    public void initParams() {
        // The key must match the "orderSn" extra that PayConvenientActivity puts on its intent.
        orderSn = getIntent().getStringExtra("orderSn");
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        doShowLoadingDialog();
        APINewUtil.getUtil().quickResultPay(orderSn, new WDNewNetServiceCallback<ResponseData<PayResult1>>(this) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                doHideLoadingDialog();
            }

            @Override
            protected void onSuccess(Call<ResponseData<PayResult1>> call, Response<ResponseData<PayResult1>> response, ResponseData<PayResult1> result) {
                doHideLoadingDialog();
                // The order number shown comes from the server response, not from the value passed
                // in the intent.
                mTvOrder.setText(result.data.body.order_sn);
                mPrice.setPrice(result.data.body.total_fee);
            }

            @Override
            protected void onFailure(Call<ResponseData<PayResult1>> call, NetworkFailure t) {
                doHideLoadingDialog();
            }
        });
    }

}
