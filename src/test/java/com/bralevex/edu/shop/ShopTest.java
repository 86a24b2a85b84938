package com.bralevex.edu.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import com.bralevex.edu.core.net.model.PreSellResult;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.service.DicSyncService;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.market.model.TrolleyResult;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

/** Base of the shop's tests: taps, list rows, popups and the screen a tap leads to. */
public abstract class ShopTest extends AppTest {

    /** Taps a view as a user would and lets the main looper run what the tap posted. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps row {@code position} of a list, laid out tall enough to hold every row. */
    static void clickItem(RecyclerView list, int position) {
        click(row(list, position));
    }

    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text a part of a screen shows, one piece per line. */
    static String text(View view) {
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    static String rows(RecyclerView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count(list); i++) {
            sb.append(text(row(list, i)));
        }
        return sb.toString();
    }

    /** The row of a list that shows the given name. */
    static int rowOf(RecyclerView list, String name) {
        for (int i = 0; i < count(list); i++) {
            if (text(row(list, i)).contains(name)) {
                return i;
            }
        }
        throw new AssertionError(name);
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Sends one request through the app's API and waits for its answer. */
    static <T> T call(Consumer<Answer<T>> request) {
        List<T> answer = new ArrayList<>();
        request.accept(new Answer<>(answer::add));
        waitFor(() -> !answer.isEmpty());
        return answer.get(0);
    }

    /** The cart of one kind as the backend keeps it: type "2" retail, "1" a package's (order id). */
    static TrolleyResult[] cart(String type, String orderId) {
        return ShopTest.<ResponseData<TrolleyResult[]>>call(a -> APINewUtil.getUtil().getCartList(type, orderId, a)).data;
    }

    public static void emptyCart(String type, String orderId) {
        String[] ids = Arrays.stream(cart(type, orderId)).map(line -> line.id).toArray(String[]::new);
        if (ids.length > 0) {
            ShopTest.<ResponseData>call(a -> APINewUtil.getUtil().delCart(ids, a));
        }
    }

    /** The app's settings (comment switch...), loaded as the host screen's start loads them. */
    static void syncConfig() {
        HflApplication.comment_switch = "";
        Robolectric.buildService(DicSyncService.class).create().startCommand(0, 1);
        waitFor(() -> !HflApplication.comment_switch.isEmpty());
    }

    /** The school home as the school market hands it on (extra "result"). */
    static PreSellResult school() {
        PreSellResult result = new PreSellResult();
        result.school_info = ShopTest.<ResponseData<PreSellResult.SchoolInfo>>call(a -> APINewUtil.getUtil().fetchHome(a)).data;
        return result;
    }

    /** The screen the activity started last, checked to be of the given class. */
    static Intent next(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }
}
