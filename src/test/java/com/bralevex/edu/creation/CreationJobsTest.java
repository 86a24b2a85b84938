/*
 * Drives the creation screens end to end against a running backend under Robolectric. Each test
 * logs in as a seeded account and opens a host page, a course edit screen, a course page or the
 * order screens through the shared Screens helpers. It then acts on their views and checks both
 * what the screen shows and what the backend has stored. The static helpers at the end turn the
 * callback-based API into blocking calls: call waits until a success callback stores the response,
 * and courses and course read the teacher's list through it. Tests share backend state, so counts
 * are read before acting and created courses are found by title.
 */
package com.bralevex.edu.creation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.messages.Screens;
import com.bralevex.edu.module.creation.model.CreationModel;
import com.bralevex.edu.module.creation.view.activity.CreationHostActivity;
import com.bralevex.edu.module.creation.view.activity.CreationKCActivity;
import com.bralevex.edu.module.creation.view.activity.CreationMainActivity;
import com.bralevex.edu.module.market.view.activity.PayActivity;
import com.bralevex.edu.module.order.model.ORDER_TYPE;
import com.bralevex.edu.module.order.view.activity.MyOrdersActivity;
import com.bralevex.edu.module.order.view.activity.MyOrdersDetailsActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import retrofit2.Call;
import retrofit2.Response;

/** Creation: the creator's host page with its tabs, a course's publishing, editing and deleting, and its page. */
public class CreationJobsTest extends Screens {
    /**
     * Account the teacher tests log in with; courses() reads this account's list after login.
     */
    static final String TEACHER = "13800000003";

    @Test
    public void ownHostPageShowsProfileTabsAndCourses() {
        login(TEACHER);
        // Read before the page opens, so the creation count and the course tab label are checked
        // against whatever earlier tests left in the backend.
        int n = courses().size();
        // Other jobs may have made friends with the teacher, so the fans are counted as the backend has them now.
        int fans = new Gson().toJsonTree(call(cb -> APIUtil.getUtil().getCreatorInfo("", cb))).getAsJsonObject().get("fans_num").getAsInt();
        CreationHostActivity host = open(CreationHostActivity.class, new Intent(RuntimeEnvironment.getApplication(), CreationHostActivity.class));
        waitFor(() -> textOf(host).contains("陈老师的成长课堂"));
        String shown = all(host);
        assertTrue(shown, shown.contains("班主任陈老师") && shown.contains("低年级学习习惯与亲子阅读"));
        // Both counts are compared as text, so n + "" turns the number into the string the view
        // shows.
        assertEquals(n + "", ((TextView) host.findViewById(R.id.tv_creation_num)).getText().toString());
        assertEquals(fans + "", ((TextView) host.findViewById(R.id.tv_fans_num)).getText().toString());
        assertTrue(shown, shown.contains("全部") && shown.contains("问答(0)") && shown.contains("课程(" + n + ")"));
        assertTrue(shown.contains("一年级入学准备") && shown.contains(host.getString(R.string.creation_author_label, "陈老师的成长课堂")));
        assertEquals(host.getString(R.string.creation_btn), ((TextView) host.findViewById(R.id.tv_creation)).getText().toString());

        // On one's own page the focus area only shows a toast and opens nothing.
        click(host.findViewById(R.id.lyt_focus));
        assertEquals(host.getString(R.string.creation_none), toast());
        click(host.findViewById(R.id.lyt_creation));
        // The create entry starts the edit screen with no course_id extra, which is what puts it
        // in create mode.
        assertNull(next(host, CreationMainActivity.class).getStringExtra("course_id"));
    }

    @Test
    public void anotherUsersHostPageHidesTheCreateEntry() {
        login("13800000001");
        // The user_id extra opens another user's page, so the viewer is not its owner.
        CreationHostActivity host = open(CreationHostActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreationHostActivity.class).putExtra("user_id", "3"));
        waitFor(() -> textOf(host).contains("陈老师的成长课堂"));
        // For a non-owner the create entry is gone and the button shows the focus label instead.
        assertEquals(View.GONE, host.findViewById(R.id.lyt_creation).getVisibility());
        assertEquals(host.getString(R.string.creation_focus_label), ((TextView) host.findViewById(R.id.tv_creation)).getText().toString());
    }

    @Test
    public void newCourseIsPublishedWithCoverAndLessons() {
        login(TEACHER);
        CreationMainActivity add = open(CreationMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), CreationMainActivity.class));
        assertEquals(add.getString(R.string.creation_kc_create), ((TextView) add.findViewById(R.id.toolbar_title)).getText().toString());
        // With no course_id the title reads as create and the delete action is not shown.
        assertFalse(add.findViewById(R.id.tv_delete).isShown());

        Uri image = Uri.parse("content://media/external/images/7");
        // The content Uri is backed by a small PNG on the shadow content resolver, so reading the
        // picked cover yields real image bytes.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(image, png());
        click(add.findViewById(R.id.iv_cover));
        // The cover tap must launch a GET_CONTENT picker for a result; the result sent back with
        // the Uri plays the user's pick.
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));

        ((EditText) add.findViewById(R.id.et_title)).setText("亲子阅读入门");
        ((EditText) add.findViewById(R.id.et_desc)).setText("每天二十分钟");
        // Marks the course as charged, which is stored as is_charge 1 below.
        click(add.findViewById(R.id.cb_charge));
        ((EditText) add.findViewById(R.id.et_sub_name)).setText("绘本选择");
        // Each add appends the current lesson name as a row, so two adds give the two rows counted
        // next.
        click(add.findViewById(R.id.tv_sub_add));
        ((EditText) add.findViewById(R.id.et_sub_name)).setText("共读方法");
        click(add.findViewById(R.id.tv_sub_add));
        RecyclerView lessons = add.findViewById(R.id.recycler);
        assertEquals(2, lessons.getAdapter().getItemCount());
        // Toggling the first row's flag makes it free; the row then offers the cancel-free text,
        // and only that lesson carries is_free 1 in the stored list.
        click(row(lessons, 0).findViewById(R.id.tv_sub_flag));
        assertNotNull(find(row(lessons, 0), add.getString(R.string.creation_kc_edit_free_canel)));
        // The first submit has a charged course with no price, so it is refused with the price
        // tip.
        click(add.findViewById(R.id.tv_submit));
        assertEquals(add.getString(R.string.creation_kc_price_tip), toast());
        ((EditText) add.findViewById(R.id.et_price)).setText("19.9");
        // Once the price is filled in, the submit goes through.
        click(add.findViewById(R.id.tv_submit));
        // A finished screen marks a successful publish; waitFor polls while the request completes.
        waitFor(add::isFinishing);
        assertEquals("发布完成", toast());

        JsonObject c = course("亲子阅读入门");
        assertEquals("每天二十分钟", c.get("ad_desc").getAsString());
        assertEquals("19.9", c.get("price").getAsString());
        assertEquals("1", c.get("is_charge").getAsString());
        // The stored cover is a web address, not the content Uri the picker returned.
        assertTrue(c.get("cover_img_url").getAsString().startsWith("http"));
        // Lessons are kept as one JSON string in the order they were added, and the second has no
        // is_free key at all.
        assertEquals("[{\"name\":\"绘本选择\",\"is_free\":\"1\"},{\"name\":\"共读方法\"}]", c.get("video_info").getAsString());
    }

    @Test
    public void anEmptyTitleIsNotSent() {
        login(TEACHER);
        int n = courses().size();
        CreationMainActivity add = open(CreationMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), CreationMainActivity.class));
        ((EditText) add.findViewById(R.id.et_title)).setText("   ");
        // A title of only spaces counts as empty, so the title tip shows.
        click(add.findViewById(R.id.tv_submit));
        assertEquals(add.getString(R.string.creation_kc_title_tip), toast());
        // Pending work is drained before checking that neither a finish nor a new course follows;
        // the unchanged count n proves nothing was sent.
        settle();
        assertFalse(add.isFinishing());
        assertEquals(n, courses().size());
    }

    @Test
    public void aCourseIsLoadedEditedAndDeleted() {
        login(TEACHER);
        // Created through the API rather than the screen, with two lessons of which only the first
        // is free.
        call(cb -> APIUtil.getUtil().saveCourse("习惯养成", "", "每天一个小习惯", "0", "0",
                "[{\"name\":\"早睡早起\",\"is_free\":\"1\"},{\"name\":\"自己整理\"}]", cb));
        // Found by title, since call's data is not used; the id then opens the screen in edit
        // mode.
        String id = course("习惯养成").get("id").getAsString();
        CreationMainActivity edit = open(CreationMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreationMainActivity.class).putExtra("course_id", id));
        EditText title = edit.findViewById(R.id.et_title);
        // The form is filled from the backend asynchronously, so the other fields are read only
        // after the title arrives.
        waitFor(() -> "习惯养成".equals(title.getText().toString()));
        assertEquals(edit.getString(R.string.creation_kc_edit), ((TextView) edit.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("每天一个小习惯", ((EditText) edit.findViewById(R.id.et_desc)).getText().toString());
        RecyclerView lessons = edit.findViewById(R.id.recycler);
        assertEquals(2, lessons.getAdapter().getItemCount());
        // Deleting the second row leaves only the free lesson, as the stored list confirms.
        click(row(lessons, 1).findViewById(R.id.tv_del));
        title.setText("习惯养成（新版）");
        click(edit.findViewById(R.id.tv_submit));
        waitFor(edit::isFinishing);
        JsonObject c = course("习惯养成（新版）");
        // The same id under the new title shows that the submit updated the course rather than
        // adding a second one.
        assertEquals(id, c.get("id").getAsString());
        assertEquals("[{\"name\":\"早睡早起\",\"is_free\":\"1\"}]", c.get("video_info").getAsString());

        CreationMainActivity again = open(CreationMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreationMainActivity.class).putExtra("course_id", id));
        // Waiting for a loaded title keeps the delete tap from running before the course is on the
        // screen.
        waitFor(() -> ((EditText) again.findViewById(R.id.et_title)).length() > 0);
        click(again.findViewById(R.id.tv_delete));
        waitFor(again::isFinishing);
        assertEquals(again.getString(R.string.creation_kc_deleted), toast());
        // course returns null when no title matches, so this shows the backend no longer lists it.
        assertNull(course("习惯养成（新版）"));
    }

    @Test
    public void aCourseIsPlayedAndBoughtAndItsCreatorEditsIt() {
        login(TEACHER);
        // A charged course at 9.9 with one free lesson, set up through the API.
        call(cb -> APIUtil.getUtil().saveCourse("自然拼读", "", "字母的发音", "9.9", "1", "[{\"name\":\"元音\",\"is_free\":\"1\"}]", cb));
        CreationKCActivity mine = tapCourse(new Intent(RuntimeEnvironment.getApplication(), CreationHostActivity.class), "自然拼读");
        // On the owner's own course page buy is hidden and edit is offered.
        assertFalse(mine.findViewById(R.id.tv_buy).isShown());
        click(mine.findViewById(R.id.tv_edit));
        // Edit is launched for a result; the captured intent is opened as its own screen and
        // carries the course to edit.
        Intent toEdit = shadowOf(mine).getNextStartedActivityForResult().intent;
        CreationMainActivity edit = open(CreationMainActivity.class, toEdit);
        EditText title = edit.findViewById(R.id.et_title);
        waitFor(() -> "自然拼读".equals(title.getText().toString()));
        title.setText("自然拼读入门");
        click(edit.findViewById(R.id.tv_submit));
        waitFor(edit::isFinishing);
        // RESULT_OK is sent back to the course page after the save, after which it shows the new
        // title.
        shadowOf(mine).receiveResult(toEdit, Activity.RESULT_OK, null);
        waitFor(() -> textOf(mine).contains("自然拼读入门"));

        login("13800000004"); // not user 1: the message tests read its latest order message, and the cancel below adds one
        CreationKCActivity kc = tapCourse(new Intent(RuntimeEnvironment.getApplication(), CreationHostActivity.class).putExtra("user_id", "3"), "自然拼读入门");
        // A buyer sees the description, the price and a play count of 0.
        assertTrue(textOf(kc), textOf(kc).contains("字母的发音") && textOf(kc).contains("¥9.9") && textOf(kc).contains(kc.getString(R.string.creation_kc_play, "0")));
        assertFalse(kc.findViewById(R.id.tv_edit).isShown());
        // Tapping the first lesson counts a play, moving the label from 0 to 1.
        click(row(kc.findViewById(R.id.recycler), 0));
        waitFor(() -> textOf(kc).contains(kc.getString(R.string.creation_kc_play, "1")));
        // Buy closes the course page and starts the pay screen, where the price has two decimals.
        click(kc.findViewById(R.id.tv_buy));
        waitFor(kc::isFinishing);
        PayActivity pay = open(PayActivity.class, next(kc, PayActivity.class));
        assertEquals("¥9.90", ((TextView) pay.findViewById(R.id.pay_price)).getText().toString());
        click(pay.findViewById(R.id.layout_pay));
        // Paying ends in the failure toast, so the order is left unpaid.
        waitFor(() -> RuntimeEnvironment.getApplication().getString(R.string.pay_result_fail).equals(toast()));

        // the unpaid course order is listed on the orders' course tab; its details pay it and cancel it
        Intent toOrders = new Intent(RuntimeEnvironment.getApplication(), MyOrdersActivity.class).putExtra("tag", ORDER_TYPE.KC);
        MyOrdersActivity orders = open(MyOrdersActivity.class, toOrders);
        // The ORDER_TYPE.KC tag opens the orders on the course tab, whose radio button is then
        // checked.
        assertTrue(((RadioButton) orders.findViewById(R.id.order_fic)).isChecked());
        waitFor(() -> textOf(orders).contains("自然拼读入门"));
        // The list is found as the recyclerview-id view that contains the course title, and the
        // row with that title is tapped.
        click(rowOf((ViewGroup) find(orders.getWindow().getDecorView(), v -> v.getId() == R.id.recyclerview && find(v, "自然拼读入门") != null), "自然拼读入门"));
        MyOrdersDetailsActivity detail = open(MyOrdersDetailsActivity.class, next(orders, MyOrdersDetailsActivity.class));
        waitFor(() -> textOf(detail).contains("自然拼读入门") && textOf(detail).contains("¥9.90"));
        assertTrue(detail.findViewById(R.id.btn_pay).isShown() && detail.findViewById(R.id.btn_cancel).isShown());
        click(detail.findViewById(R.id.btn_pay));
        PayActivity repay = open(PayActivity.class, next(detail, PayActivity.class));
        // Clearing the earlier failure toast makes the next wait see only the toast from this
        // payment.
        ShadowToast.reset();
        click(repay.findViewById(R.id.layout_pay));
        waitFor(() -> RuntimeEnvironment.getApplication().getString(R.string.pay_result_fail).equals(toast()));
        click(detail.findViewById(R.id.btn_cancel));
        // Cancelling is answered by the success toast.
        waitFor(() -> detail.getString(R.string.normal_succ).equals(toast()));
        // Reopening the orders with the same intent shows the cancelled status.
        MyOrdersActivity after = open(MyOrdersActivity.class, toOrders);
        waitFor(() -> textOf(after).contains(after.getString(R.string.order_my_status_cancel)));
    }

    /** The course page reached by a tap on the course's row of a creator's host page. */
    static CreationKCActivity tapCourse(Intent toHost, String title) {
        CreationHostActivity host = open(CreationHostActivity.class, toHost);
        RecyclerView list = host.findViewById(R.id.recycler);
        // The host list loads asynchronously; waiting for the title keeps the tap from coming
        // before the row exists.
        waitFor(() -> shows(list, title));
        click(rowOf(list, title));
        CreationKCActivity kc = open(CreationKCActivity.class, next(host, CreationKCActivity.class));
        // A non-empty play label shows that the course details have arrived.
        waitFor(() -> ((TextView) kc.findViewById(R.id.tv_play)).length() > 0);
        return kc;
    }

    /** The teacher's courses as the backend keeps them. */
    static List<JsonObject> courses() {
        List<JsonObject> list = new ArrayList<>();
        // Each CreationModel of the "0" list is converted by Gson into a JsonObject, so tests read
        // fields by their serialized names such as video_info.
        for (CreationModel m : (CreationModel[]) call(cb -> APIUtil.getUtil().getCourseList("0", cb))) {
            list.add(new Gson().toJsonTree(m).getAsJsonObject());
        }
        return list;
    }

    /** The data of a call to the legacy backend that must succeed. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object call(Consumer<WDNetServiceCallback> request) {
        // A one-element array lets the anonymous callback store the result that the waitFor lambda
        // reads.
        ResponseData[] done = {null};
        request.accept(new WDNetServiceCallback<ResponseData>(RuntimeEnvironment.getApplication()) {
            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData r) {
                done[0] = r;
            }

            @Override
            protected void onClientError(int code, String msg) {
                // A client error throws instead of being handled quietly, since callers need data
                // from a call that succeeded.
                throw new AssertionError(msg);
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
                throw new AssertionError("network failure");
            }
        });
        // Blocks the test until onSuccess has stored the response.
        waitFor(() -> done[0] != null);
        // Only the data field is returned, and callers cast it to what the request yields, as
        // courses does.
        return done[0].data;
    }

    static InputStream png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A 4x4 ARGB bitmap compressed as PNG at quality 100 gives real image bytes, in a fresh
        // stream on each call.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return new ByteArrayInputStream(out.toByteArray());
    }

    static JsonObject course(String title) {
        // Returns the first course in list order whose title matches, or null when none does.
        return courses().stream().filter(c -> title.equals(c.get("title").getAsString())).findFirst().orElse(null);
    }
}
