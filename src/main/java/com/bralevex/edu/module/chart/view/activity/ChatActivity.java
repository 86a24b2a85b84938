/*
 * Opens a chat screen. It logs the user in to the helpdesk ChatClient with the app's stored
 * credentials on a worker thread, then places a chat fragment in the container. The
 * customer-service id gets ChartKefuFragment and any other id gets the generic ChartFragment, each
 * receiving the intent's extras as its arguments.
 */
package com.bralevex.edu.module.chart.view.activity;

import android.os.Bundle;
import android.view.WindowManager;

import com.bralevex.edu.R;
import com.bralevex.edu.core.push.HMSPushHelper;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;

public class ChatActivity extends BaseActivity {

    public static ChatActivity activityInstance;
    private ChartFragment chatFragment;
    String toChatUsername;


    //-----------------------------  与base的override -------------------

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    public void initParams() {
        // The chat partner id comes from the "userId" extra, and show reads the same extra to
        // choose the fragment.
        toChatUsername = getIntent().getExtras().getString("userId");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyboard starts hidden, and the window resizes around it when it opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void initView() {
        loginChat(HflApplication.getAppCtx().getUserInfo().hx_username, HflApplication.getAppCtx().getUserInfo().hx_password);
    }

    @Override
    protected void addChartListener() {
    }

    @Override
    protected void removeChartListener() {
    }

    void show() {
        // a fragment restored with the saved state is kept, not added a second time
        if (getSupportFragmentManager().findFragmentById(R.id.container) != null) {
            return;
        }
        // the customer service channel gets its own fragment
        if ("KEFU_IM_SERVICE_ID".equals(getIntent().getStringExtra("userId"))) {

            chatFragment = new ChartKefuFragment();
            chatFragment.setArguments(getIntent().getExtras());
        } else {
            chatFragment = new ChartFragment();
            chatFragment.setArguments(getIntent().getExtras());
        }


        // commitAllowingStateLoss lets the transaction go through even if the activity state has
        // already been saved, which can happen because show runs after an asynchronous login.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, chatFragment).commitAllowingStateLoss();


    }

    private void loginChat(String username, String password) {
        doShowLoadingDialog();
        // Login runs off the UI thread. An existing session skips login and shows the fragment at
        // once, while missing credentials close the screen.
        new Thread(() -> {
            if (ChatClient.getInstance().isLoggedInBefore()) {
                doHideLoadingDialog();
                show();
            } else {
                if (StringUtil.isEmpty(username) || StringUtil.isEmpty(password)) {
                    finish();
                } else {
                    // On success, the push token is requested before the chat is shown. On error,
                    // the dialog is hidden and a toast shows the message followed by "code" and
                    // its number, and the screen stays open without a fragment.
                    ChatClient.getInstance().login(username, password, new Callback() {
                        @Override
                        public void onSuccess() {
                            doHideLoadingDialog();
                            HMSPushHelper.getInstance().getHMSToken(ChatActivity.this);
                            show();
                        }

                        @Override
                        public void onError(int code, String error) {
                            doHideLoadingDialog();
                            ToastUtil.getInstance().showToast(ChatActivity.this, error + "code" + code);

                        }

                        @Override
                        public void onProgress(int progress, String status) {
                            // Any progress report also hides the loading dialog.
                            doHideLoadingDialog();
                        }
                    });


                }
            }
        }).start();

    }


}
