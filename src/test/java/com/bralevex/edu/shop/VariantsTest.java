/*
 * Smoke-checks other versions of the market screens. It builds two retail lists and three package
 * screens from one intent that carries both the school home and a package banner. It also swaps
 * three home fragments into a fresh school market host. assertShows gathers the screen's plain
 * text and every list's rows, then waits until each expected string appears.
 */
package com.bralevex.edu.shop;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.edu.R;
import com.bralevex.edu.module.market.view.activity.MarketActivity;
import com.bralevex.edu.module.market.view.activity.MarketComplexActivity;
import com.bralevex.edu.module.market.view.activity.MarketPreActivity;
import com.bralevex.edu.module.market.view.activity.MarketPrePrimaryActivity;
import com.bralevex.edu.module.market.view.activity.MarketPreSingleActivity;
import com.bralevex.edu.module.market.view.activity.MarketSchoolActivity;
import com.bralevex.edu.module.market.view.fragment.MarketExternalFragment;
import com.bralevex.edu.module.market.view.fragment.MarketFragment;
import com.bralevex.edu.module.market.view.fragment.MarketSchoolFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

/** The market's other versions of the shop home, the retail list and the package screens. */
public class VariantsTest extends ShopTest {

    static void assertShows(Activity screen, String... texts) {
        // Both sources are joined because textOf reads the screen's text, while listed also
        // reaches rows that a short list would not lay out.
        waitFor(() -> Arrays.stream(texts).allMatch((textOf(screen) + listed(screen.getWindow().getDecorView()))::contains));
    }

    /** The rows of every list on a screen, each list laid out whole. */
    static String listed(View view) {
        // A RecyclerView contributes all its rows through rows, which lays it out 20000 pixels
        // tall. Its attached children are then walked as well, so some text may appear twice; the
        // check is only for containment.
        StringBuilder sb = new StringBuilder(view instanceof RecyclerView ? rows((RecyclerView) view) : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            sb.append(listed(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }

    @Test
    public void otherRetailAndPackageScreensListTheirProducts() {
        login("13800000001");
        // One intent carries both extras, and every screen class in both loops is built from it.
        Intent intent = new Intent().putExtra("result", school()).putExtra("banner", PreSaleTest.banner("501"));
        for (Class<? extends Activity> retail : Arrays.asList(MarketActivity.class, MarketComplexActivity.class)) {
            assertShows(Robolectric.buildActivity(retail, intent).setup().get(), "Summer short-sleeve uniform", "Badge bow tie");
        }
        for (Class<? extends Activity> pack : Arrays.asList(MarketPreActivity.class, MarketPrePrimaryActivity.class, MarketPreSingleActivity.class)) {
            assertShows(Robolectric.buildActivity(pack, intent).setup().get(), "Sports suit", "Winter padded jacket");
        }
    }

    @Test
    public void otherHomeFragmentsShowTagsUniformsAndPackages() {
        login("13800000001");
        Fragment[] homes = {MarketSchoolFragment.getInstance(), new MarketExternalFragment(), new MarketFragment()};
        // Each entry lists the strings expected from the fragment at the same index in homes.
        String[][] shown = {{"Summer", "School uniforms"}, {"Accessories", "School uniforms"}, {"Autumn 2024 uniform order", "Badge bow tie"}};
        for (int i = 0; i < homes.length; i++) {
            // A new host is built for each fragment. commitNow puts the fragment into R.id.content
            // at once, before assertShows reads the screen.
            MarketSchoolActivity host = Robolectric.buildActivity(MarketSchoolActivity.class).setup().get();
            settle();
            host.getSupportFragmentManager().beginTransaction().replace(R.id.content, homes[i]).commitNow();
            assertShows(host, shown[i]);
        }
    }
}
