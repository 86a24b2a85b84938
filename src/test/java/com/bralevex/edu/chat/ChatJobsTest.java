/*
 * Drives the chat screens through Robolectric: the customer-service chat that IntentCenter.toChat
 * opens, the rating screen an agent's invite leads to, the class group chat with text, picture,
 * video and voice sends, and the group's settings, members and background. Each test logs in a
 * test number, opens each activity from the intent the previous screen started, and waits on
 * visible text. Assertions read the newest message of the KEFU conversation, or of the user's
 * hx_group_id conversation, straight after a send. Results between activities are handed back with
 * receiveResult, so screens are opened in the order a user reaches them.
 */
package com.bralevex.edu.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.edu.messages.Screens;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.IntentCenter;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.activity.HostActivity;
import com.bralevex.edu.module.chart.model.GroupResult;
import com.bralevex.edu.module.chart.view.activity.ChartFragment;
import com.bralevex.edu.module.chart.view.activity.ChartKefuFragment;
import com.bralevex.edu.module.chart.view.activity.ChatActivity;
import com.bralevex.edu.module.chart.view.activity.GroupMemberPriActvitiy;
import com.bralevex.edu.module.chart.view.activity.GroupSettingPriActvitiy;
import com.bralevex.edu.module.chart.view.activity.GroupSettingsActivity;
import com.bralevex.edu.module.chart.view.activity.SatisfactionActivity;
import com.bralevex.edu.module.chart.view.fragment.ChartMainFragment;
import com.bralevex.edu.module.personal.view.activity.DoSettingsActivity;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.bralevex.edu.core.net.model.LoginResult;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.chat.Message;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import edu.hfl.com.kefu.view.activity.ImageGridActivity;
import retrofit2.Call;
import retrofit2.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

/** The customer-service chat and its rating, and the class-group chat with its members and settings. */
public class ChatJobsTest extends Screens {
    /**
     * Conversation id of the service chat: the tests read the kept messages under it and use it as
     * the sender of the agent's invite.
     */
    static final String KEFU = "KEFU_IM_SERVICE_ID";

    /** The customer-service chat as IntentCenter.toChat opens it, with the chat fragment shown. */
    static ChatActivity openServiceChat(String mobile) {
        login(mobile);
        // The group IM client is logged out before the service chat opens; the class group test
        // logs it in itself when it needs it.
        EMClient.getInstance().logout(true);
        IntentCenter.toChat(RuntimeEnvironment.getApplication());
        // IntentCenter.toChat starts the chat from the application context, so the intent is taken
        // from the application's started activities rather than from an activity.
        ChatActivity chat = open(ChatActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        waitFor(() -> chat.findViewById(R.id.list_chat) != null);
        // Moves the main looper one second on, so work the chat posts with a delay has run before
        // the test reads the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return chat;
    }

    @Test
    public void serviceChatGreetsAndSendsWithVisitorDetailsButNoEmptyMessage() throws Exception {
        ChatActivity chat = openServiceChat("13800000001");
        String welcome = HflApplication.getAppCtx().getUserInfo().kefuWel;
        waitFor(() -> textOf(chat).contains(welcome));

        View send = chat.findViewById(R.id.send);
        // Send stays disabled while the input is empty, which is how an empty message is kept from
        // being sent.
        assertFalse(send.isEnabled());
        ((EditText) chat.findViewById(R.id.content)).setText("校服能换大一码吗");
        assertTrue(send.isEnabled());
        click(send);
        waitFor(() -> textOf(chat).contains("校服能换大一码吗"));
        // After a send the input is cleared and the button goes back to disabled.
        assertEquals("", ((EditText) chat.findViewById(R.id.content)).getText().toString());
        assertFalse(send.isEnabled());

        // The newest message in the service conversation is the one just sent; its weichat
        // attribute carries the queue name and the visitor details of the logged-in user.
        List<Message> kept = ChatClient.getInstance().chatManager().getConversation(KEFU).getAllMessages();
        JSONObject weichat = kept.get(kept.size() - 1).getJSONObjectAttribute("weichat");
        assertEquals("kefu_service_01", weichat.getString("queueName"));
        assertTrue(weichat.getJSONObject("visitor").toString().contains("阳光实验小学"));
    }

    @Test
    public void ratingInvitationOpensTheRatingScreenWhichAnswersTheAgent() throws Exception {
        // The ctrlArgs are lenient JSON with unquoted keys and values, which org.json accepts; d1
        // is the only degree that has tags.
        SatisfactionActivity rate = invitedRating("13800000002", "invite-1", "{inviteId:7,serviceSessionId:s1,"
                + "evaluationDegree:[{id:d5,name:非常满意,level:5,score:5},{id:d1,name:不满意,level:1,score:1,"
                + "appraiseTag:[{id:t1,name:回复太慢},{id:t2,name:没解决问题}]}]}");
        // Before any rating is set, the screen shows the degree names from the invitation.
        assertTrue(textOf(rate).contains("非常满意"));
        // Dragged below one star, the bar stays at one.
        ((RatingBar) rate.findViewById(R.id.ratingBar1)).setRating(0);
        // Setting 0 leaves the bar at 1, so the level-1 degree d1 is shown and its tags appear
        // with it.
        assertTrue(textOf(rate).contains("不满意\n") && textOf(rate).contains("回复太慢"));
        ((EditText) rate.findViewById(R.id.et_edittext)).setText("等了很久");
        click(rate.findViewById(R.id.submit));
        waitFor(rate::isFinishing);
        // Submitting finishes the screen with RESULT_OK, and the reply is then saved in the
        // service conversation.
        assertEquals(Activity.RESULT_OK, shadowOf(rate).getResultCode());

        List<Message> kept = ChatClient.getInstance().chatManager().getConversation(KEFU).getAllMessages();
        JSONObject answer = kept.get(kept.size() - 1).getJSONObjectAttribute("weichat");
        assertEquals("enquiry", answer.getString("ctrlType"));
        // Rating 0 held at one star gives level 1, which maps to degree id d1; the typed text goes
        // out as detail.
        assertEquals("d1", answer.getJSONObject("ctrlArgs").getString("evaluationDegreeId"));
        assertEquals("等了很久", answer.getJSONObject("ctrlArgs").getString("detail"));
    }

    /** Opened again, the service chat keeps the one greeting it saved rather than saving another. */
    @Test
    public void reopenedServiceChatGreetsOnlyOnce() {
        ChatActivity first = openServiceChat("13800000003");
        String welcome = HflApplication.getAppCtx().getUserInfo().kefuWel;
        waitFor(() -> textOf(first).contains(welcome));
        // Counts the saved messages once the greeting shows; reopening must leave this count
        // unchanged.
        int had = ChatClient.getInstance().chatManager().getConversation(KEFU).getAllMessages().size();
        ChatActivity again = openServiceChat("13800000003");
        waitFor(() -> textOf(again).contains(welcome));
        assertEquals(had, ChatClient.getInstance().chatManager().getConversation(KEFU).getAllMessages().size());
    }

    /** A tag picked under a low rating is not sent once the rating is changed to one without tags. */
    @Test
    public void ratingChangedToOneWithoutTagsSendsNoTags() throws Exception {
        SatisfactionActivity rate = invitedRating("13800000004", "invite-2", "{inviteId:8,serviceSessionId:s2,"
                + "evaluationDegree:[{id:d5,name:非常满意,level:5,score:5},{id:d1,name:不满意,level:1,score:1,"
                + "appraiseTag:[{id:t1,name:回复太慢}]}]}");
        RatingBar bar = rate.findViewById(R.id.ratingBar1);
        // At one star the tag of d1 is shown and can be picked.
        bar.setRating(1);
        click(rowOf(rate.findViewById(R.id.id_flowlayout), "回复太慢"));
        // Moving to five stars selects d5, which has no appraiseTag list.
        bar.setRating(5);
        click(rate.findViewById(R.id.submit));
        waitFor(rate::isFinishing);

        List<Message> kept = ChatClient.getInstance().chatManager().getConversation(KEFU).getAllMessages();
        JSONObject answer = kept.get(kept.size() - 1).getJSONObjectAttribute("weichat").getJSONObject("ctrlArgs");
        assertEquals("d5", answer.getString("evaluationDegreeId"));
        // The tag picked under d1 is dropped, so the reply carries an empty appraiseTags array
        // rather than t1.
        assertEquals(0, answer.getJSONArray("appraiseTags").length());
    }

    @Test
    public void classGroupListOpensTheGroupChatToSendText() {
        login("13800000001");
        LoginResult me = HflApplication.getAppCtx().getUserInfo();
        // The IM login callbacks do nothing; the later waits on the list and on the sent text give
        // the login time to finish.
        EMClient.getInstance().login(me.hx_username, me.hx_password, new EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String error) {
            }

            public void onProgress(int progress, String status) {
            }
        });
        AppCompatActivity host = host(new ChartMainFragment());
        RecyclerView list = ((PullToRefreshRecyclerView) host.findViewById(R.id.recycler)).getRefreshableView();
        // The logged-in user belongs to exactly one class group, so the list settles at a single
        // row.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent toChat = next(host, ChatActivity.class);
        // chatType 2 is the value the group list passes for a group chat; the later send is
        // checked to be a GroupChat message.
        assertEquals(2, toChat.getIntExtra("chatType", 0));

        ChatActivity chat = open(ChatActivity.class, toChat);
        waitFor(() -> chat.findViewById(R.id.list_chat) != null);
        ((EditText) chat.findViewById(R.id.content)).setText("明天记得穿校服");
        click(chat.findViewById(R.id.send));
        waitFor(() -> textOf(chat).contains("明天记得穿校服"));
        String group = HflApplication.getAppCtx().getUserInfo().hx_group_id;
        // Group messages are kept under the group id, so the newest message there is the one just
        // sent.
        EMMessage sent = EMClient.getInstance().chatManager().getConversation(group).getLastMessage();
        assertEquals(EMMessage.ChatType.GroupChat, sent.getChatType());
    }

    @Test
    public void groupSettingsMuteRenameAndQuitAndTheMembersShowIt() {
        login("13800000001");
        String group = HflApplication.getAppCtx().getUserInfo().hx_group_id;
        Intent toSettings = new Intent(RuntimeEnvironment.getApplication(), GroupSettingPriActvitiy.class)
                .putExtra("userId", group).putExtra("nickName", "小雨妈妈");
        // The settings screen is opened directly with the group id and the current nickname as
        // extras.
        GroupSettingPriActvitiy settings = open(GroupSettingPriActvitiy.class, toSettings);
        click(settings.findViewById(R.id.lyt_unmsg));
        // One tap on the mute row turns mute on and announces it in a toast.
        waitFor(() -> "消息免打扰已打开".equals(toast()));

        click(settings.findViewById(R.id.lyt_nickname));
        Intent toName = next(settings, DoSettingsActivity.class);
        DoSettingsActivity name = open(DoSettingsActivity.class, toName);
        ((EditText) name.findViewById(R.id.content)).setText("王小雨妈妈");
        click(name.findViewById(R.id.tv_submit));
        waitFor(name::isFinishing);
        // Robolectric does not hand one activity's result to another by itself, so the rename
        // screen's result is delivered to settings here.
        shadowOf(settings).receiveResult(toName, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        assertEquals("王小雨妈妈", ((TextView) settings.findViewById(R.id.nick_name)).getText().toString());
        // Settings shows the new nickname and also puts it into its own result under nickname, for
        // the screen that opened it.
        assertEquals("王小雨妈妈", shadowOf(settings).getResultIntent().getStringExtra("nickname"));

        GroupMemberPriActvitiy members = open(GroupMemberPriActvitiy.class, new Intent().putExtra("userId", group));
        // The member list fetched afresh shows the new nickname, so the rename reached the
        // backend.
        waitFor(() -> textOf(members).contains("王小雨妈妈"));

        click(settings.findViewById(R.id.lyt_group_out));
        // Quitting asks for confirmation; the dialog's button with the normal_define text confirms
        // it.
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), settings.getString(R.string.normal_define)));
        waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
        // Once the group is quit, settings starts HostActivity.
        next(settings, HostActivity.class);
        GroupMemberPriActvitiy after = open(GroupMemberPriActvitiy.class, new Intent().putExtra("userId", group));
        settle();
        // settle lets the member list load; the user who quit no longer appears in it.
        assertFalse(textOf(after).contains("王小雨妈妈"));
    }

    /** A small JPEG in the app's cache, as a picker or recorder would leave one. */
    /** Opens the user's service chat, lets the agent invite a rating with these arguments and opens the rating screen. */
    static SatisfactionActivity invitedRating(String mobile, String msgId, String ctrlArgs) throws Exception {
        ChatActivity chat = openServiceChat(mobile);
        Message invite = Message.createReceiveMessage(Message.Type.TXT);
        invite.setFrom(KEFU);
        invite.setMsgId(msgId);
        // ctrlArgs is placed inside the invite's JSON as is, so it must itself be a valid JSON
        // object.
        invite.setAttribute("weichat", new JSONObject("{ctrlType:inviteEnquiry,ctrlArgs:" + ctrlArgs + "}"));
        ((ChartKefuFragment) chat.getSupportFragmentManager().getFragments().get(0)).onMessage(Collections.singletonList(invite));
        return open(SatisfactionActivity.class, next(chat, SatisfactionActivity.class));
    }

    /**
     * Writes an 8 by 8 JPEG into the app's cache under the given name and returns it. The bytes
     * are JPEG whatever the name, including the clip.mp4 and talk.amr files the tests make; only
     * their paths are checked.
     */
    static File file(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /**
     * Grants camera, storage read and write, and audio recording, so no permission prompt stops
     * the picture, video or voice flows.
     */
    static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
    }

    /** The last row of the chat list, laid out. */
    static View lastRow(ChatActivity chat) {
        all(chat);
        ListView list = chat.findViewById(R.id.list_chat);
        // The last attached child is the newest message only while the end of the list is in view.
        return list.getChildAt(list.getChildCount() - 1);
    }

    @Test
    public void groupChatSendsPictureVideoAndVoiceAsTheirOwnRows() throws Exception {
        login("13800000002");
        grant();
        String group = HflApplication.getAppCtx().getUserInfo().hx_group_id;
        // Opens the group chat directly with the group id, a group title and chatType 2, the same
        // type the group list passes.
        ChatActivity chat = open(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("userId", group).putExtra("group", "二年级1班").putExtra("chatType", 2));
        waitFor(() -> chat.findViewById(R.id.list_chat) != null);
        // Rows already in the list; each of the three sends below adds exactly one row.
        int had = ((ListView) chat.findViewById(R.id.list_chat)).getAdapter().getCount();
        File pic = file("pic.jpg");
        File video = file("clip.mp4");

        click(chat.findViewById(R.id.img_pic));
        Intent pick = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picker's result is handed back by hand with the file's Uri, and the image message is
        // sent without further input.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pic)));
        EMMessage sent = EMClient.getInstance().chatManager().getConversation(group).getLastMessage();
        assertEquals(EMMessage.Type.IMAGE, sent.getType());
        assertEquals(EMMessage.ChatType.GroupChat, sent.getChatType());
        assertEquals(pic.getPath(), ((EMImageMessageBody) sent.getBody()).getLocalUrl());
        View row = lastRow(chat);
        // A picture row shows the image view and hides the text view.
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_msg_content).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tv_msg_content).getVisibility());

        click(chat.findViewById(R.id.img_video));
        Intent grid = next(chat, ImageGridActivity.class);
        // dur 75 is shown as 1:15 on the row, so it is read as 75 seconds, that is one minute and
        // fifteen seconds.
        shadowOf(chat).receiveResult(grid, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)).putExtra("dur", 75));
        sent = EMClient.getInstance().chatManager().getConversation(group).getLastMessage();
        assertEquals(EMMessage.Type.VIDEO, sent.getType());
        assertEquals(video.getPath(), ((EMVideoMessageBody) sent.getBody()).getLocalUrl());
        // The video row shows a play sign and the length in minutes and seconds.
        assertEquals("▶ 1:15", ((TextView) lastRow(chat).findViewById(R.id.tv_msg_content)).getText().toString());

        click(chat.findViewById(R.id.img_voice));
        // The voice button swaps in the speak layout where a recording would be made.
        assertEquals(View.VISIBLE, chat.findViewById(R.id.layout_speak).getVisibility());
        // what the recorder view's callback runs once a recording ends
        Method send = ChartFragment.class.getDeclaredMethod("sendVoiceMessage", String.class, int.class);
        send.setAccessible(true);
        send.invoke(chat.getSupportFragmentManager().getFragments().get(0), file("talk.amr").getPath(), 3);
        sent = EMClient.getInstance().chatManager().getConversation(group).getLastMessage();
        assertEquals(EMMessage.Type.VOICE, sent.getType());
        // A voice row shows its length followed by two single quotes, here 3''.
        assertEquals("3''", ((TextView) lastRow(chat).findViewById(R.id.tv_msg_content)).getText().toString());
        // Picture, video and voice each added one row: had plus 3.
        assertEquals(had + 3, ((ListView) chat.findViewById(R.id.list_chat)).getAdapter().getCount());
    }

    /** The background the backend keeps for this user's group. */
    static String roomBg() {
        String[] bg = {null};
        APIUtil.getUtil().getGroup(new WDNetServiceCallback<ResponseData<GroupResult[]>>(RuntimeEnvironment.getApplication()) {
            protected void onSuccess(Call<ResponseData<GroupResult[]>> call, Response<ResponseData<GroupResult[]>> response,
                    ResponseData<GroupResult[]> result) {
                bg[0] = result.data[0].getRoombg();
            }

            protected void onClientError(int code, String errorMsg) {
            }

            protected void onFailure(Call<ResponseData<GroupResult[]>> call, NetworkFailure t) {
            }
        });
        waitFor(() -> bg[0] != null);
        return bg[0];
    }

    @Test
    public void groupBackgroundIsUploadedFromTheAlbumAndReset() throws Exception {
        login("13800000002");
        grant();
        // The settings screen needs no extras, so it is opened with no intent.
        GroupSettingsActivity settings = open(GroupSettingsActivity.class, null);
        click(settings.findViewById(R.id.layout_group_chat_background));
        // Tapping the background row shows a popup sheet offering the album and no background.
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(sheet.findViewById(R.id.from_album));
        Intent pick = shadowOf(settings).getNextStartedActivity();
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file("bg.jpg"))));
        // The upload is done once the stored login info holds a non-empty group background.
        waitFor(() -> !TextUtils.isEmpty(UserStore.getUserLoginInfo().hx_group_bg));
        // The stored background must equal what the backend now returns for the group.
        assertEquals(UserStore.getUserLoginInfo().hx_group_bg, roomBg());
        assertEquals("设置成功", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());

        click(settings.findViewById(R.id.layout_group_chat_background));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.no_bg));
        // Choosing no background empties the stored value, and the backend then returns "" as
        // well.
        waitFor(() -> UserStore.getUserLoginInfo().hx_group_bg.isEmpty());
        assertEquals("", roomBg());
    }

    /** The album needs no camera: with storage allowed and the camera refused, it still opens, for a group background and in a chat. */
    @Test
    public void albumOpensWithoutTheCamera() {
        login("13800000002");
        // Only storage read is granted and the camera stays refused, yet both album buttons below
        // must still start ACTION_PICK.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        GroupSettingsActivity settings = open(GroupSettingsActivity.class, null);
        click(settings.findViewById(R.id.layout_group_chat_background));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.from_album));
        assertEquals(Intent.ACTION_PICK, shadowOf(settings).getNextStartedActivity().getAction());

        ChatActivity chat = open(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("userId", HflApplication.getAppCtx().getUserInfo().hx_group_id).putExtra("chatType", 2));
        waitFor(() -> chat.findViewById(R.id.img_pic) != null);
        click(chat.findViewById(R.id.img_pic));
        assertEquals(Intent.ACTION_PICK, shadowOf(chat).getNextStartedActivity().getAction());
    }
}
