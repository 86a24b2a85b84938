/*
 * Drives the order and after-sales screens through Robolectric against the backend. Each test
 * starts logged in as user 13800000001, and some switch to 13800000004. Backend state is created
 * and read with APINewUtil calls wrapped by call(), which waits for the Answer. Screens are opened
 * with start() and tapped with click(), and both settle afterwards; results are then read by view
 * id. Lookups such as delivered(), paidUnsent() and refundOf() fetch the lists again each time, so
 * they see changes the screens made. Some tests cancel the after-sales requests they open at the
 * end.
 */
package com.bralevex.edu.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.edu.AppTest;
import com.bralevex.edu.R;
import com.bralevex.edu.cart.PaidPayTask;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.service.DicSyncService;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.widget.mulipicker.WheelView;
import com.bralevex.edu.module.base.view.widget.scroll.PullToRefreshEmptyRecyclerView;
import com.bralevex.edu.module.market.deprecated.ApplyChangeClothesActivity;
import com.bralevex.edu.module.market.deprecated.ServiceDetailActivity;
import com.bralevex.edu.module.market.deprecated.ServiceTypeActivity;
import com.bralevex.edu.module.market.view.activity.MarketSchoolActivity;
import com.bralevex.edu.module.market.view.activity.PayActivity;
import com.bralevex.edu.module.market.view.activity.PayConvenientActivity;
import com.bralevex.edu.module.market.view.activity.PayConvenientResultActivity;
import com.bralevex.edu.module.order.model.ORDER_TYPE;
import com.bralevex.edu.module.order.model.OrderBean;
import com.bralevex.edu.module.order.model.OrderDetailResult;
import com.bralevex.edu.module.order.model.OrderQuickListResult;
import com.bralevex.edu.module.order.model.OrderSubResult;
import com.bralevex.edu.module.order.model.REFUND_TYPE;
import com.bralevex.edu.module.order.model.RefundResult;
import com.bralevex.edu.module.order.view.activity.CommentResultActivity;
import com.bralevex.edu.module.order.view.activity.ConvenientDetailsActivity;
import com.bralevex.edu.module.order.view.activity.MyLogisticsActivity;
import com.bralevex.edu.module.order.view.activity.MyOrderChooseRefundActivity;
import com.bralevex.edu.module.order.view.activity.MyOrderCommentActivity;
import com.bralevex.edu.module.order.view.activity.MyOrdersActivity;
import com.bralevex.edu.module.order.view.activity.MyOrdersDetailsActivity;
import com.bralevex.edu.module.order.view.activity.RefundActivity;
import com.bralevex.edu.module.order.view.activity.RefundLogisticsPriActivity;
import com.bralevex.edu.module.order.view.activity.RefundResultActivity;
import com.bralevex.edu.module.order.view.activity.RefundSubmitActivity;
import com.bralevex.edu.module.order.view.fragment.MyOrderListFragment;
import com.bralevex.edu.module.order.view.fragment.MyRefundListFragment;
import com.bralevex.edu.module.order.view.fragment.QuickListFragment;
import com.bralevex.edu.shop.ShopTest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

/**
 * Orders and after-sales through the order screens, as the "me" tab's order tiles and the order
 * detail open them, against the backend stand-in with the seeded user 13800000001 (a delivered order, a
 * recently paid one and a quick payment left unpaid).
 */
public class OrderJobsTest extends AppTest {

    @Before
    public void logIn() {
        // Runs before each test; tests that call login() again switch user on top of this.
        login("13800000001");
    }

    @Test
    public void unpaidTabListsANewOrderToPayOrCancel() {
        // An empty pre-sale id adds a retail item, with cart type "2".
        addCart("201", "110", "2", "");
        // Turns the retail cart into an unpaid order, shipped to the user's first address.
        this.<ResponseData>call(a -> APINewUtil.getUtil().postCart("2", address(), "", "", "", "", a));
        OrderBean order = unpaid("2");
        // The screen opens on the unpaid tab. Tapping "all" and then "unpaid" checks that
        // switching tabs shows the same page again.
        MyOrdersActivity screen = start(MyOrdersActivity.class, new Intent().putExtra("tag", ORDER_TYPE.DFK));
        click(screen.findViewById(R.id.order_all));
        click(screen.findViewById(R.id.order_not_pay));
        // The page whose order_type argument is 1 is the unpaid tab.
        RecyclerView list = list(page(screen, MyOrderListFragment.class, 1));
        View row = row(list, 0);
        assertEquals(order.getSchoolName(), text(row, R.id.tv_name));
        assertEquals(screen.getString(R.string.order_my_status_await), text(row, R.id.tv_status));
        // the next tab, "to receive", lists the paid orders on their way, not the delivered one
        RecyclerView toReceive = list(page(screen, MyOrderListFragment.class, 2));
        assertTrue(toReceive.getAdapter().getItemCount() > 1);
        // Every position except the last is checked.
        for (int i = 0; i < toReceive.getAdapter().getItemCount() - 1; i++) {
            assertEquals(screen.getString(R.string.order_my_status_pay), text(row(toReceive, i), R.id.tv_status));
        }

        // Pay starts PayActivity with the order passed as "data".
        click(row.findViewById(R.id.btn_pay));
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(order.order_sn, ((OrderBean) pay.getSerializableExtra("data")).order_sn);

        click(row.findViewById(R.id.btn_cancel));
        // The confirm button in the cancel dialog is found by the normal_define text.
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.normal_define)));
        // The backend marks a cancelled order with status "-1".
        waitFor(() -> "-1".equals(mine(order.order_sn).status));
        // unpaidCount() counts distinct total order numbers. For example, two unpaid orders
        // sharing one total plus a third alone give 2, so the list must reach 3 positions.
        waitFor(() -> list.getAdapter().getItemCount() == unpaidCount() + 1);
    }

    @Test
    public void presellOrderDetailChangesSizesThenCancels() {
        // Empties pre-sale 501's cart first, so the order below holds only these two items.
        ShopTest.emptyCart("1", "501"); // the shop's cases may leave this package's cart filled
        addCart("601", "120", "2", "501");
        addCart("602", "120", "1", "501");
        // A pre-sale order is posted with a contact name and phone and no address id.
        this.<ResponseData>call(a -> APINewUtil.getUtil().postCart("1", "", "李女士", "13800000001", "501", "", a));
        OrderBean order = unpaid("1");
        MyOrdersDetailsActivity detail = start(MyOrdersDetailsActivity.class, new Intent().putExtra("data", order));
        assertEquals(detail.getString(R.string.order_my_status_await), text(detail, R.id.tv_status));
        // An unpaid pre-sale detail offers size change, pay and cancel, but no refund.
        for (int id : new int[]{R.id.btn_size, R.id.btn_pay, R.id.btn_cancel}) {
            assertTrue(detail.findViewById(id).isShown());
        }
        assertFalse(detail.findViewById(R.id.btn_refund).isShown());

        changeFirstItemToTheFourthSize(detail);
        // After the change, the first product's size on the backend must be 140, the fourth size
        // offered.
        waitFor(() -> "140".equals(detail(order.order_sn).getProducts().get(0).size));

        click(detail.findViewById(R.id.btn_cancel));
        waitFor(() -> "-1".equals(mine(order.order_sn).status));
        // Cancelling from the detail screen goes back to the order list.
        assertEquals(MyOrdersActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedSizeChangeHidesTheLoadingDialog() {
        login("13800000004"); // not user 1: the message tests read its latest order message, and the cancel below adds one
        addCart("601", "120", "2", "501");
        addCart("602", "120", "1", "501");
        this.<ResponseData>call(a -> APINewUtil.getUtil().postCart("1", "", "周女士", "13800000004", "501", "", a));
        OrderBean order = unpaid("1");
        MyOrdersDetailsActivity detail = start(MyOrdersDetailsActivity.class, new Intent().putExtra("data", order));
        // cancelled meanwhile, as from another phone, so the server refuses the new size
        this.<ResponseData>call(a -> APINewUtil.getUtil().orderCancel(order.order_sn, order.getTotal_order_sn(), a));
        changeFirstItemToTheFourthSize(detail);
        // The refusal toast must appear and the loading dialog must be dismissed.
        waitFor(() -> toast().endsWith("不能修改尺码"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** On the order detail: size change, the first item chosen, the fourth size offered confirmed. */
    private void changeFirstItemToTheFourthSize(MyOrdersDetailsActivity detail) {
        click(detail.findViewById(R.id.btn_size));
        // The size button starts the chooser for a result. It is built from that intent, row 0 is
        // picked and the choice confirmed.
        IntentForResult choose = shadowOf(detail).getNextStartedActivityForResult();
        MyOrderChooseRefundActivity chooser = Robolectric.buildActivity(MyOrderChooseRefundActivity.class, choose.intent).setup().get();
        click(row(chooser.findViewById(R.id.recycler), 0));
        click(chooser.findViewById(R.id.tv_define));
        // Robolectric does not hand the chooser's result back by itself, so it is passed to the
        // detail screen here.
        shadowOf(detail).receiveResult(choose.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Position 3 in the popup's size list is the fourth size.
        click(row(popup.findViewById(R.id.recycler), 3));
        click(popup.findViewById(R.id.tv_define));
        // Runs tasks posted up to 500 ms ahead, so the delayed work after confirming has run when
        // this returns.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    @Test
    public void deliveredOrderShipmentIsTracked() {
        MyOrdersDetailsActivity detail = start(MyOrdersDetailsActivity.class, new Intent().putExtra("data", delivered()));
        assertEquals(detail.getString(R.string.order_my_status_pay), text(detail, R.id.tv_status));
        click(detail.findViewById(R.id.btn_logistics));
        MyLogisticsActivity track = start(MyLogisticsActivity.class, shadowOf(detail).getNextStartedActivity());
        RecyclerView steps = track.findViewById(R.id.recycler);
        // The delivered order's tracking lists three steps.
        waitFor(() -> steps.getAdapter().getItemCount() == 3);
        assertEquals("签收", text(track, R.id.tv_status));
        String bill = text(track, R.id.tv_bill);
        // The bill text must contain the courier number of the order's first item.
        assertTrue(bill, bill.contains(delivered().getDatas()[0].kuaidi));
        click(track.findViewById(R.id.tv_copy));
        // Copy must put the whole bill text on the clipboard.
        assertEquals(bill, clipboard());
    }

    /** An order not shipped yet: its tracking screen is not left under a loading dialog. */
    @Test
    public void unsentOrderTrackingIsNotBlocked() {
        // The unshipped order's detail is passed as "bean".
        start(MyLogisticsActivity.class, new Intent().putExtra("bean", detail(paidUnsent().order_sn)));
        // Passes whether no dialog was ever shown or the last one was dismissed.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void purchasedProductsAreReviewedFromTheOrderDetail() {
        // Starts the dictionary sync the way the host does, then waits until comment_switch has
        // been filled.
        Robolectric.buildService(DicSyncService.class).create().startCommand(0, 1); // as the host starts it
        waitFor(() -> !HflApplication.comment_switch.isEmpty());
        MyOrderCommentActivity review = reviewOf(delivered().order_sn);
        // Submitting with no text is refused with the regex_comment toast.
        shadowOf(review).clickMenuItem(R.id.action_submit);
        assertEquals(review.getString(R.string.regex_comment), ShadowToast.getTextOfLatestToast());

        RecyclerView items = review.findViewById(R.id.recycler);
        // The delivered order has two items to review.
        assertEquals(2, items.getAdapter().getItemCount());
        ((EditText) row(items, 1).findViewById(R.id.et_comment)).setText("领结做工很好");
        shadowOf(review).clickMenuItem(R.id.action_submit);
        waitFor(review::isFinishing);
        assertEquals(CommentResultActivity.class.getName(), shadowOf(review).getNextStartedActivity().getComponent().getClassName());
        // Reopening the review shows one item, so the item just reviewed is no longer offered.
        assertEquals(1, ((RecyclerView) reviewOf(delivered().order_sn).findViewById(R.id.recycler)).getAdapter().getItemCount());
    }

    @Test
    public void returnIsAppliedForFromTheOrderDetail() {
        MyOrdersDetailsActivity detail = start(MyOrdersDetailsActivity.class, new Intent().putExtra("data", delivered()));
        click(detail.findViewById(R.id.btn_refund));
        RefundActivity kinds = start(RefundActivity.class, shadowOf(detail).getNextStartedActivity());
        RecyclerView types = kinds.findViewById(R.id.recycler);
        // The first kind is refused for a delivered order with a toast and starts nothing.
        click(row(types, 0));
        assertEquals(kinds.getString(R.string.refund_fahuo_tip), toast());
        assertNull(shadowOf(kinds).getNextStartedActivity());
        // The third kind opens the item chooser with the return type.
        click(row(types, 2));
        IntentForResult choose = shadowOf(kinds).getNextStartedActivityForResult();
        assertEquals(REFUND_TYPE.TUIHUO, choose.intent.getSerializableExtra("type"));

        MyOrderChooseRefundActivity chooser = Robolectric.buildActivity(MyOrderChooseRefundActivity.class, choose.intent).setup().get();
        // Confirming with no item chosen is refused with a tip.
        click(chooser.findViewById(R.id.tv_define));
        assertEquals(chooser.getString(R.string.order_refund_choose_tip), toast());
        click(row(chooser.findViewById(R.id.recycler), 0));
        click(chooser.findViewById(R.id.tv_define));
        shadowOf(kinds).receiveResult(choose.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());

        // The kinds screen then starts the submit form for the chosen items.
        RefundSubmitActivity submit = start(RefundSubmitActivity.class, shadowOf(kinds).getNextStartedActivity());
        assertEquals(submit.getString(R.string.refund_type_tuihuo_title), text(submit, R.id.toolbar_title));
        // Picks the second reason on the wheel, since the form refuses an empty reason.
        pickReason(submit, 1);
        click(submit.findViewById(R.id.btn_submit));
        String item = delivered().getDatas()[0].id;
        waitFor(() -> refundOf(item) != null);
        // A new return request stands at after_state 201.
        assertEquals("201", refundOf(item).after_state);
        assertEquals(MyOrdersDetailsActivity.class.getName(), shadowOf(submit).getNextStartedActivity().getComponent().getClassName());
        // Cancels the request so the item can take another one.
        cancelRefund(refundOf(item));
    }

    /** The older after-sales screens: a service, a reason and an explanation are submitted, then the request opens. */
    @Test
    public void olderAfterSalesFormIsSubmitted() {
        login("13800000004"); // not user 1: the message tests read its latest order message, and this request adds two
        OrderBean order = delivered();
        // The item id is a string in the order data but goes to this screen as an int.
        ServiceTypeActivity types = start(ServiceTypeActivity.class, new Intent().putExtra("id", Integer.parseInt(order.getDatas()[0].id))
                .putExtra("order_type", order.shop_type));
        ListView options = types.findViewById(R.id.list_refund_choice);
        // The first service option is chosen as a list item click.
        options.performItemClick(options.getChildAt(0), 0, 0);
        ApplyChangeClothesActivity apply = start(ApplyChangeClothesActivity.class, shadowOf(types).getNextStartedActivity());
        ListView form = apply.findViewById(R.id.content_body);
        click(form.getChildAt(0).findViewById(R.id.layout_select));
        // Confirms the popup's preselected value.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.confirm_button));
        ((EditText) form.getChildAt(1).findViewById(R.id.reason)).setText("尺码偏小");
        click(apply.findViewById(R.id.btn_next));
        // Next opens the request's detail screen, so the request has been created.
        assertEquals(ServiceDetailActivity.class.getName(), shadowOf(apply).getNextStartedActivity().getComponent().getClassName());
        cancelRefund(refundOf(order.getDatas()[0].id));
    }

    @Test
    public void sizeBookingOrderIsOpenToExchange() {
        OrderBean order = paidUnsent();
        // Only this local copy is changed; the backend order keeps its own booking type.
        order.booking_type = "1"; // booked with a size rule, nothing shipped yet
        RefundActivity kinds = start(RefundActivity.class, new Intent().putExtra("bean", detail(order.order_sn)).putExtra("order", order));
        // With booking type 1, the second kind opens the chooser as an exchange.
        click(row(kinds.findViewById(R.id.recycler), 1));
        assertEquals(REFUND_TYPE.HUANHUO, shadowOf(kinds).getNextStartedActivityForResult().intent.getSerializableExtra("type"));
    }

    @Test
    public void refundWithNoReasonIsRefusedWithoutACall() {
        OrderDetailResult order = detail(delivered().order_sn);
        Intent intent = new Intent().putExtra("bean", order).putExtra("type", REFUND_TYPE.TUIKUAN)
                .putExtra("data", new ArrayList<>(order.getProducts().subList(0, 1)));
        RefundSubmitActivity submit = start(RefundSubmitActivity.class, intent);
        // The request count is taken before the tap, so any call that slipped through would show
        // as a change.
        int before = refunds().length;
        click(submit.findViewById(R.id.btn_submit));
        assertEquals(submit.getString(R.string.regex_refund_reason), ShadowToast.getTextOfLatestToast());
        settle();
        // settle() lets any stray call finish before the count is compared again.
        assertEquals(before, refunds().length);
        assertFalse(submit.isFinishing());
    }

    @Test
    public void afterSalesTabListsRequests() {
        OrderBean paid = paidUnsent();
        // Type 1 opens a refund on the first item of the paid, unshipped order.
        String sn = applyRefund(paid, 0, "1");
        MyOrdersActivity screen = start(MyOrdersActivity.class, new Intent().putExtra("tag", ORDER_TYPE.SH));
        // The page with order_type 3 is the after-sales tab.
        View row = row(list(page(screen, MyRefundListFragment.class, 3)), 0);
        // Each row's label is formatted with the request number.
        assertEquals(screen.getString(R.string.refund_list_sn_label, sn), text(row, R.id.tv_name));
        assertEquals(screen.getString(R.string.refund_status_tkwc), text(row, R.id.tv_status));
        click(row);
        // The tapped row passes an OrderSubResult whose refund number must match.
        OrderSubResult opened = (OrderSubResult) shadowOf(screen).getNextStartedActivity().getSerializableExtra("data");
        assertEquals(sn, opened.getRefund().refund_sn);
    }

    @Test
    public void afterSalesRequestIsViewedAndCancelled() {
        // Type 2 opens a return on the delivered order's first item.
        String sn = applyRefund(delivered(), 0, "2");
        RefundResultActivity view = start(RefundResultActivity.class, openFromList(sn));
        assertEquals(view.getString(R.string.refund_status_spjh), text(view, R.id.tv_status));
        assertEquals(sn, text(view, R.id.tv_refund_sn));
        // Undo sets after_state to 901, finishes the screen and opens the order list.
        click(view.findViewById(R.id.btn_undo));
        waitFor(view::isFinishing);
        assertEquals("901", refundOf(delivered().getDatas()[0].id).after_state);
        assertEquals(MyOrdersActivity.class.getName(), shadowOf(view).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void returnParcelIsSentAndItsNumberCopied() {
        // Uses the delivered order's second item, so this return does not share an item with the
        // one above.
        String sn = applyRefund(delivered(), 1, "2");
        RefundResultActivity view = start(RefundResultActivity.class, openFromList(sn));
        click(view.findViewById(R.id.lyt_logistics));
        IntentForResult send = shadowOf(view).getNextStartedActivityForResult();
        RefundLogisticsPriActivity form = start(RefundLogisticsPriActivity.class, send.intent);
        // An empty courier number is refused with a toast.
        click(form.findViewById(R.id.tv_submit));
        assertEquals(form.getString(R.string.regex_refund_logistics), toast());
        ((EditText) form.findViewById(R.id.et_logistics)).setText("SF1029384756");
        click(form.findViewById(R.id.lyt_company));
        // Confirms the company popup's preselected entry.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.confirm_button));
        assertEquals("SF Express", text(form, R.id.et_logistics_company));
        click(form.findViewById(R.id.tv_submit));
        waitFor(form::isFinishing);
        // Sending the parcel moves the request to after_state 301.
        assertEquals("301", refundOf(delivered().getDatas()[1].id).after_state);

        // The form's result code is passed back with no data; the result screen then reloads and
        // shows the courier number.
        shadowOf(view).receiveResult(send.intent, shadowOf(form).getResultCode(), null);
        waitFor(() -> "SF1029384756".equals(text(view, R.id.tv_kuaidi)));
        assertEquals(view.getString(R.string.refund_status_yssp), text(view, R.id.tv_status));
        click(view.findViewById(R.id.tv_kuaidi_copy));
        assertEquals("SF1029384756", clipboard());
    }

    @Test
    @Config(shadows = PaidPayTask.class)
    public void quickPayOrdersAreListedAndOneIsViewed() {
        MarketSchoolActivity market = start(MarketSchoolActivity.class, new Intent());
        waitFor(() -> market.findViewById(R.id.lyt_convenient).isShown());
        click(market.findViewById(R.id.lyt_convenient));
        PayConvenientActivity pay = start(PayConvenientActivity.class, shadowOf(market).getNextStartedActivity());
        ((TextView) pay.findViewById(R.id.et_amount)).setText("35.50");
        click(pay.findViewById(R.id.layout_pay));
        waitFor(pay::isFinishing);
        PayConvenientResultActivity paid = start(PayConvenientResultActivity.class, shadowOf(pay).getNextStartedActivity());
        click(paid.findViewById(R.id.tv_order_list));
        MyOrdersActivity screen = start(MyOrdersActivity.class, shadowOf(paid).getNextStartedActivity());
        RadioButton tab = screen.findViewById(R.id.order_quick);
        assertTrue(tab.isChecked());
        assertEquals(screen.getString(ORDER_TYPE.QUICK.getName()), tab.getText().toString());

        // the payment just made is still open to pay, so the tab lists only the one left unpaid two hours ago
        View row = row(list(page(screen, QuickListFragment.class, 0)), 0);
        // The row's status is the closed label even though the detail shows the order as unpaid.
        assertEquals(screen.getString(R.string.order_detail_convenient_close), text(row, R.id.tv_status));
        click(row);
        Intent open = shadowOf(screen).getNextStartedActivity();
        OrderQuickListResult data = (OrderQuickListResult) open.getSerializableExtra("data");
        assertEquals("80.00", data.getPay_amount());

        ConvenientDetailsActivity detail = start(ConvenientDetailsActivity.class, open);
        assertEquals(data.getOrder_sn(), text(detail, R.id.tv_sn));
        assertEquals("Sunshine Primary School", text(detail, R.id.tv_school));
        assertEquals("王小雨", text(detail, R.id.tv_name));
        assertEquals(detail.getString(R.string.order_detail_convenient_unpay), text(detail, R.id.tv_status));
        // The payment-way row is hidden for an unpaid order.
        assertFalse(detail.findViewById(R.id.tv_way).isShown());
    }

    // ---- helpers ----

    private static <A extends Activity> A start(Class<A> type, Intent intent) {
        // setClass points the intent at the screen class, so a bare new Intent() or an intent
        // taken from a shadow can be used. It changes the intent it is given.
        A activity = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
        settle();
        return activity;
    }

    private static void click(View view) {
        // A missing view fails as an assertion here rather than inside performClick.
        assertNotNull(view);
        view.performClick();
        settle();
    }

    private static View page(FragmentActivity screen, Class<? extends Fragment> type, int index) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // Pages are matched by fragment class and by their order_type argument, which is the
            // tab index.
            if (type.isInstance(f) && f.getArguments().getInt("order_type") == index) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + index);
    }

    private static RecyclerView list(View page) {
        // The id names a pull-to-refresh wrapper; its inner RecyclerView holds the rows.
        return ((PullToRefreshEmptyRecyclerView) page.findViewById(R.id.recycler)).getRefreshableView();
    }

    private static View row(RecyclerView list, int position) {
        // Scrolls and settles so the row at this position is laid out and has a holder.
        list.scrollToPosition(position);
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The view showing exactly this text. */
    private static View find(View root, String text) {
        // Searches depth first and returns the first view whose text equals the given string
        // exactly.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the text of the first item of the current clip.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static void pickReason(RefundSubmitActivity submit, int index) {
        click(submit.findViewById(R.id.tv_reason));
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelView) picker.findViewById(R.id.item_wheel)).setCurrentItem(index);
        click(picker.findViewById(R.id.confirm_button));
    }

    /** Opens the order from the "all" tab, then its review from the order detail. */
    private static MyOrderCommentActivity reviewOf(String sn) {
        MyOrdersActivity screen = start(MyOrdersActivity.class, new Intent().putExtra("tag", ORDER_TYPE.ALL));
        RecyclerView list = list(page(screen, MyOrderListFragment.class, 0));
        // Taps each row of the "all" tab in turn and reads the intent it starts, until the order
        // number matches.
        for (int i = 0; i < list.getAdapter().getItemCount() - 1; i++) {
            click(row(list, i));
            Intent open = shadowOf(screen).getNextStartedActivity();
            if (sn.equals(((OrderBean) open.getSerializableExtra("data")).order_sn)) {
                MyOrdersDetailsActivity detail = start(MyOrdersDetailsActivity.class, open);
                // The comment button must be shown on this order's detail before it is tapped.
                assertTrue(detail.findViewById(R.id.btn_comment).isShown());
                click(detail.findViewById(R.id.btn_comment));
                return start(MyOrderCommentActivity.class, shadowOf(detail).getNextStartedActivity());
            }
        }
        throw new AssertionError("no order " + sn);
    }

    /** Opens the after-sales tab and taps the request refundSn: the intent the tab starts. */
    private static Intent openFromList(String refundSn) {
        MyOrdersActivity screen = start(MyOrdersActivity.class, new Intent().putExtra("tag", ORDER_TYPE.SH));
        RecyclerView list = list(page(screen, MyRefundListFragment.class, 3));
        for (int i = 0; i < list.getAdapter().getItemCount() - 1; i++) {
            View row = row(list, i);
            // Rows are labelled with the request number at the end, so endsWith picks the right
            // row.
            if (text(row, R.id.tv_name).endsWith(refundSn)) {
                click(row);
                return shadowOf(screen).getNextStartedActivity();
            }
        }
        throw new AssertionError("no request " + refundSn);
    }

    @SuppressWarnings("unchecked")
    private <T> T call(Consumer<Answer<T>> request) {
        // A null result cannot be told apart from no answer yet, so the wait ends only on a
        // non-null result.
        Object[] result = {null};
        request.accept(new Answer<T>(r -> result[0] = r));
        waitFor(() -> result[0] != null);
        return (T) result[0];
    }

    private void addCart(String product, String size, String num, String presell) {
        // A non-empty pre-sale id makes cart type "1"; an empty one makes it "2".
        this.<ResponseData>call(a -> APINewUtil.getUtil().addCart(product, size, num, presell.isEmpty() ? "2" : "1", presell, "0", a));
    }

    private String address() {
        // Takes the id of the first address the backend returns, as a string.
        return this.<ResponseData<com.bralevex.edu.core.net.model.AddressListResult.AddressResult[]>>call(
                a -> APINewUtil.getUtil().getAddressList(a)).data[0].id + "";
    }

    private OrderBean[] orders() {
        return this.<ResponseData<OrderBean[]>>call(a -> APINewUtil.getUtil().getRecord(a)).data;
    }

    private OrderBean mine(String sn) {
        // Throws if the order number is not in the list.
        return Arrays.stream(orders()).filter(o -> o.order_sn.equals(sn)).findFirst().orElseThrow();
    }

    /** The newest unpaid order of this shop type (1 pre-sale, 2 retail). */
    private OrderBean unpaid(String shopType) {
        // Picks the first matching order in the list the backend returns.
        return Arrays.stream(orders()).filter(o -> o.isDfk() && shopType.equals(o.shop_type)).findFirst().orElseThrow();
    }

    private long unpaidCount() {
        // Orders that share a total order number count once; for example, three unpaid orders over
        // two totals give 2.
        return Arrays.stream(orders()).filter(OrderBean::isDfk).map(OrderBean::getTotal_order_sn).distinct().count();
    }

    private OrderBean delivered() {
        // reduce((a, b) -> b) keeps the last completed order in the list.
        return Arrays.stream(orders()).filter(OrderBean::isComplate).reduce((a, b) -> b).orElseThrow();
    }

    private OrderBean paidUnsent() {
        // An order counts as not shipped when it is paid, not complete, and its first item has no
        // courier number; the last such order in the list is used.
        return Arrays.stream(orders()).filter(o -> o.isPay() && !o.isComplate() && o.getDatas()[0].kuaidi.isEmpty())
                .reduce((a, b) -> b).orElseThrow();
    }

    private OrderDetailResult detail(String sn) {
        return this.<ResponseData<OrderDetailResult>>call(a -> APINewUtil.getUtil().getInfo(sn, "", "", a)).data;
    }

    private RefundResult[] refunds() {
        return this.<ResponseData<RefundResult[]>>call(a -> APINewUtil.getUtil().refundListNew(a)).data;
    }

    /** The latest after-sales request of an order item. */
    private RefundResult refundOf(String itemId) {
        // Returns the first request in the list for this item, or null when there is none.
        return Arrays.stream(refunds()).filter(f -> itemId.equals(f.product.id)).findFirst().orElse(null);
    }

    /** Opens a request (1 refund, 2 return) for one item of an order through the API; answers its refund_sn. */
    private String applyRefund(OrderBean order, int item, String type) {
        JSONArray data = new JSONArray();
        try {
            // One entry with reason 2; put() declares JSONException, which is turned into an
            // AssertionError so the helper needs no throws clause.
            data.put(new JSONObject().put("type", type).put("order_item_id", order.getDatas()[item].id).put("reason", "2"));
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
        this.<ResponseData>call(a -> APINewUtil.getUtil().addRefundsNew(data, type, order.order_sn, a));
        // The new request number is read back from the refund list.
        return refundOf(order.getDatas()[item].id).refund_sn;
    }

    private void cancelRefund(RefundResult refund) {
        // Cancelling needs the request's type, its item id and its number.
        this.<ResponseData>call(a -> APINewUtil.getUtil().cancelRefundNew(refund.type, refund.product.id, refund.refund_sn, a));
    }
}
