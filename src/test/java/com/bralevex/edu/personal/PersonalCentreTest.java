/*
 * Robolectric tests of the personal area: the fourth tab of HostActivity and the
 * MineSettingsActivity screen with its rows. Each test logs in a test account, builds a screen
 * with PersonalTest.start and drives it with taps that idle the main looper. It then checks three
 * kinds of result: which screen was launched (read with next), what the last dialog holds, and
 * what the backend keeps afterwards. The account in use sets what a test expects to see. One
 * account has a single child and another has none. A third has its push id deleted on logout.
 */
package com.bralevex.edu.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.pref.PreferenceManager;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.activity.HostActivity;
import com.bralevex.edu.module.base.view.activity.LoginCodeActivity;
import com.bralevex.edu.module.base.view.activity.WebAboutActivity;
import com.bralevex.edu.module.market.view.activity.AddressListPriActivity;
import com.bralevex.edu.module.order.model.ORDER_TYPE;
import com.bralevex.edu.module.order.view.activity.MyOrdersActivity;
import com.bralevex.edu.module.personal.deprecated.TagSetActivity;
import com.bralevex.edu.module.personal.view.activity.BindDetailActivity;
import com.bralevex.edu.module.personal.view.activity.DoSettingsActivity;
import com.bralevex.edu.module.personal.view.activity.LocaleActivity;
import com.bralevex.edu.module.personal.view.activity.LogoffMainActivity;
import com.bralevex.edu.module.personal.view.activity.MineSettingsActivity;
import com.bralevex.edu.module.personal.view.activity.MyChildrenActivity;
import com.bralevex.edu.module.personal.view.activity.ResetPasswordActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The personal centre (tab 4), the settings screen and its rows, logging out,
 * clearing the cache and rating the app.
 */
public class PersonalCentreTest extends PersonalTest {

    /** Tab 4 shows the profile, the order and tool tiles and the children; the tiles lead on. */
    @Test
    public void personalCentreShowsProfileTilesAndChildren() {
        // This account has exactly one child on the backend, which is why the children list below
        // is expected to hold one row.
        login("13800000001");
        HostActivity host = start(HostActivity.class, new Intent(RuntimeEnvironment.getApplication(), HostActivity.class));
        settle();
        tap(host, R.id.tab4);
        // The check compares the mobile text with the logged-in number instead of only testing
        // that the view exists, because the header can be inflated before the profile request has
        // filled it.
        waitFor(() -> host.findViewById(R.id.tv_mobile) != null
            && "13800000001".equals(((TextView) host.findViewById(R.id.tv_mobile)).getText().toString()));
        RecyclerView children = host.findViewById(R.id.recycler_student);
        // The children list fills from its own request, so the test waits for its single row
        // before textOf reads the page; otherwise the child's name and school could be missing
        // from the text.
        waitFor(() -> children.getChildCount() == 1);
        String shown = textOf(host);
        // The first argument is the failure message, so a failed check prints everything the page
        // showed.
        assertTrue(shown, shown.contains("小雨妈妈") && shown.contains("王小雨") && shown.contains("Sunshine Primary School"));
        assertTrue(host.findViewById(R.id.lyt_children).isShown());

        RecyclerView orders = host.findViewById(R.id.recycler);
        RecyclerView tools = host.findViewById(R.id.recycler_tool);
        // getChildCount counts rows that are laid out, not adapter items, so both strips must show
        // all four tiles at once.
        assertEquals(4, orders.getChildCount());
        assertEquals(4, tools.getChildCount());
        assertTrue(shown.contains(host.getString(R.string.mine_tool_setting)));
        tap(orders.getChildAt(0));
        // The first order tile must pass ORDER_TYPE.DFK as the serializable "tag" extra; next
        // consumes that intent, so the checks that follow see only their own starts.
        assertEquals(ORDER_TYPE.DFK, next(host, MyOrdersActivity.class).getSerializableExtra("tag"));
        // The tool tiles are told apart by position: index 2 leads to settings and index 1 to the
        // address list.
        tap(tools.getChildAt(2));
        next(host, MineSettingsActivity.class);
        tap(tools.getChildAt(1));
        next(host, AddressListPriActivity.class);
        tap(host, R.id.tv_more);
        next(host, MyChildrenActivity.class);
        // The profile block (lyt_information) leads to settings as well, the same as the settings
        // tool tile.
        tap(host, R.id.lyt_information);
        next(host, MineSettingsActivity.class);
    }

    /** An account with no child shows no children section; a child change after leaving the tab is taken. */
    @Test
    public void personalCentreWithoutChildren() {
        login("13900000391");
        HostActivity host = start(HostActivity.class, new Intent(RuntimeEnvironment.getApplication(), HostActivity.class));
        settle();
        tap(host, R.id.tab4);
        waitFor(() -> host.findViewById(R.id.tv_mobile) != null
            && "13900000391".equals(((TextView) host.findViewById(R.id.tv_mobile)).getText().toString()));
        // The extra settle lets the children request finish after the mobile number appears, so
        // the hidden state checked below is final rather than early.
        settle();
        assertFalse(host.findViewById(R.id.lyt_children).isShown());
        assertFalse(host.findViewById(R.id.recycler_student).isShown());
        // A child change while another tab is shown: the Me page, without its view, waits to be shown again.
        tap(host, R.id.tab1);
        // No assertion follows: the test passes as long as handling this broadcast, with tab 1 in
        // front, throws nothing.
        host.sendBroadcast(new Intent("com.bralevex.edu.children"));
        settle();
    }

    /** A pull up on the personal centre leaves no loading dialog over it. */
    @Test
    public void pullOnThePersonalCentreLeavesNoLoadingDialog() {
        login("13800000001");
        HostActivity host = start(HostActivity.class, new Intent(RuntimeEnvironment.getApplication(), HostActivity.class));
        settle();
        tap(host, R.id.tab4);
        PullToRefreshScrollView page = host.findViewById(R.id.sv_content);
        // The page only accepts a pull from its end once its mode is PULL_FROM_END, so gestures
        // sent earlier would be ignored.
        waitFor(() -> page.getMode() == PullToRefreshBase.Mode.PULL_FROM_END);
        // Scrolled to its end, the page is pulled up past its footer and let go.
        page.getRefreshableView().scrollTo(0, page.getRefreshableView().getChildAt(0).getHeight());
        // MotionEvent.obtain takes (downTime, eventTime, action, x, y, metaState); y goes 600,
        // 580, 560, then 100. The small steps start the drag and the last one pulls 500 px past
        // the footer before the release.
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 240, 600, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 240, 580, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 240, 560, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 240, 100, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 240, 100, 0));
        settle();
        // This holds when no dialog was ever shown, or when the last dialog has already been
        // dismissed.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    /** Settings show the profile as the backend keeps it, and each row opens its screen. */
    @Test
    public void settingsShowTheProfileAndOpenTheirRows() {
        login("13800000001");
        MineSettingsActivity settings = start(MineSettingsActivity.class, new Intent(RuntimeEnvironment.getApplication(), MineSettingsActivity.class));
        TextView mobile = settings.findViewById(R.id.tv_mobile);
        waitFor(() -> "13800000001".equals(mobile.getText().toString()));
        String shown = textOf(settings);
        // The settings screen shows the school as it is stored, not the display name that tab 4
        // showed.
        assertTrue(shown, shown.contains("小雨妈妈") && shown.contains("阳光实验小学") && shown.contains("二年级") && shown.contains("1班"));
        // This account is expected to have no WeChat binding, so the row carries the unbound
        // label.
        assertEquals(settings.getString(R.string.mine_wx_unbind_label), ((TextView) settings.findViewById(R.id.wx)).getText().toString());

        tap(settings, R.id.layout_password);
        next(settings, ResetPasswordActivity.class);
        tap(settings, R.id.layout_advise);
        // getIntExtra defaults to 0, so a missing "type" extra fails the check instead of passing
        // unnoticed.
        assertEquals(4, next(settings, DoSettingsActivity.class).getIntExtra("type", 0));
        tap(settings, R.id.layout_logoff);
        next(settings, LogoffMainActivity.class);
        tap(settings, R.id.layout_locale);
        next(settings, LocaleActivity.class);
        tap(settings, R.id.layout_address);
        next(settings, AddressListPriActivity.class);
        tap(settings, R.id.layout_skill_tag);
        assertEquals(2, next(settings, TagSetActivity.class).getIntExtra("type", 0));
        tap(settings, R.id.lyt_pri);
        assertEquals("private", next(settings, WebAboutActivity.class).getStringExtra("about"));
        tap(settings, R.id.layout_mobile);
        // The number is masked as its first three and last four digits with four stars between
        // them: 13800000001 becomes 138****0001.
        assertTrue(dialogText().contains("138****0001"));
        dialogButton(settings.getString(R.string.normal_define));
        // The bind screen is started for a result, so it sits in the for-result queue that next
        // does not read.
        assertEquals(BindDetailActivity.class.getName(),
            shadowOf(settings).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** Without the settings loaded, e.g. with no network, the mobile row shows nothing. */
    @Test
    public void mobileRowWaitsForTheSettings() {
        login("13800000001");
        // Pointing mock_host at port 1 on the loopback address makes the settings request fail
        // with no response.
        PreferenceManager.getInst().setKey("mock_host", "http://127.0.0.1:1/");
        // APINewUtil is reset after the host change; the test relies on this so that the request
        // actually goes to the unreachable host.
        APINewUtil.resetAPIUtil();
        MineSettingsActivity settings = start(MineSettingsActivity.class, new Intent(RuntimeEnvironment.getApplication(), MineSettingsActivity.class));
        settle();
        tap(settings, R.id.layout_mobile);
        // Not even an empty dialog appears: without loaded settings, tapping the mobile row does
        // nothing.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Logging out deletes the push id, ends the session and opens the login screen on a new task. */
    @Test
    public void logoutEndsTheSession() {
        login("13800000002");
        // A one-element array serves as a mutable flag, because the callback lambda can only
        // capture effectively final locals.
        boolean[] saved = {false};
        // A push id is saved first, so the check after logout shows that logging out really
        // deleted one.
        APINewUtil.getUtil().saveUserGeTuiId("gt-client-2", new Answer<>(r -> saved[0] = true));
        waitFor(() -> saved[0]);
        MineSettingsActivity settings = start(MineSettingsActivity.class, new Intent(RuntimeEnvironment.getApplication(), MineSettingsActivity.class));
        tap(settings, R.id.logout);
        // Logout finishes asynchronously, so the test waits until a start is queued before it
        // consumes the intent.
        waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent intent = next(settings, LoginCodeActivity.class);
        // The flag is tested with a bit mask, because other flags may be set on the same intent.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(UserStore.isUserLogin());
        // The backend keeps an empty push id for the account after logout.
        assertEquals("", backend.pushId("13800000002"));
    }

    /** The cache is cleared after the dialog's OK, and rating opens the app's store page. */
    @Test
    public void clearCacheAndRate() {
        login("13800000001");
        MineSettingsActivity settings = start(MineSettingsActivity.class, new Intent(RuntimeEnvironment.getApplication(), MineSettingsActivity.class));
        TextView size = settings.findViewById(R.id.clear);
        // The size label starts non-empty, so the empty label after OK proves the cache was
        // cleared.
        assertNotEquals("", size.getText().toString());
        tap(settings, R.id.layout_clear);
        assertTrue(dialogText().contains(settings.getString(R.string.setting_clear)));
        dialogButton(settings.getString(R.string.normal_define));
        // The label is checked right after the OK tap, so clearing and redrawing it happen within
        // that tap's looper run.
        assertEquals("", size.getText().toString());

        tap(settings, R.id.lyt_score);
        Intent rate = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The store link is built from the application id: a market scheme with details?id= and
        // the package name.
        assertEquals("market://details?id=com.bralevex.edu", rate.getDataString());
    }
}
