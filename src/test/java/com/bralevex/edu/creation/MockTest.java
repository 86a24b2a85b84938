/*
 * Checks the environment screen: a token is taken from a normal login, the user is logged out, the
 * host presets are switched and saved to preferences, and a token login is tried first empty, then
 * with the token. The successful login goes to the host screen with type login, sets the current
 * user and stores a session token different from the pasted one.
 */
package com.bralevex.edu.creation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bralevex.edu.R;
import com.bralevex.edu.core.pref.PreferenceManager;
import com.bralevex.edu.messages.Screens;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.activity.HostActivity;
import com.bralevex.edu.module.base.view.activity.MockActivity;
import com.bralevex.edu.module.base.view.widget.LoginEditText;

import org.junit.Test;

/** The environment screen: it switches the backend host and logs in with a pasted token. */
public class MockTest extends Screens {

    @Test
    public void switchesHostAndLogsInWithAToken() {
        // The token comes from a real login, and the logout means the later token login starts
        // with no session.
        String token = login("13800000002").token;
        UserStore.userLogout();
        MockActivity mock = open(MockActivity.class, null);
        LoginEditText host = mock.findViewById(R.id.tv_host);
        assertEquals("http://app.release.example/", host.getText());
        // The other choice clears the host field, and the test choice fills in the test host.
        click(mock.findViewById(R.id.rb_other));
        assertEquals("", host.getText());
        click(mock.findViewById(R.id.rb_test));
        assertEquals("https://dev-app-api.test.example/", host.getText());
        click(mock.findViewById(R.id.btn_change));
        assertEquals("切换环境需要重新进入app生效", toast());
        // Change stores the chosen host under mock_host and warns that it applies only after
        // re-entering the app.
        assertEquals("https://dev-app-api.test.example/", PreferenceManager.getInst().getKeyString("mock_host", ""));

        click(mock.findViewById(R.id.btn_login));
        // An empty token field is refused with a toast, and no screen starts.
        assertEquals("请输入token", toast());
        assertNull(shadowOf(mock).getNextStartedActivity());

        // The new host takes effect on the next start: this login still reaches the running backend.
        ((LoginEditText) mock.findViewById(R.id.tv_token)).setText(token);
        click(mock.findViewById(R.id.btn_login));
        // The token login is asynchronous, so the next started activity marks its end.
        waitFor(() -> shadowOf(mock).peekNextStartedActivity() != null);
        Intent next = next(mock, HostActivity.class);
        assertEquals("login", next.getStringExtra("type"));
        assertEquals("13800000002", HflApplication.getAppCtx().getUserInfo().mobile);
        String session = PreferenceManager.getInst().getKeyString("auth_token", "");
        assertNotEquals("", session);
        // The stored auth_token is a new session, not the token pasted in.
        assertNotEquals(token, session);
    }
}
