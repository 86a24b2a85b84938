/*
 * Drives the retail uniform list under Robolectric, with requests going through the app's own API.
 * Before every test, openRetail logs in, clears the retail cart and opens the list with the school
 * home as its "result" extra. The tests then check the cart bar, the size popup, the product
 * details screen and the reviews screen. What the screens sent is read back from the backend with
 * ShopTest.cart, so a test can check the cart lines a tap produced.
 */
package com.bralevex.edu.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.edu.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.bralevex.edu.core.net.model.RetailList;
import com.bralevex.edu.module.market.model.TrolleyResult;
import com.bralevex.edu.module.market.view.activity.MarketComplexPriActivity;
import com.bralevex.edu.module.market.view.activity.PreOrderActivity;
import com.bralevex.edu.module.market.view.activity.ProductCommentActivity;
import com.bralevex.edu.module.market.view.activity.ProductDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Retail uniforms with the cart bar, choosing a size, a product's details and its reviews. */
public class RetailTest extends ShopTest {

    /**
     * Set by openRetail before each test, together with list.
     */
    MarketComplexPriActivity market;
    RecyclerView list;

    @Before
    public void openRetail() {
        login("13800000002");
        // Clears the type "2" (retail) cart, so the empty badge and the later "exactly one line"
        // checks hold whatever earlier tests left in it.
        emptyCart("2", "");
        // school() fetches the school home through fetchHome and wraps it in a PreSellResult,
        // which is the form the school market passes on.
        Intent intent = new Intent().putExtra("result", school());
        market = Robolectric.buildActivity(MarketComplexPriActivity.class, intent).setup().get();
        // The recycler id holds a pull-to-refresh wrapper, so the RecyclerView that row, rowOf and
        // count work on is its refreshable view.
        list = ((PullToRefreshBase<RecyclerView>) market.findViewById(R.id.recycler)).getRefreshableView();
        // Rows must be bound before rowOf searches them, because rowOf throws AssertionError when
        // no row shows the name.
        waitFor(() -> count(list) > 0);
        settle();
    }

    @Test
    public void retailListWithItsCartBarNeedsAChosenItemToPay() {
        String shown = rows(list);
        assertTrue(shown, shown.contains("Summer short-sleeve uniform") && shown.contains("Fleece winter coat") && shown.contains("Badge bow tie"));
        assertEquals(View.INVISIBLE, market.findViewById(R.id.tv_count_icon).getVisibility());
        // With nothing chosen, both the pay button and the cart icon answer with the same tip and
        // start nothing.
        click(market.findViewById(R.id.btn_pay));
        assertEquals(string(R.string.market_null_tip), toast());
        click(market.findViewById(R.id.fyt_trolley));
        assertEquals(string(R.string.market_null_tip), toast());
    }

    @Test
    public void chooseASizeAndAddToCartFillsTheCartBar() {
        // rowOf finds the row by its text, so the test does not depend on the order the backend
        // lists products in.
        click(row(list, rowOf(list, "Summer short-sleeve uniform")).findViewById(R.id.lyt_choice));
        PopupWindow sizes = popup();
        assertTrue(sizes.isShowing());
        settle();
        // Adding before a size is picked must leave the backend cart empty, as the length-0 check
        // after the toast shows.
        click(sizes.getContentView().findViewById(R.id.tv_add));
        assertEquals(string(R.string.market_choose_none_tip), toast());
        assertEquals(0, cart("2", "").length);

        RecyclerView grid = sizes.getContentView().findViewById(R.id.recycler);
        // Grid position 1 is the size that the cart line later records as "120".
        clickItem(grid, 1);
        click(sizes.getContentView().findViewById(R.id.tv_add));
        // Waits for both the popup to close and the badge to read "1", because the add request
        // finishes asynchronously.
        waitFor(() -> !sizes.isShowing() && "1".contentEquals(((TextView) market.findViewById(R.id.tv_count_icon)).getText()));
        TrolleyResult[] lines = cart("2", "");
        assertEquals(1, lines.length);
        assertEquals("201", lines[0].product_id);
        assertEquals("120", lines[0].size);
    }

    @Test
    public void detailsShowTheProductAndAddTheChosenSizeBeforeBuying() {
        clickItem(list, rowOf(list, "Summer short-sleeve uniform"));
        // next asserts that the started screen is ProductDetailsActivity and returns its intent,
        // which then builds that screen.
        Intent toDetails = next(market, ProductDetailsActivity.class);
        assertEquals("201", ((RetailList.RetailDetail) toDetails.getSerializableExtra("data")).id);
        // The details screen is built here without the host, so the app settings are loaded first
        // the way the host's start loads them.
        syncConfig();
        ProductDetailsActivity details = Robolectric.buildActivity(ProductDetailsActivity.class, toDetails).setup().get();
        // The description text comes from the details request, so the test waits for it before
        // reading the name and price.
        waitFor(() -> textOf(details).contains("面料透气"));
        assertTrue(textOf(details).contains("Summer short-sleeve uniform"));
        // The price is shown as a min~max range; this product has a single price, so both ends
        // read 89.00.
        assertEquals("¥89.00~89.00", ((TextView) details.findViewById(R.id.tv_price)).getText().toString());
        click(details.findViewById(R.id.tv_define));
        assertEquals(string(R.string.market_null_tip), toast());

        // Choosing SKU position 2 and tapping pay adds that size to the cart (size "130") rather
        // than opening a screen.
        clickItem(details.findViewById(R.id.recycler_sku), 2);
        click(details.findViewById(R.id.btn_pay));
        waitFor(() -> cart("2", "").length == 1);
        assertEquals("130", cart("2", "")[0].size);
        waitFor(() -> "1".contentEquals(((TextView) details.findViewById(R.id.tv_count_icon)).getText()));
        // Once the cart holds a line, the same tv_define that gave the tip before now opens the
        // pre-order screen with a "banner" extra.
        click(details.findViewById(R.id.tv_define));
        assertTrue(next(details, PreOrderActivity.class).hasExtra("banner"));
        click(details.findViewById(R.id.tv_all));
        assertEquals("F201", next(details, ProductCommentActivity.class).getStringExtra("fashion_id"));
    }

    @Test
    public void allReviewsOfAProduct() {
        // Type "2" and fashion id "F201" match the extras the details screen sends to the reviews
        // screen.
        Intent intent = new Intent().putExtra("type", "2").putExtra("fashion_id", "F201");
        ProductCommentActivity reviews = Robolectric.buildActivity(ProductCommentActivity.class, intent).setup().get();
        RecyclerView comments = reviews.findViewById(R.id.recycler);
        // The seeded product has exactly one review, and it carries a reply; both texts are
        // checked below.
        waitFor(() -> count(comments) == 1);
        String shown = rows(comments);
        assertTrue(shown, shown.contains("面料透气，孩子很喜欢。") && shown.contains("感谢您的支持！"));
    }
}
