/*
 * Tests of a pre-sale package from the school market. openPackage empties the package's cart,
 * opens MarketPrePrimaryComplexActivity with the extras its banner passes and waits for the item
 * rows. It keeps the screen in pack and the item list in items, which chooseFor and the tests then
 * use, so openPackage must run first. Sizes are chosen either in the popup for missing required
 * items or through the "+" of an item, which leads to MarketPriFashionActivity. The cart is read
 * back by package id to check what was added.
 */
package com.bralevex.edu.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.model.BannerDetail;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.module.market.model.RetailResult;
import com.bralevex.edu.module.market.model.TrolleyResult;
import com.bralevex.edu.module.market.view.activity.MarketPriFashionActivity;
import com.bralevex.edu.module.market.view.activity.MarketPrePrimaryComplexActivity;
import com.bralevex.edu.module.market.view.activity.PreOrderActivity;
import com.bralevex.edu.module.market.view.activity.ProductCommentActivity;
import com.bralevex.edu.module.market.view.activity.ProductDetailsPreActivity;
import com.bralevex.edu.module.market.view.widget.NumOptionView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Arrays;

/** A pre-sale package, a package item's details, and choosing sizes for package items. */
public class PreSaleTest extends ShopTest {

    /**
     * The package screen that openPackage opened last; the first test reopens it from the same
     * intent so that it reloads the cart.
     */
    MarketPrePrimaryComplexActivity pack;
    RecyclerView items;

    /**
     * Fetches every banner and keeps the one for this order; get() throws NoSuchElementException
     * if the order has none.
     */
    static BannerDetail banner(String orderId) {
        BannerDetail[] all = ShopTest.<ResponseData<BannerDetail[]>>call(a -> APINewUtil.getUtil().getBanner(a)).data;
        return Arrays.stream(all).filter(b -> orderId.equals(b.order_id)).findFirst().get();
    }

    /** Opens a package as the school market's banner does (extras "result" and "banner"), its cart emptied first. */
    void openPackage(String orderId, int count) {
        // The cart is emptied first, so the counts and the missing-item checks start from nothing.
        emptyCart("1", orderId);
        Intent intent = new Intent().putExtra("result", school()).putExtra("banner", banner(orderId));
        pack = Robolectric.buildActivity(MarketPrePrimaryComplexActivity.class, intent).setup().get();
        // The item list is searched from the root view of the window that holds the main recycler.
        items = ((View) pack.findViewById(R.id.recycler)).getRootView().findViewById(R.id.recycler_head);
        waitFor(() -> count(items) == count);
        settle();
    }

    /**
     * Adds up the quantities of every cart line for the product, giving 0 when there is none;
     * Integer.parseInt throws on a quantity that is not a number.
     */
    static int num(TrolleyResult[] lines, String productId) {
        return Arrays.stream(lines).filter(l -> productId.equals(l.product_id)).mapToInt(l -> Integer.parseInt(l.num)).sum();
    }

    @Test
    public void packageListsItsItemsAndOffersTheMissingRequiredOnesWithSizesToChoose() {
        login("13800000001");
        openPackage("501", 2);
        String shown = rows(items);
        assertTrue(shown, shown.contains("Sports suit") && shown.contains("Summer dress set"));
        click(pack.findViewById(R.id.btn_pay));
        // With an empty cart, paying is refused with market_null_tip.
        assertEquals(string(R.string.market_null_tip), toast());

        // Product 603 is put into package 501's cart through the API, so that required items are
        // still missing.
        ShopTest.<ResponseData>call(a -> APINewUtil.getUtil().addCart("603", "120", "1", "1", "501", "", a));
        pack = Robolectric.buildActivity(MarketPrePrimaryComplexActivity.class, pack.getIntent()).setup().get();
        waitFor(() -> "1".contentEquals(((TextView) pack.findViewById(R.id.tv_count_icon)).getText()));
        settle();
        click(pack.findViewById(R.id.btn_pay));
        // With an item in the cart but the required ones missing, paying shows a toast and a popup
        // listing the two missing items.
        assertEquals(string(R.string.market_not_enough_tip), toast());
        PopupWindow missing = popup();
        assertTrue(missing.isShowing());
        RecyclerView rows = missing.getContentView().findViewById(R.id.recycler);
        assertEquals(2, count(rows));

        click(missing.getContentView().findViewById(R.id.tv_define));
        assertEquals(string(R.string.market_choose_none_tip), toast());
        // Confirming with no sizes chosen adds nothing: the cart still holds only the 603 line.
        assertEquals(1, cart("1", "501").length);

        for (int i = 0; i < 2; i++) {
            // Each missing row has its size grid opened, with the size at index 1 chosen; that
            // size shows as "120" on the row.
            click(row(rows, i).findViewById(R.id.lyt_size));
            PopupWindow sizes = popup();
            RecyclerView grid = sizes.getContentView().findViewById(R.id.recycler);
            awaitCalls(); // the popup is reused: the row's own detail redraws it, and a size tapped before is lost
            waitFor(() -> count(grid) == 4);
            clickItem(grid, 1);
            click(sizes.getContentView().findViewById(R.id.tv_add));
            assertEquals("120", ((TextView) row(rows, i).findViewById(R.id.tv_size)).getText().toString());
        }
        click(missing.getContentView().findViewById(R.id.tv_define));
        waitFor(() -> !missing.isShowing());
        TrolleyResult[] lines = cart("1", "501");
        assertEquals(2, num(lines, "601"));
        // The package expects 2 of item 601 and 1 of item 602, added together by the one confirm.
        assertEquals(1, num(lines, "602"));
        waitFor(() -> {
            // The count icon updates late, so each check first moves the main looper on by 100 ms;
            // the icon reaches 1 + 2 + 1 = 4.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return "4".contentEquals(((TextView) pack.findViewById(R.id.tv_count_icon)).getText());
        });
        click(pack.findViewById(R.id.btn_pay));
        // With everything present, paying opens the pre-order screen for banner 501.
        assertEquals("501", ((BannerDetail) next(pack, PreOrderActivity.class).getSerializableExtra("banner")).order_id);
    }

    @Test
    public void itemDetailsNeedASizeBeforeChoosingQuantities() {
        login("13800000001");
        syncConfig();
        openPackage("501", 2);
        clickItem(items, rowOf(items, "Sports suit"));
        Intent toDetails = next(pack, ProductDetailsPreActivity.class);
        // A tapped item opens its details, carrying item 601 as a RetailResult.
        assertEquals("601", ((RetailResult) toDetails.getSerializableExtra("data")).getId());
        ProductDetailsPreActivity details = Robolectric.buildActivity(ProductDetailsPreActivity.class, toDetails).setup().get();
        waitFor(() -> textOf(details).contains("尺码标准"));
        // The details are ready once the size-standard text is shown and the quantity is above 0.
        waitFor(() -> ((NumOptionView) details.findViewById(R.id.wgt_nov)).getNum() > 0);
        assertTrue(textOf(details).contains("Sports suit"));
        click(details.findViewById(R.id.btn_pay));
        // Paying without a size gives market_choice_tip.
        assertEquals(string(R.string.market_choice_tip), toast());

        clickItem(details.findViewById(R.id.recycler_sku), 2);
        click(details.findViewById(R.id.btn_pay));
        Intent toSizes = next(details, MarketPriFashionActivity.class);
        // The size at index 2 is "130", and it is passed with the package's order id.
        assertEquals("130", toSizes.getStringExtra("size"));
        assertEquals("501", toSizes.getStringExtra("order_id"));
        click(details.findViewById(R.id.tv_all));
        // tv_all opens the comments for item 601 through the "sell_id" extra.
        assertEquals("601", next(details, ProductCommentActivity.class).getStringExtra("sell_id"));
    }

    /** Choosing sizes starts where the "+" of a package item leads: the size popup, then the item's sizes and quantities. */
    MarketPriFashionActivity chooseFor(String name, int sizeRow) {
        click(row(items, rowOf(items, name)).findViewById(R.id.lyt_choice));
        PopupWindow sizes = popup();
        RecyclerView grid = sizes.getContentView().findViewById(R.id.recycler);
        // The test waits until the grid has more rows than sizeRow, so that the index exists when
        // it is tapped.
        waitFor(() -> count(grid) > sizeRow);
        settle();
        click(sizes.getContentView().findViewById(R.id.tv_free));
        // tv_free with no size chosen only shows a toast and leaves the popup open.
        assertEquals(string(R.string.market_choose_none_tip), toast());
        assertTrue(sizes.isShowing());
        clickItem(grid, sizeRow);
        click(sizes.getContentView().findViewById(R.id.tv_free));
        assertFalse(sizes.isShowing());
        // The screen this leads to is consumed and built here, so the caller receives a running
        // MarketPriFashionActivity.
        return Robolectric.buildActivity(MarketPriFashionActivity.class, next(pack, MarketPriFashionActivity.class)).setup().get();
    }

    @Test
    public void aPackageItemGoesToTheOrderCartInTheChosenSize() {
        login("13800000001");
        openPackage("501", 2);
        MarketPriFashionActivity choose = chooseFor("Summer dress set", 2);
        click(choose.findViewById(R.id.tv_add));
        waitFor(choose::isFinishing);
        TrolleyResult[] lines = cart("1", "501");
        assertEquals(1, lines.length);
        assertEquals("602", lines[0].product_id);
        // The size at index 2 becomes "130" on the single cart line for item 602.
        assertEquals("130", lines[0].size);
    }

    @Test
    public void aFreeCombinationNeedsOneChosenPartAndKeepsEachPartsSize() {
        login("13800000002");
        // Package 502 holds a single item.
        openPackage("502", 1);
        MarketPriFashionActivity choose = chooseFor("Mix-and-match sportswear", 0);
        RecyclerView parts = choose.findViewById(R.id.recycler_sub);
        waitFor(() -> count(parts) == 2);
        for (int i = 0; i < 2; i++) {
            // Both parts are lowered with their minus buttons, which leaves no part chosen.
            click(row(parts, i).findViewById(R.id.wgt_nov_num).findViewById(R.id.iv_minus));
        }
        click(choose.findViewById(R.id.tv_add));
        assertEquals(string(R.string.market_choose_free_none), toast());
        // The refused add leaves package 502's cart empty.
        assertEquals(0, cart("1", "502").length);

        click(row(parts, 1).findViewById(R.id.wgt_nov_num).findViewById(R.id.iv_plus));
        // Part 1 is raised by one and gets its own size through its choice button.
        click(row(parts, 1).findViewById(R.id.tv_choice));
        PopupWindow sizes = popup();
        RecyclerView grid = sizes.getContentView().findViewById(R.id.recycler);
        clickItem(grid, 1);
        click(sizes.getContentView().findViewById(R.id.tv_add));
        assertFalse(sizes.isShowing());
        click(choose.findViewById(R.id.tv_add));
        waitFor(choose::isFinishing);
        TrolleyResult[] lines = cart("1", "502");
        assertEquals(1, lines.length);
        assertEquals("自由搭配", lines[0].size);
        assertEquals(1, lines[0].products.length);
        assertEquals("612", lines[0].products[0].product_id);
        // The cart line holds only the chosen part, and that part keeps the size picked for it.
        assertEquals("130", lines[0].products[0].choice_size);
    }
}
