/*
 * Drives the app's launch under Robolectric with native graphics. It covers the splash's privacy
 * popup, the guide started for a result and the screen the splash leads to, first on a fresh
 * install and then on a later start, both logged out and logged in. Each test builds its
 * activities and runs the main looper forward in time so the splash's delays pass. It then checks
 * the intents the shadows recorded. show prints a screen's text and renders the screen into a
 * 480x800 PNG.
 */
package com.bralevex.edu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.PopupWindow;

import androidx.viewpager.widget.ViewPager;

import com.bralevex.edu.core.pref.PreferenceManager;
import com.bralevex.edu.core.utils.WDMiscUtil;
import com.bralevex.edu.module.base.deprecated.StartupActivity;
import com.bralevex.edu.module.base.view.activity.GuideActivity;
import com.bralevex.edu.module.base.view.activity.HostActivity;
import com.bralevex.edu.module.base.view.widget.popup.PrivatePopwindow;
import com.bralevex.edu.module.main.Startup2Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * The start, as the README's start command runs it: the Application, then the splash with its permissions granted
 * and its privacy consent, the first-run guide started for a result, and the screen the splash goes on to. Prints
 * what each screen shows and writes a PNG of it to target/screens.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

    @Test
    public void firstStartAsksConsentShowsTheGuideThenGoesOnToLogin() throws IOException {
        // The permissions are granted before the splash is created, so they are already held when
        // it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Startup2Activity splash = Robolectric.buildActivity(Startup2Activity.class).setup().get();
        View consent = consent();
        show("consent", "PrivatePopwindow", consent.getRootView());
        // Two seconds of looper time pass with the popup still open, and still no activity has
        // been started for a result, so the splash waits for consent.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivityForResult());
        // Accepting records the consent under start_ad_result.
        consent.findViewById(R.id.tv_define).performClick();
        assertTrue(PreferenceManager.getInst().getKeyBoolean("start_ad_result", false));
        show("splash", splash);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        Intent toGuide = shadowOf(splash).getNextStartedActivityForResult().intent;
        assertEquals(GuideActivity.class.getName(), toGuide.getComponent().getClassName());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, toGuide).setup().get();
        ViewPager pager = guide.findViewById(R.id.vPager);
        // Jumps to page index 2 before its tv_start button is clicked.
        pager.setCurrentItem(2);
        settle();
        show("guide", guide);
        guide.findViewById(R.id.tv_start).performClick();
        assertTrue(guide.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(guide).getResultCode());

        // Robolectric does not feed the guide's result back by itself, so the test hands RESULT_OK
        // to the splash.
        shadowOf(splash).receiveResult(toGuide, Activity.RESULT_OK, null);
        settle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(StartupActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        show("login", Robolectric.buildActivity(StartupActivity.class, next).setup().get());
    }

    /** Declining the consent ends the start. */
    @Test
    public void declinedConsentFinishesTheSplash() {
        Startup2Activity splash = Robolectric.buildActivity(Startup2Activity.class).setup().get();
        consent().findViewById(R.id.tv_close).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(PreferenceManager.getInst().getKeyBoolean("start_ad_result", false));
    }

    @Test
    public void laterStartGoesToLoginWhenLoggedOutAndToTheHostWhenLoggedIn() throws IOException {
        // Consent is recorded and user_login_record is set to the current version name, so this
        // start leads straight to login with no guide.
        PreferenceManager.getInst().setKey("start_ad_result", true);
        PreferenceManager.getInst().setKey("user_login_record", WDMiscUtil.getInst().getPackageVersionName());
        assertEquals(StartupActivity.class.getName(), startSplash().getComponent().getClassName());

        // The login stores a session, so the next splash goes on to the host.
        login("13800000001");
        Intent toHost = startSplash();
        assertEquals(HostActivity.class.getName(), toHost.getComponent().getClassName());
        show("host", Robolectric.buildActivity(HostActivity.class, toHost).setup().get());
    }

    /**
     * Creates a new splash with the permissions held, runs two seconds of looper time and returns
     * the first activity the splash started, or null if it started none.
     */
    private static Intent startSplash() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Startup2Activity splash = Robolectric.buildActivity(Startup2Activity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return shadowOf(splash).getNextStartedActivity();
    }

    /** The consent popup over the splash. */
    private static View consent() {
        // The latest popup must be the consent popup, and it must still be showing.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup instanceof PrivatePopwindow && popup.isShowing());
        return popup.getContentView();
    }

    static void show(String name, Activity activity) throws IOException {
        show(name, activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
    }

    /**
     * settle lets pending calls finish first. Exact 480x800 measure specs and a layout at that
     * size give the view tree a size even without a window. The tree is then drawn into a bitmap
     * and saved as name.png, replacing any older file.
     */
    private static void show(String name, String screen, View root) throws IOException {
        settle();
        System.out.println("== " + name + " (" + screen + ")\n" + textOf(root));
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
