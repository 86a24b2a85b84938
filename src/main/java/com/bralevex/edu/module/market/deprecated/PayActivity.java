/*
 * Runs the checkout screen for one order. onCreate reads the PrePayResult and order id from the
 * launching intent, starts a countdown to the payment deadline and lists the offered payment
 * methods. The field type carries the chosen method from the list to onPayLayoutClicked, which
 * fetches payment parameters. It then hands them either to the Alipay PayTask on a worker thread
 * or to the WeChat API. Alipay results return through mHandler and WeChat success through the
 * WXShareCallback listener; both open PayResultActivity with the order number and finish. Back
 * navigation asks for confirmation and leads to MyOrdersActivity.
 */
package com.bralevex.edu.module.market.deprecated;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.PayInfo;
import com.bralevex.edu.core.net.model.PayResult;
import com.bralevex.edu.core.net.model.PrePayResult;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.core.utils.WXShareCallback;
import com.bralevex.edu.module.base.deprecated.BaseActivity;
import com.bralevex.edu.module.market.view.activity.PayResultActivity;
import com.bralevex.edu.module.order.deprecated.MyOrdersActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

@Deprecated
public class PayActivity extends BaseActivity {
    /**
     * Tags the Alipay result message posted from the worker thread; handleMessage ignores any
     * other what value.
     */
    private static final int SDK_PAY_FLAG = 1;
    TextView mLimitTime;
    TextView mOrderId;
    TextView mOtherInfo;
    TextView mPayPrice;
    ListView mListPayType;

    /**
     * Set once in onCreate from the extra "data". The list, the handler and the WeChat listener
     * all read it, and the item click listener rewrites its payment entries' default_select flags.
     */
    PrePayResult result;
    String orderId;
    /**
     * Stays empty until a row with default_select 1 is rendered or a row is tapped. It is sent as
     * the payment type and decides which payment branch runs.
     */
    String type = "";
    /**
     * Whole minutes left, refreshed on every timer tick and shown in the leave dialog; it keeps
     * its last value once ticking stops.
     */
    int min;
    private CountDownTimer mCDT;

    /**
     * Created with the no-argument constructor while the activity is constructed, so it delivers
     * on the main thread's looper, which lets the worker thread's result show a toast and start
     * activities.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                // msg.obj is the map returned by payV2; the cast is unchecked.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtil.getInstance().showToast(PayActivity.this, "支付成功");
                    Intent intent = new Intent(PayActivity.this, PayResultActivity.class);
                    // result here is the PrePayResult field, not the fetchPayInfo response.
                    intent.putExtra("orderSn",result.order_sn);
                    startActivity(intent);
                    finish();
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    ToastUtil.getInstance().showToast(PayActivity.this, "支付失败");
                } else {
                    // 其他值就可以判断为支付失败
                    ToastUtil.getInstance().showToast(PayActivity.this, "支付失败");
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);

        // result is dereferenced below without a null check, so the activity must be launched with
        // a PrePayResult under "data".
        result = (PrePayResult)getIntent().getSerializableExtra("data");
        orderId = getIntent().getStringExtra("orderId");

        // 设置时间
        long nowTime = System.currentTimeMillis();
        // realTime is how many milliseconds ago the server stamped currentTime, and pay_time_limit
        // is treated as seconds. For example, a 900 s limit stamped 60,000 ms ago gives 900,000 -
        // 60,000 = 840,000 ms left.
        long realTime = nowTime - result.currentTime;
        long totalTime = result.pay_time_limit * 1000L - realTime;
        // Ticks every 50 ms. If totalTime is zero or negative, no tick runs, so the label keeps
        // its layout text and min stays 0.
        mCDT = new CountDownTimer(totalTime, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                int tempMin = (int)(millisUntilFinished / 1000 / 60);
                min = tempMin;
                // The cast applies to the difference before the division by 1000. For example,
                // 125,000 ms gives tempMin 2 and (125,000 - 120,000) / 1000 = 5, shown as 02:05.
                int tempSec = (int)(millisUntilFinished - tempMin * 1000 * 60)/1000;
                String minite = "" + tempMin;
                String second = "" + tempSec;
                // Pads single digits to two; a minute count of 100 or more is shown with all its
                // digits.
                if(minite.length() == 1){
                    minite = "0" + minite;
                }
                if(second.length() == 1){
                    second = "0" + second;
                }
                mLimitTime.setText(minite + ":" + second);
            }
            @Override
            public void onFinish() { }
        };
        // 支付方式
        PayAdatper mAdapter = new PayAdatper(result.payment);
        mListPayType.setAdapter(mAdapter);
        mListPayType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing every flag before setting the tapped one leaves exactly one method
                // selected, and getView then redraws the checkmarks from these flags.
                for (PrePayResult.PayType payType : result.payment) {
                    payType.default_select = 0;
                }
                result.payment.get(position).default_select = 1;
                // position indexes result.payment directly, since the adapter's getItem returns
                // null.
                type = result.payment.get(position).type;
                mAdapter.notifyDataSetChanged();
            }
        });

        mOrderId.setText(String.format(getResources().getString(R.string.pay_order_sn), result.order_sn));
        mPayPrice.setText(result.order_price);
        mOtherInfo.setText(result.order_title);

        mCDT.start();

        // Only onSuccess acts here; cancel and auth denial leave the user on this screen with no
        // message.
        WXShareCallback.getInstance().setOnWXPayListener(new WXShareCallback.WXPayListener() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent(PayActivity.this, PayResultActivity.class);
                intent.putExtra("orderSn",result.order_sn);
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

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Header title and back action are set in onStart, so they are applied again each time the
        // activity becomes visible.
        setupCommonHeadTitle("支付订单");
        setupCommonHeadLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLeaveDialog();
            }
        });
    }

    /**
     * Holds the same list object as result.payment, so the flags changed by the item click
     * listener are what getView reads after notifyDataSetChanged.
     */
    public class PayAdatper extends BaseAdapter {
        ImageView mCheckedBox;
        List<PrePayResult.PayType> payment;

        public PayAdatper(List<PrePayResult.PayType> payment) {
            this.payment = payment;
        }

        @Override
        public int getCount() {
            return payment.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            // Rows are recycled: a row is inflated only when convertView is null, and its
            // ViewHolder travels in the view's tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(PayActivity.this).inflate(R.layout.item_pay_type, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.name.setText(payment.get(position).name);

            // Icons match exact type strings; a type outside these three gets no icon set by this
            // code.
            if (payment.get(position).type.equals("alipay")) {
                Drawable icon = ContextCompat.getDrawable(PayActivity.this, R.drawable.icon_ali_pay);
                holder.name.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            }
            if (payment.get(position).type.equals("unionpay")) {
                Drawable icon = ContextCompat.getDrawable(PayActivity.this, R.drawable.icon_union_pay);
                holder.name.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            }
            if (payment.get(position).type.equals("wechatpay")) {
                Drawable icon = ContextCompat.getDrawable(PayActivity.this, R.drawable.icon_wechat_pay);
                holder.name.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            }


            // The divider is hidden under the last row only; VISIBLE is set explicitly because a
            // recycled view may previously have been the last row.
            if(position == payment.size() - 1){
                holder.line.setVisibility(View.INVISIBLE);
            }else{
                holder.line.setVisibility(View.VISIBLE);
            }

            if (payment.get(position).default_select == 1) {
                // Rendering the selected row also writes the activity's type, which is how the
                // server's default choice becomes the payment type without a tap.
                type = payment.get(position).type;
                holder.checkBox.setImageResource(R.mipmap.check_sel_icon);
            } else {
                holder.checkBox.setImageResource(R.mipmap.check_nor_icon);
            }
            return convertView;
        }

        public class ViewHolder {
            TextView name;
            ImageView checkBox;
            View line;
            ViewHolder(View itemView) {
                ButterKnife.bind(this, itemView);
            }
        }
    }

    public void onPayLayoutClicked() {
        doShowLoadingDialog();
        APIUtil.getUtil().fetchPayInfo(type, orderId, "" , "",new WDNetServiceCallback<ResponseData<PayInfo>>(this) {
            @Override
            protected void onClientError(int statusCode, String errorMsg) {
                // Both failure callbacks only hide the loading dialog, so the user stays here and
                // can tap pay again.
                doHideLoadingDialog();
            }

            @Override
            protected void onFailure(Call<ResponseData<PayInfo>> call, NetworkFailure failure) {
                doHideLoadingDialog();
            }

            @Override
            protected void onSuccess(Call<ResponseData<PayInfo>> call, Response<ResponseData<PayInfo>> proxyResponse, final ResponseData<PayInfo> result) {
                doHideLoadingDialog();
                // Any type other than "alipay" takes the WeChat branch.
                if (type.equals("alipay")) {
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            // payV2 blocks until the user leaves the payment UI, which is why it
                            // runs on its own thread instead of the main thread.
                            PayTask alipay = new PayTask(PayActivity.this);
                            Map<String, String> result1 = alipay.payV2(result.data.pay_params.orderInfo, true);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result1;
                            // Posting to mHandler moves the result map back to the main thread for
                            // the toast and navigation.
                            mHandler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }else{
                    IWXAPI api;
                    // No result is handled in this branch; the only success path is the
                    // WXShareCallback listener set in onCreate.
                    api = WXAPIFactory.createWXAPI(PayActivity.this, "YOUR_WECHAT_APP_ID");
                    PayReq request = new PayReq();
                    request.appId = "YOUR_WECHAT_APP_ID";
                    request.prepayId = result.data.pay_params.prepayid;
                    request.nonceStr = result.data.pay_params.noncestr;
                    request.partnerId = result.data.pay_params.partnerid;
                    request.timeStamp = result.data.pay_params.timestamp;
                    request.packageValue = result.data.pay_params.package1;
                    request.sign = result.data.pay_params.sign;

                    api.registerApp(request.appId);
                    api.sendReq(request);
                }

            }
        });
    }

    /**
     * The system back key shows the same confirmation as the header back button instead of closing
     * at once.
     */
    @Override
    public void onBackPressed() {
        showLeaveDialog();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick from writing to mLimitTime after the activity is destroyed.
        if (mCDT != null) {
            mCDT.cancel();
        }
        super.onDestroy();
    }

    private void showLeaveDialog() {
        // min is read when the dialog is built, so the message shows the minutes left at that
        // moment and does not update while open. Leaving opens MyOrdersActivity and finishes this
        // screen; continuing only dismisses the dialog.
        new AlertDialog.Builder(this)
                .setTitle(R.string.normal_remind)
                .setMessage("您的订单在" + min + "分钟内未支付将被取消，请尽快完成支付")
                .setNegativeButton("确认离开", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        Intent localIntent = new Intent(PayActivity.this, MyOrdersActivity.class);
                        startActivity(localIntent);
                        finish();
                    }
                })
                .setPositiveButton("继续支付", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.dismiss();
                    }
                })
                .create()
                .show();
    }
}
