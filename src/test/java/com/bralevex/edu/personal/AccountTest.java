/*
 * Drives the personal account screens through Robolectric against the shared backend, and each
 * test logs in its own phone number so that server-side changes do not cross between tests. Each
 * test starts an activity, types into its fields and taps its views, then checks toasts, dialog
 * text, fragment swaps or the stored profile. Server replies arrive asynchronously, so results are
 * polled with waitFor instead of being asserted at once. The private helpers at the end wrap
 * repeated steps: opening settings after it settles, submitting the password form, and requesting
 * a code and reading it back from the backend outbox.
 */
package com.bralevex.edu.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.activity.LoginCodeActivity;
import com.bralevex.edu.module.message.model.AdviseModel;
import com.bralevex.edu.module.personal.view.activity.BindDetailActivity;
import com.bralevex.edu.module.personal.view.activity.BindHelpActivity;
import com.bralevex.edu.module.personal.view.activity.DoSettingsActivity;
import com.bralevex.edu.module.personal.view.activity.LogoffMainActivity;
import com.bralevex.edu.module.personal.view.activity.MineSettingsActivity;
import com.bralevex.edu.module.personal.view.activity.ResetPasswordActivity;
import com.bralevex.edu.module.personal.view.fragment.BindSetup2Fragment;
import com.bralevex.edu.module.personal.view.fragment.LogoutSetup2Fragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * WeChat linking, the bound phone, the password, feedback and cancelling the account.
 */
public class AccountTest extends PersonalTest {

    /** Linking asks for WeChat; with it installed, this phone's WeChat id is linked, then unlinked. */
    @Test
    public void linkAndUnlinkWeChat() {
        login("13900000411");
        MineSettingsActivity settings = settings();
        TextView label = settings.findViewById(R.id.wx);
        tap(settings, R.id.layout_wx);
        // WeChat is not installed yet, so confirming the link prompt ends in the install-first
        // toast instead of a link request.
        assertTrue(dialogText().contains(settings.getString(R.string.login_bind_tip)));
        dialogButton(settings.getString(R.string.normal_define));
        assertEquals("请先安装微信", toast());

        // Fixing ANDROID_ID and registering the com.tencent.mm package with the shadow package
        // manager lets the second attempt pass the install check.
        Settings.Secure.putString(settings.getContentResolver(), Settings.Secure.ANDROID_ID, "device-account-link");
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(settings.getPackageManager()).installPackage(weChat);
        tap(settings, R.id.layout_wx);
        dialogButton(settings.getString(R.string.normal_define));
        // The label changes only after the server answers, so it is polled; the profile's unionid
        // must then be non-empty.
        waitFor(() -> settings.getString(R.string.mine_wx_bind_label).equals(label.getText().toString()));
        assertFalse(profile().unionid.isEmpty());

        // Once linked, the same row offers unlinking, and success resets unionid to the empty
        // string.
        tap(settings, R.id.layout_wx);
        assertTrue(dialogText().contains(settings.getString(R.string.login_unbind_tip)));
        dialogButton(settings.getString(R.string.normal_define));
        waitFor(() -> settings.getString(R.string.mine_wx_unbind_label).equals(label.getText().toString()));
        assertEquals("", profile().unionid);
    }

    /** The help with linking shows the service phone the server gives. */
    @Test
    public void linkingHelpShowsTheServicePhone() {
        BindHelpActivity screen = start(BindHelpActivity.class, new Intent(RuntimeEnvironment.getApplication(), BindHelpActivity.class));
        // The phone shown comes from the server reply, so the text is polled until it holds the
        // backend's number.
        waitFor(() -> textOf(screen.findViewById(R.id.tv_phone)).contains("0571-88880000"));
    }

    /** The code of the old number, then the new number and its code, change the bound phone. */
    @Test
    public void changeTheBoundPhone() {
        login("13900000421");
        BindDetailActivity screen = start(BindDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), BindDetailActivity.class));
        EditText phone = screen.findViewById(R.id.et_phone);
        // Step one shows the logged-in number locked, and tapping next without a code gives the
        // regex_verify toast.
        assertEquals("13900000421", phone.getText().toString());
        assertFalse(phone.isEnabled());
        tap(screen, R.id.tv_next);
        assertEquals(screen.getString(R.string.regex_verify), toast());

        enterCode(screen, "13900000421");
        tap(screen, R.id.tv_next);
        // Step two swaps BindSetup2Fragment into content; et_phone is looked up again because the
        // enabled field belongs to the new fragment.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentById(R.id.content) instanceof BindSetup2Fragment
            && screen.findViewById(R.id.et_phone).isEnabled());
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13900000422");
        enterCode(screen, "13900000422");
        tap(screen, R.id.tv_next);
        // Success finishes with RESULT_OK, and the new number appears both in UserStore and in the
        // server profile.
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("13900000422", UserStore.getUserPhoneNumber());
        assertEquals("13900000422", profile().username);
    }

    /** Short or mismatched passwords are refused on the spot; the new one then replaces the old. */
    @Test
    public void changeThePassword() {
        login("13900000431");
        // Each call opens a fresh screen: "abc" is too short for regex_pwd_size, and "abcdef"
        // against "abcdeg" fails the repeat check before any request is sent.
        ResetPasswordActivity screen = passwordScreen("123456", "abc", "abc");
        assertEquals(screen.getString(R.string.regex_pwd_size), toast());
        screen = passwordScreen("123456", "abcdef", "abcdeg");
        assertEquals(screen.getString(R.string.regex_pwd_repeat_right), toast());
        assertFalse(screen.isFinishing());

        // Order matters here. After this change succeeds, the server password is abcdef, so the
        // old "123456" is rejected at 111 and the screen stays open, and 114 must pass abcdef as
        // the old password.
        ResetPasswordActivity first = passwordScreen("123456", "abcdef", "abcdef");
        waitFor(first::isFinishing);
        ResetPasswordActivity wrongOld = passwordScreen("123456", "qwerty", "qwerty");
        waitFor(() -> "原密码错误".equals(toast()));
        assertFalse(wrongOld.isFinishing());
        ResetPasswordActivity second = passwordScreen("abcdef", "qwerty", "qwerty");
        waitFor(second::isFinishing);
    }

    /** Empty feedback is refused; sent feedback is thanked for and kept. */
    @Test
    public void sendFeedback() {
        login("13900000441");
        // The type extra of 4 opens the feedback form of DoSettingsActivity.
        DoSettingsActivity screen = start(DoSettingsActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), DoSettingsActivity.class).putExtra("type", 4));
        tap(screen, R.id.tv_submit);
        assertEquals(screen.getString(R.string.regex_advise_none), toast());
        ((EditText) screen.findViewById(R.id.content)).setText("校服尺码表能再详细些吗");
        // The counter mentions the 200 limit once text is typed.
        assertTrue(((TextView) screen.findViewById(R.id.tv_count)).getText().toString().contains("200"));
        tap(screen, R.id.tv_submit);
        waitFor(screen::isFinishing);
        assertEquals("感谢您的反馈！", toast());
        // A one-element array lets the callback store its result, because a lambda can only
        // capture effectively final locals; polling for non-null then waits for the reply.
        Object[] list = {null};
        APINewUtil.getUtil().getAdviseList(new Answer<ResponseData<AdviseModel[]>>(r -> list[0] = r.data));
        waitFor(() -> list[0] != null);
        assertTrue(Arrays.stream((AdviseModel[]) list[0]).anyMatch(a -> "校服尺码表能再详细些吗".equals(a.getContent())));
    }

    /** The notice, the code of the bound number, the statement and a last OK cancel the account. */
    @Test
    public void cancelTheAccount() {
        login("13900000461");
        LogoffMainActivity screen = start(LogoffMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), LogoffMainActivity.class));
        TextView tip = screen.findViewById(R.id.tv_tip);
        // The notice is loaded from the server, so its opening text is awaited before the code is
        // requested.
        waitFor(() -> tip.getText().toString().startsWith("注销账号"));
        enterCode(screen, "13900000461");
        tap(screen, R.id.tv_next);
        waitFor(() -> screen.getSupportFragmentManager().findFragmentById(R.id.content) instanceof LogoutSetup2Fragment);
        // settle() runs before tv_next is tapped again, so the second step is in place when its
        // button is pressed.
        settle();
        tap(screen, R.id.tv_next);
        assertTrue(dialogText().contains(screen.getString(R.string.setting_logoff_tip)));
        dialogButton(screen.getString(R.string.normal_define));
        waitFor(() -> "账号注销成功".equals(toast()));
        // After cancelling, the app moves to the code login screen and the session is cleared.
        next(screen, LoginCodeActivity.class);
        assertFalse(UserStore.isUserLogin());
        // Logging the same number in again reports isfirst 1, so the server treats it as a new
        // account.
        assertEquals(1, login("13900000461").isfirst);
    }

    /**
     * settle() after start lets the screen's initial loading finish before the tests tap its rows.
     */
    private static MineSettingsActivity settings() {
        MineSettingsActivity settings = start(MineSettingsActivity.class, new Intent(RuntimeEnvironment.getApplication(), MineSettingsActivity.class));
        settle();
        return settings;
    }

    /**
     * Fills old, new and confirm fields and taps confirm, returning the screen so callers can
     * check the toast or whether it finished.
     */
    private static ResetPasswordActivity passwordScreen(String old, String pwd, String confirm) {
        ResetPasswordActivity screen = start(ResetPasswordActivity.class, new Intent(RuntimeEnvironment.getApplication(), ResetPasswordActivity.class));
        ((EditText) screen.findViewById(R.id.old_password)).setText(old);
        ((EditText) screen.findViewById(R.id.new_password)).setText(pwd);
        ((EditText) screen.findViewById(R.id.confirm_password)).setText(confirm);
        tap(screen, R.id.confirm);
        return screen;
    }

    /** Has the step send a code to the number and types it in. */
    private static void enterCode(Activity screen, String mobile) {
        // The outbox size is taken before the tap so the wait sees a newly sent code, not an
        // earlier one; lastCode then reads the latest code for that number.
        int sent = backend.outbox().size();
        tap(screen, R.id.tv_code);
        waitFor(() -> backend.outbox().size() > sent);
        ((EditText) screen.findViewById(R.id.et_code)).setText(lastCode(mobile));
    }
}
