/*
 * Works the message centre, feedback, feedback thread, friend-request and platform-notice screens
 * through Robolectric against the backend, logging in as a seeded user before each job. Screens
 * provides the helpers: open an activity, tap and idle, lay a window out tall enough that every
 * list row is bound, and search the view tree for text. Each test follows the intents one screen
 * starts into the next and waits for backend data to appear. Some tests switch users partway
 * through, so an action taken by the first user is seen by the second through the backend.
 */
package com.bralevex.edu.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.pref.PreferenceManager;
import com.bralevex.edu.module.message.deprecated.NewFriendListActivity;
import com.bralevex.edu.module.message.deprecated.NotifyPlatformActivity;
import com.bralevex.edu.module.message.model.AdviseModel;
import com.bralevex.edu.module.message.view.activity.AdviseActivity;
import com.bralevex.edu.module.message.view.activity.MessageActivity;
import com.bralevex.edu.module.message.view.activity.MessageAdviseActivity;
import com.bralevex.edu.module.message.view.activity.MessageLogisticsActivity;
import com.bralevex.edu.module.message.view.activity.MessageSystemActivity;
import com.bralevex.edu.module.personal.view.activity.AdviseDetailsPriActivity;
import com.bralevex.edu.module.personal.view.activity.UserCenterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The message centre, feedback, and a feedback thread with reply and rating. */
public class MessageJobsTest extends Screens {

    @Test
    public void messageCentreShowsTilesAndLatestLogisticsAndMarksSystemNoticesRead() {
        login("13800000001");
        // User 1's shipped order is shown as the centre's latest logistics line.
        MessageActivity withOrders = open(MessageActivity.class, null);
        waitFor(() -> all(withOrders).contains("订单已发货"));

        login("13800000003");
        // The controller is kept so the same centre can be paused and resumed at the end.
        ActivityController<MessageActivity> shown = Robolectric.buildActivity(MessageActivity.class).setup();
        MessageActivity centre = shown.get();
        RecyclerView tiles = centre.findViewById(R.id.recycler_title);
        // Waits for all three tiles and for the empty-dynamic text, so the tile data and the
        // dynamic list have both loaded.
        waitFor(() -> tiles.getAdapter().getItemCount() == 3 && all(centre).contains(centre.getString(R.string.notify_none_dynamic)));
        // The System tile shows an unread count of 2 for user 3.
        assertTrue(textOf(centre).contains("System\n2\n") && textOf(centre).contains("Feedback\n"));
        // Tile positions map to screens: 1 opens logistics, 2 opens feedback and 0 opens system
        // notices.
        click(row(tiles, 1));
        next(centre, MessageLogisticsActivity.class);
        click(row(tiles, 2));
        next(centre, MessageAdviseActivity.class);
        click(row(tiles, 0));
        MessageSystemActivity system = open(MessageSystemActivity.class, next(centre, MessageSystemActivity.class));
        waitFor(() -> all(system).contains("秋季征订开始") && textOf(system).contains("服务升级"));

        // Pause and resume reload the tiles. Opening the system notices has marked them read, so
        // tile 0's unread badge must now be hidden.
        shown.pause().resume();
        waitFor(() -> !row(tiles, 0).findViewById(R.id.tv_unread).isShown());
    }

    @Test
    public void submittedFeedbackAppearsInTheHistoryAndEmptyFeedbackIsRefused() {
        login("13800000002");
        AdviseActivity advise = open(AdviseActivity.class, null);
        View form = advise.getSupportFragmentManager().getFragments().get(0).getView();
        // An empty form is refused with a toast before any call is made.
        click(form.findViewById(R.id.tv_submit));
        assertEquals(advise.getString(R.string.regex_advise_none), toast());

        ((EditText) form.findViewById(R.id.content)).setText("袖口太短");
        // The counter shows characters typed out of 200; the four-character text gives 4/200.
        assertTrue(textOf(advise).contains("4/200"));
        click(form.findViewById(R.id.tv_submit));
        // A successful submit clears the content field, which is the signal waited on.
        waitFor(() -> ((EditText) form.findViewById(R.id.content)).length() == 0);
        assertEquals("反馈提交成功，感谢您的意见", toast());

        // The toolbar button replaces the form with the history list, so fragment 0 is looked up
        // again.
        click(advise.findViewById(R.id.toolbar_advise_list));
        waitFor(() -> textOf(advise).contains("袖口太短"));
        RecyclerView history = advise.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler);
        click(row(history, 0));
        // Tapping a history row passes that feedback as the serializable "data" extra.
        AdviseModel thread = (AdviseModel) next(advise, AdviseDetailsPriActivity.class).getSerializableExtra("data");
        assertEquals("袖口太短", thread.getContent());
    }

    @Test
    public void feedbackSentWithoutANetworkDoesNotLeaveTheScreenLoading() {
        login("13800000002");
        AdviseActivity advise = open(AdviseActivity.class, null);
        View form = advise.getSupportFragmentManager().getFragments().get(0).getView();
        ((EditText) form.findViewById(R.id.content)).setText("袖口太短");
        // Points the API at port 1 on loopback so the connection fails, and resetAPIUtil() makes
        // the client pick up that host.
        PreferenceManager.getInst().setKey("mock_host", "http://127.0.0.1:1/");
        APINewUtil.resetAPIUtil();
        click(form.findViewById(R.id.tv_submit));
        // The loading dialog shown on submit must be dismissed when the call fails.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void feedbackNoticeOpensTheThreadToReplyAndRate() {
        login("13800000003");
        // A one-element array lets the callback lambda set the flag.
        boolean[] sent = {false};
        // The feedback is created through the API directly, so the backend has a thread with a
        // reply for the notice list.
        APINewUtil.getUtil().setUserBack("校服袖口有点短", new Answer<ResponseData>(r -> sent[0] = true));
        waitFor(() -> sent[0]);
        MessageAdviseActivity notices = open(MessageAdviseActivity.class, null);
        RecyclerView rows = notices.getWindow().getDecorView().findViewById(R.id.recycler);
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        click(row(rows, 0));
        AdviseDetailsPriActivity thread = open(AdviseDetailsPriActivity.class, next(notices, AdviseDetailsPriActivity.class));
        waitFor(() -> all(thread).contains("校服袖口有点短") && textOf(thread).contains("感谢您的反馈"));

        View page = thread.getSupportFragmentManager().getFragments().get(0).getView();
        // Sending an empty reply is refused with the same toast as an empty feedback form.
        click(page.findViewById(R.id.iv_send));
        assertEquals(thread.getString(R.string.regex_advise_none), toast());
        ((EditText) page.findViewById(R.id.et_content)).setText("好的，谢谢");
        click(page.findViewById(R.id.iv_send));
        // shows() lays the list out first, so the newly added reply row is bound before it is
        // searched.
        waitFor(() -> shows(thread.findViewById(R.id.recycler), "好的，谢谢"));

        RecyclerView rows2 = thread.findViewById(R.id.recycler);
        // In the third row, tv_four is tapped first and tv_praise after it.
        click(row(rows2, 2).findViewById(R.id.tv_four));
        click(row(rows2, 2).findViewById(R.id.tv_praise));
        settle();
        // Reopening with the same intent reloads the thread from the backend: the reply is kept,
        // the button text changes and the score view is gone.
        AdviseDetailsPriActivity again = open(AdviseDetailsPriActivity.class, thread.getIntent());
        waitFor(() -> all(again).contains("好的，谢谢"));
        assertEquals(again.getString(R.string.advise_reply_btn), ((TextView) again.findViewById(R.id.tv_show)).getText().toString());
        assertNull(again.findViewById(R.id.sv_score));
    }

    @Test
    public void friendRequestFromAUsersPageIsAcceptedAmongTheNewFriends() {
        login("13800000003");
        // User 3 opens user 2's page; user 2 reads the request later in this test.
        UserCenterActivity page = open(UserCenterActivity.class, new Intent().putExtra("uid", 2));
        waitFor(() -> textOf(page).contains("+加好友"));
        click(page.findViewById(R.id.add_friend));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) find(ask.getWindow().getDecorView(), v -> v instanceof EditText)).setText("我是陈老师");
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> "好友申请已发送".equals(toast()));

        login("13800000002");
        NewFriendListActivity requests = open(NewFriendListActivity.class, null);
        waitFor(() -> all(requests).contains("班主任陈老师") && textOf(requests).contains("我是陈老师"));
        // The accept button is found by its exact text.
        click(find(requests.getWindow().getDecorView(), "接受"));
        settle();
        // Reopening reloads the list, so the accepted state comes from the backend.
        NewFriendListActivity again = open(NewFriendListActivity.class, null);
        waitFor(() -> all(again).contains("已添加"));
    }

    @Test
    public void platformNoticesShowTheChosenTabAndItsNeighbours() {
        login("13800000001");
        // type 1 selects the second page, and the neighbouring page's text must load too.
        NotifyPlatformActivity notices = open(NotifyPlatformActivity.class, new Intent().putExtra("type", 1));
        waitFor(() -> all(notices).contains("秋季征订开始") && textOf(notices).contains("订单已发货"));
        assertEquals(1, ((ViewPager) notices.findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(((RadioButton) notices.findViewById(R.id.message_notify)).isChecked());
    }
}
