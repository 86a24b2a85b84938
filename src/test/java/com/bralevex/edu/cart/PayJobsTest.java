/*
 * Drives the payment screens with orders from placeOrder or the quick-payment list, and stands in
 * for the payment apps where the app hands off to them. Without PaidPayTask an Alipay attempt ends
 * in the failure toast; tests configured with it get a paid answer instead. weChatAnswers plays
 * WeChat: it sends a response through the SDK's message path to the app's callback screen, whose
 * WXShareCallback listener passes it on to the pay screen. Each test checks the screen that
 * follows and what the backend recorded.
 */
package com.bralevex.edu.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.activity.HostActivity;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.model.QuickResult;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.utils.WXShareCallback;
import com.bralevex.edu.module.market.model.PAY_TYPE;
import com.bralevex.edu.module.market.view.activity.PayConvenientActivity;
import com.bralevex.edu.module.market.view.activity.PayConvenientResultActivity;
import com.bralevex.edu.module.market.view.adapter.PayAdapter;
import com.bralevex.edu.module.order.model.ORDER_TYPE;
import com.bralevex.edu.module.order.model.OrderQuickDetailResult;
import com.bralevex.edu.module.market.view.activity.PayActivity;
import com.bralevex.edu.module.market.view.activity.PayResultActivity;
import com.bralevex.edu.module.order.model.OrderBean;
import com.bralevex.edu.module.order.view.activity.MyOrdersActivity;
import com.bralevex.edu.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Paying an order, the payment result, and a quick payment. */
public class PayJobsTest extends CartTest {

    /**
     * Opens the pay screen for an order given as its "data" extra.
     */
    static PayActivity openPay(OrderBean order) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("data", order);
        return Robolectric.buildActivity(PayActivity.class, intent).setup().get();
    }

    /** Plays WeChat: it hands a payment response to the app's callback screen, the way its SDK sends one. */
    static WXPayEntryActivity weChatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The token entry is put beside the response fields, as WeChat's own messages carry it.
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://pay";
        args.bundle = bundle;
        // send() starts the named callback screen. Robolectric only records that intent, so the
        // test reads it back and builds the screen from it.
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
    }

    @Test
    public void alipayAndWeChatCancelledLeaveTheOrderUnpaidAndLeavingGoesToTheOrders() {
        OrderBean order = placeOrder("13900002901");
        PayActivity pay = openPay(order);
        // Idling one second lets the countdown tick, so its text must start with 29:.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(((TextView) pay.findViewById(R.id.limit_time)).getText().toString().startsWith("29:"));
        assertEquals(string(R.string.pay_order_sn, order.total_order_sn), ((TextView) pay.findViewById(R.id.order_id)).getText().toString());
        assertEquals("¥99.00", ((TextView) pay.findViewById(R.id.pay_price)).getText().toString());

        // Alipay is chosen before any tap, and without PaidPayTask its attempt ends in the failure
        // toast.
        click(pay.findViewById(R.id.layout_pay));
        waitFor(() -> string(R.string.pay_result_fail).equals(toast()));
        RecyclerView channels = pay.findViewById(R.id.list_pay_type);
        // Row 1 of the channel list is WeChat, as the adapter's chosen type confirms.
        click(row(channels, 1));
        assertEquals(PAY_TYPE.WECHATPAY.getWebType(), ((PayAdapter) channels.getAdapter()).getType());
        click(pay.findViewById(R.id.layout_pay));
        settle();
        // WeChat answers "cancelled" through the app's callback screen; the pay screen's listener hears it.
        WXShareCallback.WXPayListener listener = WXShareCallback.getInstance().getWXPayListener();
        List<String> heard = new ArrayList<>();
        WXShareCallback.getInstance().setOnWXPayListener(new WXShareCallback.WXPayListener() {
            public void onSuccess() { heard.add("success"); listener.onSuccess(); }
            public void onCanceled() { heard.add("canceled"); listener.onCanceled(); }
            public void onAuthDenied() { heard.add("denied"); listener.onAuthDenied(); }
        });
        // The callback screen finishes after passing the cancel on. Only onCanceled is heard, no
        // screen follows, and the backend still shows pay "1".
        assertTrue(weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL).isFinishing());
        assertEquals(List.of("canceled"), heard);
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals("1", order(order.order_sn).pay);

        // Leaving the pay screen asks first; the pay_move button opens the orders screen and
        // finishes the pay screen.
        pay.onBackPressed();
        dialogButton(R.string.pay_move);
        next(pay, MyOrdersActivity.class);
        assertTrue(pay.isFinishing());
    }

    @Test
    @Config(shadows = PaidPayTask.class)
    public void aPaidAnswerOpensTheResultWithTheOrderNumberAndTotal() {
        OrderBean order = placeOrder("13900003001");
        PayActivity pay = openPay(order);
        // With PaidPayTask the same tap finishes the pay screen and opens the result, with ALIPAY
        // as the channel.
        click(pay.findViewById(R.id.layout_pay));
        waitFor(pay::isFinishing);
        Intent toResult = next(pay, PayResultActivity.class);
        assertEquals(PAY_TYPE.ALIPAY, toResult.getSerializableExtra("channel"));

        PayResultActivity result = Robolectric.buildActivity(PayResultActivity.class, toResult).setup().get();
        TextView number = result.findViewById(R.id.tv_order_sn);
        // The number is filled in after the result screen loads, so this wait comes before the
        // total, channel and school checks.
        waitFor(() -> number.getText().toString().equals(order.total_order_sn));
        assertEquals("¥99.00", ((TextView) result.findViewById(R.id.tv_total)).getText().toString());
        assertEquals(string(R.string.pay_result_order_channel, string(R.string.pay_alipay)), ((TextView) result.findViewById(R.id.tv_channel)).getText().toString());
        assertTrue(((TextView) result.findViewById(R.id.tv_school)).getText().toString().contains("Sunshine Primary School"));
        click(result.findViewById(R.id.tv_back_main));
        next(result, HostActivity.class);
    }

    @Test
    @Config(shadows = PaidPayTask.class)
    public void quickPaymentOfAnAmountWithARemarkIsPaidAndShowsItsResult() {
        parent("13900003201", "1", "12", "121");
        QuickResult[] quick = {null};
        // The quick-payment data is fetched from the backend and passed in as the screen's "data"
        // extra.
        APINewUtil.getUtil().quickList(new Answer<ResponseData<QuickResult>>(r -> quick[0] = r.data));
        waitFor(() -> quick[0] != null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayConvenientActivity.class).putExtra("data", quick[0]);
        PayConvenientActivity pay = Robolectric.buildActivity(PayConvenientActivity.class, intent).setup().get();
        // Waiting for the remark row to show means the screen has applied its data before any tap.
        waitFor(() -> pay.findViewById(R.id.lyt_remark).getVisibility() == View.VISIBLE);

        // With no amount entered, paying only toasts the amount message.
        click(pay.findViewById(R.id.layout_pay));
        assertEquals(string(R.string.pay_quick_amount_regex), toast());
        ((TextView) pay.findViewById(R.id.et_amount)).setText("35.5");
        click(pay.findViewById(R.id.tv_remark));
        ((TextView) popup().getContentView().findViewById(R.id.et_content)).setText("补缴冬季外套");
        // popup() returns the newest popup, so both the text above and this tap reach the remark
        // popup that the tv_remark tap opened.
        click(popup().getContentView().findViewById(R.id.tv_define));
        click(pay.findViewById(R.id.layout_pay));
        waitFor(pay::isFinishing);

        Intent toResult = next(pay, PayConvenientResultActivity.class);
        PayConvenientResultActivity result = Robolectric.buildActivity(PayConvenientResultActivity.class, toResult).setup().get();
        TextView number = result.findViewById(R.id.tv_order_sn);
        // The shown number must match the "orderSn" extra. It is then used to read the quick order
        // back, and that order's remark must be the one typed.
        waitFor(() -> number.getText().toString().equals(toResult.getStringExtra("orderSn")));
        assertEquals("¥35.50", ((TextView) result.findViewById(R.id.tv_total)).getText().toString());
        OrderQuickDetailResult[] kept = {null};
        APINewUtil.getUtil().getQuickOrderDetail(number.getText().toString(), new Answer<ResponseData<OrderQuickDetailResult>>(r -> kept[0] = r.data));
        waitFor(() -> kept[0] != null);
        assertEquals("补缴冬季外套", kept[0].getRemark());
        click(result.findViewById(R.id.tv_order_list));
        // The orders button opens MyOrdersActivity with the QUICK tag.
        assertEquals(ORDER_TYPE.QUICK, next(result, MyOrdersActivity.class).getSerializableExtra("tag"));
    }
}
