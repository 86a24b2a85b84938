/*
 * Runs the session and login flows end to end against the test backend: SMS code login, WeChat
 * login and binding, the agreement pages, language switching, registration, and the new and legacy
 * password-recovery screens. Each test starts screens with start, taps with click (which runs the
 * main looper), and reads the next screen with assertNext, which takes that Intent from the
 * started-activity list. Sent codes are read from backend.outbox() and lastCode, and the outbox
 * size is taken before a send so the wait only sees a new message. Results of legacy API calls
 * come back through a one-element String array filled by legacy, which waitFor polls. UserStore
 * holds the session that several tests check, and the countdown singleton is cleared before each
 * test.
 */
package com.bralevex.edu.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bralevex.edu.AppTest;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.LocalUtils;
import com.bralevex.edu.core.utils.MD5Util;
import com.bralevex.edu.module.base.deprecated.ChooseEnterTypeActivity;
import com.bralevex.edu.module.base.deprecated.ForgetPwdStep1Activity;
import com.bralevex.edu.module.base.deprecated.ForgetPwdStep2Activity;
import com.bralevex.edu.module.base.deprecated.ForgetPwdStep3Activity;
import com.bralevex.edu.module.base.deprecated.SettingPwdActivity;
import com.bralevex.edu.module.base.deprecated.StartupActivity;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.activity.BindWxActivity;
import com.bralevex.edu.module.base.view.activity.ForgetActivity;
import com.bralevex.edu.module.base.view.activity.ForgetPrimaryActivity;
import com.bralevex.edu.module.base.view.activity.ForgetPwdActivity;
import com.bralevex.edu.module.base.view.activity.HostActivity;
import com.bralevex.edu.module.base.view.activity.LoginCodeActivity;
import com.bralevex.edu.module.base.view.activity.RegisterActivity;
import com.bralevex.edu.module.base.view.activity.WebAboutActivity;
import com.bralevex.edu.module.base.view.widget.LoginEditText;
import com.bralevex.edu.module.message.view.activity.AdviseActivity;
import com.bralevex.edu.module.personal.view.activity.LocaleActivity;
import com.hyphenate.chat.ChatClient;
import com.lanvedex.client.kernel.utils.CountDownUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Response;

/** Session and login jobs (3-8) and the alternate login, registration and password recovery, run from their screens. */
public class LoginJobsTest extends AppTest {
    /**
     * Tests mask an Intent's flags with this value and compare the result to it, so both NEW_TASK
     * and CLEAR_TASK must be set while any other flags are ignored.
     */
    private static final int NEW_CLEAR = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;

    @Before
    public void freshCountdown() {
        // The shared SMS countdown outlives a test; each test starts with none running.
        ReflectionHelpers.setStaticField(CountDownUtil.class, "instance", null);
    }

    @Test
    public void imLoginElsewhereLogsOut() {
        login("13800000001");
        HostActivity host = start(HostActivity.class, new Intent());
        // The chat stand-in keeps its listeners private; the host's is the latest added.
        List<ChatClient.ConnectionListener> ls = ReflectionHelpers.getField(ChatClient.getInstance(), "connectionListeners");
        // The last listener is taken as the host's. Disconnect code 206 must then log the user out
        // and send them to the code login on a new task.
        ls.get(ls.size() - 1).onDisconnected(206);
        assertFalse(UserStore.isUserLogin());
        assertEquals(NEW_CLEAR, assertNext(LoginCodeActivity.class, host).getFlags() & NEW_CLEAR);
    }

    @Test
    public void logsInWithPhoneAndSmsCode() {
        String phone = "13800000002";
        LoginCodeActivity a = start(LoginCodeActivity.class, new Intent().putExtra("flag", "school"));
        type(a, R.id.et_phone, phone);
        // The outbox size is taken before the tap, so the wait below passes only on an SMS sent by
        // this tap.
        int sms = backend.outbox().size();
        click(a, R.id.tv_code);
        waitFor(() -> backend.outbox().size() > sms);
        type(a, R.id.et_code, lastCode(phone));
        // The consent box must be checked before tv_login proceeds; the validation test shows it
        // is refused otherwise.
        click(a, R.id.cb_sel);
        click(a, R.id.tv_login);
        awaitNextScreen(a);
        Intent host = assertNext(HostActivity.class, a);
        // The "flag" extra given to the login screen is passed on to the host.
        assertEquals("school", host.getStringExtra("flag"));
        assertEquals(NEW_CLEAR, host.getFlags() & NEW_CLEAR);
        assertEquals(phone, UserStore.getUserPhoneNumber());
        assertEquals(1, UserStore.getUserStatusType());
    }

    @Test
    public void mistakesAreToastedAndNothingIsSent() {
        LoginCodeActivity a = start(LoginCodeActivity.class, new Intent());
        int sms = backend.outbox().size();
        // Checks run in order: the phone when a code is requested, then the code, then consent.
        // Each tap stops at the first rule it breaks.
        click(a, R.id.tv_code);
        assertEquals(str(R.string.regex_phone), toast());
        type(a, R.id.et_phone, "13800000001");
        click(a, R.id.tv_login);
        assertEquals(str(R.string.regex_verify), toast());
        type(a, R.id.et_code, "123456");
        click(a, R.id.tv_login);
        assertEquals(str(R.string.regex_protocol), toast());
        // After the looper settles, the outbox size must be unchanged, so none of the refused taps
        // sent an SMS.
        settle();
        assertEquals(sms, backend.outbox().size());
        assertFalse(UserStore.isUserLogin());
    }

    @Test
    public void weChatLoginNeedsConsentAndWeChatAndSendsUnlinkedAccountsToBinding() {
        LoginCodeActivity a = start(LoginCodeActivity.class, new Intent());
        // The WeChat button checks consent first and only then whether WeChat is installed.
        click(a, R.id.tv_wx);
        assertEquals(str(R.string.regex_protocol), toast());
        click(a, R.id.cb_sel);
        click(a, R.id.tv_wx);
        assertEquals("请先安装微信", toast());
        // With WeChat installed and a device id no account is linked to, the login goes to binding
        // with a non-empty uuid.
        assertFalse(weChatLogin(a, "device-wechat-login").getStringExtra("uuid").isEmpty());
        assertFalse(UserStore.isUserLogin());
    }

    @Test
    public void linksWeChatToPhoneThenWeChatLoginOpensTheHost() {
        String phone = "13751200006";
        LoginCodeActivity a = start(LoginCodeActivity.class, new Intent());
        click(a, R.id.cb_sel);
        Intent toBind = weChatLogin(a, "device-wechat-link");
        BindWxActivity b = start(BindWxActivity.class, toBind);
        type(b, R.id.et_phone, phone);
        click(b, R.id.tv_bind);
        // Binding refuses to go ahead until a code is typed.
        assertEquals(str(R.string.regex_verify), toast());
        click(b, R.id.tv_code);
        waitFor(() -> lastCode(phone) != null);
        type(b, R.id.et_code, lastCode(phone));
        click(b, R.id.cb_sel);
        click(b, R.id.tv_bind);
        awaitNextScreen(b);
        assertNext(HostActivity.class, b);
        assertEquals(phone, UserStore.getUserPhoneNumber());

        UserStore.userLogout();
        // The device id and WeChat package set by weChatLogin stay in place, so this second WeChat
        // tap logs in directly. The stored unionid matches the uuid that binding was given.
        LoginCodeActivity again = start(LoginCodeActivity.class, new Intent());
        click(again, R.id.cb_sel);
        click(again, R.id.tv_wx);
        awaitNextScreen(again);
        assertNext(HostActivity.class, again);
        assertEquals(toBind.getStringExtra("uuid"), UserStore.getUserLoginInfo().unionid);
    }

    @Test
    public void showsTheAgreementPrivacyLogoffAndAboutTexts() {
        LoginCodeActivity login = start(LoginCodeActivity.class, new Intent());
        click(login, R.id.tv_pro);
        // Tapping the text outside its links also checks the consent box.
        assertTrue(((CheckBox) login.findViewById(R.id.cb_sel)).isChecked());
        Intent toAgreement = assertNext(WebAboutActivity.class, login);
        TextView pro = login.findViewById(R.id.tv_pro);
        ClickableSpan[] links = ((Spanned) pro.getText()).getSpans(0, pro.length(), ClickableSpan.class);
        // The second clickable span in the consent text opens the privacy page.
        links[1].onClick(pro);
        assertEquals("private", assertNext(WebAboutActivity.class, login).getStringExtra("about"));
        String[][] cases = {{"protol", "用户协议"}, {"private", "隐私政策"}, {"logoff", "注销须知"}, {"true", "关于我们"}};
        int[] titles = {R.string.setting_protol, R.string.about_private_title, R.string.setting_logoff, R.string.setting_about_label};
        for (int i = 0; i < cases.length; i++) {
            // The first case reuses the Intent from the agreement tap; the others build one with
            // the "about" key for each page.
            Intent in = i == 0 ? toAgreement : new Intent().putExtra("about", cases[i][0]);
            WebAboutActivity w = start(WebAboutActivity.class, in);
            assertEquals(str(titles[i]), ((TextView) w.findViewById(R.id.toolbar_title)).getText().toString());
            WebView web = w.findViewById(R.id.webview);
            // The page loads its HTML through loadDataWithBaseURL after setup, so the test waits
            // until the shadow has seen that call.
            waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
            assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(cases[i][1]));
        }
    }

    @Test
    public void switchesTheLanguageFromLoginAndFromSettings() {
        LoginCodeActivity a = start(LoginCodeActivity.class, new Intent());
        // The app starts in English here, so the zh menu item makes a real switch.
        assertEquals("en", LocalUtils.getAppLanguage());
        shadowOf(a).clickMenuItem(R.id.action_cn);
        assertEquals("zh", LocalUtils.getAppLanguage());
        assertTrue(a.isFinishing());
        Intent again = assertNext(LoginCodeActivity.class, a);
        assertEquals(NEW_CLEAR, again.getFlags() & NEW_CLEAR);
        // The restarted login screen has to be built from the captured Intent to see the new
        // locale in its configuration.
        Activity zh = start(LoginCodeActivity.class, again);
        assertEquals("zh", zh.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertTrue(textOf(zh).contains("获取验证码"));
        AdviseActivity advise = start(AdviseActivity.class, new Intent());
        click(advise, R.id.tv_submit);
        // The expected text comes from the activity's own resources, which carry the language it
        // was created with, not from str's application resources.
        assertEquals(advise.getString(R.string.regex_advise_none), toast());

        LocaleActivity l = start(LocaleActivity.class, new Intent());
        click(l, R.id.tv_en);
        assertEquals("en", LocalUtils.getAppLanguage());
        // Switching from settings restarts at the host, not the login screen, again on a cleared
        // new task.
        Intent toHost = assertNext(HostActivity.class, l);
        assertEquals(NEW_CLEAR, toHost.getFlags() & NEW_CLEAR);
        assertTrue(l.isFinishing());
        String shown = textOf(start(HostActivity.class, toHost));
        // The shown text is passed as the failure message so a wrong language can be seen. The
        // English tab label must appear and its Chinese one must not.
        assertTrue(shown, shown.contains("Cart") && !shown.contains("购物车"));
    }

    @Test
    public void registersWithPhonePasswordAndCode() {
        String phone = "13751200010";
        RegisterActivity r = start(RegisterActivity.class, new Intent());
        type(r, R.id.et_phone, phone);
        // Registration checks the password before anything is sent.
        click(r, R.id.tv_register);
        assertEquals(str(R.string.regex_pwd), toast());
        type(r, R.id.et_pwd, "secret1");
        click(r, R.id.tv_code);
        waitFor(() -> lastCode(phone) != null);
        type(r, R.id.et_code, lastCode(phone));
        click(r, R.id.tv_register);
        awaitNextScreen(r);
        assertNext(HostActivity.class, r);
        // The password chosen at registration must be accepted by the legacy password login.
        assertEquals("ok", legacyLogin(phone, "secret1"));
    }

    @Test
    public void oldRecoveryFirstPageShowsCaptchaAndChecksTheCode() {
        String phone = "13800000003";
        ForgetActivity f = start(ForgetActivity.class, new Intent());
        // The captcha image loads asynchronously, so the test waits for its drawable before
        // typing.
        waitFor(() -> ((ImageView) f.findViewById(R.id.iv_code)).getDrawable() != null);
        type(f, R.id.et_phone, phone);
        click(f, R.id.tv_next);
        assertEquals(str(R.string.regex_verify), toast());
        int sms = backend.outbox().size();
        click(f, R.id.tv_code);
        waitFor(() -> backend.outbox().size() > sms);
        type(f, R.id.et_code, lastCode(phone));
        click(f, R.id.tv_next);
        waitFor(() -> shadowOf(f).peekNextStartedActivity() != null);
        assertEquals(phone, assertNext(ForgetPwdActivity.class, f).getStringExtra("phone"));
    }

    @Test
    public void recoversThePasswordInTwoSteps() {
        // account gives a registered phone with no password and no session.
        String phone = account("13751200013");
        ForgetPrimaryActivity f = start(ForgetPrimaryActivity.class, new Intent());
        ((EditText) f.findViewById(R.id.et_phone)).setText(phone);
        // tv_code only shows a confirmation that echoes the phone; tv_send is the step that sends
        // the SMS.
        click(f, R.id.tv_code);
        assertEquals(phone, ((TextView) f.findViewById(R.id.tv_phone)).getText().toString());
        int sms = backend.outbox().size();
        click(f, R.id.tv_send);
        // The wait needs both the new SMS and tv_phone gone, so the confirmation has closed and
        // et_code can be found.
        waitFor(() -> backend.outbox().size() > sms && f.findViewById(R.id.tv_phone) == null);
        ((EditText) f.findViewById(R.id.et_code)).setText(lastCode(phone));
        click(f, R.id.tv_next);
        waitFor(() -> shadowOf(f).peekNextStartedActivity() != null);
        ForgetPwdActivity p = start(ForgetPwdActivity.class, assertNext(ForgetPwdActivity.class, f));
        type(p, R.id.et_pwd, "newpass1");
        type(p, R.id.et_pwd_reset, "newpass2");
        click(p, R.id.tv_login);
        // Passwords that do not match are refused with a toast before any request.
        assertEquals(str(R.string.regex_pwd_repeat_right), toast());
        type(p, R.id.et_pwd_reset, "newpass1");
        click(p, R.id.tv_login);
        waitFor(() -> shadowOf(p).peekNextStartedActivity() != null);
        // A successful reset sends the user to the code login and shows the success toast.
        assertNext(LoginCodeActivity.class, p);
        assertEquals(str(R.string.regex_pwd_success), toast());
        assertEquals("ok", legacyLogin(phone, "newpass1"));
    }

    @Test
    public void deprecatedRecoveryStepsResetThePassword() {
        String phone = account("13751200014");
        ForgetPwdStep1Activity s1 = start(ForgetPwdStep1Activity.class, new Intent());
        ((EditText) s1.findViewById(R.id.phone)).setText(phone);
        // Each legacy step moves on through the header's right-hand button. Step 1 sends the code
        // and toasts on success before opening step 2.
        click(s1, R.id.common_head_right);
        waitFor(() -> shadowOf(s1).peekNextStartedActivity() != null);
        assertEquals("发送成功！", toast());
        ForgetPwdStep2Activity s2 = start(ForgetPwdStep2Activity.class, assertNext(ForgetPwdStep2Activity.class, s1));
        ((EditText) s2.findViewById(R.id.verify_code)).setText(lastCode(phone));
        click(s2, R.id.common_head_right);
        waitFor(() -> shadowOf(s2).peekNextStartedActivity() != null);
        ForgetPwdStep3Activity s3 = start(ForgetPwdStep3Activity.class, assertNext(ForgetPwdStep3Activity.class, s2));
        ((EditText) s3.findViewById(R.id.new_password)).setText("abc123");
        ((EditText) s3.findViewById(R.id.confirm_password)).setText("abc123");
        click(s3, R.id.common_head_right);
        // Step 3 finishes itself once the reset succeeds, so its finishing is the signal to wait
        // for.
        waitFor(s3::isFinishing);
        assertEquals("ok", legacyLogin(phone, "abc123"));
    }

    @Test
    public void deprecatedPasswordLoginOpensTheHost() {
        String phone = "13800000002";
        // The account is given a known password through the legacy API calls first, because the
        // screen logs in by password.
        resetPassword(phone, "pass22");
        StartupActivity s = start(StartupActivity.class, new Intent());
        click(s, R.id.login);
        // An empty form is refused with a toast before any request.
        assertEquals("不能为空", toast());
        ((EditText) s.findViewById(R.id.username)).setText(phone);
        ((EditText) s.findViewById(R.id.password)).setText("pass22");
        click(s, R.id.login);
        waitFor(() -> shadowOf(s).peekNextStartedActivity() != null);
        assertNext(HostActivity.class, s);
        assertEquals("登录成功", toast());
        assertTrue(UserStore.isUserLogin());
    }

    @Test
    public void deprecatedSettingPasswordCreatesTheAccount() {
        String phone = "13751200012";
        String[] r = {null};
        // The code is fetched and checked through the API first, before the password screen opens.
        // r[0] is reset between the calls so each wait sees only its own result.
        APIUtil.getUtil().fetchVerifyCode(phone, legacy(r));
        waitFor(() -> r[0] != null);
        r[0] = null;
        APIUtil.getUtil().forgetPwdStep2(phone, lastCode(phone), legacy(r));
        waitFor(() -> r[0] != null);
        SettingPwdActivity s = start(SettingPwdActivity.class, new Intent().putExtra("phone", phone));
        ((EditText) s.findViewById(R.id.new_password)).setText("12345");
        ((EditText) s.findViewById(R.id.confirm_password)).setText("12345");
        click(s, R.id.confirm);
        // A five-character password is refused; six characters pass.
        assertEquals("密码不能小于6位", toast());
        ((EditText) s.findViewById(R.id.new_password)).setText("123456");
        ((EditText) s.findViewById(R.id.confirm_password)).setText("123456");
        click(s, R.id.confirm);
        // Saving the password logs the user in, so the wait ends on the session.
        waitFor(UserStore::isUserLogin);
        // The password screen stays open, awaiting the choice's result (to pass on as 131).
        assertFalse(s.isFinishing());
        assertEquals(phone, assertNext(ChooseEnterTypeActivity.class, s).getStringExtra("phone"));
        assertEquals("ok", legacyLogin(phone, "123456"));
    }

    // ---- helpers ----

    private static <T extends Activity> T start(Class<T> c, Intent in) {
        // setClass points any Intent, including one captured from an earlier screen, at this class
        // in the app. setup() then takes the activity through its start-up calls up to resumed.
        return Robolectric.buildActivity(c, in.setClass(RuntimeEnvironment.getApplication(), c)).setup().get();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling the main looper after the tap lets posted work, toasts and screen starts happen
        // before the caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The cast makes this helper fit only LoginEditText fields; tests set other EditText fields
     * directly.
     */
    private static void type(Activity a, int id, String text) {
        ((LoginEditText) a.findViewById(id)).setText(text);
    }

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Runs the looper until the login has ended on a next screen; the chat login before it runs on its own thread. */
    private static void awaitNextScreen(Activity from) {
        waitFor(() -> {
            // Each round moves the main looper on by up to a second, so delayed posts fall due.
            // The wait ends only when the user is logged in and a screen has been started.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return UserStore.isUserLogin() && shadowOf(from).peekNextStartedActivity() != null;
        });
    }

    /** The next screen started (by the activity, or by the app when a is null) must be c. */
    private static Intent assertNext(Class<?> c, Activity a) {
        // getNextStartedActivity removes the Intent it returns, so calling this twice checks two
        // different starts. If nothing was started, in is null and getComponent throws instead of
        // the check failing cleanly.
        Intent in = a == null ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                : shadowOf(a).getNextStartedActivity();
        assertEquals(c.getName(), in.getComponent().getClassName());
        return in;
    }

    private static <T> WDNetServiceCallback<T> legacy(String[] out) {
        // The callback writes "ok" on success, the server's message on a client error, or
        // "failure" on a network failure. Each writes into out[0], which waitFor polls for any
        // non-null value.
        return new WDNetServiceCallback<T>(RuntimeEnvironment.getApplication()) {
            @Override
            protected void onSuccess(Call<T> call, Response<T> response, T model) {
                out[0] = "ok";
            }

            @Override
            protected void onClientError(int code, String msg) {
                out[0] = msg;
            }

            @Override
            protected void onFailure(Call<T> call, NetworkFailure f) {
                out[0] = "failure";
            }
        };
    }

    /** Puts WeChat on this device (known by its ANDROID_ID), taps the WeChat button; the unlinked id opens binding. */
    private static Intent weChatLogin(LoginCodeActivity a, String device) {
        // ANDROID_ID is set to the given string before the tap.
        Settings.Secure.putString(a.getContentResolver(), Settings.Secure.ANDROID_ID, device);
        PackageInfo wx = new PackageInfo();
        wx.packageName = SHARE_MEDIA.WEIXIN.packageName;
        // A PackageInfo with WeChat's package name is enough for the installed check to pass; no
        // package file is needed.
        shadowOf(a.getPackageManager()).installPackage(wx);
        click(a, R.id.tv_wx);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return assertNext(BindWxActivity.class, a);
    }

    /** A new account with no password (the code login registers it), left logged out. */
    private static String account(String phone) {
        // The code login registers the phone, and blanking both token values ends the session
        // while the account stays.
        login(phone);
        UserStore.updateToken("", "");
        return phone;
    }

    /** Whether the legacy password login accepts the password (sent hashed, as the login screen does). */
    private static String legacyLogin(String phone, String pwd) {
        String[] r = {null};
        // The password is hashed with MD5Util.md5(pwd, false) before sending. The result is "ok"
        // or the server's error text, which the tests compare against "ok".
        APIUtil.getUtil().login(phone, MD5Util.md5(pwd, false), legacy(r));
        waitFor(() -> r[0] != null);
        return r[0];
    }

    /** Sets a password through the legacy recovery calls: code, code check, reset. */
    private static void resetPassword(String phone, String pwd) {
        String[] r = {null};
        // r[0] is cleared before each later call, because the next wait would otherwise end on the
        // previous result.
        APIUtil.getUtil().forgetPwdStep1(phone, legacy(r));
        waitFor(() -> r[0] != null);
        r[0] = null;
        APIUtil.getUtil().forgetPwdStep2(phone, lastCode(phone), legacy(r));
        waitFor(() -> r[0] != null);
        r[0] = null;
        // The same hash is sent as both the new password and its confirmation.
        APIUtil.getUtil().forgetPassword(phone, MD5Util.md5(pwd, false), MD5Util.md5(pwd, false), legacy(r));
        // This waits for "ok" itself rather than any result, so a refused reset is never taken as
        // done.
        waitFor(() -> "ok".equals(r[0]));
    }
}
