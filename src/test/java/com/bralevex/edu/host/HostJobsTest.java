package com.bralevex.edu.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.bralevex.edu.AppTest;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.pref.PreferenceManager;
import com.bralevex.edu.core.push.GeTuiIntentService;
import com.bralevex.edu.core.service.DicSyncService;
import com.bralevex.edu.core.utils.WDMiscUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.activity.HostActivity;
import com.bralevex.edu.module.base.view.activity.LoginCodeActivity;
import com.bralevex.edu.module.base.view.widget.dialog.update.UpdateDialog;
import com.bralevex.edu.module.base.view.widget.notice.NoticeAgent;
import com.bralevex.edu.module.base.view.widget.notice.NoticeConfig;
import com.bralevex.edu.module.main.Startup2Activity;
import com.bralevex.edu.module.market.view.activity.MarketSchoolActivity;
import com.bralevex.edu.module.order.view.activity.MyOrdersActivity;
import com.bralevex.edu.module.personal.view.fragment.UserCenterPureFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** The main tab host and what runs around it: notices, the update, the config service, push id, receivers. */
public class HostJobsTest extends AppTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        HflApplication.ipc_switch = 0;
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear(); // its roots are an earlier test's folders
    }

    /** The host after login from the splash: four tabs, community hidden, badge, deep links by extras. */
    @Test
    public void tabHostShowsTabsBadgeAndFollowsDeepLinks() {
        login("13800000002"); // not user 1: the message tests read its messages
        ActivityController<HostActivity> c = startHost();
        HostActivity host = c.get();
        TabWidget tabs = tabs(host);
        assertEquals(4, tabs.getTabCount());
        assertEquals(host.getString(R.string.host_tab3), ((TextView) tabs.getChildTabViewAt(2).findViewById(R.id.tab_tv_content)).getText().toString());
        assertEquals(View.GONE, tabs.getChildTabViewAt(1).getVisibility());

        int[] unread = {-1};
        APINewUtil.getUtil().getMessageNum(new Answer<ResponseData>(r -> unread[0] = (int) Float.parseFloat(r.data.toString())));
        waitFor(() -> unread[0] >= 0 && HflApplication.getAppCtx().getMessageCount() == unread[0]);
        assertTrue(unread[0] > 0);
        waitFor(() -> String.valueOf(unread[0]).equals(((TextView) host.findViewById(R.id.tv_unread)).getText().toString()));

        c.newIntent(new Intent().putExtra("position", 3));
        assertEquals(3, ((TabHost) host.findViewById(android.R.id.tabhost)).getCurrentTab());
        host.getSupportFragmentManager().executePendingTransactions();
        assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.realtabcontent) instanceof UserCenterPureFragment);
        shadowOf(host).clearNextStartedActivities();
        // The result screens start the host again: one task-wide host takes their links in onNewIntent.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, new Intent(app, HostActivity.class).resolveActivityInfo(app.getPackageManager(), 0).launchMode);
        c.newIntent(new Intent().putExtra("flag", "myorder"));
        assertEquals(MyOrdersActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        c.newIntent(new Intent().putExtra("flag", "school"));
        assertEquals(MarketSchoolActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /** A guest never sees the community tab, the cart and me tabs send to login (the shop tab not); back twice exits. */
    @Test
    public void guestsGoToLoginFromCartAndMe() {
        UserStore.userLogout();
        HflApplication.ipc_switch = 1;
        HostActivity host = Robolectric.buildActivity(HostActivity.class, new Intent(app, HostActivity.class)).setup().get();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        TabWidget tabs = tabs(host);
        assertEquals(View.GONE, tabs.getChildTabViewAt(1).getVisibility());
        shadowOf(host).clearNextStartedActivities();
        tabs.getChildTabViewAt(0).performClick();
        assertNull(shadowOf(host).getNextStartedActivity());
        for (int i = 2; i < 4; i++) {
            tabs.getChildTabViewAt(i).performClick();
            assertEquals(LoginCodeActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        host.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(host.isFinishing());
        host.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(host.isFinishing());
    }

    /** The host checks for an update, the dialog offers it, and the downloaded package is handed to the installer. */
    @Test
    public void updateDialogDownloadsAndInstallsTheApk() throws Exception {
        login("13800000002");
        startHost();
        UpdateDialog dialog = updateDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.update_message)).getText().toString().startsWith("1. Refund progress"));
        shadowOf(app).clearNextStartedActivities();
        dialog.findViewById(R.id.dialog_update).performClick();
        assertFalse(dialog.isShowing());
        Intent[] install = {null};
        waitFor(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File apk = new File(app.getExternalFilesDir("apk"), "1_6_0.apk");
        assertEquals("APK 1.6.0", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
    }

    /** The update after a broken-off download: the server answers the resume with the whole package, which is installed whole. */
    @Test
    public void resumedUpdateDownloadAnsweredInFullGivesTheWholeApk() throws Exception {
        login("13800000002");
        File dir = app.getExternalFilesDir("apk");
        Files.write(new File(dir, "1_6_0.apk.tmp").toPath(), "APK".getBytes("UTF-8"));
        Files.write(new File(dir, "1_6_0.apk.tmp.etag").toPath(), "0:9".getBytes("UTF-8"));
        startHost();
        UpdateDialog dialog = updateDialog();
        shadowOf(app).clearNextStartedActivities();
        dialog.findViewById(R.id.dialog_update).performClick();
        waitFor(() -> shadowOf(app).getNextStartedActivity() != null);
        assertEquals("APK 1.6.0", new String(Files.readAllBytes(new File(dir, "1_6_0.apk").toPath()), "UTF-8"));
    }

    /** The update's rule: "do not remind" on the optional update keeps the dialog away for that version. */
    @Test
    public void updateNotRemindedAgainOnceDeclined() {
        login("13800000002");
        startHost();
        UpdateDialog dialog = updateDialog();
        dialog.findViewById(R.id.dialog_no_remind).performClick();
        dialog.findViewById(R.id.dialog_close).performClick();
        assertFalse(dialog.isShowing());
        startHost();
        settle();
        assertNull(shown());
    }

    /** An after-sale closed for want of the parcel comes up as a notice; a tap opens the orders. */
    @Test
    public void closedRefundNoticeOpensTheOrders() {
        ReflectionHelpers.setStaticField(NoticeAgent.class, "pNotice", null); // the one popup of this process, not an earlier test's
        login("13800000004");
        // as on a phone, the answer comes once the screen is up (Robolectric idles between the start's steps)
        backend.slow(this::startHost);
        PopupWindow[] popup = {null};
        waitFor(() -> (popup[0] = shadowOf(app).getLatestPopupWindow()) != null && popup[0].isShowing());
        View notice = popup[0].getContentView().findViewById(R.id.pnv);
        assertEquals("售后单已关闭", ((TextView) notice.findViewById(R.id.tv_title)).getText().toString());
        shadowOf(app).clearNextStartedActivities();
        notice.performClick();
        assertFalse(popup[0].isShowing());
        assertEquals(MyOrdersActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** With auto-dismiss switched off through the agent, a notice stays up past the delay. */
    @Test
    public void noticeStaysWhenAutoDismissIsOff() {
        ReflectionHelpers.setStaticField(NoticeAgent.class, "pNotice", null);
        login("13800000002");
        startHost();
        NoticeAgent.setIsAutoDismiss(false);
        try {
            NoticeAgent.addNotice("新消息");
            PopupWindow popup = shadowOf(app).getLatestPopupWindow();
            ShadowLooper.idleMainLooper(NoticeConfig.AUTO_DISMISS_TIME + 1000, TimeUnit.MILLISECONDS);
            assertTrue(popup.isShowing());
        } finally {
            NoticeAgent.setIsAutoDismiss(true);
        }
    }

    /** WeChat's refresh broadcast makes the receiver register the app with WeChat (when WeChat is there). */
    @Test
    public void wePayReceiverRegistersTheAppWithWeChat() throws Exception {
        java.lang.reflect.Field sig = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        sig.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) sig.get(null))};
        shadowOf(app.getPackageManager()).installPackage(weChat);
        app.sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "com.tencent.mm.plugin.openapi.Intent.ACTION_HANDLE_APP_REGISTER"
            .equals(i.getAction()) && "weixin://registerapp?appid=YOUR_WECHAT_APP_ID".equals(i.getStringExtra("_mmessage_content"))));
    }

    /** The service the host starts loads the shop config, stops itself, and its broadcast shows the community tab. */
    @Test
    public void dicSyncServiceLoadsTheConfigAndShowsTheCommunityTab() {
        login("13800000001");
        HostActivity host = startHost().get();
        Intent sync = shadowOf(app).getNextStartedService();
        assertEquals(DicSyncService.class.getName(), sync.getComponent().getClassName());
        View community = tabs(host).getChildTabViewAt(1);
        assertEquals(View.GONE, community.getVisibility());
        ServiceController<DicSyncService> service = Robolectric.buildService(DicSyncService.class, sync).create().startCommand(0, 1);
        waitFor(() -> shadowOf(service.get()).isStoppedBySelf());
        assertEquals(1, HflApplication.must_switch);
        assertEquals("顺丰速运", HflApplication.express);
        waitFor(() -> community.getVisibility() == View.VISIBLE);
    }

    /** After the consent Getui hands its client id to the app's receiver, and the host sends it to the backend. */
    @Test
    public void pushIdIsRegistered() {
        login("13800000002");
        Robolectric.buildActivity(Startup2Activity.class).setup();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_define).performClick();
        Intent push = shadowOf(app).getNextStartedService();
        assertEquals(GeTuiIntentService.class.getName(), push.getComponent().getClassName());
        Robolectric.buildService(GeTuiIntentService.class, push).create().startCommand(0, 1);
        String id = HflApplication.getAppCtx().getGtcid();
        assertFalse(id.isEmpty());
        startHost();
        waitFor(() -> id.equals(backend.pushId("13800000002")));
    }

    /** The notice broadcast redraws the badge, the children broadcast re-decides the community tab. */
    @Test
    public void internalBroadcastsReachTheHost() {
        login("13800000001");
        HostActivity host = startHost().get();
        settle();
        HflApplication.getAppCtx().setMessageCount(120);
        app.sendBroadcast(new Intent("com.bralevex.edu.notice"));
        ShadowLooper.idleMainLooper();
        assertEquals("99+", ((TextView) host.findViewById(R.id.tv_unread)).getText().toString());
        View community = tabs(host).getChildTabViewAt(1);
        HflApplication.ipc_switch = 1;
        app.sendBroadcast(new Intent("com.bralevex.edu.children"));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, community.getVisibility());
        HflApplication.ipc_switch = 0;
        app.sendBroadcast(new Intent("com.bralevex.edu.children"));
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, community.getVisibility());
    }

    /** The start as StartTest runs it: the splash of a later start, which leads a logged-in parent to the host. */
    private ActivityController<HostActivity> startHost() {
        PreferenceManager.getInst().setKey("start_ad_result", true);
        PreferenceManager.getInst().setKey("user_login_record", WDMiscUtil.getInst().getPackageVersionName());
        Startup2Activity splash = Robolectric.buildActivity(Startup2Activity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent toHost = shadowOf(splash).getNextStartedActivity();
        assertEquals(HostActivity.class.getName(), toHost.getComponent().getClassName());
        return Robolectric.buildActivity(HostActivity.class, toHost).setup();
    }

    private static TabWidget tabs(HostActivity host) {
        return ((TabHost) host.findViewById(android.R.id.tabhost)).getTabWidget();
    }

    private static UpdateDialog updateDialog() {
        Dialog[] d = {null};
        waitFor(() -> (d[0] = shown()) != null);
        return (UpdateDialog) d[0];
    }

    private static Dialog shown() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof UpdateDialog && d.isShowing()).findFirst().orElse(null);
    }
}
