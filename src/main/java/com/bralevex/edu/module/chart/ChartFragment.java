/*
 * Runs one chat conversation, either one-to-one or group as chosen by the "chatType" argument, on
 * top of the Hyphenate EMClient. onCreateView inflates and binds the layout once and wires the
 * popup menu, the text watcher and the press-to-talk touch handling. onActivityCreated then reads
 * the arguments and sets up the header, the message adapter, pull-to-load-older, the emoji panel
 * and keyboard handling. Text, emoji, picture, camera, video and voice input all end in
 * sendMessage, which tags, sends and saves the message and then refreshes the list. The message
 * and connection listeners are registered in onResume and removed in onStop; incoming messages
 * either refresh this chat or go to the notifier, and a red dot shows the unread count capped at
 * "99+".
 */
package com.bralevex.edu.module.chart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaRecorder;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bralevex.edu.R;
import com.bralevex.edu.base.HflApplication;
import com.bralevex.edu.module.chart.emoji.EaseDefaultEmojiconDatas;
import com.bralevex.edu.module.chart.emoji.EaseEmojicon;
import com.bralevex.edu.module.chart.emoji.EaseEmojiconGroupEntity;
import com.bralevex.edu.module.chart.emoji.EaseEmojiconMenu;
import com.bralevex.edu.module.chart.emoji.EaseEmojiconMenuBase;
import com.bralevex.edu.module.chart.emoji.EaseSmileUtils;
import com.bralevex.edu.module.chart.utils.EaseCommonUtils;
import com.bralevex.edu.module.chart.utils.EaseVoiceRecorder;
import com.bralevex.edu.module.chart.widget.EaseVoiceRecorderView;
import com.bralevex.edu.module.main.MainActivity;
import com.bralevex.edu.module.main.StartupActivity;
import com.bralevex.edu.module.message.MessageActivity;
import com.bralevex.edu.module.other.CaptureActivity;
import com.bralevex.edu.net.APIUtil;
import com.bralevex.edu.net.WDNetServiceCallback;
import com.bralevex.edu.net.model.ResponseData;
import com.bralevex.edu.net.model.User;
import com.bralevex.edu.net.services.NetworkFailure;
import com.bralevex.edu.user.UserStore;
import com.bralevex.edu.utils.ScreenSizeUtil;
import com.bralevex.edu.utils.SoftKeyBoardListener;
import com.bralevex.edu.utils.ToastUtil;
import com.bralevex.edu.widget.AvatarHorizontalListView;
import com.bralevex.edu.widget.AvatarHorizontalListViewAdapter;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.PathUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 聊天
 */
public class ChartFragment extends Fragment implements EMMessageListener, EMConnectionListener {
    /**
     * Assigned by ChartFragment$$ViewBinder from the inflated layout and set back to null when
     * that binding is unbound.
     */
    @BindView(R.id.common_head_content)
    ViewGroup commonHeadContent;
    @BindView(R.id.layout_refresh)
    SwipeRefreshLayout mLayoutRefresh;
    @BindView(R.id.list_avatar)
    AvatarHorizontalListView mAvatarList;
    @BindView(R.id.list_chat)
    ListView mChatList;
    @BindView(R.id.content)
    EditText mContent;
    @BindView(R.id.emojicon_menu_container)
    FrameLayout mEmojiContainer;
    @BindView(R.id.layout_chat_menu)
    LinearLayout mLayoutChatMenu;
    @BindView(R.id.layout_word)
    LinearLayout mLayoutWord;
    @BindView(R.id.layout_speak)
    RelativeLayout mLayoutSpeak;
    @BindView(R.id.common_head_right_img)
    ImageView mHeadRightImg;
    @BindView(R.id.send)
    ImageView mSend;
    @BindView(R.id.press_to_talk)
    TextView mTalkHint;
    @BindView(R.id.voice_recorder)
    protected EaseVoiceRecorderView voiceRecorderView;
    @BindView(R.id.chat_group)
    ImageView mBgChatGroup;
    @BindView(R.id.head1)
    ViewGroup mHead1;
    @BindView(R.id.head2)
    ViewGroup mHead2;
    @BindView(R.id.common_head_tit)
    TextView mHeadTitle;
    @BindView(R.id.red_dot)
    TextView mRedDot;

    private Handler handler;

    // 录音
    MediaRecorder recorder;
    private File file;


    /**
     * Number of older messages asked for each time the list is pulled down to refresh.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Built lazily in onActivityCreated with one group of default emoji, and reused if the view is
     * set up again.
     */
    List<EaseEmojiconGroupEntity> emojiconGroupList = null;
    /**
     * Created in onCreateView; stopRecoding releases it only when it is held.
     */
    protected PowerManager.WakeLock wakeLock;
    // 会话类型：1 单聊，2 群聊
    protected int chatType;
    // 对象或群组id
    protected String toChatUsername;
    // 语音
    protected EaseVoiceRecorder voiceRecorder;
    // 适配器
    MessageAdapter mMessageAdapter;
    // 照相获取的文件
    protected File cameraFile;
    /**
     * Request codes matched in onActivityResult; the group settings screen uses its own separate
     * code.
     */
    protected static final int REQUEST_CODE_CAMERA = 2;
    protected static final int REQUEST_CODE_LOCAL = 3;
    private static final int REQUEST_CODE_SELECT_VIDEO = 11;
    /**
     * Inflated once and kept across view setups, then re-attached to mEmojiContainer each time
     * onActivityCreated runs.
     */
    protected EaseEmojiconMenuBase emojiconMenu;
    //录音
    private boolean isRecording = false;
    private String voiceFilePath = null;
    private String voiceFileName = null;

    /**
     * Created anew on every onCreateView; the unread-count updates turn its red-dot flag on and
     * off along with mRedDot.
     */
    private ChatMenuPopupWindow mMenuPopWindow;
    /**
     * Cached root view, so repeated onCreateView calls return the same inflated and bound layout
     * instead of inflating again.
     */
    private View mView;
    List<EMGroup> grouplist;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating and binding happen only on the first call; the listeners below are still set
        // again each time on the same views.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_chart, container, false);
            ButterKnife.bind(this, mView);
        }

        // Every menu item dismisses the popup after it acts, so the menu never stays open over the
        // screen it starts.
        mMenuPopWindow = new ChatMenuPopupWindow(getActivity(), new ChatMenuPopupWindow.OnMenuClickListener() {
            @Override
            public void onScanMenuClick() {
                // 扫描
                startActivity(new Intent(getActivity(), CaptureActivity.class));
                mMenuPopWindow.dismiss();
            }

            @Override
            public void onGroupMemberClick() {
                // 群成员
                Intent intent = new Intent(getActivity(), GroupMemberActivity.class);
                intent.putExtra("groupId", toChatUsername);
                startActivity(intent);
                mMenuPopWindow.dismiss();
            }

            @Override
            public void onGroupSettingsClick() {
                // 群设置
                startActivityForResult(new Intent(getActivity(), GroupSettingsActivity.class), 1721);
                mMenuPopWindow.dismiss();
            }

            @Override
            public void onMyMessageClick() {
                // 我的消息
                startActivity(new Intent(getActivity(), MessageActivity.class));
                mMenuPopWindow.dismiss();
            }

            @Override
            public void onGroupDynamicClicked() {
                // The cast needs the host activity to be a MainActivity; under any other host this
                // item throws ClassCastException.
                mMenuPopWindow.dismiss();
                ((MainActivity) getActivity()).setChecked(3);
            }
        });
        // The background URL comes from the stored login info and applies only to non-single
        // chats.
        String groupBg = UserStore.getUserLoginInfo().hx_group_bg;
        Bundle ext = getArguments();
        // Arguments are required here: a fragment created without a Bundle fails with a
        // NullPointerException. "userId" holds the conversation id, which is a group id in a group
        // chat.
        toChatUsername = ext.getString("userId");
        // chatType is still 0 at this point because onActivityCreated sets it later, so the
        // chat type is read from the arguments here with the same default.
        if (!TextUtils.isEmpty(groupBg) && ext.getInt("chatType", EaseConstant.CHATTYPE_SINGLE) != EaseConstant.CHATTYPE_SINGLE) {
            // Glide is given the application context, so the load is not tied to this fragment's
            // lifecycle.
            Glide.with(HflApplication.getAppCtx()).load(groupBg).into(mBgChatGroup);
        } else {
            mBgChatGroup.setImageDrawable(null);
        }

        // Starts disabled because the field is empty; from then on the watcher below keeps the
        // button in step with the text length.
        mSend.setEnabled(false);
        // Any change fires onTextChanged, including programmatic ones: an emoji appended by the
        // emoji panel enables the button, and the setText("") after sending disables it again.
        mContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 无输入时禁用发送按钮
                if (s.length() == 0) {
                    mSend.setEnabled(false);
                } else {
                    mSend.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 添加语音部分
        mLayoutSpeak.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The hint text is updated before the event is passed on. voiceRecorderView
                // decides whether the touch is consumed and calls the callback with the file path
                // and length once a recording finishes, which sends it as a voice message.
                onPressToSpeakBtnTouch(v, event);
                return voiceRecorderView.onPressToSpeakBtnTouch(v, event, new EaseVoiceRecorderView.EaseVoiceRecorderCallback() {
                    @Override
                    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                        sendVoiceMessage(voiceFilePath, voiceTimeLength);
                    }
                });
            }
        });
        // The screen-dim wake lock is only created here; it is not acquired in this method.
        PowerManager pm = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "demo");
        return mView;
    }

    /**
     * 按下语音录制按钮时，更新提示文字
     */
    private void onPressToSpeakBtnTouch(View v, MotionEvent event) {
        // Maps the gesture to hint text. A press shows "release to send", and a move with y below
        // 0 means the finger left the top of the speak area, so it shows "release to cancel" (for
        // example y = -20), while y = 15 shows "release to send" again. Up, cancel and any other
        // action go back to "press and hold to talk".
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 手指按下
            {
                showMoveUpToCancelHint();
            }
                break;
            case MotionEvent.ACTION_MOVE: {
                if (event.getY() < 0) {
                    showReleaseToCancelHint();
                } else {
                    showMoveUpToCancelHint();
                }
            }
                break;
            case MotionEvent.ACTION_UP:
                // 手指抬起
            {
                showSendVoiceHint();
            }
                break;
            default: {
                showSendVoiceHint();
            }
                break;
        }
    }

    private void showMoveUpToCancelHint() {
        mTalkHint.setText("松开发送");
    }

    private void showReleaseToCancelHint() {
        mTalkHint.setText("松开取消");
    }

    private void showSendVoiceHint() {
        mTalkHint.setText("按住说话");
    }

    /**
     * The wake lock is released only when it is held, because releasing an unheld
     * reference-counted lock throws. The return value is whatever EaseVoiceRecorder.stopRecoding
     * reports.
     */
    public int stopRecoding() {
        isRecording = false;
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        return voiceRecorder.stopRecoding();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration here is paired with removal in onStop rather than onPause, so events still
        // arrive while the fragment is paused but not yet stopped.
        EMClient.getInstance().chatManager().addMessageListener(this);
        EMClient.getInstance().addConnectionListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EMClient.getInstance().chatManager().removeMessageListener(this);
        EMClient.getInstance().removeConnectionListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle ext = getArguments();
        // With no "chatType" argument the chat is treated as one-to-one.
        chatType = ext.getInt("chatType", EaseConstant.CHATTYPE_SINGLE);

        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            // Called on the main thread, so runOnUiThread runs the block at once. The badge shows
            // the total unread count across all conversations: 150 shows "99+", 42 shows "42", and
            // 0 hides the dot and the menu's dot.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int unreadCount = EMClient.getInstance().chatManager().getUnreadMessageCount();
                    if (unreadCount > 0) {
                        mRedDot.setVisibility(View.VISIBLE);
                        if (unreadCount > 99) {
                            mRedDot.setText("99+");
                        } else {
                            mRedDot.setText(Integer.toString(unreadCount));
                        }
                        mMenuPopWindow.setRedDotVisible(true);
                    } else {
                        mRedDot.setVisibility(View.GONE);
                        mMenuPopWindow.setRedDotVisible(false);
                    }
                }
            });
            // headtitle
            mHead1.setVisibility(View.VISIBLE);
            mHead2.setVisibility(View.GONE);
            // 获取群成员列表
            if (chatType != EaseConstant.CHATTYPE_SINGLE) {
                // On success the avatar strip is filled from result.data.content; client errors
                // and network failures leave it without an adapter.
                APIUtil.getUtil().fetchMemeberList(toChatUsername, new WDNetServiceCallback<ResponseData<User>>(getActivity()) {
                    @Override
                    protected void onClientError(int errorCode, String errorMsg) {

                    }

                    @Override
                    protected void onSuccess(Call<ResponseData<User>> call, Response<ResponseData<User>> response, ResponseData<User> result) {
                        mAvatarList.setAdapter(new AvatarHorizontalListViewAdapter(getActivity(), result.data.content));
                    }

                    @Override
                    protected void onFailure(Call<ResponseData<User>> call, NetworkFailure t) {

                    }
                });
                // 沉浸式状态栏
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                    // From KitKat on, the header content is pushed down by the status bar height.
                    // This needs commonHeadContent's layout params to be LinearLayout params, or
                    // the cast throws.
                    int statusHeight = ScreenSizeUtil.getStatusBarHeight(getActivity());
                    LinearLayout.LayoutParams layoutParamsMessage = (LinearLayout.LayoutParams)
                            commonHeadContent.getLayoutParams();
                    layoutParamsMessage.topMargin = statusHeight;
                    commonHeadContent.setLayoutParams(layoutParamsMessage);
                }
            }

        } else {
            mHead1.setVisibility(View.GONE);
            mHead2.setVisibility(View.VISIBLE);
            String nickName = getArguments().getString("nickName");
            mHeadTitle.setText(nickName);
            // The back arrow closes the whole host activity, not just this fragment.
            mView.findViewById(R.id.common_head_left).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }
        // The adapter reads the conversation given by toChatUsername and chatType, so both must be
        // set before this line.
        mMessageAdapter = new MessageAdapter(getActivity(), toChatUsername, chatType, mChatList);
        String firstTips = ext.getString("firstTips");
        // The optional tip header is added before the adapter is set, because older Android
        // versions reject addHeaderView after setAdapter.
        if (!TextUtils.isEmpty(firstTips)) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.chat_header, null);
            TextView tvChatTips = (TextView) view.findViewById(R.id.chat_tips);
            tvChatTips.setText(firstTips);
            mChatList.addHeaderView(view);
        }
        mChatList.setAdapter(mMessageAdapter);
        mMessageAdapter.refresh();
        mLayoutRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Loads up to PAGE_SIZE older messages, then stops the spinner as soon as more
                // returns.
                mMessageAdapter.more(PAGE_SIZE);
                mLayoutRefresh.setRefreshing(false);
            }
        });

        // 表情面板
        if (emojiconMenu == null) {
            // Inflated only when no menu exists yet, so a second setup reuses the same panel and
            // its emoji list.
            emojiconMenu = (EaseEmojiconMenu) LayoutInflater.from(getActivity()).inflate(R.layout.ease_layout_emojicon_menu, null);
            if (emojiconGroupList == null) {
                emojiconGroupList = new ArrayList<EaseEmojiconGroupEntity>();
                // A single group using the default emoji data; the tab bar is hidden because there
                // is only one group to switch between.
                emojiconGroupList.add(new EaseEmojiconGroupEntity(R.drawable.ee_1
                        , Arrays.asList(EaseDefaultEmojiconDatas.getData())));
            }
            ((EaseEmojiconMenu) emojiconMenu).init(emojiconGroupList);
            ((EaseEmojiconMenu) emojiconMenu).setTabBarVisibility(false);
        }
        // If onActivityCreated runs again with the same menu view still attached to a parent,
        // it is detached first, since addView would otherwise throw IllegalStateException.
        if (emojiconMenu.getParent() != null) {
            ((ViewGroup) emojiconMenu.getParent()).removeView(emojiconMenu);
        }
        // The menu listener is set again on every setup; that is harmless because each call
        // replaces the previous one.
        mEmojiContainer.addView(emojiconMenu);
        emojiconMenu.setEmojiconMenuListener(new EaseEmojiconMenuBase.EaseEmojiconMenuListener() {
            @Override
            public void onExpressionClicked(EaseEmojicon emojicon) {
                // Converts the emoji code text into displayable smiley text and appends it at the
                // end of the field, not at the cursor.
                mContent.append(EaseSmileUtils.getSmiledText(getActivity(), emojicon.getEmojiText()));
            }

            @Override
            public void onDeleteImageClicked() {

            }
        });

        // 滑动listview时失去edittext焦点 隐藏表情
        mChatList.setFocusable(true);
        // Making the list focusable lets a touch on it take focus from the input field. Gaining
        // focus then closes both the emoji panel and the soft keyboard.
        mChatList.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // 隐藏表情面板
                    mEmojiContainer.setVisibility(View.GONE);
                    // 隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mContent.getWindowToken(), 0);
                }
            }
        });

        // Only non-single chats move the input bar with the keyboard. A keyboard 800 px high gives
        // the menu a bottom margin of 800, and hiding the keyboard resets it to 0. Both paths need
        // RelativeLayout params on mLayoutChatMenu.
        if (chatType != EaseConstant.CHATTYPE_SINGLE) {
            // 输入框动态适配键盘
            SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                @Override
                public void keyBoardShow(int height) {
                    //显示软键盘时
                    mEmojiContainer.setVisibility(View.GONE);

                    //将键盘高度设置为输入菜单的底边距
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLayoutChatMenu.getLayoutParams();
                    layoutParams.bottomMargin = height;
                    mLayoutChatMenu.setLayoutParams(layoutParams);
                }

                @Override
                public void keyBoardHide(int height) {
                    // 隐藏软键盘时
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLayoutChatMenu.getLayoutParams();
                    layoutParams.bottomMargin = 0;
                    mLayoutChatMenu.setLayoutParams(layoutParams);
                }
            });
        }
    }

    /**
     * 表情 激发显示表情面板
     */
    @OnClick(R.id.img_emotion)
    public void onEmotionImageViewClicked() {
        // Works as a toggle. Opening the panel also hides the soft keyboard so the two do not show
        // at the same time; closing it leaves the keyboard alone.
        if (mEmojiContainer.getVisibility() == View.VISIBLE) {
            mEmojiContainer.setVisibility(View.GONE);
        } else {
            mEmojiContainer.setVisibility(View.VISIBLE);
            // 隐藏软键盘
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mContent.getWindowToken(), 0);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs for every chat type and counts unread messages in all conversations, this one
        // included, with the same "99+" cap as the group setup. The later update in
        // onMessageReceived leaves out this conversation.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int unreadCount = EMClient.getInstance().chatManager().getUnreadMessageCount();
                if (unreadCount > 0) {
                    mRedDot.setVisibility(View.VISIBLE);
                    if (unreadCount > 99) {
                        mRedDot.setText("99+");
                    } else {
                        mRedDot.setText(Integer.toString(unreadCount));
                    }
                    mMenuPopWindow.setRedDotVisible(true);
                } else {
                    mRedDot.setVisibility(View.GONE);
                    mMenuPopWindow.setRedDotVisible(false);
                }
            }
        });
    }

    /**
     * 点击照片图标
     */
    @OnClick(R.id.img_pic)
    public void onPictureImageViewClicked() {
        // 隐藏表情面板
        mEmojiContainer.setVisibility(View.GONE);
        // The chosen image comes back in onActivityResult under REQUEST_CODE_LOCAL.
        selectPicFromLocal();
    }

    /**
     * 点击语音图标
     */
    @OnClick(R.id.img_voice)
    public void onVoiceImageViewClicked() {
        // 隐藏表情面板 隐藏文字输入 显示录音按钮
        mEmojiContainer.setVisibility(View.GONE);
        // Switches the input bar to voice mode; onShowTextViewClicked switches it back to text.
        mLayoutWord.setVisibility((View.GONE));
        mLayoutSpeak.setVisibility(View.VISIBLE);
    }

    /**
     * 点击视频图标
     */
    @OnClick(R.id.img_video)
    public void onVideoImageViewClicked() {
        // 隐藏表情面板
        mEmojiContainer.setVisibility(View.GONE);
        /*
        *start activity 选择视频
         */
        Intent intent = new Intent(getActivity(), ImageGridActivity.class);
        // The picker's result is read in onActivityResult from the "dur" and "path" extras.
        startActivityForResult(intent, REQUEST_CODE_SELECT_VIDEO);
    }

    /**
     * 点击文字按钮
     */
    @OnClick(R.id.show_text)
    public void onShowTextViewClicked() {
        // 隐藏表情面板 显示文字输入 隐藏录音按钮
        mEmojiContainer.setVisibility(View.GONE);
        mLayoutWord.setVisibility(View.VISIBLE);
        mLayoutSpeak.setVisibility(View.GONE);
    }

    /**
     * 从图库获取图片
     */
    protected void selectPicFromLocal() {
        Intent intent;
        // Before KitKat a generic image content picker is used; from KitKat on, the media store
        // image list is opened directly. Both report back under REQUEST_CODE_LOCAL.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, REQUEST_CODE_LOCAL);
    }

    private void selectPicFromCamera() {
        // Without an SD card the method shows a toast and returns before any file or camera intent
        // is created.
        if (!EaseCommonUtils.isSdcardExist()) {
            ToastUtil.getInstance().showToast(getActivity(), "内存卡不存在.");
            return;
        }
        // The file is named after the current user followed by the current time in milliseconds
        // and ".jpg". cameraFile is kept so onActivityResult can send it if the camera wrote it.
        cameraFile = new File(PathUtil.getInstance().getImagePath(), EMClient.getInstance().getCurrentUser()
                + System.currentTimeMillis() + ".jpg");
        // The image directory is created first so the camera app has a place to write the file.
        cameraFile.getParentFile().mkdirs();
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile)),
                REQUEST_CODE_CAMERA);
    }

    protected void sendPicByUri(Uri selectedImage) {
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        // The selected URI is resolved to a file path through the media store DATA column. A null
        // cursor is treated as a plain file URI in the else branch.
        Cursor cursor = getActivity().getContentResolver().query(selectedImage, filePathColumn, null, null, null);
        String st8 = "图片不存在";
        if (cursor != null) {
            // Returns a provider file path; an empty cursor or a missing DATA column leaves the
            // path null, which shows the toast.
            String picturePath = null;
            try {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    if (columnIndex >= 0) {
                        picturePath = cursor.getString(columnIndex);
                    }
                }
            } finally {
                cursor.close();
            }

            // A path that is the literal string "null" counts as missing as well, so it shows the
            // same "image does not exist" toast.
            if (picturePath == null || picturePath.equals("null")) {
                ToastUtil.getInstance().showToast(getActivity(), st8);
                return;
            }
            // 发送相册图片
            sendImageMessage(picturePath);
        } else {
            // Used when no content provider answers the query; the URI's path is then treated as a
            // local file and must exist.
            File file = new File(selectedImage.getPath());
            if (!file.exists()) {
                ToastUtil.getInstance().showToast(getActivity(), st8);
                return;

            }
            sendImageMessage(file.getAbsolutePath());
        }

    }

    /**
     * 点击拍摄图标
     */
    @OnClick(R.id.img_camera)
    public void onCameraImageViewClicked() {
        // 启动拍摄界面
        selectPicFromCamera();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAMERA) {
                // 拍摄图片
                if (cameraFile != null && cameraFile.exists())
                    sendImageMessage(cameraFile.getAbsolutePath());
            } else if (requestCode == REQUEST_CODE_LOCAL) {
                // 获取图库图片
                if (data != null) {
                    Uri selectedImage = data.getData();
                    if (selectedImage != null) {
                        sendPicByUri(selectedImage);
                    }
                }
            } else if (REQUEST_CODE_SELECT_VIDEO == requestCode) { // 获取视频

                if (data != null) {
                    // A missing duration becomes 0 and is sent as a length of 0.
                    int duration = data.getIntExtra("dur", 0);
                    String videoPath = data.getStringExtra("path");
                    // Writes a JPEG thumbnail next to the images; if no thumbnail can be made or
                    // writing fails, a toast is shown and no video message is sent.
                    File file = new File(PathUtil.getInstance().getImagePath(), "thvideo" + System.currentTimeMillis());
                    try {
                        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, 3);
                        if (bitmap == null) {
                            ToastUtil.getInstance().showToast(getActivity(), "视频缩略图生成失败");
                        } else {
                            FileOutputStream fos = new FileOutputStream(file);
                            try {
                                // Quality 100 is the highest JPEG setting. The stream is closed in
                                // finally even if compress throws, and the video is sent only
                                // after a successful write.
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            } finally {
                                fos.close();
                            }
                            sendVideoMessage(videoPath, file.getAbsolutePath(), duration);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.getInstance().showToast(getActivity(), "视频缩略图生成失败");
                    }

                }

            } else if (requestCode == 1721) {
                String groupBg = UserStore.getUserLoginInfo().hx_group_bg;
                if (!TextUtils.isEmpty(groupBg) && chatType != EaseConstant.CHATTYPE_SINGLE) {
                    Glide.with(HflApplication.getAppCtx()).load(groupBg).into(mBgChatGroup);
                } else {
                    mBgChatGroup.setImageResource(R.color.white);
                }
            }
        }
    }

    /**
     * 右上角的菜单
     */
    @OnClick(R.id.layout_common_head_right)
    public void onHeadRightImgClicked() {
        // Shows the popup anchored below the top-right image, even though the click target is the
        // larger surrounding layout.
        mMenuPopWindow.showAsDropDown(mHeadRightImg);
    }

    /**
     * 发送按钮
     */
    @OnClick(R.id.send)
    public void onSendButtonClicked() {
        // 发送消息
        sendTxtMessage(mContent.getText().toString());
        mContent.setText("");
    }


    /**
     * 发送文本消息
     */
    protected void sendTxtMessage(String content) {
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        sendMessage(message);
    }

    /**
     * 发送图片消息
     */
    protected void sendImageMessage(String imagePath) {
        // false asks for the compressed image rather than the original.
        EMMessage message = EMMessage.createImageSendMessage(imagePath, false, toChatUsername);
        sendMessage(message);
    }

    /**
     * 发送语音消息
     */
    protected void sendVoiceMessage(String filePath, int length) {
        EMMessage message = EMMessage.createVoiceSendMessage(filePath, length, toChatUsername);
        sendMessage(message);
    }

    /**
     * 发送视频消息
     */
    protected void sendVideoMessage(String videoPath, String thumPath, int length) {
        EMMessage message = EMMessage.createVideoSendMessage(videoPath, thumPath, length, toChatUsername);
        sendMessage(message);
    }


    /**
     * Common send path for every message kind. It sets the chat type, attaches the sender's
     * nickname, avatar and user id as attributes, hands the message to the chat manager, and then
     * refreshes the list and scrolls to the newest row.
     */
    private void sendMessage(EMMessage message) {
        // Only the group and single types are mapped; any other chatType leaves the message's
        // default chat type unchanged.
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == EaseConstant.CHATTYPE_SINGLE) {
            message.setChatType(EMMessage.ChatType.Chat);
        }

        //消息添加昵称：
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            // Group chats carry the group nickname from the login info; every other type uses the
            // personal nickname.
            message.setAttribute("nickname", UserStore.getUserLoginInfo().hx_group_nickname);
        } else {
            message.setAttribute("nickname", UserStore.getUserLoginInfo().nickname);
        }

        //消息添加头像和用户id
        message.setAttribute("avatar", UserStore.getUserLoginInfo().userpic);
        message.setAttribute("userid", UserStore.getUserLoginInfo().userid);
        EMClient.getInstance().chatManager().sendMessage(message);
        EMClient.getInstance().chatManager().saveMessage(message);
        mMessageAdapter.refresh();
        mMessageAdapter.refreshSelectLast();
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        // Group and chat room messages belong to their recipient id, while one-to-one messages
        // belong to their sender. A message matches this chat if the sender, the recipient or the
        // conversation id equals toChatUsername; for example a one-to-one message from "u1"
        // refreshes the screen while chatting with "u1".
        for (EMMessage message : messages) {
            String username = null;
            // 群组消息
            if (message.getChatType() == EMMessage.ChatType.GroupChat || message.getChatType() == EMMessage.ChatType.ChatRoom) {
                username = message.getTo();
            } else {
                // 单聊消息
                username = message.getFrom();
            }

            // 如果是当前会话的消息，刷新聊天页面
            if (username.equals(this.toChatUsername) || message.getTo().equals(this.toChatUsername)
                    || message.conversationId().equals(this.toChatUsername)) {
                mMessageAdapter.refresh();
                mMessageAdapter.refreshSelectLast();
            } else {
                // 非当前会话的消息，交给通知处理
                HflApplication.getAppCtx().getNotifier().onNewMsg(message);
            }

        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 红点只计当前会话以外的未读消息
                int unreadCount = EMClient.getInstance().chatManager().getUnreadMessageCount();
                // This conversation's unread count is subtracted so the dot counts only other
                // chats: 12 unread in total with 5 here shows 7, and 5 with 5 here hides the dot.
                int groupUnread = EMClient.getInstance().chatManager().getConversation(toChatUsername).getUnreadMsgCount();
                unreadCount = unreadCount-groupUnread;
                if (unreadCount > 0) {
                    mRedDot.setVisibility(View.VISIBLE);
                    if (unreadCount > 99) {
                        mRedDot.setText("99+");
                    } else {
                        mRedDot.setText(Integer.toString(unreadCount));
                    }
                    mMenuPopWindow.setRedDotVisible(true);
                } else {
                    mRedDot.setVisibility(View.GONE);
                    mMenuPopWindow.setRedDotVisible(false);
                }
            }
        });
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

    /**
     * 返回时 如有表情面板 则隐藏
     */
    public boolean onBackPress() {
        // Returns true when it consumed the back press by closing the emoji panel; false means the
        // caller should handle back itself.
        boolean hasShowExpress = false;
        if (mEmojiContainer.getVisibility() == View.VISIBLE) {
            mEmojiContainer.setVisibility(View.GONE);
            hasShowExpress = true;
        }
        return hasShowExpress;
    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onDisconnected(int error) {
        // Only a login from another device is handled; every other disconnect reason is ignored.
        // The response is posted to the main thread because it shows a toast and starts
        // activities.
        if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onConnectionConflict();
                }
            });
        }
    }

    /**
     * 账号在其他设备登录
     */
    private void onConnectionConflict() {
        ToastUtil.getInstance().showToast(getActivity(), "您的账号在其他设备登录");
        Intent intent = new Intent(getActivity(), StartupActivity.class);
        // NEW_TASK is set because the start goes through the application context, which is not an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        HflApplication.getAppCtx().startActivity(intent);
        // Finishing the host after starting the startup screen leaves that screen as the one the
        // user returns to.
        getActivity().finish();
    }
}
