package com.bralevex.edu.personal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bralevex.edu.AppTest;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.model.UserSettingsInfo;
import com.bralevex.edu.module.base.view.widget.mulipicker.WheelView;
import com.bralevex.edu.module.personal.model.StudentModel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Helpers of the personal-area tests: taps, the pickers' popups, dialogs, and what the backend keeps
 * about the logged-in user, read through the app's own API.
 */
public abstract class PersonalTest extends AppTest {

    /** Starts a screen as its caller does. */
    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps a view and lets the main looper run. */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** The screen the activity started last, asserting its class. */
    static Intent next(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    /** Turns the wheel of the popup picker shown last to the item and confirms it. */
    static void pick(int wheel, int item) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (wheel != 0) {
            ((WheelView) popup.getContentView().findViewById(wheel)).setCurrentItem(item);
        }
        tap(popup.getContentView().findViewById(R.id.confirm_button));
    }

    /** Taps the button showing this text in the dialog shown last. */
    static void dialogButton(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View button = find(dialog.getWindow().getDecorView(), text);
        if (button == null) {
            throw new AssertionError("no button " + text);
        }
        tap(button);
    }

    /** All the text the dialog shown last holds. */
    static String dialogText() {
        StringBuilder sb = new StringBuilder();
        texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void texts(View view, StringBuilder sb) {
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The logged-in user's children as the backend keeps them. */
    static StudentModel[] students() {
        Object[] out = {null};
        APINewUtil.getUtil().getStudentList(new Answer<ResponseData<StudentModel[]>>(r -> out[0] = r.data));
        waitFor(() -> out[0] != null);
        return (StudentModel[]) out[0];
    }

    /** The logged-in user's profile as the backend keeps it. */
    static UserSettingsInfo profile() {
        Object[] out = {null};
        APINewUtil.getUtil().fetchUserSettingsInfo(new Answer<ResponseData<UserSettingsInfo>>(r -> out[0] = r.data));
        waitFor(() -> out[0] != null);
        return (UserSettingsInfo) out[0];
    }
}
