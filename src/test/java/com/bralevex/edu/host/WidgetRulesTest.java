/*
 * Drives three shared widgets through real screens under Robolectric and checks what each one
 * shows or hands on: a wheel picker in a popup, a phone field that groups digits, and a list that
 * swaps to an empty view. Each test builds its screen with Robolectric.buildActivity(...).setup(),
 * changes it by touch, key or data, then runs the main looper before it reads the result. The
 * logins go through AppTest's login, and waitFor and settle let network-backed screens finish
 * loading.
 */
package com.bralevex.edu.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bralevex.edu.AppTest;
import com.bralevex.edu.R;
import com.bralevex.edu.module.base.deprecated.StartupActivity;
import com.bralevex.edu.module.base.view.widget.deprecated.PhoneEditText;
import com.bralevex.edu.module.base.view.widget.mulipicker.WheelView;
import com.bralevex.edu.module.message.view.activity.MessageLogisticsActivity;
import com.bralevex.edu.module.personal.view.activity.ChildrenInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The base widgets' rules, each through a screen that uses it. */
public class WidgetRulesTest extends AppTest {

    /** A wheel picker: dragging the sex wheel one row up and confirming hands "female" to the child form. */
    @Test
    public void wheelPickerChoiceReachesTheForm() {
        login("13800000001");
        // The code extra goes on an explicit Intent because the form is built straight from that
        // Intent.
        ChildrenInfoActivity form = Robolectric.buildActivity(ChildrenInfoActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), ChildrenInfoActivity.class).putExtra("code", "2024")).setup().get();
        form.findViewById(R.id.layout_sex).performClick();
        // The click opens the popup through the main looper, so the looper must run before
        // getLatestPopupWindow can return it.
        ShadowLooper.idleMainLooper();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        WheelView wheel = popup.getContentView().findViewById(R.id.item_wheel);
        // row is a fifth of the wheel's height, so the drag moves the finger exactly that far. For
        // example, a 500 px tall wheel gives row = 100, and the finger goes from y to y - 100.
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f, row = wheel.getHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        // The drag moves half a row by t + 50, reaches a full row by t + 400 and lifts at t + 900.
        // Spreading it over 900 ms keeps the release slow, and index 1 is then expected.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y - row / 2, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_MOVE, x, y - row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, x, y - row, 0));
        assertEquals(1, wheel.getCurrentItem());
        popup.getContentView().findViewById(R.id.confirm_button).performClick();
        assertFalse(popup.isShowing());
        assertEquals("female", ((TextView) form.findViewById(R.id.sex)).getText().toString());
    }

    /** PhoneEditText on the login screen the first start leads to: shown 3-4-4, read back as plain digits. */
    @Test
    public void phoneEditTextGroupsDigits() {
        StartupActivity login = Robolectric.buildActivity(StartupActivity.class).setup().get();
        PhoneEditText phone = login.findViewById(R.id.username);
        phone.setText("13800000001");
        // Eleven digits show in groups of 3, 4 and 4, with a space at index 3 and another at index
        // 8, while getPhoneText returns the digits alone.
        assertEquals("138 0000 0001", phone.getText().toString());
        assertEquals("13800000001", phone.getPhoneText());
        // delete(12, 13) removes the last digit of the 13-character text, and the appended 9 is
        // regrouped into the same layout.
        phone.getText().delete(12, 13);
        phone.getText().append("9");
        assertEquals("138 0000 0009", phone.getText().toString());
        // a backspace just after a grouping space takes the digit before it
        phone.setSelection(4);
        phone.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        // The cursor at 4 sits just after the first space, so the deleted digit is the 8 at index
        // 2. The ten digits left regroup as 3, 4 and 3, and the cursor lands at 2.
        assertEquals("130 0000 009", phone.getText().toString());
        assertEquals(2, phone.getSelectionStart());
        // The password field was never filled, so the login tap shows the empty-field toast
        // instead of sending anything.
        login.findViewById(R.id.login).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("不能为空", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tips)).getText().toString());
    }

    /** EmptyRecyclerView: the logistics messages show the list when there are some, the empty view when none. */
    @Test
    public void emptyListShowsTheEmptyView() {
        login("13800000004");
        MessageLogisticsActivity some = Robolectric.buildActivity(MessageLogisticsActivity.class).setup().get();
        // The account with messages is awaited until the recycler becomes visible, because the
        // list loads asynchronously.
        waitFor(() -> some.findViewById(R.id.recycler).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, some.findViewById(R.id.id_empty_view).getVisibility());
        login("13800000077");
        MessageLogisticsActivity none = Robolectric.buildActivity(MessageLogisticsActivity.class).setup().get();
        // The account with no messages gives no visible change to wait for, so settle lets the
        // load finish before the check.
        settle();
        assertEquals(View.VISIBLE, none.findViewById(R.id.id_empty_view).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.recycler).getVisibility());
    }
}
