/*
 * Shows the payment screen for one order, with its number, price, extra text, a list of pay types
 * and a countdown, and then runs the chosen payment. initParams builds a PayModel from either an
 * OrderBean or a CreationPayInfo extra, initView fills the views from it, and initData starts the
 * countdown and registers a WeChat pay listener. A tap on the pay area fetches pay parameters from
 * the server. It hands them either to the Alipay SDK on a worker thread, whose result returns
 * through mHandler, or to the WeChat SDK, whose success arrives through WXShareCallback. Each
 * success opens a result screen picked by isClothesOrder, and a timeout disables paying and lets
 * Back leave without the stay-or-leave dialog.
 */
package com.bralevex.edu.module.market.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.PayInfo;
import com.bralevex.edu.core.net.model.PayResult;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.ActivityUtil;
import com.bralevex.edu.core.utils.PayLogManager;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.core.utils.WXShareCallback;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.creation.model.CreationModel;
import com.bralevex.edu.module.creation.model.CreationPayInfo;
import com.bralevex.edu.module.creation.view.activity.CreationKCActivity;
import com.bralevex.edu.module.market.model.PAY_TYPE;
import com.bralevex.edu.module.market.model.PayModel;
import com.bralevex.edu.module.market.view.adapter.PayAdapter;
import com.bralevex.edu.module.market.view.widget.TotalTextView;
import com.bralevex.edu.module.order.model.OrderBean;
import com.bralevex.edu.module.order.view.activity.MyOrdersActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class PayActivity extends BaseActivity {
    /**
     * The `what` code set by both Alipay worker threads and matched in mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * This field and the four view fields below are filled by PayActivity$$ViewBinder and set back
     * to null on unbind.
     */
    TextView mLimitTime;

    TextView mOrderId;

    TextView mOtherInfo;

    TotalTextView mPayPrice;

    RecyclerView mListPayType;

    /**
     * Assigned only in initParams. The caller must pass either the "data" or the "info" extra,
     * because later methods use model without a null check.
     */
    PayModel model;
    PayAdapter mAdapter;
    /**
     * Whole minutes left at the last countdown tick, reused in the leave dialog's message.
     */
    int min;
    /**
     * Set once the countdown ends. It makes Back skip the leave dialog.
     */
    boolean isTimeout;
    CountDownTimer mTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_primary;
    }

    @Override
    public void initParams() {
        OrderBean data = (OrderBean) getIntent().getSerializableExtra("data");
        CreationPayInfo info = (CreationPayInfo) getIntent().getSerializableExtra("info");
        // When both extras are present, the OrderBean wins.
        if (data != null) {
            model = new PayModel(data);
        } else if (info != null) {
            model = new PayModel(info);
        }
    }

    @Override
    public void initView() {
        initToolbar(R.string.pay_title);
        mLimitTime.setText("00:00");

        mAdapter = new PayAdapter(this);
        mListPayType.setAdapter(mAdapter);
        mListPayType.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mListPayType.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this, 1), 0));

        // The pay_order_sn format string receives the total order number, not the single order
        // number.
        mOrderId.setText(String.format(getResources().getString(R.string.pay_order_sn), model.getTotalOrderSn()));
        mPayPrice.setPrice(model.getPrice());
        mOtherInfo.setText(model.getInfo());

        // Checks the first pay type by default, so a tap on the pay area before any choice still
        // has a selection.
        mAdapter.setItemChecked(0, true);
    }

    @Override
    public void initData() {
        // 设置倒计时
        long span = model.getTimeSpan();
        // Counts down model.getTimeSpan() milliseconds and ticks every 50 ms.
        mTimer = new CountDownTimer(span, 50) {

            @Override
            public void onTick(long millisUntilFinished) {
                // For example, 125300 ms left gives min = 2 and sec = (125300 - 120000) / 1000 =
                // 5, which shows as "02:05".
                min = (int) (millisUntilFinished / 1000 / 60);
                int sec = (int) ((millisUntilFinished - min * 60 * 1000) / 1000);

                String minText = "" + min;
                String secText = "" + sec;
                // Pads single digits to two. Minutes of 100 or more stay three digits.
                if (minText.length() == 1) {
                    minText = "0" + minText;
                }
                if (secText.length() == 1) {
                    secText = "0" + secText;
                }

                mLimitTime.setText(minText + ":" + secText);
            }

            @Override
            public void onFinish() {
                isTimeout = true;
                TextView tv = findViewById(R.id.pay_tag);
                tv.setVisibility(View.VISIBLE);
                // A disabled view receives no clicks, so onPayLayoutClicked can no longer run from
                // this screen after the timeout.
                findViewById(R.id.layout_pay).setEnabled(false);
            }
        };
        mTimer.start();

        // WXShareCallback is a singleton holding one listener. onDestroy clears it so it does not
        // keep this activity alive.
        WXShareCallback.getInstance().setOnWXPayListener(new WXShareCallback.WXPayListener() {
            @Override
            public void onSuccess() {
                // Clothes orders go to PayResultActivity with the WeChat channel. Other orders go
                // to PayCreationResultActivity with the creation id.
                if (model.isClothesOrder()){
                    Intent intent = new Intent(PayActivity.this, PayResultActivity.class);
                    intent.putExtra("channel", PAY_TYPE.WECHATPAY);
                    intent.putExtra("orderSn", model.getOrderSn());
                    intent.putExtra("totalOrderSn", model.getTotalOrderSn());
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(PayActivity.this, PayCreationResultActivity.class);
                    intent.putExtra("orderSn", model.getOrderSn());
                    intent.putExtra("totalOrderSn", model.getTotalOrderSn());
                    intent.putExtra("id", model.getId());
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onAuthDenied() {

            }

            @Override
            public void onCanceled() {

            }
        });
    }

    /**
     * Shows the loading dialog first, and every callback below hides it again. On the Alipay path
     * it is hidden before the SDK screen opens.
     */
    public void onPayLayoutClicked() {
        doShowLoadingDialog();
        // Pay types are compared by their web type string. Union pay takes its own request in
        // limingPay.
        if (PAY_TYPE.UNIONPAY.getWebType().equals(mAdapter.getType())) {
            limingPay();
        } else {
            // Sends the selected type string together with the order id, total order number and
            // order type, so the server can return parameters for that channel.
            APINewUtil.getUtil().fetchPayInfo(mAdapter.getType(),
                    model.getOrderId(), model.getTotalOrderSn(),
                    model.getOrderType(), new WDNewNetServiceCallback<ResponseData<PayInfo>>(this) {
                        @Override
                        protected void onClientError(int errcode, String errmsg) {
                            doHideLoadingDialog();
                        }

                        @Override
                        protected void onSuccess(Call<ResponseData<PayInfo>> call, Response<ResponseData<PayInfo>> response, final ResponseData<PayInfo> result) {
                            doHideLoadingDialog();
                            // The type is checked again when the reply arrives. Any type other
                            // than Alipay here is handled as WeChat.
                            if (PAY_TYPE.ALIPAY.getWebType().equals(mAdapter.getType())) {
                                // payV2 blocks until the Alipay flow returns, so it runs on a new
                                // thread and posts its result map to mHandler instead of touching
                                // views.
                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(PayActivity.this);
                                        Map<String, String> mRes = alipay.payV2(result.data.pay_params.orderInfo, true);
                                        Message msg = new Message();
                                        msg.what = SDK_PAY_FLAG;
                                        msg.obj = mRes;
                                        mHandler.sendMessage(msg);
                                    }
                                };
                                // 必须异步调用
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            } else {
                                // The app id given to createWXAPI and registerApp must match
                                // request.appId. The other request fields are copied unchanged
                                // from the server's reply, with package1 going into packageValue.
                                IWXAPI msgApi = WXAPIFactory.createWXAPI(PayActivity.this, "YOUR_WECHAT_APP_ID");
                                PayReq request = new PayReq();
                                request.appId = "YOUR_WECHAT_APP_ID";
                                request.prepayId = result.data.pay_params.prepayid;
                                request.nonceStr = result.data.pay_params.noncestr;
                                request.partnerId = result.data.pay_params.partnerid;
                                request.timeStamp = result.data.pay_params.timestamp;
                                request.packageValue = result.data.pay_params.package1;
                                request.sign = result.data.pay_params.sign;
                                // sendReq only starts the WeChat flow. Its outcome reaches this
                                // screen through the WXShareCallback listener set in initData.
                                msgApi.registerApp(request.appId);
                                msgApi.sendReq(request);
                            }
                        }

                        @Override
                        protected void onFailure(Call<ResponseData<PayInfo>> call, NetworkFailure error) {
                            doHideLoadingDialog();
                        }
                    });
        }
    }

    /**
     * Fetches pay parameters from the limingPay endpoint, which is given no order details from
     * model here. It then runs the same worker-thread Alipay flow, with the result going to
     * mHandler.
     */
    void limingPay(){
        APINewUtil.getUtil().limingPay(new WDNewNetServiceCallback<ResponseData<PayInfo>>(this) {
            @Override
            protected void onClientError(int errcode, String errmsg) {
                doHideLoadingDialog();
            }

            @Override
            protected void onSuccess(Call<ResponseData<PayInfo>> call, Response<ResponseData<PayInfo>> response, final ResponseData<PayInfo> result) {
                doHideLoadingDialog();

                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        String orderInfo = result.data.pay_params.orderInfo;
                        PayTask alipay = new PayTask(PayActivity.this);
                        Map<String, String> mRes = alipay.payV2(orderInfo, true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = mRes;
                        mHandler.sendMessage(msg);
                    }
                };
                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }

            @Override
            protected void onFailure(Call<ResponseData<PayInfo>> call, NetworkFailure error) {
                doHideLoadingDialog();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // After the countdown ends, Back closes the screen directly. Before that, it asks first.
        if (isTimeout) {
            super.onBackPressed();
            return;
        }

        showLeaveDialog();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so onFinish cannot look up views of a destroyed activity.
        if (mTimer != null) {
            mTimer.cancel();
        }
        WXShareCallback.getInstance().setOnWXPayListener(null);
        super.onDestroy();
    }

    private void showLeaveDialog() {
        // The message shows the minutes left from min. The negative button leaves the order, and
        // the positive button stays.
        new AlertDialog.Builder(this)
                .setTitle(R.string.normal_remind)
                .setMessage(String.format(getResources().getString(R.string.pay_tip), "" + min))
                .setNegativeButton(R.string.pay_move, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (model.isClothesOrder()){
                            startActivity(new Intent(PayActivity.this, MyOrdersActivity.class));
                            finish();
                        } else {
                            // This local variable hides the field, so the original id is read
                            // through PayActivity.this.model.
                            CreationModel model = new CreationModel();
                            model.setId(PayActivity.this.model.getId());
                            model.setTitle("");

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", model);
                            ActivityUtil.startActivity(PayActivity.this, CreationKCActivity.class, bundle);
                            finish();
                        }
                    }
                })
                .setPositiveButton(R.string.pay_keep, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * A Handler built without a Looper uses the creating thread's looper. The activity is built on
     * the main thread, so results from the Alipay threads are handled there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by payV2.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();
                    // Only "9000" counts as success here. "8000" and every other status show the
                    // same failure toast and are logged.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtil.getInstance().showToast(PayActivity.this, R.string.pay_result_succ);

                        if (model.isClothesOrder()){
                            Intent intent = new Intent(PayActivity.this, PayResultActivity.class);
                            intent.putExtra("channel", PAY_TYPE.ALIPAY);
                            intent.putExtra("orderSn", model.getOrderSn());
                            intent.putExtra("totalOrderSn", model.getTotalOrderSn());
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent(PayActivity.this, PayCreationResultActivity.class);
                            intent.putExtra("orderSn", model.getOrderSn());
                            intent.putExtra("totalOrderSn", model.getTotalOrderSn());
                            intent.putExtra("id", model.getId());
                            startActivity(intent);
                            finish();
                        }

                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtil.getInstance().showToast(PayActivity.this, R.string.pay_result_fail);
                        } else {
                            ToastUtil.getInstance().showToast(PayActivity.this, R.string.pay_result_fail);
                        }

                        // Writes the whole result for failed or pending payments to the pay log.
                        PayLogManager.witreLog(PayActivity.this, payResult.toString());
                    }
                    break;
                }
                default:
                    break;
            }
        }

    };
}
