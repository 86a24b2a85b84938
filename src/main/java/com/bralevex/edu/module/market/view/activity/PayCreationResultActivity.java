/*
 * Shows the outcome of a creation payment: onCreate reads id, orderSn and totalOrderSn from the
 * intent, fetches the payment result with the two order numbers, and fills the price, time, order
 * number and status. It also sends a broadcast right away instead of waiting for the fetch. The
 * back key, the header back button and the back-to-main button all lead to HostActivity, while the
 * submit button opens CreationKCActivity for the same id. Each of these paths finishes this
 * screen.
 */
package com.bralevex.edu.module.market.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.PayResult1;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.ActivityUtil;
import com.bralevex.edu.module.base.deprecated.BaseActivity;
import com.bralevex.edu.module.base.view.activity.HostActivity;
import com.bralevex.edu.module.creation.model.CreationModel;
import com.bralevex.edu.module.creation.view.activity.CreationKCActivity;

import retrofit2.Call;
import retrofit2.Response;

public class PayCreationResultActivity extends BaseActivity {

    TextView mPrice;
    TextView mTime;
    TextView mOrderSn;
    TextView mPayStatus;

    String id;
    String orderSn;
    String totalOrderSn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_creation_result);
        // Binding must come after setContentView, because the binder looks up the required views
        // in the content that was just set.
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        orderSn = getIntent().getStringExtra("orderSn");
        totalOrderSn = getIntent().getStringExtra("totalOrderSn");

        doShowLoadingDialog();
        APINewUtil.getUtil().fetchPayResult(orderSn, totalOrderSn, new WDNewNetServiceCallback<ResponseData<PayResult1>>(this) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                doHideLoadingDialog();
            }

            @Override
            protected void onSuccess(Call<ResponseData<PayResult1>> call, Response<ResponseData<PayResult1>> response, ResponseData<PayResult1> result) {
                // Every field comes from result.data.body except the status text, which comes from
                // result.data.title.
                doHideLoadingDialog();
                mOrderSn.setText(result.data.body.order_sn);
                mTime.setText(result.data.body.time_end);
                mPrice.setText(result.data.body.total_fee);
                mPayStatus.setText(result.data.title);
            }

            @Override
            protected void onFailure(Call<ResponseData<PayResult1>> call, NetworkFailure t) {
                doHideLoadingDialog();
            }
        });

        // Sent right after the fetch starts, not from its callback.
        sendBroadcast(new Intent("com.bralevex.edu.children"));
    }

    @Override
    public void onBackPressed() {
        // Back always leads to HostActivity instead of the previous screen.
        onBackToMain();
    }

    public void onBackToMain() {
        ActivityUtils.startActivity(this, HostActivity.class);
        finish();
    }

    public void onTvSubmit() {
        // Only the id is known here, so the model passed to CreationKCActivity carries the id with
        // an empty title.
        CreationModel creationModel = new CreationModel();
        creationModel.setId(id);
        creationModel.setTitle("");
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", creationModel);
        ActivityUtil.startActivity(this, CreationKCActivity.class, bundle);
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        setupCommonHeadTitle(R.string.pay_result_title);
        // Runs on every start; the header back button goes through onBackPressed and so also leads
        // to HostActivity.
        setupCommonHeadLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
