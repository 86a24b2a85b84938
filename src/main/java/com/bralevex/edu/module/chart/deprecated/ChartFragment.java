/*
 * Shows one chat conversation, either single or group, and sends text, emoji, picture, camera
 * photo, voice and video messages through the EMClient chat manager. onCreateView inflates and
 * binds the layout once, reads the peer id, nickname and group name from the arguments, and wires
 * up the menu popup, text watcher, press-to-talk handler and emoji panel. onActivityCreated then
 * reads chatType, sets up the header, and creates the MessageAdapter that loads the list. Every
 * input path ends in a send*Message method, which builds an EMMessage and passes it to
 * sendMessage; that method adds user attributes, sends and saves the message, and refreshes the
 * list. Pictures and videos return through onActivityResult by request code, while incoming
 * messages and connection drops arrive through the listener callbacks registered in onResume.
 */
package com.bralevex.edu.module.chart.deprecated;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.LogUtils;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.model.LoginResult;
import com.bralevex.edu.core.utils.IntentCenter;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.activity.CaptureActivity;
import com.bralevex.edu.module.base.view.activity.LoginCodeActivity;
import com.bralevex.edu.module.chart.view.activity.GroupMemberPriActvitiy;
import com.bralevex.edu.module.chart.view.activity.GroupSettingPriActvitiy;
import com.bralevex.edu.module.chart.view.widget.ChatMenuPopupWindow;
import com.bralevex.edu.module.chart.view.widget.EaseVoiceRecorderView;
import com.bralevex.edu.module.message.view.activity.MessageActivity;
import com.bralevex.edu.module.order.model.OrderList;
import com.bralevex.edu.module.chart.EaseConstant;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.PathUtil;

import edu.hfl.com.kefu.utils.EaseCommonUtils;
import edu.hfl.com.kefu.utils.EaseVoiceRecorder;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment implements both SDK listener interfaces itself, so the fragment instance is what
 * onResume registers and onStop removes. The non-private view fields are written and cleared by
 * ChartFragment$$ViewBinder in the same package.
 */
public class ChartFragment extends Fragment implements EMMessageListener, EMConnectionListener {

    /**
     * The root view is kept across onCreateView calls, so a recreated view hierarchy reuses the
     * layout that was already inflated and bound.
     */
    private View mView;

    ViewGroup commonHeadContent;
    SwipeRefreshLayout mLayoutRefresh;
    TextView mAvatarList;
    ListView mChatList;
    EditText mContent;
    FrameLayout mEmojiContainer;
    LinearLayout mLayoutChatMenu;
    LinearLayout mLayoutWord;
    RelativeLayout mLayoutSpeak;
    ImageView mHeadRightImg;
    View mLytRight;
    ImageView mImgShop;
    ImageView mImgKefu;
    ImageView mSend;
    TextView mTalkHint;
    ImageView mBgChatGroup;

    /**
     * This popup is rebuilt on every onCreateView, and onHeadRightImgClicked shows it below
     * mHeadRightImg.
     */
    private ChatMenuPopupWindow mMenuPopWindow;

    /**
     * Holds the target file of the most recent camera capture; onActivityResult reads it back for
     * REQUEST_CODE_CAMERA.
     */
    protected File cameraFile;
    /**
     * The peer id. It is the conversation id given to the MessageAdapter, the recipient of every
     * outgoing message, and the value incoming messages are compared against.
     */
    protected String toChatUsername;
    // 环信昵称
    protected String toChatNickname;
    // 群名字
    protected String toChatGroupname;
    /**
     * Set from the arguments in onActivityCreated and still zero before that. sendMessage sets the
     * EMMessage chat type only for CHATTYPE_GROUP and CHATTYPE_SINGLE.
     */
    protected int chatType;

    /**
     * Both fields are loaded lazily by makeMessage on first use and then reused for later
     * messages.
     */
    protected LoginResult userLoginInfo;
    protected OrderList list;

    MessageAdapter mMessageAdapter;
    /**
     * 按住说话录音工具类
     */
    MediaRecorder recorder;// 录音类
    List<EMGroup> grouplist;
    // 表情
    List<EaseEmojiconGroupEntity> emojiconGroupList = null;

    protected EaseVoiceRecorderView voiceRecorderView;
    protected EaseVoiceRecorder voiceRecorder;
    private boolean isRecording = false;
    protected PowerManager.WakeLock wakeLock;
    private String voiceFilePath = null;
    private String voiceFileName = null;
    /**
     * These request codes tell results apart in onActivityResult. The group settings screen uses
     * the literal 1721 instead of a constant.
     */
    protected static final int REQUEST_CODE_LOCAL = 3;
    protected static final int REQUEST_CODE_CAMERA = 2;
    private static final int REQUEST_CODE_SELECT_VIDEO = 11;
    /**
     * The number of messages the adapter loads through more on each pull-to-refresh.
     */
    private static final int PAGE_SIZE = 10;
    protected EaseEmojiconMenuBase emojiconMenu;

    ViewGroup mHead1;
    ViewGroup mHead2;
    TextView mHeadTitle;

    private Handler handler;
    private File file;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and ButterKnife binding happen only the first time, and later calls return the
        // same mView so the bound fields stay valid. Everything below this block still runs on
        // every call, so listeners are attached again to the same views.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_chart, container, false);
            ButterKnife.bind(this, mView);
        }
        mMenuPopWindow = new ChatMenuPopupWindow(getActivity(), new ChatMenuPopupWindow.OnMenuClickListener() {
            @Override
            public void onScanMenuClick() {
                // Scanning needs the camera permission. If it is missing, a dialog offers the app
                // settings screen and the popup stays open; if it is granted, CaptureActivity
                // starts and the popup closes.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.normal_remind)
                            .setMessage(R.string.permission_photo)
                            .setPositiveButton(R.string.normal_setting, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    IntentCenter.getAppDetailSettingIntent(getActivity());
                                    dialog.dismiss();
                                }
                            }).create().show();
                } else {
                    startActivity(new Intent(getActivity(), CaptureActivity.class));
                    mMenuPopWindow.dismiss();
                }
            }

            @Override
            public void onGroupMemberClick() {
                Intent intent = new Intent(getActivity(), GroupMemberPriActvitiy.class);
                intent.putExtra("userId", toChatUsername);
                startActivity(intent);
                mMenuPopWindow.dismiss();
            }

            @Override
            public void onGroupSettingsClick() {
                Intent intent = new Intent(getActivity(), GroupSettingPriActvitiy.class);
                intent.putExtra("userId", toChatUsername);
                intent.putExtra("nickName", toChatNickname);
                // The settings screen can return a new nickname. onActivityResult handles request
                // 1721 by updating toChatNickname and reloading the background.
                startActivityForResult(intent, 1721);
                mMenuPopWindow.dismiss();
            }

            @Override
            public void onMyMessageClick() {
                startActivity(new Intent(getActivity(), MessageActivity.class));
                mMenuPopWindow.dismiss();
            }

            @Override
            public void onGroupDynamicClicked() {
                mMenuPopWindow.dismiss();
            }
        });
        // The background image URL comes from the stored login info. An empty value, or a chat
        // that is not a group, leaves the background image cleared.
        String hx_group_bg = UserStore.getUserLoginInfo().hx_group_bg;
        // Arguments must be set on the fragment before it is shown. A missing key yields a null
        // string here.
        toChatUsername = getArguments().getString("userId");
        toChatNickname = getArguments().getString("nickName");
        toChatGroupname = getArguments().getString("group");

        // chatType is still 0 at this point, so the chat type is read from the arguments directly.
        if (!TextUtils.isEmpty(hx_group_bg) && getArguments().getInt("chatType", EaseConstant.CHATTYPE_SINGLE) == EaseConstant.CHATTYPE_GROUP)
            Glide.with(HflApplication.getAppCtx()).load(hx_group_bg).into(mBgChatGroup);
        else
            mBgChatGroup.setImageDrawable(null);
        // Send starts disabled, and the watcher below enables it whenever the input holds at least
        // one character. For example, typing "a" gives length 1 and enables it, and deleting the
        // "a" gives 0 and disables it again. The setText("") call in onSendButtonClicked goes
        // through this same watcher.
        mSend.setEnabled(false);
        mContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    mSend.setEnabled(false);
                } else {
                    mSend.setEnabled(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // 按住说话listiner
        mLayoutSpeak.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The permission is checked on every touch event. When it is missing, a settings
                // dialog is shown and false is returned, so the touch is not consumed.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO)
                        != PackageManager.PERMISSION_GRANTED) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.normal_remind)
                            .setMessage(R.string.permission_sound)
                            .setPositiveButton(R.string.normal_setting, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    IntentCenter.getAppDetailSettingIntent(getActivity());
                                    dialog.dismiss();
                                }
                            }).create().show();
                    return false;
                } else {
                    // The hint text is updated first. The recorder view then handles the same
                    // event, and its return value decides whether the touch is consumed. A
                    // finished recording comes back through the callback and is sent as a voice
                    // message with its length.
                    onPressToSpeakBtnTouch(v, event);
                    return voiceRecorderView.onPressToSpeakBtnTouch(v, event, new EaseVoiceRecorderView.EaseVoiceRecorderCallback() {
                        @Override
                        public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                            sendVoiceMessage(voiceFilePath, voiceTimeLength);
                        }
                    });
                }
            }
        });
        // A screen-dim wake lock is created on each onCreateView; stopRecoding releases it only if
        // it is held.
        wakeLock = ((PowerManager) getActivity().getSystemService(Context.POWER_SERVICE)).newWakeLock(
                PowerManager.SCREEN_DIM_WAKE_LOCK, "demo");
        // The emoji menu and its single default group are built once and reused. The menu is
        // detached from any earlier parent and added to the container on every onCreateView.
        if (emojiconMenu == null) {
            // The view is cast to EaseEmojiconMenu for the init and tab-bar calls. The field keeps
            // the base type, and onActivityCreated sets the menu listener through that base type.
            emojiconMenu = (EaseEmojiconMenu) LayoutInflater.from(getActivity()).inflate(R.layout.ease_layout_emojicon_menu, null);
            if (emojiconGroupList == null) {
                emojiconGroupList = new ArrayList<EaseEmojiconGroupEntity>();
                emojiconGroupList.add(new EaseEmojiconGroupEntity(R.drawable.ee_1, Arrays.asList(EaseDefaultEmojiconDatas
                        .getData())));
            }
            // 创建表情界面
            ((EaseEmojiconMenu) emojiconMenu).init(emojiconGroupList);
            // 隐藏表情界面的tab
            ((EaseEmojiconMenu) emojiconMenu).setTabBarVisibility(false);
        }
        // 添加界面到页面容器中
        if (emojiconMenu.getParent() != null) {
            ((ViewGroup) emojiconMenu.getParent()).removeView(emojiconMenu);
        }
        mEmojiContainer.addView(emojiconMenu);
        return mView;
    }

    /**
     * Maps the touch action to a hint text. ACTION_DOWN shows the move-up hint. ACTION_MOVE with a
     * y below 0, meaning the finger is above the view's top edge, shows the release-to-cancel
     * hint, and any other move shows the move-up hint. ACTION_UP and every other action restore
     * the hold hint. For example, a move at y = -20 shows the cancel hint, while a move at y = 15
     * shows the move-up hint.
     */
    private void onPressToSpeakBtnTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                showMoveUpToCancelHint();
                break;
            case MotionEvent.ACTION_MOVE: {
                if (event.getY() < 0) {
                    showReleaseToCancelHint();
                } else {
                    showMoveUpToCancelHint();
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                showSendVoiceHint();
                break;
            default:
                showSendVoiceHint();
                break;
        }
    }

    /**
     * This method and the two that follow only set mTalkHint's text from a string resource.
     */
    private void showMoveUpToCancelHint() {
        mTalkHint.setText(R.string.service_speak_end);
    }

    private void showReleaseToCancelHint() {
        mTalkHint.setText(R.string.service_speak_cancel);
    }

    private void showSendVoiceHint() {
        mTalkHint.setText(R.string.service_speak_hold);
    }

    /**
     * 显示或隐藏表情面板
     */
    public void onEmotionImageViewClicked() {
        // Toggles the emoji panel. When the panel opens, the soft keyboard is hidden using
        // mContent's window token, so the panel and the keyboard are not shown together.
        if (mEmojiContainer.getVisibility() == View.VISIBLE)
            mEmojiContainer.setVisibility(View.GONE);
        else {
            mEmojiContainer.setVisibility(View.VISIBLE);
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mContent.getWindowToken(), 0);
        }
    }

    /**
     * 停止录音
     */
    public int stopRecoding() {
        // Clears the recording flag and releases the wake lock only while it is held, because
        // releasing an unheld lock throws. It then returns whatever the recorder's stopRecoding
        // returns.
        isRecording = false;
        if (wakeLock.isHeld())
            wakeLock.release();
        return voiceRecorder.stopRecoding();
    }

    @Override
    public void onResume() {
        super.onResume();
        // register the event listener when enter the foreground
        EMClient.getInstance().chatManager().addMessageListener(this);
        EMClient.getInstance().addConnectionListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // unregister this event listener when this activity enters the
        // background
        EMClient.getInstance().chatManager().removeMessageListener(this);
        EMClient.getInstance().removeConnectionListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        // chatType is fixed here, after onCreateView has already run, and defaults to single chat
        // when the key is absent.
        chatType = arguments.getInt("chatType", EaseConstant.CHATTYPE_SINGLE);
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            // When a group name came in the arguments, it is replaced with the name the SDK group
            // manager holds for toChatUsername. If the resulting name is empty, the title falls
            // back to hx_group_name from the login info.
            if (StringUtil.isNotEmpty(toChatGroupname)) {
                EMGroup emGroup = EMClient.getInstance().groupManager().getGroup(toChatUsername);
                toChatGroupname = emGroup.getGroupName();
            }
            if (StringUtil.isNotEmpty(toChatGroupname))
                mAvatarList.setText(toChatGroupname);
            else
                mAvatarList.setText(UserStore.getUserLoginInfo().hx_group_name);
            mImgShop.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                }
            });
            mImgKefu.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    IntentCenter.toChat(getActivity());
                }
            });
            // The isClassType argument hides the right-hand header button, and with it the way to
            // open the popup menu.
            if (arguments.getBoolean("isClassType", false))
                mLytRight.setVisibility(View.GONE);
            else
                mLytRight.setVisibility(View.VISIBLE);
        } else {
            // Chats that are not groups switch to the second header and show toChatGroupname as
            // its title.
            mHead1.setVisibility(View.GONE);
            mHead2.setVisibility(View.VISIBLE);
            mHeadTitle.setText(toChatGroupname);
        }

        // This view is looked up by id here rather than bound by the ViewBinder. Tapping it
        // finishes the host activity.
        mView.findViewById(R.id.common_head_left).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        // The adapter receives the list view itself and loads the conversation for toChatUsername
        // with the given chatType.
        mMessageAdapter = new MessageAdapter(getActivity(), toChatUsername, chatType, mChatList);

        // The optional firstTips text appears as a list header view, which is added before
        // setAdapter.
        String firstTips = arguments.getString("firstTips");
        if (!TextUtils.isEmpty(firstTips)) {
            View header = LayoutInflater.from(getActivity()).inflate(R.layout.chat_header, null);
            TextView chatTips = (TextView) header.findViewById(R.id.chat_tips);
            chatTips.setText(firstTips);
            mChatList.addHeaderView(header);
        }
        mChatList.setAdapter(mMessageAdapter);
        // The call is posted so that it runs after the list has been laid out with its adapter;
        // the position passed is 13 * 10 = 130.
        mChatList.post(new Runnable() {
            @Override
            public void run() {
                mChatList.setSelection(13 * 10);
            }
        });
        // The completion callback checks getActivity(), so it does nothing once the fragment is
        // detached.
        mMessageAdapter.setRefreshComplete(new MessageAdapter.onRefreshComplete() {
            @Override
            public void onComplete() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 未读消息数
                            int newCount = EMClient.getInstance().chatManager().getUnreadMessageCount();
                        }
                    });
                }
            }
        });
        // Loads the conversation for the first time; later reloads come from sendMessage and
        // onMessageReceived.
        mMessageAdapter.refresh();
        mLayoutRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each pull asks the adapter for PAGE_SIZE (10) more messages and stops the
                // spinner immediately, without waiting for that load to finish.
                mMessageAdapter.more(PAGE_SIZE);
                mLayoutRefresh.setRefreshing(false);
            }
        });
        emojiconMenu.setEmojiconMenuListener(new EaseEmojiconMenuBase.EaseEmojiconMenuListener() {
            @Override
            public void onExpressionClicked(EaseEmojicon emojicon) {
                // Turns the emoji text into smiley spans and appends them at the end of the input.
                // The text watcher then enables Send.
                mContent.append(EaseSmileUtils.getSmiledText(getActivity(), emojicon.getEmojiText()));
            }

            @Override
            public void onDeleteImageClicked() {
            }
        });
        // Touching the list hides both the emoji panel and the keyboard. It returns false so the
        // list still scrolls and handles clicks.
        mChatList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mEmojiContainer.setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mContent.getWindowToken(), 0);
                return false;
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 手机图片
     */
    public void onPictureImageViewClicked() {
        // The emoji panel is closed before the gallery picker opens.
        mEmojiContainer.setVisibility(View.GONE);
        selectPicFromLocal();
    }

    /**
     * 手机语音image
     */
    public void onVoiceImageViewClicked() {
        // Swaps the text input row for the hold-to-talk area; onShowTextViewClicked does the
        // reverse.
        mEmojiContainer.setVisibility(View.GONE);
        mLayoutWord.setVisibility(View.GONE);
        mLayoutSpeak.setVisibility(View.VISIBLE);
    }

    /**
     * 手机视频
     */
    public void onVideoImageViewClicked() {
        // Checks the camera, read-storage and write-storage permissions in that order. The first
        // missing one shows a settings dialog and nothing else happens. Only when all three are
        // granted is the panel hidden and ImageGridActivity started; its result carries the "dur"
        // and "path" extras.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.normal_remind)
                    .setMessage(R.string.permission_photo)
                    .setPositiveButton(R.string.normal_setting, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            IntentCenter.getAppDetailSettingIntent(getActivity());
                            dialog.dismiss();
                        }
                    }).create().show();
        } else if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.normal_remind)
                    .setMessage(R.string.permission_sd)
                    .setPositiveButton(R.string.normal_setting, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            IntentCenter.getAppDetailSettingIntent(getActivity());
                            dialog.dismiss();
                        }
                    }).create().show();
        } else if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.normal_remind)
                    .setMessage(R.string.permission_sd)
                    .setPositiveButton(R.string.normal_setting, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            IntentCenter.getAppDetailSettingIntent(getActivity());
                            dialog.dismiss();
                        }
                    }).create().show();
        } else {
            mEmojiContainer.setVisibility(View.GONE);
            startActivityForResult(new Intent(getActivity(), ImageGridActivity.class), REQUEST_CODE_SELECT_VIDEO);
        }
    }

    /**
     * 显示文字image
     */
    public void onShowTextViewClicked() {
        mEmojiContainer.setVisibility(View.GONE);
        mLayoutWord.setVisibility(View.VISIBLE);
        mLayoutSpeak.setVisibility(View.GONE);
    }

    /**
     * 手机拍摄image
     */
    public void onCameraImageViewClicked() {
        selectPicFromCamera();
    }

    /**
     * 从图库获取图片
     */
    protected void selectPicFromLocal() {
        // Picking from the gallery follows the same dialog pattern and requires the camera and
        // read-storage permissions before the picker opens.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.normal_remind)
                    .setMessage(R.string.permission_photo)
                    .setPositiveButton(R.string.normal_setting, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            IntentCenter.getAppDetailSettingIntent(getActivity());
                            dialog.dismiss();
                        }
                    }).create().show();
        } else if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.normal_remind)
                    .setMessage(R.string.permission_sd)
                    .setPositiveButton(R.string.normal_setting, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            IntentCenter.getAppDetailSettingIntent(getActivity());
                            dialog.dismiss();
                        }
                    }).create().show();
        } else if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.normal_remind)
                    .setMessage(R.string.permission_sd)
                    .setPositiveButton(R.string.normal_setting, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            IntentCenter.getAppDetailSettingIntent(getActivity());
                            dialog.dismiss();
                        }
                    }).create().show();
        } else {
            Intent intent;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");

            } else {
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            }
            startActivityForResult(intent, REQUEST_CODE_LOCAL);
        }

    }

    /**
     * 拍照获取图片
     */
    private void selectPicFromCamera() {
        // Camera capture checks the camera and read-storage permissions first, then checks that
        // external storage exists.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.normal_remind)
                    .setMessage(R.string.permission_photo)
                    .setPositiveButton(R.string.normal_setting, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            IntentCenter.getAppDetailSettingIntent(getActivity());
                            dialog.dismiss();
                        }
                    }).create().show();
        } else if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.normal_remind)
                    .setMessage(R.string.permission_sd)
                    .setPositiveButton(R.string.normal_setting, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            IntentCenter.getAppDetailSettingIntent(getActivity());
                            dialog.dismiss();
                        }
                    }).create().show();
        } else if (!EaseCommonUtils.isSdcardExist()) {
            ToastUtil.getInstance().showToast(getActivity(), "内存卡不存在.");
        } else {
            // The file name joins the current SDK user name with the current time in milliseconds;
            // for example, user "u1" at time 1000 gives "u11000.jpg" in the image directory. The
            // parent directories are created first so the camera app can write the file there.
            cameraFile = new File(PathUtil.getInstance().getImagePath(), EMClient.getInstance().getCurrentUser()
                    + System.currentTimeMillis() + ".jpg");
            cameraFile.getParentFile().mkdirs();
            Uri imageUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, cameraFile.getAbsolutePath());
                imageUri = getActivity().getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            } else {
                imageUri = Uri.fromFile(cameraFile);
            }
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT,
                    imageUri), REQUEST_CODE_CAMERA);
        }
    }

    /**
     * 发送图片
     */
    protected void sendPicByUri(Uri selectedImage) {
        // Resolves the picked URI to a file path through the MediaStore DATA column, then sends
        // that path as an image message.
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getActivity().getContentResolver().query(selectedImage, proj, null, null, null);
        if (cursor != null) {
            // An empty cursor is closed and reported as a missing picture.
            if (!cursor.moveToFirst()) {
                cursor.close();
                ToastUtil.getInstance().showToast(getActivity(), "图片不存在");
                return;
            }
            String picturePath = cursor.getString(cursor.getColumnIndex(proj[0])); // 图片在的路径
            cursor.close();

            // A missing column value or the literal text "null" is treated as no picture, and only
            // a toast is shown.
            if (picturePath == null || picturePath.equals("null")) {
                ToastUtil.getInstance().showToast(getActivity(), "图片不存在");
                return;
            }
            sendImageMessage(picturePath);
        } else {
            // When the resolver returns no cursor, the URI's path component is used directly as a
            // file path.
            File file = new File(selectedImage.getPath());
            if (!file.exists()) {
                ToastUtil.getInstance().showToast(getActivity(), "图片不存在");

                return;

            }

            sendImageMessage(file.getAbsolutePath());
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are cancelled or failed are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAMERA) { // 发送照片
                // The capture is sent only if the camera app actually wrote cameraFile, which
                // comes from the latest selectPicFromCamera call.
                if (cameraFile != null && cameraFile.exists())
                    sendImageMessage(cameraFile.getAbsolutePath());
            } else if (requestCode == REQUEST_CODE_LOCAL) { // 发送本地图片
                if (data != null) {
                    Uri selectedImage = data.getData();
                    if (selectedImage != null) {
                        sendPicByUri(selectedImage);
                    }
                }
            } else if (REQUEST_CODE_SELECT_VIDEO == requestCode) { // 发送选中的视频
                if (data != null) {
                    int duration = data.getIntExtra("dur", 0);
                    String videoPath = data.getStringExtra("path");
                    // The thumbnail is written as a full-quality JPEG into the image directory,
                    // and that path is sent with the video. On any failure, including a null
                    // bitmap, nothing is sent, a toast is shown and the stream is closed.
                    File file = new File(PathUtil.getInstance().getImagePath(), "thvideo" + System.currentTimeMillis());

                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(file);

                        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, 3);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        // The finally block closes fos a second time; a repeated close on a
                        // FileOutputStream has no effect.
                        fos.close();
                        sendVideoMessage(videoPath, file.getAbsolutePath(), duration);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.getInstance().showToast(getActivity(), "视频发送失败");
                    } finally {
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }
            } else if (requestCode == 1721) {
                // Only a non-empty returned nickname replaces toChatNickname, which sendMessage
                // then uses as the group nickname attribute.
                String nickname = data.getStringExtra("nickname");
                if (StringUtil.isNotEmpty(nickname)) {
                    toChatNickname = nickname;
                }
                String hx_group_bg = UserStore.getUserLoginInfo().hx_group_bg;
                // Here any chat type other than single loads the background URL, while
                // onCreateView requires a group argument. Otherwise the background becomes the
                // white color resource.
                if (!TextUtils.isEmpty(hx_group_bg) && chatType != EaseConstant.CHATTYPE_SINGLE)
                    Glide.with(HflApplication.getAppCtx()).load(hx_group_bg).into(mBgChatGroup);
                else
                    mBgChatGroup.setImageResource(R.color.white);
            }
        }
    }

    /**
     * 显示菜单
     */
    public void onHeadRightImgClicked() {
        // Shows the menu popup anchored below the header image.
        mMenuPopWindow.showAsDropDown(mHeadRightImg);
    }

    /**
     * 发送消息
     */
    public void onSendButtonClicked() {
        // Sends the current text. Clearing the input afterwards also disables Send again through
        // the text watcher.
        sendTxtMessage(mContent.getText().toString());
        mContent.setText("");
    }

    //*********************************************************** 发送信息 **********************************************************************//

    /**
     * sendText
     *
     * @param content message content
     */
    protected void sendTxtMessage(String content) {
        // Each send*Message method only builds a message addressed to toChatUsername; sendMessage
        // adds the chat type and attributes.
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        sendMessage(message);
    }

    /**
     * send image
     *
     * @param imagePath 图片本地路径
     */
    protected void sendImageMessage(String imagePath) {
        EMMessage message = EMMessage.createImageSendMessage(imagePath, false, toChatUsername);
        sendMessage(message);
    }

    /**
     * send voice
     */
    protected void sendVoiceMessage(String filePath, int length) {
        EMMessage message = EMMessage.createVoiceSendMessage(filePath, length, toChatUsername);
        sendMessage(message);
    }

    /**
     * send video
     *
     * @param videoPath 视频文件路径
     * @param thumbPath 视频缩略图路径
     * @param videoLength 视频时间
     */
    protected void sendVideoMessage(String videoPath, String thumbPath, int videoLength) {
        EMMessage message = EMMessage.createVideoSendMessage(videoPath, thumbPath, videoLength, toChatUsername);
        sendMessage(message);
    }

    /**
     * Fills ext with visitor profile text drawn from the login info and the order list. Sex is
     * mapped as "1" to 男, "2" to 女, and any other value, including null, to 未设置. For example,
     * nickname "A" with sex "2" gives trueName "A,  性别: 女". ad_desc is added only when
     * OrderList.load returned an object. Any put failure propagates as JSONException.
     */
    void makeMessage(JSONObject ext) throws JSONException {

        if (userLoginInfo == null) {
            userLoginInfo = UserStore.getUserLoginInfo();
        }
        if (list == null) {
            list = OrderList.load();
        }
        ext.put("userNickname", String.format("学校:%s", userLoginInfo.school_name));
        ext.put("trueName", String.format("%1$s,  性别: %2$s", userLoginInfo.nickname, "1".equals(userLoginInfo.sex) ? "男" : "2".equals(userLoginInfo.sex) ? "女" : "未设置"));
        ext.put("phone", UserStore.getUserPhoneNumber());
        ext.put("qq", userLoginInfo.nickname + "家长");
        ext.put("weixin", "学校：" + userLoginInfo.school_name);
        ext.put("email", String.format("年级:%1$s,班级:%2$s", userLoginInfo.grade_name, userLoginInfo.class_name));
        ext.put("companyName", "来源：android 客户端");
        if (list != null) {
            ext.put("ad_desc", "订单号：" + list.getOrderIds());
        }
    }

    /**
     * sendMessage
     *
     * @param message original message
     */
    protected void sendMessage(EMMessage message) {

        // Any other chatType value leaves the message's default chat type unchanged.
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == EaseConstant.CHATTYPE_SINGLE) {
            message.setChatType(EMMessage.ChatType.Chat);
        }

        // 添加昵称和weichat属性
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            // In group chats the nickname attribute is taken from toChatNickname, then from
            // hx_group_nickname in the login info, then from the login nickname, using the first
            // one that is not empty.
            if (StringUtil.isNotEmpty(toChatNickname)) {
                message.setAttribute("nickname", toChatNickname);
            } else {
                if (StringUtil.isNotEmpty(UserStore.getUserLoginInfo().hx_group_nickname)) {
                    message.setAttribute("nickname", UserStore.getUserLoginInfo().hx_group_nickname);
                } else {
                    message.setAttribute("nickname", UserStore.getUserLoginInfo().nickname);
                }
            }
        } else {
            // Only a recipient id equal to this literal string gets the weichat attribute holding
            // a visitor object built by makeMessage. toChatUsername must be non-null here.
            if (toChatUsername.equals("KEFU_IM_SERVICE_ID")) {
                JSONObject ext = new JSONObject();
                JSONObject visitor = new JSONObject();
                try {
                    makeMessage(visitor);
                    ext.put("visitor",
                            visitor
                            );
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // If makeMessage threw, the exception is only printed and weichat is still
                // attached, holding an empty object.
                message.setAttribute("weichat",
                        ext
                        );
            }
            message.setAttribute("nickname", UserStore.getUserLoginInfo().nickname);
        }
        // Every message carries the avatar and userid from the current login info, whatever its
        // chat type.
        message.setAttribute("avatar", UserStore.getUserLoginInfo().getPic());
        message.setAttribute("userid", UserStore.getUserLoginInfo().userid);

        LogUtils.e("getFrom:" + message.getFrom());
        LogUtils.e("getTo:" + message.getTo());
        LogUtils.e("getMsgId:" + message.getMsgId());
        LogUtils.e("getChatType:" + message.getChatType());
        // The message is handed to the chat manager for sending and also saved locally. The list
        // is then reloaded and scrolled to its last item so the new message shows at once.
        EMClient.getInstance().chatManager().sendMessage(message);
        EMClient.getInstance().chatManager().saveMessage(message);
        mMessageAdapter.refresh();
        mMessageAdapter.refreshSelectLast();
    }

    @Override
    public void onMessageReceived(List<EMMessage> list) {
        LogUtils.e("onMessageReceived");
        // For group and chat-room messages the conversation key is the recipient; for one-to-one
        // messages it is the sender. For example, in a chat with "u2", a one-to-one message from
        // "u2" refreshes the list, while one from "u3" goes to the app notifier.
        for (EMMessage message : list) {
            String username = null;
            // 群组消息
            if (message.getChatType() == EMMessage.ChatType.GroupChat
                    || message.getChatType() == EMMessage.ChatType.ChatRoom) {
                username = message.getTo();
            } else {
                // 单聊消息
                username = message.getFrom();
            }

            // 如果是当前会话的消息，刷新聊天页面
            if (username.equals(toChatUsername)
                    || message.getTo().equals(toChatUsername)
                    || message.conversationId().equals(toChatUsername)) {
                // A message belongs to this chat if its key, its recipient or its conversation id
                // equals toChatUsername. Each matching message triggers a full reload and a scroll
                // to the end.
                mMessageAdapter.refresh();
                mMessageAdapter.refreshSelectLast();
            } else {
                // 如果消息不是和当前聊天ID的消息
                HflApplication.getAppCtx().getNotifier().onNewMsg(message);
            }
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 未读消息数
                int newCount_all = EMClient.getInstance().chatManager().getUnreadMessageCount();
                int newCount = EMClient.getInstance().chatManager().getConversation(toChatUsername).getUnreadMsgCount();
            }
        });
    }

    /**
     * This callback and the ones for read, delivered and recalled messages only log their names;
     * onMessageChanged does nothing.
     */
    @Override
    public void onCmdMessageReceived(List<EMMessage> list) {
        LogUtils.e("onCmdMessageReceived");
    }

    @Override
    public void onMessageRead(List<EMMessage> list) {
        LogUtils.e("onMessageRead");
    }

    @Override
    public void onMessageDelivered(List<EMMessage> list) {
        LogUtils.e("onMessageDelivered");
    }

    @Override
    public void onMessageRecalled(List<EMMessage> list) {
        LogUtils.e("onMessageRecalled");
    }

    @Override
    public void onMessageChanged(EMMessage emMessage, Object o) {

    }

    /**
     * Returns true when this back press closed the emoji panel, and false when the caller should
     * handle it some other way.
     */
    public boolean onBackPress() {
        if (mEmojiContainer.getVisibility() == View.VISIBLE) {
            mEmojiContainer.setVisibility(View.GONE);
            return true;
        } else
            return false;

    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onDisconnected(int error) {
        // Only a login on another device is handled; every other disconnect code is ignored.
        if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
            onConnectionConflict();
        }
    }

    private void onConnectionConflict() {
        // Logs the user out locally, then starts the login screen with NEW_TASK | CLEAR_TASK, so
        // the existing activity stack, including this chat, is removed.
        UserStore.userLogout();
        ActivityUtils.startActivity(getActivity(), LoginCodeActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
}
