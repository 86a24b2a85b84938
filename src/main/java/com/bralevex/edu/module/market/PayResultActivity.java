/*
 * Shows the outcome of the payment for the order sn given under "orderSn" in the intent. It
 * fetches the result once in onCreate and fills six labels from the response. Two buttons and the
 * header's back control all leave the screen, and one of them goes through the orders list.
 */
package com.bralevex.edu.module.market;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralevex.edu.R;
import com.bralevex.edu.base.BaseActivity;
import com.bralevex.edu.module.personal.MyOrdersActivity;
import com.bralevex.edu.net.APIUtil;
import com.bralevex.edu.net.WDNetServiceCallback;
import com.bralevex.edu.net.model.PayResult1;
import com.bralevex.edu.net.model.ResponseData;
import com.bralevex.edu.net.services.NetworkFailure;

import retrofit2.Call;
import retrofit2.Response;

public class PayResultActivity extends BaseActivity {
    String orderSn;
    @BindView(R.id.price)
    TextView mPrice;
    @BindView(R.id.phone)
    TextView mPhone;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.order_sn)
    TextView mOrderSn;
    @BindView(R.id.pay_status)
    TextView mPayStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        ButterKnife.bind(this);
        // This is the key that PayActivity fills in after a successful payment.
        orderSn = getIntent().getStringExtra("orderSn");
        // The request is sent once per onCreate. Both error callbacks do nothing, so on failure
        // the labels keep the text from the layout.
        APIUtil.getUtil().fetchPayResult(orderSn, new WDNetServiceCallback<ResponseData<PayResult1>>(this) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
            }

            @Override
            protected void onSuccess(Call<ResponseData<PayResult1>> call, Response<ResponseData<PayResult1>> response, ResponseData<PayResult1> result) {
                // Order details come from result.data.body, while the status line comes from
                // result.data.title.
                mOrderSn.setText(result.data.body.order_sn);
                mTime.setText(result.data.body.time_end);
                mName.setText(result.data.body.name);
                mPhone.setText(result.data.body.phone);
                mPrice.setText(result.data.body.total_fee);
                mPayStatus.setText(result.data.title);
            }

            @Override
            protected void onFailure(Call<ResponseData<PayResult1>> call, NetworkFailure t) {
            }
        });
    }

    @OnClick(R.id.back_to_main)
    public void onBackToMain(){
        // finish returns to whatever activity is underneath; PayActivity closes itself after a
        // successful payment, so it is not that screen.
        finish();
    }
    @OnClick(R.id.order_list)
    public void onOrderList(){
        // The orders list is opened and this screen is closed, so pressing back from the list does
        // not return here.
        startActivity(new Intent(this,MyOrdersActivity.class));
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        setupCommonHeadTitle("订单结果");
        // The header's left button closes the screen at once; PayActivity asks for confirmation in
        // the same place.
        setupCommonHeadLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
