/*
 * Shows the outcome of a payment. initParams reads the sub-order and total order numbers and the
 * payment channel from the launching Intent. initView and initData then rely on those fields being
 * set. initView fills the channel line and the school, name and grade/class lines from the
 * logged-in user. initData fetches the pay result from the server and, on success, shows the order
 * number and the total. A loading dialog covers the request. The back key and the two navigation
 * buttons leave this screen, and the copy button puts the shown order number on the clipboard.
 */
package com.bralevex.edu.module.market.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.PayResult1;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.activity.HostActivity;
import com.bralevex.edu.module.market.model.PAY_TYPE;
import com.bralevex.edu.module.market.view.widget.TotalTextView;
import com.bralevex.edu.module.order.view.activity.MyOrdersActivity;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Description: 支付结果页
 */
public class PayResultActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 总价
     */
    TotalTextView mPrice;
    /**
     * 订单号
     */
    TextView mTvOrder;
    /**
     * 支付渠道
     */
    TextView mTvChannel;
    /**
     * These lines show the school, student name, and grade and class, all taken from the logged-in
     * user in initView.
     */
    TextView mTvSchool;
    TextView mTvName;
    TextView mTvClass;
    /**
     * 订单状态提示
     */
    TextView mTvStatus;

    /**
     * 子订单号
     */
    String orderSn;
    /**
     * 总订单号
     */
    String totalOrderSn;
    /**
     * 支付方式
     */
    PAY_TYPE channel;

    @Override
    protected boolean isPortrait() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Instead of returning to the launching screen, back opens HostActivity. Because super is
        // not called, this screen is not finished here.
        ActivityUtils.startActivity(this, HostActivity.class);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back_main:
                onBackPressed();
                break;
            case R.id.tv_order_list:
                // Finishing keeps the result page from sitting in the stack behind the order list.
                startActivity(new Intent(this, MyOrdersActivity.class));
                finish();
                break;
            case R.id.tv_order_sn_copy:
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // This copies whatever mTvOrder shows at that moment, which is set from the server
                // only once the pay-result request succeeds.
                ClipData clip = ClipData.newPlainText("text", mTvOrder.getText().toString());
                cmb.setPrimaryClip(clip);
                ActivityUtils.toast(getResources().getString(R.string.regex_copy));
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        // channel is null when the Intent carried no "channel" extra, and in that case the channel
        // line is hidden.
        if (channel == null) {
            mTvChannel.setVisibility(View.GONE);
        } else {
            mTvChannel.setVisibility(View.VISIBLE);
            mTvChannel.setText(String.format(getResources().getString(R.string.pay_result_order_channel), getResources().getString(channel.getTitle())));
        }
        // Each line fills a string resource template. The class line passes two arguments, the
        // grade name first and the class name second.
        mTvSchool.setText(String.format(getResources().getString(R.string.pay_result_order_school), UserStore.getUserLoginInfo().getSchoolName()));
        mTvName.setText(String.format(getResources().getString(R.string.pay_result_order_name), UserStore.getUserLoginInfo().getStudentName()));
        mTvClass.setText(String.format(getResources().getString(R.string.pay_result_order_class), UserStore.getUserLoginInfo().getGradeName(), UserStore.getUserLoginInfo().getClassName()));
    }

    @Override
    public void initData() {
        // The dialog is shown before the request, and each of the three callbacks hides it again.
        doShowLoadingDialog();
        APINewUtil.getUtil().fetchPayResult(orderSn, totalOrderSn, new WDNewNetServiceCallback<ResponseData<PayResult1>>(this) {
            @Override
            protected void onClientError(int code, String msg) {
                doHideLoadingDialog();
            }

            @Override
            protected void onSuccess(Call<ResponseData<PayResult1>> call, Response<ResponseData<PayResult1>> response, ResponseData<PayResult1> result) {
                doHideLoadingDialog();
                // The server's order_sn replaces the view's text, so the copy button then copies
                // the server value.
                mTvOrder.setText(result.data.body.order_sn);
                mPrice.setPrice(result.data.body.total_fee);
            }

            @Override
            protected void onFailure(Call<ResponseData<PayResult1>> call, NetworkFailure t) {
                doHideLoadingDialog();
            }
        });
        // The broadcast goes out right after the request starts, not when it returns, so receivers
        // hear it whether or not the fetch succeeds.
        sendBroadcast(new Intent("com.bralevex.edu.children"));
    }

    @Override
    public void initParams() {
        // getStringExtra gives null for a missing extra, and the value is passed to fetchPayResult
        // unchanged.
        orderSn = getIntent().getStringExtra("orderSn");
        totalOrderSn = getIntent().getStringExtra("totalOrderSn");
        // The extra must hold a serialized PAY_TYPE; if it is absent, channel is null.
        channel = (PAY_TYPE) getIntent().getSerializableExtra("channel");

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_result_pri;
    }
}
