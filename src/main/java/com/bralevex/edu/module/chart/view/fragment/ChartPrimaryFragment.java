/*
 * Runs a chat screen on the EMClient chat SDK, either a group chat with a full header and popup
 * menu or a one-to-one chat with a back header, chosen by the chatType argument. initView builds
 * the popup menu, input listeners and emoji panel. initData then reads the arguments, picks the
 * header, creates the MessageAdapter for toChatUsername and hooks refresh, emoji, focus and
 * keyboard events; it uses mMenuPopWindow and toChatUsername from initView, so initView has to run
 * first. Text, image, voice and video sends all end in sendMessage, which sets chat type and user
 * attributes, sends, saves and refreshes the adapter. Incoming messages, onStart and a settings
 * broadcast each recompute the unread red dot, capped at 99+.
 */
package com.bralevex.edu.module.chart.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.FileUtil;
import com.lanvedex.client.kernel.utils.LogUtils;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.LoginResult;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.model.UserSettingsInfo;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.IntentCenter;
import com.bralevex.edu.core.utils.ScreenSizeUtil;
import com.bralevex.edu.core.utils.SoftKeyBoardListener;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.activity.CaptureActivity;
import com.bralevex.edu.module.base.view.activity.HostActivity;
import com.bralevex.edu.module.base.view.activity.LoginCodeActivity;
import com.bralevex.edu.module.base.view.fragment.BaseLazyFragment;
import com.bralevex.edu.module.chart.view.activity.GroupMemberPriActvitiy;
import com.bralevex.edu.module.chart.view.activity.GroupSettingsActivity;
import com.bralevex.edu.module.chart.view.widget.ChatMenuPopupWindow;
import com.bralevex.edu.module.chart.view.widget.EaseVoiceRecorderView;
import com.bralevex.edu.module.market.view.widget.KeyboardStateObserver;
import com.bralevex.edu.module.message.view.activity.MessageActivity;
import com.bralevex.edu.module.order.model.OrderList;
import com.bralevex.edu.module.chart.EaseConstant;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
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

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as EMMessageListener and EMConnectionListener only between onResume and onStop, where it
 * adds and removes itself with EMClient.
 */
@Deprecated
public class ChartPrimaryFragment extends BaseLazyFragment implements EMMessageListener, EMConnectionListener {


    /**
     * Removes the receiver registered in onActivityCreated, so the activity stops delivering the
     * broadcast to a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(subReceiver);
    }

    /**
     * On each matching broadcast, reloads the user's settings from the server, stores them on the
     * application, reads the group id into toChatUsername and reruns initData, so the header and
     * adapter follow the new group. Network failures and client errors are ignored, and the
     * current chat stays as it was.
     */
    BroadcastReceiver subReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            APINewUtil.getUtil().fetchUserSettingsInfo(new WDNewNetServiceCallback<ResponseData<UserSettingsInfo>>(getActivity()) {
                @Override
                protected void onSuccess(Call<ResponseData<UserSettingsInfo>> call, Response<ResponseData<UserSettingsInfo>> response, ResponseData<UserSettingsInfo> result) {
                    UserSettingsInfo data = result.data;
                    HflApplication.getAppCtx().fillData(data);
                    toChatUsername = HflApplication.getAppCtx().getUserInfo().hx_group_id;
                    initData();
                }

                @Override
                protected void onFailure(Call<ResponseData<UserSettingsInfo>> call, NetworkFailure t) {

                }

                @Override
                protected void onClientError(int errorCode, String errorMsg) {

                }
            });
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered on the host activity for one fixed action; subReceiver does not read the
        // intent's extras.
        getActivity().registerReceiver(subReceiver,new IntentFilter("com.bralevex.edu.children"));
    }

    @BindView(R.id.common_head_content) ViewGroup commonHeadContent;
    @BindView(R.id.layout_refresh)
    SwipeRefreshLayout mLayoutRefresh;
    @BindView(R.id.list_avatar)
    TextView mAvatarList;
    @BindView(R.id.list_chat)
    ListView mChatList;
    @BindView(R.id.content)
    TextView mContent;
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
    @BindView(R.id.img_shop)
    ImageView mImgShop;
    @BindView(R.id.img_kefu)
    ImageView mImgKefu;
    @BindView(R.id.send)
    ImageView mSend;
    @BindView(R.id.press_to_talk)
    TextView mTalkHint;
    @BindView(R.id.chat_group)
    ImageView mBgChatGroup;
    @BindView(R.id.head1)   ViewGroup mHead1;
    @BindView(R.id.head2)   ViewGroup mHead2;
    @BindView(R.id.common_head_tit)  TextView mHeadTitle;
    @BindView(R.id.red_dot)  TextView mRedDot;

    /**
     * Recreated on every initData run; sending, the refresh callbacks and onStart all go through
     * it, and onStart alone allows it to still be null.
     */
    MessageAdapter mMessageAdapter;
    @BindView(R.id.voice_recorder)
    protected EaseVoiceRecorderView voiceRecorderView;
    private ChatMenuPopupWindow mMenuPopWindow;

    /**
     * Set in initData from the chatType argument, defaulting to EaseConstant.CHATTYPE_SINGLE; it
     * decides the header, the chat type on outgoing messages and whether the keyboard margin
     * listener is installed.
     */
    protected int chatType;
    /**
     * Conversation id used by the adapter, outgoing messages and unread filtering; taken from the
     * userId argument only while still empty, and replaced by the group id after a settings
     * broadcast.
     */
    protected String toChatUsername;
    protected EaseVoiceRecorder voiceRecorder;
    /**
     * Created in initView; stopRecoding releases it only when held.
     */
    protected PowerManager.WakeLock wakeLock;
    //默认显示的表情控件
    protected EaseEmojiconMenuBase emojiconMenu;
    /**
     * Filled once with the default emoji set when the menu is first inflated, and kept for later
     * runs.
     */
    List<EaseEmojiconGroupEntity> emojiconGroupList = null;

    /**
     * Number of older messages asked of the adapter on each pull-to-refresh.
     */
    private static final int PAGE_SIZE = 10;   //每页数量
    private View mView;

    /**
     * Each request code here and below matches one branch of onActivityResult: 11 for the video
     * picker, 3 for the gallery, 2 for the camera, plus the literal 1721 for group settings.
     */
    private static final int REQUEST_CODE_SELECT_VIDEO = 11;
    /**
     * Both are loaded on the first makeMessage call and reused afterwards.
     */
    OrderList list ;
    LoginResult userLoginInfo;




    @Override
    public void initView() {
        // Each menu action dismisses the popup after acting; the scan action returns early without
        // dismissing when the camera permission is missing, so the popup stays behind the dialog.
        mMenuPopWindow = new ChatMenuPopupWindow(getActivity(), new ChatMenuPopupWindow.OnMenuClickListener() {
            @Override
            public void onScanMenuClick() {
                // The permission is only checked, not requested; when missing, a dialog offers to
                // open the app's system settings page, and the same pattern guards the recording,
                // picture, camera and video actions below.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.normal_remind).setMessage(R.string.permission_photo)
                            .setPositiveButton(R.string.normal_setting, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    IntentCenter.getAppDetailSettingIntent(getActivity());
                                    dialog.dismiss();
                                }
                            })
                            .create().show();
                    return;
                }
                // Opens the scan screen with type "code" under request code 12.
                Intent scanIntent = new Intent(new Intent(getActivity(), CaptureActivity.class));
                scanIntent.putExtra("type","code");
                startActivityForResult(scanIntent, 12);
                mMenuPopWindow.dismiss();
            }

            @Override
            public void onGroupMemberClick() {
                Intent memberIntent = new Intent(getActivity(), GroupMemberPriActvitiy.class);
                memberIntent.putExtra("userId",toChatUsername);
                startActivity(memberIntent);
                mMenuPopWindow.dismiss();
            }

            @Override
            public void onGroupSettingsClick() {
                // Request code 1721 makes onActivityResult reload the group background when
                // settings return OK.
                startActivityForResult(new Intent(getActivity(), GroupSettingsActivity.class), 1721);
                mMenuPopWindow.dismiss();
            }

            @Override
            public void onMyMessageClick() {
                startActivity(new Intent(getActivity(), MessageActivity.class));
                mMenuPopWindow.dismiss();
            }

            @Override
            public void onGroupDynamicClicked() {
                // The cast requires the host to be a HostActivity, otherwise it throws
                // ClassCastException; it then switches to tab index 2.
                mMenuPopWindow.dismiss();
                ((HostActivity)getActivity()).setTabShowWithIndex(2);
            }
        });
        // Group background URL from the stored login; it is loaded only for group chats and the
        // image is cleared otherwise.
        String hx_group_bg = UserStore.getUserLoginInfo().hx_group_bg;
        // An id already set by subReceiver is kept; the userId argument fills it only when it is
        // still empty.
        if (StringUtil.isEmpty(toChatUsername)) {
            toChatUsername = getArguments().getString("userId");
        }
        if (!TextUtils.isEmpty(hx_group_bg) && chatType == EaseConstant.CHATTYPE_GROUP)
            Glide.with(HflApplication.getAppCtx()).load(hx_group_bg).into(mBgChatGroup);
        else
            mBgChatGroup.setImageDrawable(null);
        // Send starts disabled and the watcher below enables it only while the input holds at
        // least one character (a single space counts), so the button cannot send an empty text.
        mSend.setEnabled(false);

        mContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0)
                    mSend.setEnabled(false);
                else
                    mSend.setEnabled(true);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //按住说话listener
        mLayoutSpeak.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Without RECORD_AUDIO the touch is not consumed (false is returned) and only the
                // settings dialog appears, so the recorder is never reached.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.normal_remind).setMessage(R.string.permission_sound)
                            .setPositiveButton(R.string.normal_setting, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    IntentCenter.getAppDetailSettingIntent(getActivity());
                                    dialog.dismiss();
                                }
                            })
                            .create().show();
                    return false;
                }
                // Updates the hint text first, then hands the same event to the recorder view,
                // whose return value decides whether this touch stream keeps arriving; a finished
                // recording's file and length go to sendVoiceMessage.
                onPressToSpeakBtnTouch(v,event);
                return voiceRecorderView.onPressToSpeakBtnTouch(v, event, new EaseVoiceRecorderView.EaseVoiceRecorderCallback() {
                    @Override
                    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                        sendVoiceMessage(voiceFilePath, voiceTimeLength);
                    }
                });
            }
        });

        // SCREEN_DIM_WAKE_LOCK keeps the screen on, dimmed, while held; stopRecoding is where it
        // is released.
        wakeLock = ((PowerManager)getActivity().getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "demo");

        // The emoji menu is inflated and filled only once and stays in the field across view
        // recreation; later runs only move it into the new container.
        if (emojiconMenu == null) {
            emojiconMenu = (EaseEmojiconMenu) LayoutInflater.from(getActivity()).inflate(R.layout.ease_layout_emojicon_menu, null);
            // 默认表情数据
            if(emojiconGroupList == null){
                emojiconGroupList = new ArrayList<EaseEmojiconGroupEntity>();
                emojiconGroupList.add(new EaseEmojiconGroupEntity(R.drawable.ee_1, Arrays.asList(EaseDefaultEmojiconDatas.getData())));
            }
            ((EaseEmojiconMenu) emojiconMenu).init(emojiconGroupList);
            ((EaseEmojiconMenu) emojiconMenu).setTabBarVisibility(false);
        }
        // A View can have only one parent, so the kept menu is detached from its old container
        // first; addView would throw IllegalStateException otherwise.
        if (emojiconMenu.getParent() != null) {
            ((ViewGroup) emojiconMenu.getParent()).removeView(emojiconMenu);
        }
        mEmojiContainer.addView(emojiconMenu);

    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // getArguments() must be non-null here; a missing chatType key falls back to
        // CHATTYPE_SINGLE.
        chatType = bundle.getInt("chatType", EaseConstant.CHATTYPE_SINGLE);
        if(chatType == EaseConstant.CHATTYPE_GROUP){
            // The badge shows the total unread count over all conversations: 5 shows "5", 150
            // shows "99+", and 0 hides both the badge and the menu's dot.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int unReadNum = EMClient.getInstance().chatManager().getUnreadMessageCount();
                    if (unReadNum > 0) {
                        mRedDot.setVisibility(View.VISIBLE);
                        if (unReadNum > 99)
                            mRedDot.setText("99+");
                        else
                            mRedDot.setText(Integer.toString(unReadNum));
                        mMenuPopWindow.setRedDotVisible(true);
                    } else {
                        mRedDot.setVisibility(View.GONE);
                        mMenuPopWindow.setRedDotVisible(false);
                    }
                }
            });

            // Group layout shows head1 and hides head2; the single-chat branch below does the
            // reverse.
            mHead1.setVisibility(View.VISIBLE);
            mHead2.setVisibility(View.GONE);
            String hx_group_bg = UserStore.getUserLoginInfo().hx_group_bg;
            if (!TextUtils.isEmpty(hx_group_bg) && chatType == EaseConstant.CHATTYPE_GROUP)
                Glide.with(HflApplication.getAppCtx()).load(hx_group_bg).into(mBgChatGroup);
            else
                mBgChatGroup.setImageDrawable(null);

            if(chatType == EaseConstant.CHATTYPE_GROUP) { // 群聊
                mAvatarList.setText(UserStore.getUserLoginInfo().hx_group_name);
                // From KITKAT on, the header's top margin is set to the status bar height, e.g. 24
                // px gives a 24 px margin, so it starts below the status bar; the cast requires
                // commonHeadContent to sit in a LinearLayout.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    int statusHeight = ScreenSizeUtil.getStatusBarHeight(getActivity());
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) commonHeadContent.getLayoutParams();
                    lp.topMargin = statusHeight;
                    commonHeadContent.setLayoutParams(lp);
                }
                mImgShop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                mImgKefu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentCenter.toChat(getActivity());
                    }
                });
            }
        }else{
            mHead1.setVisibility(View.GONE);
            mHead2.setVisibility(View.VISIBLE);
            // Single chat: the title comes from the nickName argument and the left header button
            // finishes the host activity.
            String nickName = getArguments().getString("nickName");
            mHeadTitle.setText(nickName);
            mView.findViewById(R.id.common_head_left).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }
        // A new adapter replaces any earlier one on each run, e.g. after subReceiver changes the
        // group id.
        mMessageAdapter = new MessageAdapter(getActivity(), toChatUsername, chatType, mChatList);
        // An optional firstTips argument becomes a list header; it is added before setAdapter,
        // which ListView required for addHeaderView before KITKAT.
        String str = bundle.getString("firstTips");
        if (!TextUtils.isEmpty(str)) {
            View header = LayoutInflater.from(getActivity()).inflate(R.layout.chat_header, null);
            TextView faq = (TextView) header.findViewById(R.id.chat_tips);
            faq.setText(str);
            mChatList.addHeaderView(header);
        }

        mChatList.setAdapter(mMessageAdapter);
        // Every completed adapter refresh recomputes the badge from the total unread count, with
        // the same 99+ cap.
        mMessageAdapter.setRefreshComplete(new MessageAdapter.onRefreshComplete() {
            @Override
            public void onComplete() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int unReadNum = EMClient.getInstance().chatManager().getUnreadMessageCount();
                        if (unReadNum > 0) {
                            mRedDot.setVisibility(View.VISIBLE);
                            if (unReadNum > 99)
                                mRedDot.setText("99+");
                            else
                                mRedDot.setText(Integer.toString(unReadNum));
                            mMenuPopWindow.setRedDotVisible(true);
                        } else {
                            mRedDot.setVisibility(View.GONE);
                            mMenuPopWindow.setRedDotVisible(false);
                        }
                    }
                });
            }
        });
        mMessageAdapter.refresh();
        // Pull-to-refresh asks for PAGE_SIZE (10) more messages and clears the spinner as soon as
        // more() returns.
        mLayoutRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mMessageAdapter.more(PAGE_SIZE);
                mLayoutRefresh.setRefreshing(false);
            }
        });

        emojiconMenu.setEmojiconMenuListener(new EaseEmojiconMenuBase.EaseEmojiconMenuListener() {

            @Override
            public void onExpressionClicked(EaseEmojicon emojicon) {
                // EaseSmileUtils turns the emoji text into styled text, which append adds at the
                // end of the input, not at the cursor.
                mContent.append(EaseSmileUtils.getSmiledText(getActivity(), emojicon.getEmojiText()));
            }

            @Override
            public void onDeleteImageClicked() {

            }
        });

        // Focus on the list closes the emoji panel and the soft keyboard.
        mChatList.setFocusable(true);
        mChatList.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    mEmojiContainer.setVisibility(View.GONE);
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mContent.getWindowToken(), 0);
                }
            }
        });

        // Only non-single chats install this: the chat menu's bottom margin is set to the keyboard
        // height, e.g. 600 px, and reset to 0 on hide; the cast requires mLayoutChatMenu to sit in
        // a RelativeLayout.
        if (chatType != EaseConstant.CHATTYPE_SINGLE) {
            SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                @Override
                public void keyBoardShow(int height) {
                    mEmojiContainer.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mLayoutChatMenu.getLayoutParams();
                    lp.bottomMargin = height;
                    mLayoutChatMenu.setLayoutParams(lp);
                }

                @Override
                public void keyBoardHide(int height) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mLayoutChatMenu.getLayoutParams();
                    lp.bottomMargin = 0;
                    mLayoutChatMenu.setLayoutParams(lp);
                }
            });
        }

    }

    @Override
    public void initListener() {
        // Hides the host's tabs while the keyboard shows and restores them on hide; both casts
        // require a HostActivity host.
        KeyboardStateObserver.getKeyboardStateObserver(getActivity())
                .setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
                    @Override
                    public void onKeyboardShow() {
                        ((HostActivity)getActivity()).hideTab(true);
                    }
                    @Override
                    public void onKeyboardHide() {
                        ((HostActivity)getActivity()).hideTab(false);
                    }
                });
    }

    /**
     * Maps the touch to hint text: down shows service_speak_end, a move above the view's top edge
     * (negative y, e.g. -10) shows service_speak_cancel and moving back restores
     * service_speak_end, while up or any other action, such as cancel, shows service_speak_hold.
     */
    private void onPressToSpeakBtnTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                showMoveUpToCancelHint();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getY() < 0) {
                    showReleaseToCancelHint();
                } else {
                    showMoveUpToCancelHint();
                }
                break;
            case MotionEvent.ACTION_UP:
                showSendVoiceHint();
                break;
            default:
                showSendVoiceHint();
                break;
        }
    }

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
     * Clears isRecording, releases the wake lock only when held, since releasing an unheld
     * reference-counted lock throws, and returns what voiceRecorder.stopRecoding returns.
     */
    public int stopRecoding() {
        isRecording = false;
        if (wakeLock.isHeld())
            wakeLock.release();
        return voiceRecorder.stopRecoding();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Added in onResume but removed in onStop, so the listeners stay attached while the
        // fragment is paused.
        EMClient.getInstance().chatManager().addMessageListener(this);///添加消息接口监听
        EMClient.getInstance().addConnectionListener(this);///添加连接监听
    }

    @Override
    public void onStop() {
        super.onStop();
        EMClient.getInstance().chatManager().removeMessageListener(this);///移除消息监听
        EMClient.getInstance().removeConnectionListener(this);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Any visibility change, to shown or hidden, closes the emoji panel.
        mEmojiContainer.setVisibility(View.GONE);
    }

    @OnClick(R.id.img_emotion)
    public void onEmotionImageViewClicked() {
        // Toggles the emoji panel; opening it also hides the soft keyboard so the two do not
        // stack.
        if (mEmojiContainer.getVisibility() == View.VISIBLE) {
            mEmojiContainer.setVisibility(View.GONE);
        } else {
            mEmojiContainer.setVisibility(View.VISIBLE);
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mContent.getWindowToken(), 0);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start refreshes the adapter when it exists and recomputes the total unread badge;
        // mMenuPopWindow must already exist from initView.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mMessageAdapter != null)
                    mMessageAdapter.refresh();
                int unReadNum = EMClient.getInstance().chatManager().getUnreadMessageCount();
                if (unReadNum > 0) {
                    mRedDot.setVisibility(View.VISIBLE);
                    if (unReadNum > 99)
                        mRedDot.setText("99+");
                    else
                        mRedDot.setText(Integer.toString(unReadNum));
                    mMenuPopWindow.setRedDotVisible(true);
                } else {
                    mRedDot.setVisibility(View.GONE);
                    mMenuPopWindow.setRedDotVisible(false);
                }
            }
        });
    }

    @OnClick(R.id.img_pic)
    public void onPictureImageViewClicked() {
        // Closes the emoji panel, then selectPicFromLocal runs its permission checks before
        // opening the gallery.
        mEmojiContainer.setVisibility(View.GONE);
        selectPicFromLocal();
    }

    @OnClick(R.id.img_voice)
    public void onVoiceImageViewClicked() {
        // Swaps the text row for the hold-to-talk row; onShowTextViewClicked swaps them back.
        mEmojiContainer.setVisibility(View.GONE);
        mLayoutWord.setVisibility(View.GONE);
        mLayoutSpeak.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.img_video)
    public void onVideoImageViewClicked() {
        // Checks CAMERA, then READ and WRITE external storage; the first missing one shows its
        // settings dialog and stops, and only when all are granted does ImageGridActivity open
        // under REQUEST_CODE_SELECT_VIDEO.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.normal_remind).setMessage(R.string.permission_photo)
                    .setPositiveButton(R.string.normal_setting, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            IntentCenter.getAppDetailSettingIntent(getActivity());
                            dialog.dismiss();
                        }
                    })
                    .create().show();
            return;
        }
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.normal_remind).setMessage(R.string.permission_sd)
                    .setPositiveButton(R.string.normal_setting, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            IntentCenter.getAppDetailSettingIntent(getActivity());
                            dialog.dismiss();
                        }
                    })
                    .create().show();
            return;
        }
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.normal_remind).setMessage(R.string.permission_sd)
                    .setPositiveButton(R.string.normal_setting, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            IntentCenter.getAppDetailSettingIntent(getActivity());
                            dialog.dismiss();
                        }
                    })
                    .create().show();
            return;
        }
        mEmojiContainer.setVisibility(View.GONE);
        startActivityForResult(new Intent(getActivity(), ImageGridActivity.class), REQUEST_CODE_SELECT_VIDEO);
    }

    @OnClick(R.id.show_text)
    public void onShowTextViewClicked() {
        mEmojiContainer.setVisibility(View.GONE);
        mLayoutWord.setVisibility(View.VISIBLE);
        mLayoutSpeak.setVisibility(View.GONE);
    }

    protected static final int REQUEST_CODE_LOCAL = 3;
    /**
     * A missing permission shows its settings dialog and returns before any picker opens.
     */
    protected void selectPicFromLocal() {
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.normal_remind).setMessage(R.string.permission_photo)
                    .setPositiveButton(R.string.normal_setting, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            IntentCenter.getAppDetailSettingIntent(getActivity());
                            dialog.dismiss();
                        }
                    })
                    .create().show();
            return;
        }
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.normal_remind).setMessage(R.string.permission_sd)
                    .setPositiveButton(R.string.normal_setting, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            IntentCenter.getAppDetailSettingIntent(getActivity());
                            dialog.dismiss();
                        }
                    })
                    .create().show();
            return;
        }
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.normal_remind).setMessage(R.string.permission_sd)
                    .setPositiveButton(R.string.normal_setting, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            IntentCenter.getAppDetailSettingIntent(getActivity());
                            dialog.dismiss();
                        }
                    })
                    .create().show();
            return;
        }
        Intent intent;
        // Before KITKAT a GET_CONTENT intent for any image type is used; from KITKAT on,
        // ACTION_PICK on the external images table, whose content URI sendPicByUri can query for a
        // file path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            intent = new Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, REQUEST_CODE_LOCAL);
    }

    private void selectPicFromCamera() {
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.normal_remind).setMessage(R.string.permission_photo)
                    .setPositiveButton(R.string.normal_setting, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            IntentCenter.getAppDetailSettingIntent(getActivity());
                            dialog.dismiss();
                        }
                    })
                    .create().show();
            return;
        }
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.normal_remind).setMessage(R.string.permission_sd)
                    .setPositiveButton(R.string.normal_setting, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            IntentCenter.getAppDetailSettingIntent(getActivity());
                            dialog.dismiss();
                        }
                    })
                    .create().show();
            return;
        }
        // Stops with a toast when no external storage is present, before any output file is
        // chosen.
        if (!EaseCommonUtils.isSdcardExist()) {
            ToastUtil.getInstance().showToast(getActivity(), "内存卡不存在.");
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //有sd卡
        if (PathUtil.getInstance().getImagePath() != null) {
            // The name joins the current user name, the time in milliseconds and ".jpg", so each
            // capture gets a new file; parent directories are created so the camera app can write
            // there.
            cameraFile = new File(PathUtil.getInstance().getImagePath(), EMClient.getInstance().getCurrentUser() + System.currentTimeMillis() + ".jpg");
            cameraFile.getParentFile().mkdirs();
        } else {
            //默认路径
            cameraFile = new File(FileUtil.getTempFile());
        }
        Uri uri;//cameraFile为输出的URI
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, cameraFile.getAbsolutePath());
            ContentResolver contentResolver = getActivity().getContentResolver();
            uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        } else {
            uri = Uri.fromFile(cameraFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }
    /**
     * 根据图库图片uri发送图片
     *
     * @param selectedImage
     */
    protected void sendPicByUri(Uri selectedImage) {
        // Reads the path from the DATA column, closing the cursor in finally even if reading
        // throws; a missing row, a missing column, or a null or "null" path shows a toast and
        // sends nothing.
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = getActivity().getContentResolver().query(selectedImage, filePathColumn, null, null, null);
        if (cursor != null) {
            String picturePath = null;
            try {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                if (cursor.moveToFirst() && columnIndex >= 0)
                    picturePath = cursor.getString(columnIndex);
            } finally {
                cursor.close();
            }
            cursor = null;
            if (picturePath == null || picturePath.equals("null")) {
                ToastUtil.getInstance().showToast(getActivity(), "图片不存在");
                return;
            }
            sendImageMessage(picturePath);
        } else {
            // With no cursor the URI's own path is used, and the image is sent only if that file
            // exists.
            File file = new File(selectedImage.getPath());
            if (!file.exists()) {
                ToastUtil.getInstance().showToast(getActivity(), "图片不存在");
                return;
            }
            sendImageMessage(file.getAbsolutePath());
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> list) {

    }

    @OnClick(R.id.img_camera)
    public void onCameraImageViewClicked() {
        selectPicFromCamera();
    }

    protected static final int REQUEST_CODE_CAMERA = 2;

    protected File cameraFile;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; canceled results do nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAMERA) { // capture new image
                // The camera wrote to cameraFile from selectPicFromCamera, and the image is sent
                // only if that file exists.
                if (cameraFile != null && cameraFile.exists())
                    sendImageMessage(cameraFile.getAbsolutePath());
            } else if (requestCode == REQUEST_CODE_LOCAL) { // send local image
                if (data != null) {
                    Uri selectedImage = data.getData();
                    if (selectedImage != null) {
                        sendPicByUri(selectedImage);
                    }
                }
            } else if (REQUEST_CODE_SELECT_VIDEO == requestCode) { //send local video
                if (data != null) {
                    // The picker returns the duration under "dur" (0 when absent) and the path
                    // under "path". A thumbnail made by ThumbnailUtils is written as quality-100
                    // JPEG to a new "thvideo" plus millis file in the image directory, then video
                    // and thumbnail are sent; any failure, such as a null thumbnail, shows a toast
                    // instead.
                    int duration = data.getIntExtra("dur", 0);
                    String videoPath = data.getStringExtra("path");
                    File file = new File(PathUtil.getInstance().getImagePath(), "thvideo" + System.currentTimeMillis());
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(file);
                        Bitmap ThumbBitmap = ThumbnailUtils.createVideoThumbnail(videoPath, 3);
                        ThumbBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.close();
                        sendVideoMessage(videoPath, file.getAbsolutePath(), duration);

                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.getInstance().showToast(getActivity(), "视频发送失败");
                    } finally {
                        // Closing an already closed FileOutputStream does nothing, and any
                        // exception here is swallowed.
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (Exception ignored) {
                            }
                        }
                    }

                }
            }else if(requestCode == 1721){
                // After group settings return, the background is reloaded for any non-single chat,
                // or a white image is set otherwise.
                String hx_group_bg = UserStore.getUserLoginInfo().hx_group_bg;
                if (!TextUtils.isEmpty(hx_group_bg) && chatType != EaseConstant.CHATTYPE_SINGLE)
                    Glide.with(HflApplication.getAppCtx()).load(hx_group_bg).into(mBgChatGroup);
                else
                    mBgChatGroup.setImageResource(R.color.white);
            }
        }
    }

    @OnClick(R.id.layout_common_head_right)
    public void onHeadRightImgClicked(){
        // The popup is anchored below the header-right image, though the click lands on its
        // container.
        mMenuPopWindow.showAsDropDown(mHeadRightImg);
    }

    @OnClick(R.id.send)
    public void onSendButtonClicked() {
        // Clearing the input makes the watcher disable the send button again.
        sendTxtMessage(mContent.getText().toString());
        mContent.setText("");
    }

    /**
     * Each send helper only builds the SDK message for toChatUsername; chat type, attributes,
     * sending and refresh are left to sendMessage.
     */
    protected void sendTxtMessage(String content) {
        sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
    }


    protected void sendImageMessage(String imagePath) {
        // false asks the SDK not to send the original full-size image.
        sendMessage(EMMessage.createImageSendMessage(imagePath, false, toChatUsername));

    }

    protected void sendVoiceMessage(String filePath, int length) {
        sendMessage(EMMessage.createVoiceSendMessage(filePath, length, toChatUsername));

    }
    protected void sendVideoMessage(String videoPath, String thumbPath, int videoLength) {
        sendMessage(EMMessage.createVideoSendMessage(videoPath, thumbPath, videoLength, toChatUsername));
    }

    /**
     * 记录客服数据
     *
     * @param jsonObject
     * @throws JSONException
     */
    void makeMessage(JSONObject jsonObject) throws JSONException {

        // Cached on the first call, so later calls reuse these values even if the stored ones
        // change.
        if (userLoginInfo == null) {
            userLoginInfo = UserStore.getUserLoginInfo();
        }

        if(list == null){
            list = OrderList.load();
        }

        String nickName = userLoginInfo.nickname;
        String hfl_name = userLoginInfo.nickname;
        String sex = "";
        // "1" and "2" map to the two sex labels; anything else, null included, gives the unset
        // label.
        if ("1".equals(userLoginInfo.sex)) {
            sex = "男";
        } else if ("2".equals(userLoginInfo.sex)) {
            sex = "女";
        } else {
            sex = "未设置";
        }
        String age = "";
        String type = userLoginInfo.school_name;
        String hfl_class = userLoginInfo.class_name;
        String user_source = "来源：android 客户端";
        String order_info = "";
        // The order info, and its "ad_desc" key below, are added only when an order list loaded;
        // the other keys are always put.
        if(list !=null){
            order_info="订单号："+list.getOrderIds();
        }
        // Each value goes under a fixed key with a label prefix, e.g. the school name goes under
        // "weixin" after the school label.
        jsonObject.put("userNickname", nickName+"家长");
        jsonObject.put("trueName", hfl_name);
        jsonObject.put("phone", "性别："+sex);
        jsonObject.put("qq", "年龄："+age);
        jsonObject.put("weixin", "学校："+type);
        jsonObject.put("email", "班级："+hfl_class);
        jsonObject.put("companyName", user_source);
        if(list !=null){
            jsonObject.put("ad_desc", order_info);
        }
    }


    /**
     * Chat type is set only for group and single; other values keep the SDK default. Group
     * messages carry the group nickname, others the user's nickname, and when the target equals
     * one fixed id they also carry a "weichat" object whose "visitor" part makeMessage fills; a
     * JSONException there is only logged and the partial object is still attached.
     */
    private void sendMessage(EMMessage message) {
        if (chatType == EaseConstant.CHATTYPE_GROUP)
            message.setChatType(EMMessage.ChatType.GroupChat);
        else if (chatType == EaseConstant.CHATTYPE_SINGLE)
            message.setChatType(EMMessage.ChatType.Chat);

        //发送消息群昵称为群昵称 其他聊天链接扩展属性为自己昵称
        if (chatType == EaseConstant.CHATTYPE_GROUP)
            message.setAttribute("nickname", UserStore.getUserLoginInfo().hx_group_nickname);
        else {
            if (toChatUsername.equals("kefuchannelimid_894968")) {
                JSONObject ctJson = new JSONObject();
                JSONObject visitor = new JSONObject();
                try {
                    makeMessage(visitor);
                    ctJson.put("visitor", visitor);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                message.setAttribute("weichat", ctJson);
            }
            message.setAttribute("nickname", UserStore.getUserLoginInfo().nickname);
        }
        message.setAttribute("avatar", UserStore.getUserLoginInfo().getPic());
        message.setAttribute("userid", UserStore.getUserLoginInfo().userid);
        // The message is sent, saved locally, and the adapter refreshes and selects the last item
        // so it shows at once.
        EMClient.getInstance().chatManager().sendMessage(message);
        EMClient.getInstance().chatManager().saveMessage(message);
        mMessageAdapter.refresh();
        mMessageAdapter.refreshSelectLast();
    }
    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        // Group and chat-room messages are matched by recipient, one-to-one messages by sender; a
        // message touching the current conversation by either id or its conversation id refreshes
        // the list, and each other message goes to the app notifier.
        for (EMMessage msg : messages) {
            String username = null;
            // 群组消息
            if (msg.getChatType() == EMMessage.ChatType.GroupChat || msg.getChatType() == EMMessage.ChatType.ChatRoom) {
                username = msg.getTo();
            } else {
                // 单聊消息
                username = msg.getFrom();
            }
            if (username.equals(toChatUsername) || msg.getTo().equals(toChatUsername) || msg.conversationId().equals(toChatUsername)) {
                mMessageAdapter.refresh();
                mMessageAdapter.refreshSelectLast();
            } else {
                //如果消息不是和当前聊天ID的消息
                HflApplication.getAppCtx().getNotifier().onNewMsg(msg);
            }
        }
        // Unlike the other badge updates, this one leaves out the current conversation: 12 unread
        // in total with 5 here shows 7, and a missing conversation leaves out 0. runOnUiThread
        // moves the view updates onto the main thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
                int unReadNum = EMClient.getInstance().chatManager().getUnreadMessageCount() - (conversation == null ? 0 : conversation.getUnreadMsgCount());
                if (unReadNum > 0) {
                    mRedDot.setVisibility(View.VISIBLE);
                    if (unReadNum > 99)
                        mRedDot.setText("99+");
                    else
                        mRedDot.setText(Integer.toString(unReadNum));
                    mMenuPopWindow.setRedDotVisible(true);
                } else {
                    mRedDot.setVisibility(View.GONE);
                    mMenuPopWindow.setRedDotVisible(false);
                }
            }
        });
    }

    @Override
    public void onMessageRead(List<EMMessage> list) {

    }

    @Override
    public void onMessageDelivered(List<EMMessage> list) {

    }

    @Override
    public void onMessageRecalled(List<EMMessage> list) {

    }

    @Override
    public void onMessageChanged(EMMessage emMessage, Object o) {

    }




    /**
     * Returns true when the press was used to close the emoji panel, false to let the host handle
     * it.
     */
    public boolean onBackPress() {
        if (mEmojiContainer.getVisibility() == View.VISIBLE) {
            mEmojiContainer.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chart;
    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onDisconnected(int i) {
        // Only the another-device login code leads to logout; every other code is just logged.
        LogUtils.e("---------> onDisconnected:" + i);
        if (i == EMError.USER_LOGIN_ANOTHER_DEVICE) {
            onConnectionConflict();
        }
    }

    /**
     * 帐号在其他设备登录
     */
    private void onConnectionConflict() {
        // Clears the stored login, then opens the login screen with NEW_TASK and CLEAR_TASK, so
        // the task's existing activities are removed and back cannot return to the chat.
        UserStore.userLogout();
        //跳转到登录页
        ActivityUtils.startActivity(getActivity(), LoginCodeActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
    /**
     * Cleared by stopRecoding.
     */
    private boolean isRecording = false;
    private String voiceFilePath = null;
    private String voiceFileName = null;
    private Handler handler;
    private File file ;
    MediaRecorder recorder;

}
