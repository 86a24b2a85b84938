package com.bralevex.edu.cart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.edu.AppTest;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDShopNetServiceCallback;
import com.bralevex.edu.core.net.model.AddressListResult;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.module.market.model.TrolleyResult;
import com.bralevex.edu.module.order.model.OrderBean;
import com.bralevex.edu.module.order.model.OrderDetailResult;
import com.lanvedex.client.kernel.gson.GsonHelper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/** Helpers of the cart, checkout, payment and address tests: taps, list rows, dialogs and the carts the backend keeps. */
public abstract class CartTest extends AppTest {

    /** Logs a new parent in with one child at this school, grade and class, as the children screens add one. */
    static void parent(String mobile, String school, String grade, String clazz) {
        login(mobile);
        Object[] done = {null};
        APINewUtil.getUtil().addStudent(school, grade, clazz, "测试" + mobile.substring(7), "1", "125", "25", "2017-03-01",
            new Answer<ResponseData>(r -> done[0] = r));
        waitFor(() -> done[0] != null);
        login(mobile);
    }

    /** Saves an address through the app's own call, as the address form does. */
    static AddressListResult.AddressResult addAddress(String name, String mobile, boolean isDefault) {
        AddressListResult.AddressResult[] done = {null};
        APINewUtil.getUtil().addAddressList(name, mobile, "浙江省", "杭州市", "西湖区", "文二路" + name, isDefault ? "1" : "0",
            new Answer<ResponseData<AddressListResult.AddressResult>>(r -> done[0] = r.data));
        waitFor(() -> done[0] != null);
        return done[0];
    }

    /** Puts a retail item in the cart through the app's own call, as the size popup does. */
    static void addRetail(String product, String size, int num) {
        addToCart(product, size, num, "");
    }

    /** Puts an item in a package's cart (a pre-sale order id) or, with none, in the retail cart. */
    static void addToCart(String product, String size, int num, String orderId) {
        Object[] done = {null};
        APINewUtil.getUtil().addCart(product, size, "" + num, orderId.isEmpty() ? "2" : "1", orderId, "0", new Answer<ResponseData>(r -> done[0] = r));
        waitFor(() -> done[0] != null);
    }

    /** Puts a product of the shop system in the cart by its SKU, as its size chooser does. */
    static void addExternal(String product, String size, int num) {
        Object[] done = {null};
        String sku = product + ":" + size;
        APIUtil.getUtil().addCartExternal(product, new String[]{sku}, "" + num, "2", sku, new WDShopNetServiceCallback<ResponseData>(RuntimeEnvironment.getApplication()) {
            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData model) {
                done[0] = model;
            }

            @Override
            protected void onClientError(int code, String errorMsg) {
                throw new AssertionError(errorMsg);
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure failure) {
                throw new AssertionError("network failure");
            }
        });
        waitFor(() -> done[0] != null);
    }

    /** Places a retail order for one summer shirt (89.00 plus 10.00 postage) through the app's own calls, as the order screen does. */
    static OrderBean placeOrder(String mobile) {
        parent(mobile, "1", "12", "121");
        AddressListResult.AddressResult address = addAddress("赵女士", mobile, true);
        addRetail("201", "110", 1);
        Object[] done = {null};
        APINewUtil.getUtil().postCart("2", "" + address.id, "", "", "", "", new Answer<ResponseData>(r -> done[0] = r.data));
        waitFor(() -> done[0] != null);
        return GsonHelper.getDeserializer().fromJson(GsonHelper.mapToJson((Map) done[0]), OrderBean.class);
    }

    /** The cart of this type (2 retail, 1 a package with its order id) as the backend keeps it. */
    static TrolleyResult[] cart(String type, String orderId) {
        TrolleyResult[][] cart = {null};
        APINewUtil.getUtil().getCartList(type, orderId, new Answer<ResponseData<TrolleyResult[]>>(r -> cart[0] = r.data));
        waitFor(() -> cart[0] != null);
        return cart[0];
    }

    /** An order as the backend keeps it, read through the order screens' call. */
    static OrderDetailResult order(String orderSn) {
        OrderDetailResult[] done = {null};
        APINewUtil.getUtil().orderDetail(orderSn, "", "", new Answer<ResponseData<OrderDetailResult>>(r -> done[0] = r.data));
        waitFor(() -> done[0] != null);
        return done[0];
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    static String string(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    /** Waits for the activity to start its next screen, checked to be of the given class. */
    static Intent awaitNext(Activity from, Class<?> screen) {
        Intent[] started = {null};
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    static Intent next(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    /** Taps the button showing this text in the dialog shown last. */
    static void dialogButton(int text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(find(dialog.getWindow().getDecorView(), string(text)));
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.getVisibility() == View.VISIBLE) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
