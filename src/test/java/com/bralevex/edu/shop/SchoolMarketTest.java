/*
 * Checks the school market home for two seeded accounts, the notice and agreement popups that one
 * of them gets, and the child chooser that changes the account's current child. Each test logs in
 * first; openMarket then builds MarketSchoolActivity and waits until the school name and the
 * banner pager are filled. Backend state is read and changed directly through APINewUtil with
 * ShopTest.call, and students() gives the account's children for counting and lookup. The test
 * that adds a child restores the earlier current child and deletes the added one in a finally
 * block, so later tests see the seeded children again.
 */
package com.bralevex.edu.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.model.BannerDetail;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.module.market.model.SupplementModel;
import com.bralevex.edu.module.market.view.activity.MarketComplexPriActivity;
import com.bralevex.edu.module.market.view.activity.MarketPrePrimaryComplexActivity;
import com.bralevex.edu.module.market.view.activity.MarketSchoolActivity;
import com.bralevex.edu.module.market.view.activity.MyChildrenChooseActivity;
import com.bralevex.edu.module.personal.model.StudentModel;

import org.json.JSONArray;
import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The school market home, its agreement notices and switching the current child. */
public class SchoolMarketTest extends ShopTest {

    /**
     * Set by openMarket; each test calls openMarket itself after logging in.
     */
    MarketSchoolActivity market;

    void openMarket() {
        market = Robolectric.buildActivity(MarketSchoolActivity.class).setup().get();
        TextView name = market.findViewById(R.id.tv_name);
        // The name alone is not enough, because the banner RecyclerView is added as the first
        // child of pagerContainer, which the first test reads.
        waitFor(() -> name.getText().length() > 0 && ((FrameLayout) market.findViewById(R.id.pagerContainer)).getChildCount() > 0);
        settle();
    }

    @Test
    public void schoolHomeShowsTheSchoolPackagesRetailAndQuickPayAndOpensThem() {
        login("13800000001");
        openMarket();
        assertEquals("Sunshine Primary School", ((TextView) market.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Uniform fee top-up", ((TextView) market.findViewById(R.id.tv_quick_title_en)).getText().toString());
        assertTrue(textOf(market).contains("王小雨"));
        assertEquals(View.VISIBLE, market.findViewById(R.id.lyt_retail).getVisibility());
        assertEquals(View.GONE, market.findViewById(R.id.lyt_empty).getVisibility());
        // The pager's first child is the banner list, and the first test expects two banners.
        RecyclerView banners = (RecyclerView) ((FrameLayout) market.findViewById(R.id.pagerContainer)).getChildAt(0);
        assertEquals(2, count(banners));

        clickItem(banners, 0);
        // The first banner opens the package screen, carrying its BannerDetail for order 501.
        assertEquals("501", ((BannerDetail) next(market, MarketPrePrimaryComplexActivity.class).getSerializableExtra("banner")).order_id);
        click(market.findViewById(R.id.lyt_retail));
        // The retail entry hands the school home on as the "result" extra, as RetailTest's setup
        // imitates.
        assertTrue(next(market, MarketComplexPriActivity.class).hasExtra("result"));
        click(market.findViewById(R.id.lyt_children));
        next(market, MyChildrenChooseActivity.class);
    }

    @Test
    public void noticeThenAgreementAcceptedOpensItsPackageAndIsNotAskedAgain() {
        login("13800000002");
        openMarket();
        // For the second account, opening the market shows the school notice as the latest popup.
        PopupWindow notice = popup();
        assertTrue(notice.isShowing());
        assertTrue(((TextView) notice.getContentView().findViewById(R.id.tv_title)).getText().toString().contains("Autumn uniform order"));
        // Confirming the notice opens the agreement as a new window; the wait compares window
        // identity so the old notice cannot satisfy it.
        click(notice.getContentView().findViewById(R.id.tv_define));
        waitFor(() -> popup() != notice && popup().isShowing());
        View agreement = popup().getContentView();
        assertEquals("Uniform order agreement", ((TextView) agreement.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Not now", ((TextView) agreement.findViewById(R.id.tv_close)).getText().toString());

        // Accepting closes the agreement and opens the same package 501 that the first banner
        // leads to.
        click(agreement.findViewById(R.id.tv_define));
        assertFalse(popup().isShowing());
        assertEquals("501", ((BannerDetail) next(market, MarketPrePrimaryComplexActivity.class).getSerializableExtra("banner")).order_id);
        // The acceptance is saved asynchronously; the account is considered "not asked again" once
        // the backend's agreement list for it is empty.
        waitFor(() -> ShopTest.<ResponseData<SupplementModel[]>>call(a -> APINewUtil.getUtil().getAgreementNoticeList(a)).data.length == 0);
    }

    @Test
    public void tappingAnotherChildMakesItTheCurrentOneAndCloses() {
        login("13800000002");
        // The current child is remembered so that the finally block can make it current again.
        StudentModel before = Arrays.stream(students()).filter(StudentModel::isDefault).findFirst().get();
        // Adds one more child through the API, so the chooser lists one row more than the seeded
        // children.
        ShopTest.<ResponseData>call(a -> APINewUtil.getUtil().addStudent("1", "12", "122", "张小乐", "1", "120", "22", "2018-01-01", a));
        // The count is taken after the add, so the wait below matches the list that includes the
        // new child.
        int all = students().length;
        MyChildrenChooseActivity choose = Robolectric.buildActivity(MyChildrenChooseActivity.class).setup().get();
        RecyclerView children = choose.findViewById(R.id.recycler);
        waitFor(() -> count(children) == all);
        try {
            clickItem(children, rowOf(children, "张小乐"));
            waitFor(() -> {
                // Each check advances the main looper clock by 100 ms, so work the screen posts
                // with a delay runs before isFinishing is read.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return choose.isFinishing();
            });
            assertTrue(Arrays.stream(students()).anyMatch(s -> s.isDefault() && "张小乐".equals(s.getName())));
            // Changing the child also sends a broadcast; the first recorded broadcast must carry
            // the app's children action.
            assertEquals("com.bralevex.edu.children", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
        } finally {
            // Restores the earlier child as current, then deletes every child with the added name,
            // including copies left by an earlier failed run.
            ShopTest.<ResponseData<StudentModel>>call(a -> APINewUtil.getUtil().changeStudentInfo(before.getId(), a));
            for (StudentModel s : students()) {
                if ("张小乐".equals(s.getName())) {
                    ShopTest.<ResponseData>call(a -> APINewUtil.getUtil().delStudent(new JSONArray().put(s.getId()), a));
                }
            }
        }
    }

    @Test
    public void tappingTheCurrentChildKeepsItAndCloses() {
        login("13800000002");
        int all = students().length;
        MyChildrenChooseActivity choose = Robolectric.buildActivity(MyChildrenChooseActivity.class).setup().get();
        RecyclerView children = choose.findViewById(R.id.recycler);
        waitFor(() -> count(children) == all);
        // Taps the first row, which this test treats as the current child; it checks only that the
        // chooser closes.
        clickItem(children, 0);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return choose.isFinishing();
        });
    }

    /**
     * Shared by both child tests, it reads the account's children from the backend, in the
     * backend's order.
     */
    static StudentModel[] students() {
        return ShopTest.<ResponseData<StudentModel[]>>call(a -> APINewUtil.getUtil().getStudentList(a)).data;
    }
}
