/*
 * Runs one chat conversation. initView reads the fragment arguments, builds the text, voice and
 * emoji inputs, and attaches a MessageAdapter that initData fills and scrolls to the end. Every
 * outgoing message passes through a sendXxxMessage method into sendMessage, which stamps sender
 * details, hands the message to the Hyphenate chat manager and reloads the list. Pictures, videos,
 * camera shots and group settings come back through onActivityResult, keyed by request code.
 * cameraFile is shared between the camera launch and its result. The message listener is added in
 * onResume and removed in onStop, so incoming messages are handled only between those calls.
 */
package com.bralevex.edu.module.chart.view.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bralevex.edu.R;
import com.bralevex.edu.core.net.model.LoginResult;
import com.bralevex.edu.core.utils.IntentCenter;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.activity.CaptureActivity;
import com.bralevex.edu.module.base.view.fragment.BaseFragment;
import com.bralevex.edu.module.chart.view.widget.ChatMenuPopupWindow;
import com.bralevex.edu.module.chart.view.widget.EaseVoiceRecorderView;
import com.bralevex.edu.module.message.view.activity.MessageActivity;
import com.bralevex.edu.module.order.model.OrderList;
import com.bralevex.edu.module.chart.EaseConstant;
import com.bumptech.glide.Glide;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.EMLog;
import com.hyphenate.util.PathUtil;
import com.hyphenate.util.UriUtils;

import edu.hfl.com.kefu.utils.EaseCommonUtils;
import edu.hfl.com.kefu.view.activity.ImageGridActivity;
import edu.hfl.com.kefu.view.adapter.MessageAdapter;
import edu.hfl.com.kefu.view.widget.emoji.EaseDefaultEmojiconDatas;
import edu.hfl.com.kefu.view.widget.emoji.EaseEmojicon;
import edu.hfl.com.kefu.view.widget.emoji.EaseEmojiconGroupEntity;
import edu.hfl.com.kefu.view.widget.emoji.EaseEmojiconMenu;
import edu.hfl.com.kefu.view.widget.emoji.EaseEmojiconMenuBase;
import edu.hfl.com.kefu.view.widget.emoji.EaseSmileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Chat screen over one Hyphenate conversation: a group (argument "chatType" 2, with its menu of members and
 * settings) or a single chat (1, the default) with "userId". It sends text with emoji, voice, pictures and videos,
 * and refreshes while a message of this conversation comes in; others are notified. Subclasses change how
 * messages are made and sent.
 */
public class ChartFragment extends BaseFragment implements EMMessageListener {

    /**
     * Request codes that onActivityResult tells apart; each must differ from the others and from
     * REQUEST_CODE_SETTINGS.
     */
    protected static final int REQUEST_CODE_CAMERA = 2;
    protected static final int REQUEST_CODE_LOCAL = 3;
    protected static final int REQUEST_CODE_SELECT_VIDEO = 11;
    /** The group settings screen answers with a changed group nickname. */
    private static final int REQUEST_CODE_SETTINGS = 1721;
    /** Older messages loaded on each pull-to-refresh. */
    private static final int PAGE_SIZE = 10;

    /**
     * initView dereferences each of these views, so all must be assigned before it runs.
     */
    SwipeRefreshLayout mLayoutRefresh;
    TextView mAvatarList;
    ListView mChatList;
    EditText mContent;
    FrameLayout mEmojiContainer;
    LinearLayout mLayoutWord;
    RelativeLayout mLayoutSpeak;
    ImageView mHeadRightImg;
    View mLytRight;
    ImageView mSend;
    TextView mTalkHint;
    ImageView mBgChatGroup;
    ViewGroup mHead1;
    EaseVoiceRecorderView voiceRecorderView;

    /**
     * The conversation id, taken from the "userId" argument. It is the recipient of every sent
     * message and is compared with each incoming message's conversationId, so it must not be null
     * once messages arrive.
     */
    protected String toChatUsername;
    // 群昵称
    protected String toChatNickname;
    // 群名字
    protected String toChatGroupname;
    /**
     * EaseConstant.CHATTYPE_GROUP or CHATTYPE_SINGLE; it decides the header, the background and
     * the ChatType and nickname set in sendMessage.
     */
    protected int chatType;
    protected LoginResult userLoginInfo;
    protected OrderList list;
    /**
     * Set just before the camera is launched and read back when the REQUEST_CODE_CAMERA result
     * arrives; null until the camera has been opened once.
     */
    protected File cameraFile;
    MessageAdapter mMessageAdapter;
    /**
     * Popup of group actions, anchored under mHeadRightImg; each GroupMenuListener action
     * dismisses it.
     */
    private ChatMenuPopupWindow mMenuPopWindow;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chart;
    }

    @Override
    public void initView() {
        // The fragment requires arguments: without them getArguments() returns null and the next
        // line throws.
        Bundle arguments = getArguments();
        toChatUsername = arguments.getString("userId");
        toChatNickname = arguments.getString("nickName");
        toChatGroupname = arguments.getString("group");
        chatType = arguments.getInt("chatType", EaseConstant.CHATTYPE_SINGLE);
        // a group shows its name and menu in its own head, a single chat its title in the toolbar
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            initToolbar(null, true);
            // Without a "group" argument, the logged-in user's hx_group_name is shown instead.
            mAvatarList.setText(StringUtil.isNotEmpty(toChatGroupname) ? toChatGroupname : UserStore.getUserLoginInfo().hx_group_name);
            // class groups have no menu
            mLytRight.setVisibility(arguments.getBoolean("isClassType", false) ? View.GONE : View.VISIBLE);
        } else {
            // In a single chat the "group" argument serves as the toolbar title, and the group
            // head is hidden.
            initToolbar(toChatGroupname, true);
            mHead1.setVisibility(View.GONE);
        }
        mMenuPopWindow = new ChatMenuPopupWindow(getActivity(), new GroupMenuListener());
        loadBackground();
        mEmojiContainer.setVisibility(View.GONE);
        mLayoutSpeak.setVisibility(View.GONE);

        // 空消息不能发送
        mSend.setEnabled(false);
        mContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text enables sending, whitespace included. Appending an emoji or
                // clearing after a send goes through here too, so the button follows both.
                mSend.setEnabled(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // 按住说话
        mLayoutSpeak.setOnTouchListener((v, event) -> {
            // Returning false leaves the gesture unconsumed, so the rest of the press is not
            // delivered; lacks has already shown the permission dialog.
            if (lacks(Manifest.permission.RECORD_AUDIO)) {
                return false;
            }
            int action = event.getAction();
            // While the finger is down or moving, the hint becomes "cancel" once it slides above
            // the button's top (y < 0, for example y = -20) and "end" otherwise. Every other
            // action restores the "hold" hint.
            mTalkHint.setText(action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE ? R.string.service_speak_hold
                    : event.getY() < 0 ? R.string.service_speak_cancel : R.string.service_speak_end);
            // The recorder view starts, cancels or finishes the recording and, on a completed
            // release, calls sendVoiceMessage with the file and its length.
            return voiceRecorderView.onPressToSpeakBtnTouch(v, event, this::sendVoiceMessage);
        });

        EaseEmojiconMenu emojiconMenu = (EaseEmojiconMenu) LayoutInflater.from(getActivity()).inflate(R.layout.ease_layout_emojicon_menu, null);
        // There is only one emoji group, which is why the tab bar is hidden below. Tapping an
        // emoji appends its rendered text to the input, and the delete key does nothing.
        emojiconMenu.init(Collections.singletonList(new EaseEmojiconGroupEntity(R.drawable.ee_1,
                Arrays.asList(EaseDefaultEmojiconDatas.getData()))));
        emojiconMenu.setTabBarVisibility(false);
        emojiconMenu.setEmojiconMenuListener(new EaseEmojiconMenuBase.EaseEmojiconMenuListener() {
            @Override
            public void onExpressionClicked(EaseEmojicon emojicon) {
                mContent.append(EaseSmileUtils.getSmiledText(getActivity(), emojicon.getEmojiText()));
            }

            @Override
            public void onDeleteImageClicked() {
            }
        });
        mEmojiContainer.addView(emojiconMenu);

        mMessageAdapter = new MessageAdapter(getActivity(), toChatUsername, chatType, mChatList);
        String firstTips = arguments.getString("firstTips");
        if (!TextUtils.isEmpty(firstTips)) {
            // The header is added before setAdapter, which older Android versions require for
            // ListView headers.
            View header = LayoutInflater.from(getActivity()).inflate(R.layout.chat_header, null);
            ((TextView) header.findViewById(R.id.chat_tips)).setText(firstTips);
            mChatList.addHeaderView(header);
        }
        mChatList.setAdapter(mMessageAdapter);
        // Touching the list closes the emoji panel and the keyboard. Returning false lets the list
        // still scroll and take clicks.
        mChatList.setOnTouchListener((v, event) -> {
            mEmojiContainer.setVisibility(View.GONE);
            hideKeyboard();
            return false;
        });
        mLayoutRefresh.setOnRefreshListener(() -> {
            // Pulling down loads PAGE_SIZE older messages into the adapter, and the spinner is
            // stopped straight after the call.
            mMessageAdapter.more(PAGE_SIZE);
            mLayoutRefresh.setRefreshing(false);
        });
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        // Loads the conversation, then moves the list to its newest message.
        mMessageAdapter.refresh();
        mMessageAdapter.refreshSelectLast();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the removal in onStop; between onPause and onStop the fragment still
        // receives messages.
        EMClient.getInstance().chatManager().addMessageListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }

    /**
     * The group background is loaded only for a group chat whose login info has a non-empty
     * hx_group_bg; otherwise the image is cleared. It is called again after the settings screen
     * returns, to pick up a changed background.
     */
    private void loadBackground() {
        String hx_group_bg = UserStore.getUserLoginInfo().hx_group_bg;
        if (!TextUtils.isEmpty(hx_group_bg) && chatType == EaseConstant.CHATTYPE_GROUP) {
            Glide.with(HflApplication.getAppCtx()).load(hx_group_bg).into(mBgChatGroup);
        } else {
            mBgChatGroup.setImageDrawable(null);
        }
    }

    private void hideKeyboard() {
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(mContent.getWindowToken(), 0);
    }

    /** Shows the way to the app's settings for the first permission not granted; true if there is one. */
    private boolean lacks(String... permissions) {
        for (String permission : permissions) {
            // Only the first missing permission gets a dialog. For example, the camera with both
            // camera and storage missing shows only the photo text. CAMERA and RECORD_AUDIO have
            // their own messages, and any other permission gets the storage message.
            if (ActivityCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.normal_remind)
                        .setMessage(Manifest.permission.CAMERA.equals(permission) ? R.string.permission_photo
                                : Manifest.permission.RECORD_AUDIO.equals(permission) ? R.string.permission_sound : R.string.permission_sd)
                        .setPositiveButton(R.string.normal_setting, (dialog, which) -> {
                            IntentCenter.getAppDetailSettingIntent(getActivity());
                            dialog.dismiss();
                        }).create().show();
                return true;
            }
        }
        return false;
    }

    public void onHeadRightImgClicked() {
        mMenuPopWindow.showAsDropDown(mHeadRightImg);
    }

    public void onKefuClicked() {
        IntentCenter.toChat(getActivity());
    }

    public void onSendButtonClicked() {
        // Sends the current text, then clears the box; clearing disables the send button through
        // the text watcher.
        sendTxtMessage(mContent.getText().toString());
        mContent.setText("");
    }

    public void onEmotionImageViewClicked() {
        // Opening the emoji panel also hides the keyboard so the two do not overlap; closing it
        // leaves the keyboard as it is.
        if (mEmojiContainer.getVisibility() == View.VISIBLE) {
            mEmojiContainer.setVisibility(View.GONE);
        } else {
            mEmojiContainer.setVisibility(View.VISIBLE);
            hideKeyboard();
        }
    }

    public void onVoiceImageViewClicked() {
        mEmojiContainer.setVisibility(View.GONE);
        mLayoutWord.setVisibility(View.GONE);
        mLayoutSpeak.setVisibility(View.VISIBLE);
    }

    public void onShowTextViewClicked() {
        mEmojiContainer.setVisibility(View.GONE);
        mLayoutWord.setVisibility(View.VISIBLE);
        mLayoutSpeak.setVisibility(View.GONE);
    }

    public void onPictureImageViewClicked() {
        mEmojiContainer.setVisibility(View.GONE);
        // Picks an existing picture from the gallery; the chosen Uri returns as
        // REQUEST_CODE_LOCAL.
        if (!lacks(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CODE_LOCAL);
        }
    }

    public void onVideoImageViewClicked() {
        // ImageGridActivity returns the chosen video as data, with its length in the "dur" extra.
        if (!lacks(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            mEmojiContainer.setVisibility(View.GONE);
            startActivityForResult(new Intent(getActivity(), ImageGridActivity.class), REQUEST_CODE_SELECT_VIDEO);
        }
    }

    public void onCameraImageViewClicked() {
        if (lacks(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            return;
        }
        if (!EaseCommonUtils.isSdcardExist()) {
            ToastUtil.getInstance().showToast(getActivity(), "内存卡不存在.");
            return;
        }
        // The photo's target file in the image directory, named by the current user id followed by
        // the current time in milliseconds and ".jpg".
        cameraFile = new File(PathUtil.getInstance().getImagePath(), EMClient.getInstance().getCurrentUser()
                + System.currentTimeMillis() + ".jpg");
        Uri imageUri;
        // from Android 7 the camera app gets a media store URI for the file instead of the file itself
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, cameraFile.getAbsolutePath());
            imageUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        } else {
            imageUri = Uri.fromFile(cameraFile);
        }
        // The camera writes to imageUri; the result handler then reads the same file through
        // cameraFile.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, imageUri),
                REQUEST_CODE_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result is ignored for every request, the settings screen included, so the
        // nickname and background are only reloaded on RESULT_OK.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_CAMERA) {
            // The file is sent only if the camera actually wrote it.
            if (cameraFile != null && cameraFile.exists()) {
                sendImageMessage(cameraFile.getAbsolutePath());
            }
        } else if (requestCode == REQUEST_CODE_LOCAL) {
            if (data != null && data.getData() != null) {
                sendImageMessage(data.getData());
            }
        } else if (requestCode == REQUEST_CODE_SELECT_VIDEO) {
            if (data != null && data.getData() != null) {
                // A missing "dur" extra gives a length of 0.
                sendVideoMessage(data.getData(), data.getIntExtra("dur", 0));
            }
        } else if (requestCode == REQUEST_CODE_SETTINGS) {
            // The settings screen may return no data; a null or empty nickname keeps the current
            // one.
            String nickname = data == null ? null : data.getStringExtra("nickname");
            if (StringUtil.isNotEmpty(nickname)) {
                toChatNickname = nickname;
            }
            loadBackground();
        }
    }

    //*************************************** 发送信息 ***************************************//

    protected void sendTxtMessage(String content) {
        // Each send method here builds a message addressed to toChatUsername and passes it to
        // sendMessage; subclasses can override any of them.
        sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
    }

    protected void sendImageMessage(String imagePath) {
        sendMessage(EMMessage.createImageSendMessage(imagePath, false, toChatUsername));
    }

    /** A picked picture is sent by its file. */
    protected void sendImageMessage(Uri imageUri) {
        // The Uri is resolved to a file path; an unresolvable Uri or a missing file shows a toast,
        // and nothing is sent.
        String picturePath = UriUtils.getFilePath(getActivity(), imageUri);
        if (picturePath == null || !new File(picturePath).exists()) {
            ToastUtil.getInstance().showToast(getActivity(), "图片不存在");
            return;
        }
        sendImageMessage(picturePath);
    }

    protected void sendVoiceMessage(String filePath, int length) {
        sendMessage(EMMessage.createVoiceSendMessage(filePath, length, toChatUsername));
    }

    protected void sendVideoMessage(String videoPath, String thumbPath, int videoLength) {
        sendMessage(EMMessage.createVideoSendMessage(videoPath, thumbPath, videoLength, toChatUsername));
    }

    /** A picked video is sent by its file, with a JPEG of a frame as thumbnail (none when no frame can be read). */
    protected void sendVideoMessage(Uri videoUri, int videoLength) {
        String videoPath = UriUtils.getFilePath(getActivity(), videoUri);
        // The thumbnail gets its own file, named with the current milliseconds, in the image
        // directory.
        File thumb = new File(PathUtil.getInstance().getImagePath(), "thvideo" + System.currentTimeMillis() + ".jpeg");
        String thumbPath = thumb.getAbsolutePath();
        try (FileOutputStream fos = new FileOutputStream(thumb)) {
            // createVideoThumbnail returns null when no frame can be read; calling compress on
            // null then throws. That exception, like any other here, is caught, and the video goes
            // out with an empty thumbnail path.
            ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND)
                    .compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (Exception e) {
            EMLog.e("video", e.getMessage());
            thumbPath = "";
        }
        sendVideoMessage(videoPath, thumbPath, videoLength);
    }

    /** Marks the message with the chat type and the sender's nickname and avatar, sends it and shows it. */
    protected void sendMessage(EMMessage message) {
        // Group messages carry a nickname in this order: the group nickname of this screen, then
        // the user's hx_group_nickname, then the plain nickname. For example, with no
        // toChatNickname and an hx_group_nickname of "Li", the attribute is "Li".
        LoginResult user = UserStore.getUserLoginInfo();
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
            // 群昵称优先
            message.setAttribute("nickname", StringUtil.isNotEmpty(toChatNickname) ? toChatNickname
                    : StringUtil.isNotEmpty(user.hx_group_nickname) ? user.hx_group_nickname : user.nickname);
        } else {
            message.setChatType(EMMessage.ChatType.Chat);
            message.setAttribute("nickname", user.nickname);
        }
        // Avatar and user id ride along as message attributes on every message, whatever the chat
        // type.
        message.setAttribute("avatar", user.getPic());
        message.setAttribute("userid", user.userid);
        // The message is sent and saved before the adapter reloads, so the list shows it at once
        // and scrolls to it.
        EMClient.getInstance().chatManager().sendMessage(message);
        EMClient.getInstance().chatManager().saveMessage(message);
        mMessageAdapter.refresh();
        mMessageAdapter.refreshSelectLast();
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        // Each message of this conversation reloads the list, so a batch of three reloads it three
        // times. Messages of other conversations go to the application's notifier instead.
        for (EMMessage message : messages) {
            if (toChatUsername.equals(message.conversationId())) {
                mMessageAdapter.refresh();
                mMessageAdapter.refreshSelectLast();
            } else {
                HflApplication.getAppCtx().getNotifier().onNewMsg(message);
            }
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {
    }

    @Override
    public void onMessageDelivered(List<EMMessage> messages) {
    }

    @Override
    public void onMessageRecalled(List<EMMessage> messages) {
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
    }

    /** The group menu: scan, members, settings, messages. */
    private class GroupMenuListener implements ChatMenuPopupWindow.OnMenuClickListener {
        @Override
        public void onScanMenuClick() {
            if (!lacks(Manifest.permission.CAMERA)) {
                startActivity(new Intent(getActivity(), CaptureActivity.class));
                mMenuPopWindow.dismiss();
            }
        }

        @Override
        public void onGroupMemberClick() {
            startActivity(new Intent(getActivity(), GroupMemberPriActvitiy.class).putExtra("userId", toChatUsername));
            mMenuPopWindow.dismiss();
        }

        @Override
        public void onGroupSettingsClick() {
            // The settings screen gets the current nickname and answers under
            // REQUEST_CODE_SETTINGS, where onActivityResult takes the new one.
            startActivityForResult(new Intent(getActivity(), GroupSettingPriActvitiy.class)
                    .putExtra("userId", toChatUsername).putExtra("nickName", toChatNickname), REQUEST_CODE_SETTINGS);
            mMenuPopWindow.dismiss();
        }

        @Override
        public void onMyMessageClick() {
            startActivity(new Intent(getActivity(), MessageActivity.class));
            mMenuPopWindow.dismiss();
        }

        @Override
        public void onGroupDynamicClicked() {
            // This entry only closes the popup.
            mMenuPopWindow.dismiss();
        }
    }
}
