/*
 * Shows an order that is waiting for payment, counts down the time left to pay, lets the user pick
 * one payment type, and starts the payment. The prepay data from the intent supplies the list, the
 * labels and the timer. The chosen type is kept in the type field, which is set both by item
 * clicks and by getView when it draws the row marked default_select. Tapping the pay layout
 * fetches pay parameters for that type and order. The app then either runs an Alipay PayTask on a
 * worker thread, which posts its result to mHandler, or sends a WeChat PayReq whose outcome
 * arrives through the WXShareCallback listener. Both success paths open PayResultActivity with the
 * order sn and close this screen.
 */
package com.bralevex.edu.module.market;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bralevex.edu.R;
import com.bralevex.edu.base.BaseActivity;
import com.bralevex.edu.module.personal.MyOrdersActivity;
import com.bralevex.edu.net.APIUtil;
import com.bralevex.edu.net.WDNetServiceCallback;
import com.bralevex.edu.net.model.PayInfo;
import com.bralevex.edu.net.model.PayResult;
import com.bralevex.edu.net.model.PrePayResult;
import com.bralevex.edu.net.model.ResponseData;
import com.bralevex.edu.net.services.NetworkFailure;
import com.bralevex.edu.utils.ToastUtil;
import com.bralevex.edu.utils.WXShareCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class PayActivity extends BaseActivity {

    @BindView(R.id.limit_time)
    TextView mLimitTime;
    @BindView(R.id.order_id)
    TextView mOrderId;
    @BindView(R.id.other_info)
    TextView mOtherInfo;
    @BindView(R.id.pay_price)
    TextView mPayPrice;
    @BindView(R.id.list_pay_type)
    ListView mListPayType;
    /**
     * Whole minutes left on the countdown. Each tick writes it and the leave dialog reads it, so
     * it is 0 until the first tick.
     */
    int min;
    /**
     * Prepay data that the caller passes under "data". Its payment list is shared with the adapter
     * and changed in place when the user selects a row.
     */
    PrePayResult result;
    String orderId;
    /**
     * Payment type key sent to the pay-info request. It stays empty until a row is clicked or a
     * row with default_select 1 is drawn.
     */
    String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        result = (PrePayResult) getIntent().getSerializableExtra("data");
        orderId = getIntent().getStringExtra("orderId");
        // Milliseconds since result.currentTime; subtracting it from System.currentTimeMillis()
        // treats it as epoch milliseconds.
        long time = System.currentTimeMillis() - result.currentTime;

        // pay_time_limit is in seconds, so it is scaled to milliseconds before the elapsed time is
        // taken off. For example, a limit of 900 with 60000 ms elapsed gives 840000 ms.
        long maxTime = result.pay_time_limit * 1000L - time;
        // Ticks arrive every 50 ms, so the mm:ss text changes almost as soon as each second
        // passes.
        CountDownTimer timer = new CountDownTimer(maxTime, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 125000 ms left gives min = 125 / 60 = 2, then s = (125000 - 120000) /
                // 1000 = 5, shown as "02:05".
                min = (int) ((millisUntilFinished / 1000) / 60);
                int s = (int) (millisUntilFinished - min * 1000 * 60) / 1000;
                String mmin = min + "";
                String ss = s + "";
                // Single digits are padded to two; minutes of 100 or more print with three digits.
                if (mmin.length() == 1) {
                    mmin = "0" + mmin;
                }
                if (ss.length() == 1) {
                    ss = "0" + ss;
                }
                mLimitTime.setText(mmin + ":" + ss);
            }

            @Override
            public void onFinish() {

            }
        };

        final PayAdatper mAdapter = new PayAdatper(result.payment);
        mListPayType.setAdapter(mAdapter);
        mListPayType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every entry is cleared before the clicked one is set, so only one row has
                // default_select 1 and getView draws only that row as checked.
                for (PrePayResult.PayType type : result.payment) {
                    type.default_select = 0;
                }
                result.payment.get(position).default_select = 1;
                // type is set here directly, so a pay tap uses the new choice even before the list
                // is redrawn.
                type = result.payment.get(position).type;
                mAdapter.notifyDataSetChanged();
            }
        });
        mOrderId.setText("订单编号：" + result.order_sn);
        mPayPrice.setText(result.order_price);
        mOtherInfo.setText(result.order_title);
        timer.start();
        // The WeChat outcome comes back later through this listener, not from sendReq. Only
        // onSuccess acts, opening the result screen for this order.
        WXShareCallback.getInstance().setOnWXPayListener(new WXShareCallback.WXPayListener() {
            @Override
            public void onSuccess() {
                Intent intent1 = new Intent(PayActivity.this, PayResultActivity.class);
                intent1.putExtra("orderSn", result.order_sn);
                startActivity(intent1);
                finish();
            }

            @Override
            public void onCanceled() {

            }

            @Override
            public void onAuthDenied() {

            }
        });

    }


    @Override
    protected void onStart() {
        super.onStart();
        setupCommonHeadTitle("支付订单");
        // The header's left button shows the leave confirmation rather than closing the screen
        // directly.
        setupCommonHeadLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLeaveDialog();
            }
        });
    }

    @OnClick(R.id.layout_pay)
    public void onPayLayoutClicked() {
        // Every callback branch below hides this loading dialog again.
        doShowLoadingDialog();
        // type is sent as it stands, so it is empty if no row was preselected and none was tapped.
        APIUtil.getUtil().fetchPayInfo(type, orderId, new WDNetServiceCallback<ResponseData<PayInfo>>(this) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                doHideLoadingDialog();
            }

            @Override
            protected void onSuccess(Call<ResponseData<PayInfo>> call, Response<ResponseData<PayInfo>> response, final ResponseData<PayInfo> result) {
                doHideLoadingDialog();
                // Every type other than "alipay" takes the WeChat request path below.
                if (type.equals("alipay")) {
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // payV2 blocks until the Alipay flow ends. That is why it runs on a
                            // new thread, and its result map is handed back to the main thread
                            // through mHandler.
                            PayTask alipay = new PayTask(PayActivity.this);
                            Map<String, String> result1 = alipay.payV2(result.data.pay_params.orderInfo, true);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result1;
                            mHandler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else {
                    IWXAPI msgApi = WXAPIFactory.createWXAPI(PayActivity.this, "YOUR_WX_APP_ID");
                    PayReq request = new PayReq();
                    request.appId = "YOUR_WX_APP_ID";
                    request.prepayId = result.data.pay_params.prepayid;
                    request.nonceStr = result.data.pay_params.noncestr;
                    request.partnerId = result.data.pay_params.partnerid;
                    request.timeStamp = result.data.pay_params.timestamp;
                    request.packageValue = result.data.pay_params.package1;
                    request.sign = result.data.pay_params.sign;
                    // The app is registered with WeChat before the request is sent. sendReq
                    // returns before payment completes; the listener set in onCreate reports the
                    // result.
                    msgApi.registerApp(request.appId);
                    msgApi.sendReq(request);
                }
            }

            @Override
            protected void onFailure(Call<ResponseData<PayInfo>> call, NetworkFailure t) {
                doHideLoadingDialog();
            }
        });
    }

    /**
     * Message code that tags Alipay results for mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * This Handler is created without a Looper argument while the activity is built on the main
     * thread, so handleMessage runs there and can show toasts and start activities.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult reads the status map that payV2 returned.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    @SuppressWarnings("unused")
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.getInstance().showToast(PayActivity.this, "支付成功");
                        Intent intent1 = new Intent(PayActivity.this, PayResultActivity.class);
                        intent1.putExtra("orderSn", result.order_sn);
                        startActivity(intent1);
                        finish();
                    } else {
                        // Status "8000" and every other non-success status show the same failure
                        // toast and leave the user on this screen to try again.
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtil.getInstance().showToast(PayActivity.this, "支付失败");
                        } else {
                            ToastUtil.getInstance().showToast(PayActivity.this, "支付失败");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        // The back key opens the same confirmation as the header's left button.
        showLeaveDialog();
    }

    /**
     * The message includes min, the minutes left at the last tick. The negative button opens the
     * orders list and closes this screen; the positive button only dismisses the dialog.
     */
    private void showLeaveDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("您的订单在" + min + "分钟内未支付将被取消，请尽快完成支付")
                .setNegativeButton("确认离开", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(PayActivity.this, MyOrdersActivity.class));
                        finish();
                    }
                }).setPositiveButton("继续支付", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        dialog.show();
    }

    /**
     * List adapter over the shared payment list. Each row's checked state is drawn from its
     * default_select value.
     */
    public class PayAdatper extends BaseAdapter {
        List<PrePayResult.PayType> payment;
        ImageView mCheckedBox;

        public PayAdatper(List<PrePayResult.PayType> payment) {
            this.payment = payment;
        }

        @Override
        public int getCount() {
            return payment.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new row is inflated and its holder stored as a tag; a recycled row gets its holder
            // back from the tag instead of looking up its views again.
            if (convertView == null) {
                convertView = LayoutInflater.from(PayActivity.this).inflate(R.layout.item_pay_type, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.name.setText(payment.get(position).name);
            // Only the "alipay", "unionpay" and "wechatpay" keys set an icon, which is placed to
            // the left of the name.
            if (payment.get(position).type.equals("alipay")) {
                holder.name.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(PayActivity.this, R.drawable.icon_ali_pay), null, null, null);
            }
            if (payment.get(position).type.equals("unionpay")) {
                holder.name.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(PayActivity.this, R.drawable.icon_union_pay), null, null, null);
            }
            if (payment.get(position).type.equals("wechatpay")) {
                holder.name.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(PayActivity.this, R.drawable.icon_wechat_pay), null, null, null);
            }
            // The divider is hidden only under the last row.
            if (position == payment.size() - 1) {
                holder.line.setVisibility(View.INVISIBLE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }
            if (payment.get(position).default_select == 1) {
                // Drawing the preselected row also sets the activity's type, so a default choice
                // takes effect without a tap.
                type = payment.get(position).type;
                holder.checkBox.setImageResource(R.drawable.rb_pay_checked);
            } else {
                holder.checkBox.setImageResource(R.drawable.rb_pay_unchecked);
            }
            return convertView;
        }

        /**
         * Holds one row's views, bound once when the row is inflated.
         */
        public class ViewHolder {
            @BindView(R.id.type_name)
            TextView name;
            @BindView(R.id.rb_pay)
            ImageView checkBox;
            @BindView(R.id.line)
            View line;


            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
