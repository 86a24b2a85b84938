package com.bralevex.edu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.Login2Result;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.pref.PreferenceManager;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.model.UserStore;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import backend.BackendServer;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Base of the app's tests: Robolectric plays the phone, the backend stand-in runs on 127.0.0.1 and the
 * app is pointed at it through the mock_host preference, as the start command does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static {
        // As on a phone, Retrofit hands its answers to the main looper (it looks for this VM name).
        System.setProperty("java.vm.name", "Dalvik");
    }

    protected static BackendServer backend;

    @Before
    public void pointAtBackend() {
        if (backend == null) {
            backend = BackendServer.start(0);
        }
        PreferenceManager.getInst().setKey("mock_host", backend.baseUrl());
        APINewUtil.resetAPIUtil();
        APIUtil.resetAPIUtil();
    }

    /**
     * The answers of the calls a test started are queued on its main looper, which is cleared before the next test,
     * so that no late answer, such as a refused session sending the user to login, lands in the next test.
     */
    @After
    public void letCallsEnd() {
        awaitCalls();
    }

    /** Waits until no call is on its way (OkHttp names a thread after the call it runs); the answers stay queued. */
    protected static void awaitCalls() {
        long end = System.currentTimeMillis() + 5000;
        for (int quiet = 0; quiet < 5 && System.currentTimeMillis() < end; ) {
            boolean busy = Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith("OkHttp http"));
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The SMS code the backend last sent to this phone. */
    protected static String lastCode(String mobile) {
        String code = null;
        for (BackendServer.Sms sms : backend.outbox()) {
            if (sms.mobile().equals(mobile)) {
                code = sms.code();
            }
        }
        return code;
    }

    /** Logs in with an SMS code through the app's API and keeps the session as the login screen does. */
    protected static Login2Result login(String mobile) {
        Object[] done = {null, null};
        APINewUtil.getUtil().forgetPwdStep1(mobile, new Answer<ResponseData>(r -> done[0] = r));
        waitFor(() -> done[0] != null);
        APINewUtil.getUtil().codeLogin(mobile, lastCode(mobile), new Answer<ResponseData<Login2Result>>(r -> done[1] = r));
        waitFor(() -> done[1] != null);
        Login2Result result = ((ResponseData<Login2Result>) done[1]).data;
        UserStore.userLogin(result.token, result.refresh_token, result.userinfo.mobile, result.status);
        HflApplication.getAppCtx().fillInfo(result.userinfo);
        return result;
    }

    /** A callback that hands a successful answer on and fails the test on any other. */
    protected static class Answer<T> extends WDNewNetServiceCallback<T> {
        private final java.util.function.Consumer<T> then;

        public Answer(java.util.function.Consumer<T> then) {
            super(RuntimeEnvironment.getApplication());
            this.then = then;
        }

        @Override
        protected void onSuccess(Call<T> call, Response<T> response, T model) {
            then.accept(model);
        }

        @Override
        protected void onClientError(int code, String errorMessage) {
            throw new AssertionError(code + " " + errorMessage);
        }

        @Override
        protected void onFailure(Call<T> call, NetworkFailure t) {
            throw new AssertionError("network failure");
        }
    }

    /** Runs the main looper until the condition holds; answers from the backend arrive from other threads. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets pending backend calls finish for a while, for screens that show nothing testable while they load. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 600;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The latest toast's text, plain or in the app's own toast view; "" if none. */
    protected static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return "";
        }
        View tips = toast.getView() == null ? null : toast.getView().findViewById(R.id.tips);
        return tips != null ? ((TextView) tips).getText().toString() : String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** All the text a screen shows, one piece per line. */
    protected static String textOf(Activity activity) {
        return textOf(activity.getWindow().getDecorView());
    }

    /** All the text a view shows, one piece per line. */
    protected static String textOf(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                sb.append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }
}
