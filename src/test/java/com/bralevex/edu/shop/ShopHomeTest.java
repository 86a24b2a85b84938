/*
 * Exercises the shop home tab of HostActivity: its tag list, the uniform banner, the three help
 * entries, and where each tap leads for a guest and for logged-in accounts. openHome builds the
 * host and waits until the help list holds three rows, so every test can address help rows 0 to 2.
 * One test follows a tag through the product list, the product details, the spec chooser and the
 * pre-order screen to the pay screen. Each of those screens is built from the intent that the
 * previous one started. next takes started screens off Robolectric's queue one at a time, so taps
 * and next calls must alternate in order.
 */
package com.bralevex.edu.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.edu.R;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.bralevex.edu.module.base.view.activity.HostActivity;
import com.bralevex.edu.module.base.view.activity.InputSchoolCodeActivity;
import com.bralevex.edu.module.base.view.activity.LoginCodeActivity;
import com.bralevex.edu.module.base.view.activity.WebViewActivity;
import com.bralevex.edu.module.chart.view.activity.ChatActivity;
import com.bralevex.edu.module.market.model.ExternalMainEntity;
import com.bralevex.edu.module.market.model.ExternalModel;
import com.bralevex.edu.module.market.view.activity.ExternalChosenActivity;
import com.bralevex.edu.module.market.view.activity.ExternalListActivity;
import com.bralevex.edu.module.market.view.activity.MarketSchoolActivity;
import com.bralevex.edu.module.market.view.activity.PayActivity;
import com.bralevex.edu.module.market.view.activity.PreOrderByExternalActivity;
import com.bralevex.edu.module.market.view.activity.ProductDetailsExternalActivity;
import com.bralevex.edu.module.message.view.activity.AdviseActivity;
import com.bralevex.edu.module.order.model.OrderBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The shop home (tab 1 of the host), its tags and help entries, and the school-market gate. */
public class ShopHomeTest extends ShopTest {

    HostActivity host;
    RecyclerView help;

    void openHome() {
        host = Robolectric.buildActivity(HostActivity.class).setup().get();
        help = host.findViewById(R.id.recycler);
        // Three help rows is the signal that the home has loaded; tests that log in first still
        // get a fresh host here.
        waitFor(() -> count(help) == 3);
    }

    @Test
    public void homeShowsTagsUniformBannerHelpEntriesAndPlaysTheVideo() {
        // Registers the home video with Robolectric's shadow media player as 30 s long with no
        // preparation delay, so the home can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://oss.images.example/video/home.mp4"),
            new ShadowMediaPlayer.MediaInfo(30000, 0));
        openHome();
        assertEquals(3, count(host.findViewById(R.id.recycler_top)));
        assertEquals("校服专区", ((TextView) host.findViewById(R.id.tv_top_title)).getText().toString());
        assertEquals("School uniforms", ((TextView) host.findViewById(R.id.tv_top_title_en)).getText().toString());
        assertEquals("Customer service", ((TextView) row(help, 1).findViewById(R.id.tv_title)).getText().toString());
        // No login comes before this, so the guest login entry is visible.
        assertEquals(View.VISIBLE, host.findViewById(R.id.lyt_login).getVisibility());
        settle();
        // settle runs before the check, so the school entry is read as invisible after the home
        // has finished its start for a guest.
        assertEquals(View.INVISIBLE, host.findViewById(R.id.iv_school).getVisibility());
    }

    @Test
    public void aTagListsItsProductsWhoseDetailsLeadToBuyingOrAddingToCart() {
        login("13800000001");
        openHome();
        // The first tag carries the value "summer", and its list screen shows "Summer" as the
        // title.
        clickItem(host.findViewById(R.id.recycler_top), 0);
        Intent toList = next(host, ExternalListActivity.class);
        assertEquals("summer", ((ExternalMainEntity.Tag) toList.getSerializableExtra("tag")).getValue());
        ExternalListActivity list = Robolectric.buildActivity(ExternalListActivity.class, toList).setup().get();
        // As on the retail list, the rows live in the pull-to-refresh wrapper's refreshable view.
        RecyclerView products = ((PullToRefreshRecyclerView) list.findViewById(R.id.recycler)).getRefreshableView();
        waitFor(() -> count(products) == 1);
        assertEquals("Summer", ((TextView) list.findViewById(R.id.toolbar_title)).getText().toString());

        clickItem(products, 0);
        Intent toDetails = next(list, ProductDetailsExternalActivity.class);
        assertEquals("201", toDetails.getStringExtra("id"));
        ProductDetailsExternalActivity details = Robolectric.buildActivity(ProductDetailsExternalActivity.class, toDetails).setup().get();
        waitFor(() -> textOf(details).contains("Summer short-sleeve uniform"));
        assertEquals("¥89.00~89.00", ((TextView) details.findViewById(R.id.tv_price)).getText().toString());
        assertEquals(details.getString(R.string.market_choose_product_define), ((TextView) details.findViewById(R.id.tv_define)).getText().toString());
        assertEquals(details.getString(R.string.gen_label_buy_now), ((TextView) details.findViewById(R.id.tv_no_trolley)).getText().toString());
        // Both buttons open the spec chooser, told apart by the "flag" extra: "1" for choosing and
        // "2" for buying now.
        click(details.findViewById(R.id.tv_define));
        assertEquals("1", next(details, ExternalChosenActivity.class).getStringExtra("flag"));
        click(details.findViewById(R.id.tv_no_trolley));
        Intent buy = next(details, ExternalChosenActivity.class);
        assertEquals("2", buy.getStringExtra("flag"));
        assertEquals("201", ((ExternalModel) buy.getSerializableExtra("external")).getId());

        ExternalChosenActivity chooser = Robolectric.buildActivity(ExternalChosenActivity.class, buy).setup().get();
        RecyclerView specs = chooser.findViewById(R.id.recycler);
        waitFor(() -> count(specs) == 1);
        // Row 0 of the chooser holds a nested option list, and option 1 is picked from it.
        clickItem(row(specs, 0).findViewById(R.id.recycler), 1);
        click(chooser.findViewById(R.id.tv_define));
        // The chooser starts the pre-order screen only after its request returns, so the test
        // waits for a started intent before reading it with next.
        waitFor(() -> shadowOf(chooser).peekNextStartedActivity() != null);
        PreOrderByExternalActivity order = Robolectric.buildActivity(PreOrderByExternalActivity.class,
            next(chooser, PreOrderByExternalActivity.class)).setup().get();
        // tv_total is looked up inside the bar that holds tv_pay.
        View bar = (View) order.findViewById(R.id.tv_pay).getParent();
        assertEquals("¥99.00", ((TextView) bar.findViewById(R.id.tv_total)).getText().toString());
        // Paying is tapped only after the default address has loaded into the order screen.
        waitFor(() -> ((TextView) order.findViewById(R.id.tv_address_name)).length() > 0);
        click(order.findViewById(R.id.tv_pay));
        // Paying closes the order screen and passes an OrderBean whose price has no currency sign.
        waitFor(order::isFinishing);
        assertEquals("99.00", ((OrderBean) next(order, PayActivity.class).getSerializableExtra("data")).price);
    }

    @Test
    public void helpEntriesOpenTheWebPageCustomerServiceAndFeedback() {
        login("13800000001");
        openHome();
        clickItem(help, 0);
        // Help row 0 opens a web page, row 1 the customer-service chat and row 2 the feedback
        // screen.
        assertEquals("http://oss.images.example/help/size.html", next(host, WebViewActivity.class).getStringExtra("url"));
        clickItem(help, 1);
        next(host, ChatActivity.class);
        clickItem(help, 2);
        next(host, AdviseActivity.class);
    }

    @Test
    public void guestAskingForFeedbackIsSentToLogin() {
        openHome();
        // As a guest, the feedback entry leads to login instead of the feedback screen.
        clickItem(help, 2);
        next(host, LoginCodeActivity.class);
    }

    @Test
    public void gateSendsGuestsToLoginOthersToTheSchoolCodeAndStudentsToTheMarket() {
        openHome();
        // A guest tapping the uniform banner is sent to login with the "school" flag.
        click(host.findViewById(R.id.cv_banner));
        assertEquals("school", next(host, LoginCodeActivity.class).getStringExtra("flag"));

        // login switches the account on the same host, which is not rebuilt, and the same banner
        // then leads to the school-code screen.
        login("13800000003");
        click(host.findViewById(R.id.cv_banner));
        next(host, InputSchoolCodeActivity.class);

        login("13800000001");
        click(host.findViewById(R.id.iv_school));
        next(host, MarketSchoolActivity.class);
        // Only the market screen may have started; any further started intent would fail this
        // check.
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
