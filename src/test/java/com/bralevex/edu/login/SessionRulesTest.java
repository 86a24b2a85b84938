/*
 * Checks how the app keeps a login session alive, how each of the three callback families turns
 * backend answers into hook calls, and the kernel's phone, digest and date helpers. Calls go out
 * through APINewUtil or APIUtil with an anonymous callback that records each hook it reaches in a
 * StringBuilder as "ok;", "client <code> <msg>;" or "failure;", and the tests compare those
 * traces. Session state lives in the PreferenceManager keys auth_token and refresh_token. Writing
 * "unknown" into one of them makes the next call end the session, which is seen as
 * LoginCodeActivity started with the new-task and clear-task flags.
 */
package com.bralevex.edu.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bralevex.edu.AppTest;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.WDShopNetServiceCallback;
import com.bralevex.edu.core.net.model.Login2Result;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.pref.PreferenceManager;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.activity.HostActivity;
import com.bralevex.edu.module.base.view.activity.LoginCodeActivity;
import com.lanvedex.client.kernel.utils.DateUtil;
import com.lanvedex.client.kernel.utils.Md5Util;
import com.lanvedex.client.kernel.utils.RegexUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Keeping the session alive, and the rules the login jobs rest on: how each of the three callback families
 * reads the backend's answers, and the kernel's phone check, digest and date formats.
 */
public class SessionRulesTest extends AppTest {
    /**
     * The login intent must carry both flags; assertToLogin masks its flags with this value, so
     * other flags may be set as well.
     */
    private static final int NEW_CLEAR = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;

    @Test
    public void expiredSessionIsRefreshedAndARefusedOneGoesToLogin() {
        // The tokens issued here are kept so the test can later check that both were replaced.
        Login2Result s = login("13800000001");
        backend.expireTokens();
        // setup() takes the host through create, start and resume, which is what first calls the
        // backend with the expired token. The wait ends only when auth_token holds something other
        // than the token issued at login.
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        waitFor(() -> !token().isEmpty() && !token().equals(s.token));
        settle();
        assertTrue(UserStore.isUserLogin());
        // A refresh must replace the refresh token as well, not only the access token.
        assertNotEquals(s.refresh_token, pref("refresh_token"));
        // The host's unread count, asked with the expired token, is sent again and answered.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
            .anyMatch(i -> "com.bralevex.edu.notice".equals(i.getAction())));
        // Every activity the host started is drained; none may be the login screen, because a
        // refresh that succeeds keeps the user signed in.
        for (Intent in; (in = shadowOf(host).getNextStartedActivity()) != null; ) {
            assertNotEquals(LoginCodeActivity.class.getName(), in.getComponent().getClassName());
        }
        assertEquals("ok;", call(out -> APINewUtil.getUtil().getMessageNum(fresh(out))));

        // A token the backend does not know is handled differently from an expired one: no refresh
        // is tried, auth_token is cleared, the stored refresh token stays as it was, and the login
        // screen opens.
        PreferenceManager.getInst().setKey("auth_token", "unknown");
        String refresh = pref("refresh_token");
        // Only the stored state and the started screen are checked after this call, not its trace.
        call(out -> APINewUtil.getUtil().getMessageNum(fresh(out)));
        assertEquals("", token());
        assertEquals(refresh, pref("refresh_token"));
        assertToLogin();
    }

    @Test
    public void aCallSentWhileTheTokenIsRefreshedKeepsTheSession() {
        login("13800000001");
        backend.expireTokens();
        StringBuilder first = new StringBuilder(), during = new StringBuilder();
        // The first call goes out with the expired token before the backend is told to hold back
        // refreshes.
        APINewUtil.getUtil().getMessageNum(fresh(first));
        awaitCalls();
        // The expired answer is handled while the backend holds back the refresh, and another call goes out then.
        backend.slow(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            APINewUtil.getUtil().getMessageNum(fresh(during));
            settle();
        });
        // Each call met the expired token and is answered again once a refresh is in.
        waitFor(() -> first.toString().endsWith("ok;"));
        settle();
        // The trace is passed as the failure message, so a failure shows what the second call
        // received.
        assertTrue(during.toString(), during.toString().endsWith("ok;"));
        assertTrue(UserStore.isUserLogin());
    }

    @Test
    public void newApiAnswersGoByHttpStatus() {
        login("13800000001");
        assertEquals("ok;", call(out -> APINewUtil.getUtil().getMessageNum(fresh(out))));
        // On the new API a 400 reaches onClientError with the HTTP status and the backend's
        // message, and then onFailure too, so both entries appear in that order. The message is
        // also shown as a toast.
        assertEquals("client 400 验证码错误或已过期;failure;",
                call(out -> APINewUtil.getUtil().codeLogin("13800000001", "000000", fresh(out))));
        assertEquals("验证码错误或已过期", toast());
    }

    @Test
    public void legacyApiAnswersGoByEnvelopeCode() {
        Login2Result s = login("13751200021");
        // The legacy family reads the envelope code rather than the HTTP status: code 1 reaches
        // onClientError, and, unlike the new API, no failure entry follows.
        assertEquals("client 1 两次密码不一致;", call(out -> APIUtil.getUtil().resetPassword("", "a1", "b1", legacy(out))));
        assertEquals("两次密码不一致", toast());
        assertEquals("ok;", call(out -> APIUtil.getUtil().resetPassword("", "a1", "a1", legacy(out))));

        // Code 15: refreshed through the legacy base, stored, and the call sent again.
        backend.expireTokens();
        assertEquals("ok;", call(out -> APIUtil.getUtil().resetPassword("a1", "a2", "a2", legacy(out))));
        assertNotEquals(s.token, token());
        assertNotEquals(s.refresh_token, pref("refresh_token"));

        // With an unknown token the legacy path clears auth_token and goes to the login screen;
        // the wait is on the cleared token because this call's trace is not read.
        PreferenceManager.getInst().setKey("auth_token", "unknown");
        APIUtil.getUtil().resetPassword("a2", "a3", "a3", legacy(new StringBuilder()));
        waitFor(() -> token().isEmpty());
        assertToLogin();
    }

    @Test
    public void shopApiAnswersGoByCodeOneAndMessage() {
        login("13751200022");
        assertEquals("ok;", call(out -> APIUtil.getUtil().getCartList("2", "", shop(out))));
        // Shop answers with code 0 go to onClientError with that code and the backend's message.
        assertEquals("client 0 缺少征订单;", call(out -> APIUtil.getUtil().getCartList("1", "", shop(out))));
        assertEquals("缺少征订单", toast());
        // The expected text is the stock tip resource formatted with three arguments; the toast
        // must equal it exactly, so the shop callback shows the message as it arrives.
        String stock = str(R.string.market_submit_stock_tip, "库存不足", "夏季短袖校服", "0");
        assertEquals("client 0 " + stock + ";",
                call(out -> APIUtil.getUtil().addCartExternal("201", new String[]{"201:140"}, "1", "2", "", shop(out))));
        assertEquals(stock, toast());

        // The shop calls carry the refresh token; an unknown one (msg 1002) ends the session.
        PreferenceManager.getInst().setKey("refresh_token", "unknown");
        // The trace is dropped; the session end is seen through the cleared token, the toast and
        // the login screen.
        APIUtil.getUtil().getCartList("2", "", shop(new StringBuilder()));
        waitFor(() -> token().isEmpty());
        assertEquals("登录失效", toast());
        assertToLogin();
    }

    @Test
    public void kernelChecksDigestAndDateFormats() {
        // An 11-digit number starting 13 passes. Empty input, 10 digits, and an 11-digit number
        // whose second digit is 2 are all rejected.
        assertTrue(RegexUtil.isPhone("13800000001"));
        assertFalse(RegexUtil.isPhone(""));
        assertFalse(RegexUtil.isPhone("1380000000"));
        assertFalse(RegexUtil.isPhone("12800000001"));
        // md5 returns lowercase hex, 32 characters long.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.md5("abc"));
        // The SMS request is signed with md5(phone + salt); the backend checks the same digest.
        assertEquals(Md5Util.md5("13800000001U2FsdGVkX1+ahq1prPnrroqCUiAM6/XgIqCaWB4MNU9NkkqJghnO/Kivu8G/eNqn"),
                StringUtil.makePhone("13800000001"));
        // The same timestamp is reformatted: the Chinese year-month-day pattern keeps zero
        // padding, and the MD pattern drops the year and the time.
        assertEquals("2024年09月01日", DateUtil.getStringByFormat("2024-09-01 08:30:00", DateUtil.dateFormatYMD_china));
        assertEquals("09-01", DateUtil.getStringByFormat("2024-09-01 08:30:00", DateUtil.dateFormatMD));
        // getDateByIOS must parse the 'T'-separated form to the same Date as the plain pattern, so
        // both forms give the same result.
        assertEquals(DateUtil.getDateByFormat("2024-09-01 08:30:00", DateUtil.dateFormatYMDHMS), DateUtil.getDateByIOS("2024-09-01T08:30:00"));
        // Input that does not parse is returned unchanged rather than empty.
        assertEquals("not a date", DateUtil.getStringByFormat("not a date", DateUtil.dateFormatYMD));
    }

    // ---- helpers ----

    private interface Send {
        void to(StringBuilder out);
    }

    /** Sends one call and returns what its callback was told once the answer is in. */
    private static String call(Send send) {
        // Returns once the callback has written its first entry. settle() runs after that first
        // entry, so entries and toasts that follow it are in place before the trace is read.
        StringBuilder out = new StringBuilder();
        send.to(out);
        waitFor(() -> out.length() > 0);
        settle();
        return out.toString();
    }

    private static String token() {
        return pref("auth_token");
    }

    private static String pref(String key) {
        // A missing key reads as "", so token().isEmpty() holds both when the token was cleared
        // and when it was never set.
        return PreferenceManager.getInst().getKeyString(key, "");
    }

    private static String str(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    private static void assertToLogin() {
        // Reads the next activity started through the application, which also covers screens
        // started from a callback rather than from an activity.
        Intent in = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginCodeActivity.class.getName(), in.getComponent().getClassName());
        assertEquals(NEW_CLEAR, in.getFlags() & NEW_CLEAR);
    }

    /**
     * New-API callback: each hook appends its own entry, so a response that reaches two hooks
     * leaves both entries in call order.
     */
    private static <T> WDNewNetServiceCallback<T> fresh(StringBuilder out) {
        return new WDNewNetServiceCallback<T>(RuntimeEnvironment.getApplication()) {
            @Override
            protected void onSuccess(Call<T> call, Response<T> response, T model) {
                out.append("ok;");
            }

            @Override
            protected void onClientError(int code, String msg) {
                out.append("client ").append(code).append(' ').append(msg).append(';');
            }

            @Override
            protected void onFailure(Call<T> call, NetworkFailure t) {
                out.append("failure;");
            }
        };
    }

    /**
     * Same trace format over the legacy envelope callback, so results from the three families can
     * be compared as plain strings.
     */
    private static <T> WDNetServiceCallback<T> legacy(StringBuilder out) {
        return new WDNetServiceCallback<T>(RuntimeEnvironment.getApplication()) {
            @Override
            protected void onSuccess(Call<T> call, Response<T> response, T model) {
                out.append("ok;");
            }

            @Override
            protected void onClientError(int code, String msg) {
                out.append("client ").append(code).append(' ').append(msg).append(';');
            }

            @Override
            protected void onFailure(Call<T> call, NetworkFailure t) {
                out.append("failure;");
            }
        };
    }

    /**
     * Same trace format over the shop callback, used by the cart calls that carry the refresh
     * token.
     */
    private static <T> WDShopNetServiceCallback<T> shop(StringBuilder out) {
        return new WDShopNetServiceCallback<T>(RuntimeEnvironment.getApplication()) {
            @Override
            protected void onSuccess(Call<T> call, Response<T> response, T model) {
                out.append("ok;");
            }

            @Override
            protected void onClientError(int code, String msg) {
                out.append("client ").append(code).append(' ').append(msg).append(';');
            }

            @Override
            protected void onFailure(Call<T> call, NetworkFailure t) {
                out.append("failure;");
            }
        };
    }
}
