/*
 * Runs the customer-service chat screen on the helpdesk ChatClient, extending the generic chat
 * fragment. Every outgoing message goes through sendMessage, which first attaches visitor details
 * from the stored login info. When the user has an assigned queue, it also routes the message to
 * that queue and posts a log record to the app server. After data setup, a delayed sayHello shows
 * a locally saved robot welcome when no session is open, fetching the text from the server first
 * if none is cached. Tap handlers ask for a human agent or open the order lists, and listeners
 * show the queue position and open a rating screen on request.
 */
package com.bralevex.edu.module.chart.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.DateUtil;
import com.lanvedex.client.kernel.utils.LogUtils;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.WDMiscUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.order.model.ORDER_TYPE;
import com.bralevex.edu.module.order.model.OrderList;
import com.bralevex.edu.module.order.view.activity.MyOrdersActivity;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.callback.ValueCallBack;
import com.hyphenate.helpdesk.model.ContentFactory;
import com.hyphenate.helpdesk.model.MessageHelper;
import com.hyphenate.helpdesk.model.QueueIdentityInfo;
import com.hyphenate.helpdesk.model.VisitorInfo;
import com.hyphenate.util.EMLog;
import com.hyphenate.util.PathUtil;
import com.hyphenate.util.UriUtils;

import edu.hfl.com.kefu.view.adapter.EMMessageFilter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.UUID;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ChartKefuFragment extends ChartFragment implements ChatManager.MessageListener {

    /**
     * Shows the queue position while the visitor waits for an agent, and is hidden again when the
     * wait count is zero.
     */
    TextView mTvMantip;

    /**
     * Kept in a field so that onDestroyView unregisters the same instance that initView
     * registered.
     */
    private ChatManager.VisitorWaitListener visitorWaitListener;


    @Override
    public void initView() {
        super.initView();
        initToolbar(getResources().getString(R.string.normal_custom), true);

        visitorWaitListener = new ChatManager.VisitorWaitListener() {
            @Override
            public void waitCount(final int i) {
                // Without an attached activity there is no UI thread to post to, so the update is
                // dropped.
                if (getActivity() == null) {
                    return;
                }
                // The text view is changed only inside a runnable posted to the UI thread, not in
                // the callback's own thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // For example, a count of 3 shows the wait-line text filled with "3",
                        // while zero or below hides the tip.
                        if (i > 0) {
                            mTvMantip.setVisibility(View.VISIBLE);
                            mTvMantip.setText(getContext().getResources().getString(R.string.chat_wait_line, i + ""));
                        } else {
                            mTvMantip.setVisibility(View.GONE);
                        }
                    }
                });

            }
        };
        ChatClient.getInstance().chatManager().addVisitorWaitListener(visitorWaitListener);

    }

    @Override
    public void initData() {
        super.initData();
        // sayHello runs one second after data setup and is posted on the chat list view, so it
        // executes on the UI thread.
        mChatList.postDelayed(new Runnable() {
            @Override
            public void run() {
                sayHello();
            }
        }, 1000);

    }

    @Override
    public void onResume() {
        super.onResume();
        mMessageAdapter.refresh();
        mMessageAdapter.refreshSelectLast();
        // Registered here and removed in onStop, so incoming messages are only handled between
        // resume and stop; the adapter refresh above picks up anything saved in between.
        ChatClient.getInstance().chatManager().addMessageListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        ChatClient.getInstance().chatManager().removeMessageListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in initView.
        ChatClient.getInstance().chatManager().removeVisitorWaitListener(visitorWaitListener);
    }


    @Override
    protected void sendTxtMessage(String txt) {
        // The text is trimmed before sending. Each send method builds a helpdesk Message addressed
        // to toChatUsername and passes it to sendMessage.
        sendMessage(Message.createTxtSendMessage(txt.trim(), toChatUsername));
    }

    @Override
    protected void sendImageMessage(String imagePath) {
        sendMessage(Message.createImageSendMessage(imagePath, false, toChatUsername));
    }

    @Override
    protected void sendImageMessage(Uri imageUri) {
        sendMessage(Message.createImageSendMessage(imageUri, false, toChatUsername));
    }

    @Override
    protected void sendVoiceMessage(String filePath, int length) {
        sendMessage(Message.createVoiceSendMessage(filePath, length, toChatUsername));
    }

    @Override
    protected void sendVideoMessage(String videoPath, String thumbPath, int videoLength) {
        sendMessage(Message.createVideoSendMessage(videoPath, thumbPath, videoLength, toChatUsername));
    }

    @Override
    protected void sendVideoMessage(Uri videoUri, int videoLength) {
        // The thumbnail is made on the spot from the URI, and if that fails an empty path is
        // passed along.
        sendMessage(Message.createVideoSendMessage(videoUri, getThumbPath(videoUri), videoLength, toChatUsername));
    }


    /**
     * 获取视频缩略图路径.
     *
     * @param videoUri
     */
    private String getThumbPath(Uri videoUri) {
        // Writes a JPEG thumbnail of the video into the SDK's video folder and returns its
        // absolute path. It returns an empty string when the URI points to nothing or making the
        // thumbnail throws.
        if (!UriUtils.isFileExistByUri(getContext(), videoUri)) {
            return "";
        }
        String mediaFilePath = UriUtils.getFilePath(getContext(), videoUri);
        boolean makeSuccess = true;
        // The current time in milliseconds gives each call its own name, for example
        // thvideo123456.jpeg.
        String thumbFileName = "thvideo" + System.currentTimeMillis() + ".jpeg";
        final File file = new File(PathUtil.getInstance().getVideoPath(), thumbFileName);

        // If the URI cannot be resolved to an existing file, the frame is read through the URI
        // with MediaMetadataRetriever. Otherwise the platform thumbnail helper works from the file
        // path.
        if (TextUtils.isEmpty(mediaFilePath) || !new File(mediaFilePath).exists()) {
            try (FileOutputStream fos = new FileOutputStream(file)) {
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                try {
                    mmr.setDataSource(getContext(), videoUri);
                    Bitmap bitmap = mmr.getFrameAtTime();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                } finally {
                    // The retriever holds native resources, so it is released even when reading
                    // the frame fails.
                    mmr.release();
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, including a null bitmap, only clears makeSuccess, so the method
                // returns an empty path instead of throwing.
                makeSuccess = false;
                EMLog.e("video", e.getMessage());
            }

        } else {
            try (FileOutputStream fos = new FileOutputStream(file)) {
                Bitmap newBitmap = ThumbnailUtils.createVideoThumbnail(mediaFilePath, 3);
                newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } catch (Exception e) {
                e.printStackTrace();
                makeSuccess = false;
                EMLog.e("video", e.getMessage());

            }


        }
        String path = "";
        if (makeSuccess) {
            path = file.getAbsolutePath();
        }
        return path;
    }

    protected void addContent(Message message) {
        // The login info and the order list are loaded on first use and cached in inherited
        // fields.
        if (userLoginInfo == null) {
            userLoginInfo = UserStore.getUserLoginInfo();
        }
        if (list == null) {
            list = OrderList.load();
        }

        // Sex code "1" maps to 男 and "2" maps to 女. Any other value, such as "0", is shown as
        // stored.
        String sex = "1".equals(userLoginInfo.sex) ? "男"
                : "2".equals(userLoginInfo.sex) ? "女" : userLoginInfo.sex;

        String studentInfo = String.format("%1$s,  性别: %2$s", userLoginInfo.nickname,
                sex);


        VisitorInfo visitorInfo = ContentFactory.createVisitorInfo(null);
        String class_info = String.format("年级:%1$s,班级:%2$s", userLoginInfo.grade_name
                , userLoginInfo.class_name);

        String school_name = String.format("学校:%s", userLoginInfo.school_name);

        // The visitor form fields carry other data: the nickname slot holds the school, name holds
        // the student's nickname and sex, qq holds the parent label, and email holds the grade and
        // class.
        visitorInfo.nickName(school_name).
                name(studentInfo).
                qq(userLoginInfo.nickname + "家长").
                phone(UserStore.getUserPhoneNumber()).
                companyName("来源：android 客户端").
                email(class_info);

        // Order ids are only added when a saved order list could be loaded.
        if (list != null) {
            visitorInfo.description("订单号：" + list.getOrderIds());
        }

        message.setAttribute("nickname", UserStore.getUserLoginInfo().nickname);
        message.addContent(visitorInfo);

        if (StringUtil.isNotEmpty(userLoginInfo.kefu)) {
            sendLog(message);
            QueueIdentityInfo queueIdentityInfo = ContentFactory.createQueueIdentityInfo(null);
            queueIdentityInfo.queueName(userLoginInfo.kefu);
            message.addContent(queueIdentityInfo);
        }

    }


    protected void sendMessage(Message message) {
        addContent(message);

        // The message is sent and also saved to the local conversation, then the adapter is
        // refreshed and moved to the last row so the new message shows.
        ChatClient.getInstance().chatManager().sendMessage(message);
        ChatClient.getInstance().chatManager().saveMessage(message);
        mMessageAdapter.refresh();
        mMessageAdapter.refreshSelectLast();
    }


    void sendLog(Message message) {
        // Builds a JSON record of the user, the assigned queue, the time, the message body text
        // and device details, then posts it to the app server. All callback results are ignored,
        // so logging never blocks or changes sending.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", userLoginInfo.userid);
            jsonObject.put("class_name", userLoginInfo.class_name);
            jsonObject.put("grade_name", userLoginInfo.grade_name);
            jsonObject.put("school_name", userLoginInfo.school_name);
            jsonObject.put("kefu", userLoginInfo.kefu);
            jsonObject.put("time", DateUtil.getCurrentDate(DateUtil.dateFormatYMDHMS));

            jsonObject.put("msg", message.body().toString());
            jsonObject.put("device", "2");
            jsonObject.put("sysversion", WDMiscUtil.getInst().getSystemVersion());
            jsonObject.put("phoneType", WDMiscUtil.getInst().getDeviceBrand());


        } catch (JSONException e) {
            // A JSON failure partway still sends the fields that were put so far.
            e.printStackTrace();
        }
        APINewUtil.getUtil().recordEmLog(jsonObject.toString(), new WDNewNetServiceCallback<ResponseData>(getActivity()) {
            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {

            }

            @Override
            protected void onClientError(int errorCode, String errorMessage) {

            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure error) {

            }
        });
    }

    @Override
    public void onMessageReceived(List<EMMessage> list) {
        LogUtils.e("onMessageReceived");
    }

    @Override
    public void onMessage(List<Message> messages) {
        LogUtils.e("onMessage");
        for (Message msg : messages) {
            // A message that carries an evaluation request opens SatisfactionActivity, with that
            // message passed under the "msg" key.
            if (MessageHelper.getEvalRequest(msg) != null) {
                //弹出满意度评价页面.
                Bundle bundle = new Bundle();
                bundle.putParcelable("msg", msg);
                Intent intent = new Intent(getActivity(), SatisfactionActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
            mMessageAdapter.refresh();
            mMessageAdapter.refreshSelectLast();
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ChatClient.getInstance().chatManager().getUnreadMsgsCount();
            }
        });
    }

    @Override
    public void onCmdMessage(List<Message> list) {
        LogUtils.e("onCmdMessage");
    }

    @Override
    public void onMessageStatusUpdate() {
        LogUtils.e("onMessageStatusUpdate");
    }

    @Override
    public void onMessageSent() {
        LogUtils.e("onMessageSent");
    }

    //人工
    public void onManClicked() {

        // The current session id decides whether a transfer is sent. An empty id means no open
        // session, so the transfer starts one. An open session is transferred only while the
        // newest received message came from the robot, and if an agent is already answering
        // nothing is sent.
        ChatClient.getInstance().chatManager().getCurrentSessionId(toChatUsername, new ValueCallBack<String>() {
            @Override
            public void onSuccess(String sessionId) {
                boolean isIn = false;
                if (!sessionId.isEmpty()) {
                    if (lastIsRobot()) {
                        isIn = true;
                    }
                } else {
                    isIn = true;
                }
                if (isIn) {
                    // The transfer is a command message with action TransferToKf and carries the
                    // same visitor and queue details as normal messages. Unlike sendMessage, it is
                    // not saved locally or shown in the list.
                    Message ms = Message.createSendMessage(Message.Type.CMD);
                    EMCmdMessageBody cmdBody1 = new EMCmdMessageBody("TransferToKf");
                    ms.setTo(toChatUsername);
                    ms.addBody(cmdBody1);
                    addContent(ms);
                    ChatClient.getInstance().chatManager().sendMessage(ms);
                }
            }

            @Override
            public void onError(int error, String errorMsg) {
            }
        });
    }

    //订单
    public void onOrderClicked() {

        Bundle bundle = new Bundle();
        // Both order buttons open MyOrdersActivity, and the "tag" extra selects the list: ALL here
        // and SH for refunds.
        bundle.putSerializable("tag", ORDER_TYPE.ALL);
        ActivityUtils.startActivity(getActivity(), MyOrdersActivity.class, bundle);
    }

    //退款
    public void onRefundClicked() {

        Bundle bundle = new Bundle();
        bundle.putSerializable("tag", ORDER_TYPE.SH);
        ActivityUtils.startActivity(getActivity(), MyOrdersActivity.class, bundle);

    }

    /**
     * True only if the newest received message has weichat.agent.userType "Robot". Sent messages
     * are skipped, the first received one decides, and a JSON error gives false. The loop reaches
     * index 0, so a single message is examined too.
     */
    boolean lastIsRobot() {
        List<EMMessage> allMessages = EMMessageFilter.getMessage(ChatClient.getInstance().chatManager().getConversation(toChatUsername).getAllMessages());

        for (int i = allMessages.size() - 1; i >= 0; i--) {
            EMMessage message = allMessages.get(i);
            if (message.direct() == EMMessage.Direct.SEND) {
                continue;
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(message.ext().toString());
                    if (jsonObject.has("weichat")) {
                        JSONObject jsonObject1 = jsonObject.optJSONObject("weichat");
                        if (jsonObject1.has("agent")) {
                            JSONObject jsonObject2 = jsonObject1.optJSONObject("agent");
                            if (jsonObject2.has("userType") && "Robot".equals(jsonObject2.optString("userType"))) {
                                return true;
                            }
                        }
                    }

                } catch (JSONException e) {
                    break;
                }
                break;
            }
        }
        return false;
    }

    void sayHello() {

        // The welcome is only shown when the session id is empty, that is, when no session is
        // open.
        ChatClient.getInstance().chatManager().getCurrentSessionId(toChatUsername, new ValueCallBack<String>() {
            @Override
            public void onSuccess(String value) {
                LogUtils.e("TAG  value:" + value);

                if (value.isEmpty()) {
                    // With no cached welcome text, the server is asked for it, and
                    // getNewRobotWelcome then calls makeMessage. With cached text, the welcome is
                    // shown unless the newest received message already is that welcome, so
                    // reopening the screen does not stack greetings.
                    if (StringUtil.isEmpty(HflApplication.getAppCtx().getUserInfo().kefuWel)) {

                        getNewRobotWelcome();
                    } else if (!lastIsWelRobot()) {
                        makeMessage();
                    }
                }
            }

            @Override
            public void onError(int i, String s) {

            }
        });

    }

    public void makeMessage() {
        // Builds a pretend incoming message from the robot that is only saved locally and never
        // sent. Plain welcome text becomes its body. A robot menu gets an empty body with the
        // parsed JSON attached under "msgtype".
        Message ms = Message.createReceiveMessage(Message.Type.TXT);
        EMTextMessageBody body = null;
        String content = HflApplication.getAppCtx().getUserInfo().kefuWel;
        if (!isRobotMenu(content)) {
            body = new EMTextMessageBody(content);
        } else {
            String s = "";

            try {
                body = new EMTextMessageBody(s);
                ms.setAttribute("msgtype", new JSONObject(content));

            } catch (Exception e) {
                // If parsing fails, the empty body is still used, just without the menu attribute.
                LogUtils.e("RobotMenuonError:" + e.getMessage());
            }
        }
        ms.setFrom(toChatUsername);
        ms.addBody(body);
        JSONObject weichat = new JSONObject();
        JSONObject agent = new JSONObject();
        try {
            // This nickname is what lastIsWelRobot looks for to recognise a welcome that is
            // already shown.
            agent.put("userNickname", "机器人");
            weichat.put("agent", agent);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        ms.setAttribute("weichat", weichat);
        ms.setMessageTime(System.currentTimeMillis());
        // Status, time and a random UUID id are set here by hand because this message never goes
        // through the send path.
        ms.setStatus(Message.Status.SUCCESS);
        ms.setMsgId(UUID.randomUUID().toString());
        ChatClient.getInstance().chatManager().saveMessage(ms);
        mMessageAdapter.refresh();
        mMessageAdapter.refreshSelectLast();
    }

    boolean lastIsWelRobot() {
        // Works like lastIsRobot, but it checks the newest received message for
        // weichat.agent.userNickname equal to 机器人. Sent messages are skipped, and a JSON error or
        // no received message gives false.
        List<EMMessage> allMessages = EMMessageFilter.getMessage(ChatClient.getInstance().chatManager().getConversation(toChatUsername).getAllMessages());

        for (int i = allMessages.size() - 1; i >= 0; i--) {
            EMMessage message = allMessages.get(i);
            if (message.direct() == EMMessage.Direct.SEND) {
                continue;
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(message.ext().toString());
                    if (jsonObject.has("weichat")) {
                        JSONObject jsonObject1 = jsonObject.optJSONObject("weichat");
                        if (jsonObject1.has("agent")) {
                            JSONObject jsonObject2 = jsonObject1.optJSONObject("agent");
                            if (jsonObject2.has("userNickname") && "机器人".equals(jsonObject2.optString("userNickname"))) {
                                return true;
                            }
                        }
                    }

                } catch (JSONException e) {
                    break;
                }
                break;
            }
        }
        return false;
    }

    /**
     * Returns true only when the text parses as a JSON object holding a "choice" object. Plain
     * text, null, or a choice that is not an object all end in the catch and give false.
     */
    private boolean isRobotMenu(String content) {

        try {
            JSONObject jsonObject = new JSONObject(content);
            jsonObject.getJSONObject("choice");
            return true;
        } catch (Exception e) {

        }

        return false;
    }


    /**
     * Fetches the robot greeting for this chat id using the client's access token, stores it in
     * the application through fillWel, and then builds the welcome message.
     */
    public void getNewRobotWelcome() {
        String imTename = toChatUsername;
        String token = ChatClient.getInstance().accessToken();
        APINewUtil.getUtil().getNewRobotWelcome(imTename, token, new WDNewNetServiceCallback<ResponseBody>(getActivity()) {
            @Override
            protected void onSuccess(Call<ResponseBody> call, Response<ResponseBody> response, ResponseBody result) {
                // Any parse error, such as a missing entity, ends in the empty catch, so no text
                // is stored and no message is made.
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    LogUtils.e
                            ("newwelcome----" + object.optJSONObject("entity").optString("greetingText"));
                    int type = object.getJSONObject("entity").getInt("greetingTextType");
                    String content = object.optJSONObject("entity").optString("greetingText");
                    // greetingTextType 0 stores the text as is, and type 1 passes it through
                    // StringUtil.makeHanzi first. For any other type nothing is stored, but
                    // makeMessage still runs with whatever welcome was cached.
                    if (type == 0) {
                        HflApplication.getAppCtx().fillWel(content);
                    } else if (type == 1) {
                        String value = StringUtil.makeHanzi(content);
                        StringBuilder temp = new StringBuilder(value);
                        HflApplication.getAppCtx().fillWel(temp.toString());
                    }
                    makeMessage();

                } catch (Exception e) {
                }
            }

            @Override
            protected void onClientError(int errorCode, String errorMessage) {

            }

            @Override
            protected void onFailure(Call<ResponseBody> call, NetworkFailure error) {

            }
        });

    }

}
