/*
 * Runs the cart flows end to end under Robolectric. Items enter carts through the app's own calls,
 * the test taps through the host's cart tab or an order screen, and the assertions compare the
 * screens with what the backend keeps afterwards. openCartTab sets the host, page and list fields
 * that total() and the helpers read, so it, or a direct assignment of host, must come before them.
 * Each started screen is built by hand from its recorded intent, and results go back through
 * receiveResult. Package carts sit in the tab's temp1 and temp2 slots and are reached through
 * confirmPackage and showsPackage.
 */
package com.bralevex.edu.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.activity.HostActivity;
import com.bralevex.edu.module.market.model.TrolleyResult;
import com.bralevex.edu.module.market.view.activity.ExternalChosenActivity;
import com.bralevex.edu.module.market.view.activity.PayActivity;
import com.bralevex.edu.module.market.view.activity.PayResultActivity;
import com.bralevex.edu.module.market.view.activity.PreOrderActivity;
import com.bralevex.edu.module.market.view.activity.PreSizeResultActivity;
import com.bralevex.edu.module.market.view.activity.ZeroResultActivity;
import com.bralevex.edu.core.net.model.BannerDetail;
import com.bralevex.edu.module.order.model.OrderBean;
import com.bralevex.edu.module.personal.view.activity.MyChildrenActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The carts on the host's cart tab, a cart item's spec, confirming an order, the tab after a child change. */
public class CartJobsTest extends CartTest {

    HostActivity host;
    View page;
    RecyclerView list;

    /** Opens the host on its cart tab and waits for the retail cart to show this many rows. */
    void openCartTab(int rows) {
        host = Robolectric.buildActivity(HostActivity.class).setup().get();
        host.setTabShowWithIndex(2);
        // The content container may be absent or empty until the tab's page is attached, so both
        // are checked before its first child is taken as the page.
        waitFor(() -> host.findViewById(R.id.content) != null && ((ViewGroup) host.findViewById(R.id.content)).getChildCount() > 0);
        page = ((ViewGroup) host.findViewById(R.id.content)).getChildAt(0);
        list = page.findViewById(R.id.recycler);
        waitFor(() -> count(list) == rows);
    }

    /** A view of the order screen's bottom bar; the rows of its list hold views of the same ids. */
    static View bar(PreOrderActivity order, int id) {
        // Starting from tv_pay's parent keeps the search inside the bar; a search from the
        // activity could reach a list row's view with the same id first.
        return ((View) order.findViewById(R.id.tv_pay).getParent()).findViewById(id);
    }

    String total() {
        return ((TextView) page.findViewById(R.id.tv_total)).getText().toString();
    }

    @Test
    public void cartTabChangesQuantityAndSelectionThenEmptiesTheCart() {
        login("13900002601");
        addRetail("201", "120", 2);
        addRetail("203", "均码", 1);
        openCartTab(2);
        // Two of item 201 and one of item 203 make 193.00; the totals below fix their unit prices
        // at 89.00 and 15.00.
        assertEquals("¥193.00", total());

        // Plus on row 0 adds one 89.00 item: 193.00 + 89.00 = 282.00, and the backend count
        // becomes 3.
        click(row(list, 0).findViewById(R.id.iv_plus));
        waitFor(() -> total().equals("¥282.00"));
        assertEquals("3", cart("2", "")[0].num);
        // Tapping row 1 deselects it: 282.00 - 15.00 = 267.00, and the backend item is no longer
        // selected.
        click(row(list, 1));
        waitFor(() -> total().equals("¥267.00"));
        assertFalse(cart("2", "")[1].isSelected());

        // Once the dialog is confirmed, the list and the backend cart are both empty, the empty
        // view shows and confirm is disabled.
        click(page.findViewById(R.id.tv_del));
        dialogButton(R.string.normal_define);
        waitFor(() -> count(list) == 0);
        assertEquals(0, cart("2", "").length);
        assertEquals(View.VISIBLE, page.findViewById(R.id.id_empty_view).getVisibility());
        assertFalse(page.findViewById(R.id.tv_define).isEnabled());
    }

    @Test
    public void changingASpecFromTheCartSavesTheNewSize() {
        login("13900002701");
        addExternal("201", "120", 1);
        openCartTab(1);
        click(row(list, 0).findViewById(R.id.tv_size));
        Intent toChooser = next(host, ExternalChosenActivity.class);
        assertEquals("3", toChooser.getStringExtra("flag"));

        ExternalChosenActivity chooser = Robolectric.buildActivity(ExternalChosenActivity.class, toChooser).setup().get();
        RecyclerView specs = chooser.findViewById(R.id.recycler);
        waitFor(() -> count(specs) == 1);
        // The single spec group's row holds its own recycler of sizes. The third size is picked
        // and saved to the backend as "130" before any result is returned.
        RecyclerView sizes = row(specs, 0).findViewById(R.id.recycler);
        click(row(sizes, 2));
        click(chooser.findViewById(R.id.tv_define));
        waitFor(chooser::isFinishing);
        assertEquals("130", cart("2", "")[0].size);

        shadowOf(host).receiveResult(toChooser, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        waitFor(() -> ((TextView) row(list, 0).findViewById(R.id.tv_size)).getText().toString().contains("130"));
    }

    @Test
    public void confirmingTheCartWithTheDefaultAddressAndARemarkPlacesTheOrder() {
        parent("13900002801", "1", "12", "121");
        addAddress("王先生", "13900002801", true);
        addRetail("202", "120", 1);
        openCartTab(1);
        click(page.findViewById(R.id.tv_define));
        PreOrderActivity order = Robolectric.buildActivity(PreOrderActivity.class, next(host, PreOrderActivity.class)).setup().get();
        RecyclerView items = order.findViewById(R.id.recycler);
        // The order screen has loaded once it has three rows and the third shows the remark entry.
        // The default address and the 178.00 total are checked after that.
        waitFor(() -> count(items) == 3 && row(items, 2).findViewById(R.id.lyt_remark).getVisibility() == View.VISIBLE);
        assertEquals("王先生", ((TextView) order.findViewById(R.id.tv_address_name)).getText().toString());
        assertEquals("¥178.00", ((TextView) bar(order, R.id.tv_total)).getText().toString());

        // The remark typed in the popup is confirmed there; the backend order's comment later
        // shows it was sent with the order.
        click(row(items, 2).findViewById(R.id.tv_remark));
        View remark = popup().getContentView();
        ((TextView) remark.findViewById(R.id.et_content)).setText("请放门卫");
        click(remark.findViewById(R.id.tv_define));
        click(order.findViewById(R.id.tv_pay));
        waitFor(order::isFinishing);
        // Paying finishes this screen and opens the pay screen with the new order as "data". Its
        // price matches the shown total, and the retail cart is emptied.
        OrderBean bean = (OrderBean) next(order, PayActivity.class).getSerializableExtra("data");
        assertEquals("178.00", bean.price);
        assertEquals("请放门卫", order(bean.order_sn).comment);
        assertEquals(0, cart("2", "").length);
    }

    /** Confirms the one-item cart of the package page in this slot of the cart tab and opens the order screen. */
    PreOrderActivity confirmPackage(int slot) {
        // The slot fills asynchronously, so the waits cover the page arriving and then its one
        // cart row.
        waitFor(() -> ((ViewGroup) host.findViewById(slot)).getChildCount() > 0);
        View page = ((ViewGroup) host.findViewById(slot)).getChildAt(0);
        waitFor(() -> count(page.findViewById(R.id.recycler)) == 1);
        click(page.findViewById(R.id.tv_define));
        // awaitNext is used rather than next because the order screen's intent may not be recorded
        // right after the tap.
        PreOrderActivity order = Robolectric.buildActivity(PreOrderActivity.class, awaitNext(host, PreOrderActivity.class)).setup().get();
        waitFor(() -> count(order.findViewById(R.id.recycler)) == 3);
        return order;
    }

    /** Opens the result screen the submitted order led to; it shows the order's number and its 查看订单 opens the host's orders. */
    PayResultActivity result(PreOrderActivity order, Class<? extends PayResultActivity> screen) {
        // The result screen starts as the order screen finishes, so waiting for that makes the
        // intent available to next().
        waitFor(order::isFinishing);
        Intent toResult = next(order, screen);
        PayResultActivity result = Robolectric.buildActivity(screen, toResult).setup().get();
        assertEquals(((OrderBean) toResult.getSerializableExtra("data")).order_sn, ((TextView) result.findViewById(R.id.tv_order_sn)).getText().toString());
        click(result.findViewById(R.id.tv_order_list));
        assertEquals("myorder", next(result, HostActivity.class).getStringExtra("flag"));
        return result;
    }

    @Test
    public void aSizeOrderAndAFreeOrderFromTheirPackageCartsNeedAContactAndShowTheirResults() {
        // The child's school has two package carts, keyed by pre-sale order ids 503 and 504. The
        // retail cart stays empty, so the tab opens with zero rows.
        parent("13900003101", "2", "21", "211");
        addToCart("621", "160", 1, "503");
        addToCart("631", "均码", 1, "504");
        openCartTab(0);
        PreOrderActivity order = confirmPackage(R.id.temp1);
        // Package orders show the school block, and the bar has a size button that submits the
        // order.
        assertEquals(View.VISIBLE, order.findViewById(R.id.lyt_school).getVisibility());
        assertEquals(View.VISIBLE, bar(order, R.id.tv_size).getVisibility());

        // The name is checked before the phone. While either is missing, a toast names it and
        // nothing is submitted, as the still-full package cart shows.
        click(bar(order, R.id.tv_size));
        assertEquals(string(R.string.market_order_name_tip), toast());
        ((TextView) order.findViewById(R.id.et_name)).setText("测试家长");
        click(bar(order, R.id.tv_size));
        assertEquals(string(R.string.market_order_phone_tip), toast());
        assertEquals(1, cart("1", "503").length);
        ((TextView) order.findViewById(R.id.et_phone)).setText("13900003101");
        click(bar(order, R.id.tv_size));
        // With both filled, the order leads to the size-booking result, and the backend keeps the
        // entered phone as the order's contact.
        PayResultActivity booked = result(order, PreSizeResultActivity.class);
        assertEquals(string(R.string.pay_result_size_succ), ((TextView) booked.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("13900003101", order(((TextView) booked.findViewById(R.id.tv_order_sn)).getText().toString()).address_info.phone);

        // The second slot's package is free: its total is 0.00, paying leads to the zero-amount
        // result, and the backend order has pay "2".
        PreOrderActivity free = confirmPackage(R.id.temp2);
        assertEquals("¥0.00", ((TextView) bar(free, R.id.tv_total)).getText().toString());
        ((TextView) free.findViewById(R.id.et_name)).setText("测试家长");
        ((TextView) free.findViewById(R.id.et_phone)).setText("13900003101");
        click(bar(free, R.id.tv_pay));
        PayResultActivity zero = result(free, ZeroResultActivity.class);
        assertEquals("2", order(((TextView) zero.findViewById(R.id.tv_order_sn)).getText().toString()).pay);
    }

    /** Whether this slot of the cart tab holds one package page, showing this package. */
    boolean showsPackage(int slot, String name) {
        ViewGroup holder = host.findViewById(slot);
        // Requiring exactly one child means a slot that holds more than one page does not count.
        return holder.getChildCount() == 1 && name.contentEquals(((TextView) holder.getChildAt(0).findViewById(R.id.tv_label)).getText());
    }

    @Test
    public void thePaymentResultAndAChildRemovedWhileTheCartTabLoadsLeaveItShowingTheNewChildsCarts() {
        parent("13900003002", "1", "12", "121");
        // Calling parent twice with one mobile leaves the account with two children at different
        // schools, each school with its own packages.
        parent("13900003002", "2", "21", "211");
        // The payment result broadcasts the child change while the cart tab's lists still load.
        backend.slow(() -> {
            host = Robolectric.buildActivity(HostActivity.class).setup().get();
            host.setTabShowWithIndex(2);
            // Idling lets the cart tab start its loads before the payment result screen is
            // created.
            shadowOf(Looper.getMainLooper()).idle();
            Robolectric.buildActivity(PayResultActivity.class, new Intent().putExtra("orderSn", "")).setup();
        });
        // Each slot must end with a single page for one child's packages, even though the
        // broadcast arrives mid-load.
        waitFor(() -> showsPackage(R.id.temp1, "Autumn 2024 uniform order") && showsPackage(R.id.temp2, "Sportswear mix and match"));

        MyChildrenActivity children = Robolectric.buildActivity(MyChildrenActivity.class).setup().get();
        RecyclerView rows = children.findViewById(R.id.recycler);
        waitFor(() -> count(rows) == 2);
        // Tapping the first child opens a dialog, and its second item is picked. Both slots must
        // then switch to the other child's packages.
        click(row(rows, 0));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        waitFor(() -> showsPackage(R.id.temp1, "New student size booking") && showsPackage(R.id.temp2, "New student badge"));
    }

    @Test
    public void anEmptyCartIsNotConfirmed() {
        login("13900002602");
        addAddress("钱先生", "13900002602", true);
        openCartTab(0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.id_empty_view).getVisibility());
        assertFalse(page.findViewById(R.id.tv_define).isEnabled());

        // Opening the order screen directly bypasses the disabled confirm, and the screen still
        // meets an empty cart.
        Intent intent = new Intent(host, PreOrderActivity.class).putExtra("banner", new BannerDetail());
        PreOrderActivity order = Robolectric.buildActivity(PreOrderActivity.class, intent).setup().get();
        waitFor(() -> "钱先生".contentEquals(((TextView) order.findViewById(R.id.tv_address_name)).getText()));
        // Calling settle() before and after the tap lets loads finish first and lets any delayed
        // start show up before the checks.
        settle();
        click(order.findViewById(R.id.tv_pay));
        assertEquals(string(R.string.market_null_tip), toast());
        settle();
        assertNull(shadowOf(order).getNextStartedActivity());
        assertFalse(order.isFinishing());
    }
}
