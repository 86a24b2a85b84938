/*
 * Runs a quick payment: the user types an amount or sees a fixed one, picks a pay type from a list
 * and may add a remark, then the pay button checks the input and asks the server for prepay data.
 * For the Alipay type, the payment runs on a worker thread and its result comes back through
 * mHandler. For any other type, a WeChat request is sent and its success arrives through the
 * WXShareCallback listener set in initData. Both success paths open PayConvenientResultActivity
 * with orderSn, which the prepay response fills in. initData reads model, so initParams must have
 * run before it.
 */
package com.bralevex.edu.module.market.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.lanvedex.client.kernel.exception.RegexException;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.PayInfo;
import com.bralevex.edu.core.net.model.PayResult;
import com.bralevex.edu.core.net.model.QuickResult;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.PayLogManager;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.core.utils.WXShareCallback;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.market.model.PAY_TYPE;
import com.bralevex.edu.module.market.view.adapter.OrderAdapter;
import com.bralevex.edu.module.market.view.adapter.PayConvenientAdapter;
import com.bralevex.edu.module.market.view.widget.popup.RemarkPopupwindow;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * @className: PayConvenientActivity
 * @description: 便捷支付
 */
public class PayConvenientActivity extends BaseActivity implements View.OnClickListener {

    EditText mPayPrice;

    TextView mTvRemark;

    View mLytRemark;

    RecyclerView mListPayType;

    /**
     * Tags messages that carry an Alipay result map so handleMessage can tell them apart; messages
     * with other codes are ignored.
     */
    private static final int SDK_PAY_FLAG = 1;

    QuickResult model;
    PayConvenientAdapter mAdapter;
    /**
     * Null until the first prepay response arrives; after that it is sent back with every later
     * submit and passed on to the result screen.
     */
    String orderSn;
    int min;

    RemarkPopupwindow remarkPopupwindow;

    /**
     * Built on the thread that creates the activity, so results posted from the Alipay worker
     * thread are handled on that thread and can touch the UI.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult(); // 同步返回的信息
                    // A status of "9000" counts as success: it opens the result screen with
                    // orderSn and closes this one. Any other status shows the failure toast and
                    // writes the whole result to PayLogManager.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.getInstance().showToast(PayConvenientActivity.this, R.string.normal_succ);
                        Intent intent = new Intent(PayConvenientActivity.this, PayConvenientResultActivity.class);
                        intent.putExtra("orderSn", orderSn);
                        startActivity(intent);
                        finish();
                    } else {
                        // 判断resultStatus 为非"9000"则代表支付失败
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtil.getInstance().showToast(PayConvenientActivity.this, R.string.normal_fail);
                        } else {
                            ToastUtil.getInstance().showToast(PayConvenientActivity.this, R.string.normal_fail);
                        }
                        PayLogManager.witreLog(PayConvenientActivity.this, payResult.toString());
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_convenient;
    }

    @Override
    protected void onDestroy() {
        // Clears the listener on the WXShareCallback instance so it no longer calls back into this
        // activity after it is destroyed.
        WXShareCallback.getInstance().setOnWXPayListener(null);
        super.onDestroy();
    }

    @Override
    public void initParams() {
        // A serialized QuickResult in the "data" extra is used first; only when it is absent is
        // one built from the separate string extras, each of which may be null.
        model = (QuickResult) getIntent().getSerializableExtra("data");
        String id = getIntent().getStringExtra("quick_pay_id");
        String quick_pay_item_id = getIntent().getStringExtra("item_id");
        String fix_amount = getIntent().getStringExtra("fix_amount");
        String is_fix_amount = getIntent().getStringExtra("is_fix_amount");
        String relation_order_sn = getIntent().getStringExtra("order_sn");
        if (null == model) {
            model = new QuickResult(id, fix_amount, is_fix_amount, relation_order_sn, quick_pay_item_id);
        }
    }

    @Override
    public void initView() {
        initToolbar(R.string.order_my_option_pay);
        mAdapter = new PayConvenientAdapter(this);
        mListPayType.setAdapter(mAdapter);
        mListPayType.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mListPayType.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this, 15f), 0));
        // Selects the first pay type up front, so the pay type check in prepare passes unless the
        // adapter returns an empty type.
        mAdapter.setItemChecked(0, true);
    }

    @Override
    public void initData() {
        // A fixed amount is shown and the field is disabled, so the user cannot change the amount
        // that quickPrePay sends.
        if (model.isFixAmount()) {
            mPayPrice.setText(model.getFix_amount());
            mPayPrice.setEnabled(false);
        }
        // Limits typed amounts to 8 characters, for example "12345.67"; the filter is set after
        // setText, so it does not cut the preset fixed amount.
        mPayPrice.setFilters(new InputFilter[] {new InputFilter.LengthFilter(8)});
        // 设置回调
        WXShareCallback.getInstance().setOnWXPayListener(new WXShareCallback.WXPayListener() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent(PayConvenientActivity.this, PayConvenientResultActivity.class);
                intent.putExtra("orderSn", orderSn);
                startActivity(intent);
                finish();
            }

            @Override
            public void onCanceled() {
            }

            @Override
            public void onAuthDenied() {
            }
        });

        // Asks the server whether remarks are enabled for quick orders; on an error the remark row
        // keeps the visibility the layout gives it.
        APINewUtil.getUtil().orderRemarkStatusConfig("quick_order_remark_status", new WDNewNetServiceCallback<ResponseData>(this) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                // result.data must be a Double: a value above zero, such as 1.0, shows the remark
                // row, and 0.0 hides it.
                mLytRemark.setVisibility(((Double) result.data).doubleValue() > 0.0 ? View.VISIBLE : View.GONE);
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // prepare throws on bad input, which skips onSubmit and shows the exception message as
            // a toast.
            case R.id.layout_pay:
                try {
                    prepare();
                    onSubmit();
                } catch (RegexException e) {
                    ToastUtil.getInstance().showToast(this, e.getMessage());
                }
                break;
            case R.id.tv_remark: {
                loadPopupwindow();
                break;
            }
            default:
                break;
        }
    }


    /**
     * 支付前验证
     *
     * @throws RegexException RegexException
     */
    void prepare() throws RegexException {
        // Only emptiness is checked, so any non-empty text, such as "0", passes and is sent as
        // typed.
        if (StringUtil.isEmpty(mPayPrice.getText().toString())) {
            throw new RegexException(getResources().getString(R.string.pay_quick_amount_regex));
        }

        if (StringUtil.isEmpty(mAdapter.getType())) {
            throw new RegexException(getResources().getString(R.string.pay_type_tip));
        }

    }

    /**
     * 提交支付信息
     */
    public void onSubmit() {
        // The loading dialog opened here is closed in each of the three callbacks below.
        doShowLoadingDialog();
        APINewUtil.getUtil().quickPrePay(model.getId(), mAdapter.getType(),
                mPayPrice.getText().toString(), orderSn,
                model.getQuick_pay_item_id(), model.getRelation_order_sn(),
                mTvRemark.getText().toString(),
                new WDNewNetServiceCallback<ResponseData<PayInfo>>(this) {
                    @Override
                    protected void onClientError(int errorCode, String errorMsg) {
                        doHideLoadingDialog();
                    }

                    @Override
                    protected void onSuccess(Call<ResponseData<PayInfo>> call, Response<ResponseData<PayInfo>> response, ResponseData<PayInfo> result) {
                        doHideLoadingDialog();
                        // Saved before the payment starts, so both the Handler and the WeChat
                        // listener can pass this order number to the result screen.
                        orderSn = result.data.order_sn;
                        // Only the Alipay web type takes this branch; every other selected type
                        // goes down the WeChat path.
                        if (PAY_TYPE.ALIPAY.getWebType().equals(mAdapter.getType())) {
                            Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(PayConvenientActivity.this);
                                    // payV2 blocks until the Alipay flow returns, so it runs on
                                    // its own thread; its result map is handed to mHandler tagged
                                    // with SDK_PAY_FLAG.
                                    Map<String, String> result2 = alipay.payV2(result.data.pay_params.orderInfo, true);
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result2;
                                    mHandler.sendMessage(msg);
                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } else {
                            // Fills a WeChat PayReq from the server's pay_params, registers the
                            // app id and then sends the request; the outcome reaches the listener
                            // registered in initData.
                            IWXAPI api = WXAPIFactory.createWXAPI(PayConvenientActivity.this, "YOUR_WECHAT_APP_ID");
                            PayReq req = new PayReq();
                            req.appId = "YOUR_WECHAT_APP_ID";
                            req.prepayId = result.data.pay_params.prepayid;
                            req.nonceStr = result.data.pay_params.noncestr;
                            req.partnerId = result.data.pay_params.partnerid;
                            req.timeStamp = result.data.pay_params.timestamp;
                            req.packageValue = result.data.pay_params.package1;
                            req.sign = result.data.pay_params.sign;
                            api.registerApp(req.appId);
                            api.sendReq(req);
                        }
                    }

                    @Override
                    protected void onFailure(Call<ResponseData<PayInfo>> call, NetworkFailure t) {
                        doHideLoadingDialog();
                    }
                });
    }

    void loadPopupwindow() {
        // The popup is built and anchored only once; later clicks reuse it but refill it with the
        // current remark text.
        if (null == remarkPopupwindow) {
            remarkPopupwindow = new RemarkPopupwindow(this, remarkListener);
            remarkPopupwindow.setAnchorView(getWindow().getDecorView());
        }
        remarkPopupwindow.setRemark(mTvRemark.getText().toString());
        remarkPopupwindow.showPopWindow();
    }

    /**
     * Writes the remark confirmed in the popup into mTvRemark, whose text onSubmit sends with the
     * prepay request.
     */
    OrderAdapter.RemarkListener remarkListener = new OrderAdapter.RemarkListener() {
        @Override
        public void onDefine(String remark) {
            mTvRemark.setText(remark);
        }
    };
}
