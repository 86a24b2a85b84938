package com.bralevex.edu.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.edu.messages.Screens;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.IntentCenter;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.activity.HostActivity;
import com.bralevex.edu.module.chart.view.activity.ChartKefuFragment;
import com.bralevex.edu.module.chart.view.activity.ChatActivity;
import com.bralevex.edu.module.chart.view.activity.GroupMemberPriActvitiy;
import com.bralevex.edu.module.chart.view.activity.GroupSettingPriActvitiy;
import com.bralevex.edu.module.chart.view.activity.SatisfactionActivity;
import com.bralevex.edu.module.chart.view.fragment.ChartMainFragment;
import com.bralevex.edu.module.personal.view.activity.DoSettingsActivity;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.bralevex.edu.core.net.model.LoginResult;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.Message;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

/** Jobs 61 and 62 (customer-service chat and its rating) and the class-group chat with its members and settings. */
public class ChatJobsTest extends Screens {
    static final String KEFU = "KEFU_IM_SERVICE_ID";

    /** The customer-service chat as IntentCenter.toChat opens it, with the chat fragment shown. */
    static ChatActivity openServiceChat(String mobile) {
        login(mobile);
        EMClient.getInstance().logout(true);
        IntentCenter.toChat(RuntimeEnvironment.getApplication());
        ChatActivity chat = open(ChatActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        waitFor(() -> chat.findViewById(R.id.list_chat) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return chat;
    }

    @Test
    public void serviceChatGreetsAndSendsWithVisitorDetailsButNoEmptyMessage() throws Exception {
        ChatActivity chat = openServiceChat("13800000001");
        String welcome = HflApplication.getAppCtx().getUserInfo().kefuWel;
        waitFor(() -> textOf(chat).contains(welcome));

        View send = chat.findViewById(R.id.send);
        assertFalse(send.isEnabled());
        ((EditText) chat.findViewById(R.id.content)).setText("校服能换大一码吗");
        assertTrue(send.isEnabled());
        click(send);
        waitFor(() -> textOf(chat).contains("校服能换大一码吗"));
        assertEquals("", ((EditText) chat.findViewById(R.id.content)).getText().toString());
        assertFalse(send.isEnabled());

        List<Message> kept = ChatClient.getInstance().chatManager().getConversation(KEFU).getAllMessages();
        JSONObject weichat = kept.get(kept.size() - 1).getJSONObjectAttribute("weichat");
        assertEquals("kefu_service_01", weichat.getString("queueName"));
        assertTrue(weichat.getJSONObject("visitor").toString().contains("阳光实验小学"));
    }

    @Test
    public void ratingInvitationOpensTheRatingScreenWhichAnswersTheAgent() throws Exception {
        ChatActivity chat = openServiceChat("13800000002");
        Message invite = Message.createReceiveMessage(Message.Type.TXT);
        invite.setFrom(KEFU);
        invite.setMsgId("invite-1");
        invite.setAttribute("weichat", new JSONObject("{ctrlType:inviteEnquiry,ctrlArgs:{inviteId:7,serviceSessionId:s1,"
                + "evaluationDegree:[{id:d5,name:非常满意,level:5,score:5},{id:d1,name:不满意,level:1,score:1,"
                + "appraiseTag:[{id:t1,name:回复太慢},{id:t2,name:没解决问题}]}]}}"));
        ChartKefuFragment service = (ChartKefuFragment) chat.getSupportFragmentManager().getFragments().get(0);
        service.onMessage(Collections.singletonList(invite));

        SatisfactionActivity rate = open(SatisfactionActivity.class, next(chat, SatisfactionActivity.class));
        assertTrue(textOf(rate).contains("非常满意"));
        ((RatingBar) rate.findViewById(R.id.ratingBar1)).setRating(1);
        assertTrue(textOf(rate).contains("不满意\n") && textOf(rate).contains("回复太慢"));
        ((EditText) rate.findViewById(R.id.et_edittext)).setText("等了很久");
        click(rate.findViewById(R.id.submit));
        waitFor(rate::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(rate).getResultCode());

        List<Message> kept = ChatClient.getInstance().chatManager().getConversation(KEFU).getAllMessages();
        JSONObject answer = kept.get(kept.size() - 1).getJSONObjectAttribute("weichat");
        assertEquals("enquiry", answer.getString("ctrlType"));
        assertEquals("d1", answer.getJSONObject("ctrlArgs").getString("evaluationDegreeId"));
        assertEquals("等了很久", answer.getJSONObject("ctrlArgs").getString("detail"));
    }

    @Test
    public void classGroupListOpensTheGroupChatToSendText() {
        login("13800000001");
        LoginResult me = HflApplication.getAppCtx().getUserInfo();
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
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent toChat = next(host, ChatActivity.class);
        assertEquals(2, toChat.getIntExtra("chatType", 0));

        ChatActivity chat = open(ChatActivity.class, toChat);
        waitFor(() -> chat.findViewById(R.id.list_chat) != null);
        ((EditText) chat.findViewById(R.id.content)).setText("明天记得穿校服");
        click(chat.findViewById(R.id.send));
        waitFor(() -> textOf(chat).contains("明天记得穿校服"));
        String group = HflApplication.getAppCtx().getUserInfo().hx_group_id;
        EMMessage sent = EMClient.getInstance().chatManager().getConversation(group).getLastMessage();
        assertEquals(EMMessage.ChatType.GroupChat, sent.getChatType());
    }

    @Test
    public void groupSettingsMuteRenameAndQuitAndTheMembersShowIt() {
        login("13800000001");
        String group = HflApplication.getAppCtx().getUserInfo().hx_group_id;
        Intent toSettings = new Intent(RuntimeEnvironment.getApplication(), GroupSettingPriActvitiy.class)
                .putExtra("userId", group).putExtra("nickName", "小雨妈妈");
        GroupSettingPriActvitiy settings = open(GroupSettingPriActvitiy.class, toSettings);
        click(settings.findViewById(R.id.lyt_unmsg));
        waitFor(() -> "消息免打扰已打开".equals(toast()));

        click(settings.findViewById(R.id.lyt_nickname));
        Intent toName = next(settings, DoSettingsActivity.class);
        DoSettingsActivity name = open(DoSettingsActivity.class, toName);
        ((EditText) name.findViewById(R.id.content)).setText("王小雨妈妈");
        click(name.findViewById(R.id.tv_submit));
        waitFor(name::isFinishing);
        shadowOf(settings).receiveResult(toName, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        assertEquals("王小雨妈妈", ((TextView) settings.findViewById(R.id.nick_name)).getText().toString());
        assertEquals("王小雨妈妈", shadowOf(settings).getResultIntent().getStringExtra("nickname"));

        GroupMemberPriActvitiy members = open(GroupMemberPriActvitiy.class, new Intent().putExtra("userId", group));
        waitFor(() -> textOf(members).contains("王小雨妈妈"));

        click(settings.findViewById(R.id.lyt_group_out));
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), settings.getString(R.string.normal_define)));
        waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
        next(settings, HostActivity.class);
        GroupMemberPriActvitiy after = open(GroupMemberPriActvitiy.class, new Intent().putExtra("userId", group));
        settle();
        assertFalse(textOf(after).contains("王小雨妈妈"));
    }
}
