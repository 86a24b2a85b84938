/*
 * Main tabbed screen that hosts four fragment tabs. It also fetches unread message counts and
 * refund notices for a logged-in user and reacts to chat connection changes. onCreate asks for
 * refund notices and registers subReceiver, and onDestroy unregisters it. initView builds the tab
 * host, checks for app updates and sets tab 1's visibility through showAd. onResume refreshes the
 * message count. onNewIntent switches tab and may open the orders or school screen. The back key
 * has to be pressed twice within two seconds to finish the screen.
 */
package com.bralevex.edu.module.base.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.FragmentTabHost;

import com.lanvedex.client.kernel.gson.GsonHelper;
import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.LogUtils;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.LoginResult;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.service.DicSyncService;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.model.NoticeBean;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.widget.anim.GuiUtils;
import com.bralevex.edu.module.base.view.widget.dialog.update.UpdateModelImpl;
import com.bralevex.edu.module.base.view.widget.dialog.update.UpdatePresenter;
import com.bralevex.edu.module.base.view.widget.dialog.update.UpdateViewImpl;
import com.bralevex.edu.module.base.view.widget.notice.NoticeAgent;
import com.bralevex.edu.module.chart.model.GroupLocal;
import com.bralevex.edu.module.community.view.fragment.ChosenDemoFragment;
import com.bralevex.edu.module.market.view.activity.MarketSchoolActivity;
import com.bralevex.edu.module.market.view.fragment.MarketPureFragment;
import com.bralevex.edu.module.market.view.fragment.TrolleyMainFragment;
import com.bralevex.edu.module.order.view.activity.MyOrdersActivity;
import com.bralevex.edu.module.personal.view.fragment.UserCenterPureFragment;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.hyphenate.chat.ChatClient;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class HostActivity extends BaseActivity {
    /**
     * Both are read from the launching intent in initParams. A flag of "school" starts the school
     * flow 400 ms after initView.
     */
    String flag, type;
    private FragmentTabHost mTabHost;

    GroupLocal groupLocal;

    TextView mIvHook;
    ViewGroup mTvContainer;

    private LayoutInflater layoutInflater;
    private String mGroupId;
    private ChatClient.ConnectionListener mConnectionListener;

    /**
     * Tab页面数组
     */
    @SuppressWarnings("rawtypes")
    private Class[] fragmentArray = new Class[]{MarketPureFragment.class, ChosenDemoFragment.class,
        TrolleyMainFragment.class, UserCenterPureFragment.class};
    /**
     * Tab按钮图标
     */
    private int[] mImageViewArray = new int[]{R.drawable.host_bottom_shopping, R.drawable.host_bottom_community,
        R.drawable.host_bottom_trolley, R.drawable.host_bottom_nor};
    /**
     * Tab按钮名称
     */
    private int[] mTextviewArray = new int[]{R.string.host_tab1, R.string.host_tab2, R.string.host_tab3,
        R.string.host_tab4};

    /**
     * Tab按钮ID
     */
    private int[] mIdsArray = new int[]{R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4};

    /**
     * subReceiver is registered in onCreate and must be unregistered here. ChatClient is reached
     * through a shared getInstance, so the listener added in initView would keep this activity
     * reachable if it were not removed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(subReceiver);
        if (mConnectionListener != null) {
            ChatClient.getInstance()
                .removeConnectionListener(mConnectionListener);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getCloseRefund();
        // Each broadcast with this action reruns showAd, which shows or hides tab 1.
        registerReceiver(subReceiver, new IntentFilter("com.bralevex.edu.children"));

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the count is refreshed whenever the user returns to this
        // screen.
        getNoticesNum();
    }

    /**
     * Does nothing for a logged-out user. It requests the unread count, stores it in the
     * application object and broadcasts "com.bralevex.edu.notice" so other screens can refresh.
     * Client errors and network failures are ignored.
     */
    void getNoticesNum() {
        if (!isLogin())
            return;
        APINewUtil.getUtil()
            .getMessageNum(new WDNewNetServiceCallback<ResponseData>(this) {

                @Override
                protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response,
                                         ResponseData result) {
                    // Parsing through a float accepts text such as "3.0", which the cast truncates
                    // to 3.
                    int messageCount = (int) (StringUtil.parseFloat(result.data.toString()));
                    HflApplication.getAppCtx().setMessageCount(messageCount);
                    sendBroadcast(new Intent("com.bralevex.edu.notice"));
                }

                @Override
                protected void onClientError(int errorCode, String errorMsg) {
                }

                @Override
                protected void onFailure(Call<ResponseData> call, NetworkFailure t) {

                }
            });
        // The push client id is uploaded only when the application holds a non-empty one. The
        // result is ignored.
        if (StringUtil.isNotEmpty(HflApplication.getAppCtx()
            .getGtcid())) {
            APINewUtil.getUtil()
                .saveUserGeTuiId(HflApplication.getAppCtx()
                    .getGtcid(), new WDNewNetServiceCallback<ResponseData>(this) {
                    @Override
                    protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response,
                                             ResponseData result) {

                    }

                    @Override
                    protected void onClientError(int errorCode, String errorMsg) {
                    }

                    @Override
                    protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
                    }
                });
        }

    }

    /**
     * Does nothing for a logged-out user. When the response data is a Map, it is turned into JSON
     * through Gson, wrapped in a NoticeBean and queued in NoticeAgent. Null or non-map data is
     * skipped, and a JSONException is swallowed.
     */
    void getCloseRefund() {
        if (!isLogin())
            return;
        APINewUtil.getUtil()
            .closeRefunds(new WDNewNetServiceCallback<ResponseData>(this) {

                @Override
                protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response,
                                         ResponseData result) {
                    try {
                        if (result.data != null && (result.data instanceof Map)) {
                            JSONObject jsondata = new JSONObject(GsonHelper.mapToJson((Map) result.data));
                            NoticeAgent.getNoticeAgent()
                                .addNotice(new NoticeBean(jsondata));
                        }
                    } catch (JSONException e) {
                    }
                }

                @Override
                protected void onClientError(int errorCode, String errorMsg) {
                }

                @Override
                protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
                }
            });
    }

    /**
     * An index at or past the tab count is ignored, so position 4 with four tabs leaves the
     * current tab unchanged. mTabHost must already be set by initView because it is not checked
     * here.
     */
    public void setTabShowWithIndex(int index) {
        if (mTabHost.getTabWidget()
            .getChildCount() > index) {
            mTabHost.setCurrentTab(index);
        }
    }

    /**
     * GONE removes the tab from the row's layout. The guards make a call harmless if it comes
     * before initView has built the tabs or names a tab that does not exist.
     */
    public void setTabHide(int index, boolean hide) {
        if (mTabHost != null && mTabHost.getTabWidget() != null && mTabHost.getTabWidget()
            .getChildCount() > index) {
            mTabHost.getTabWidget()
                .getChildTabViewAt(index)
                .setVisibility(hide ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void initParams() {
        flag = getIntent().getStringExtra("flag");
        type = getIntent().getStringExtra("type");
    }

    @Override
    public void initView() {
        groupLocal = GroupLocal.load();
        startService(new Intent(this, DicSyncService.class));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if ("login".equals(type)) {
            }
        }

        // 0xffffff has an alpha of 0, so the container's background is fully transparent as well
        // as hidden.
        if (mTvContainer != null) {
            mTvContainer.setVisibility(View.GONE);
            mTvContainer.setBackgroundColor(0xffffff);
        }

        // The chat group id comes from the intent extra first. It falls back to the stored login
        // info and stays empty if neither source has one.
        if (TextUtils.isEmpty(mGroupId = getIntent().getStringExtra("groupId"))) {
            if (UserStore.getUserLoginInfo() != null) {
                mGroupId = UserStore.getUserLoginInfo().hx_group_id;
            }
        }
        layoutInflater = LayoutInflater.from(this);

        mTabHost = findViewById(android.R.id.tabhost);
        // setup has to come before any addTab call. Tab fragments are placed into the
        // realtabcontent container.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        mTabHost.getTabWidget()
            .setDividerDrawable(null);

        // Runs 400 ms later, after the loop below has added the tabs. This means
        // getChildTabViewAt(2) and (3) exist by the time they are used here.
        mTabHost.postDelayed(() -> {
            if (mTabHost != null) {
                mTabHost.setOnTabChangedListener((TabHost.OnTabChangeListener) tabId -> {
                    int current = mTabHost.getCurrentTab();
                    String tabTitle = getResources().getString(mTextviewArray[current]);
                });
                // For a logged-out user, this replaces the click listener the tab widget put on
                // tabs 2 and 3. Tapping those tabs then opens login instead of switching tab.
                if (!isLogin()) {
                    mTabHost.getTabWidget()
                        .getChildTabViewAt(2)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                jumpLogin();
                            }
                        });
                    mTabHost.getTabWidget()
                        .getChildTabViewAt(3)
                        .setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                jumpLogin();
                            }
                        });

                }
                // Students go straight to MarketSchoolActivity. Everyone else goes to the school
                // code entry screen, with the flag passed on.
                if ("school".equals(flag)) {
                    if (isStudent()) {
                        ActivityUtils.startActivity(this, MarketSchoolActivity.class);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("flag", flag);
                        ActivityUtils.startActivity(this, InputSchoolCodeActivity.class, bundle);
                    }
                }
            }
        }, 400);

        int count = fragmentArray.length;
        for (int i = 0; i < count; i++) {
            // Each tab's tag is its title resource id written as decimal text. Tags are unique
            // only because the title ids differ.
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(mTextviewArray[i] + "")
                .setIndicator(getTabItemView(i));
            Bundle bundle = new Bundle();

            mTabHost.addTab(tabSpec, fragmentArray[i], bundle);
        }
        // Both run after the tabs exist, so setTabHide in showAd can find tab 1.
        checkAppUpdate();
        showAd();
        ChatClient.getInstance()
            .addConnectionListener(mConnectionListener = new ChatClient.ConnectionListener() {
                @Override
                public void onConnected() {
                    LogUtils.e("onConnected");
                }

                @Override
                public void onDisconnected(int i) {
                    LogUtils.e("onDisconnected");
                    // 206: 账号在其他设备登录
                    if (i == 206) {
                        UserStore.userLogout();
                        ActivityUtils.startActivity(HostActivity.this, LoginCodeActivity.class,
                            Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    }
                }
            });
        // Runs on a worker thread. Any chat session left from an earlier login is logged out each
        // time initView runs.
        new Thread(() -> {
            if (ChatClient.getInstance()
                .isLoggedInBefore()) {
                ChatClient.getInstance()
                    .logout(false, null);
            }
        }).start();
    }

    LoginResult loginResult;
    int position;

    /**
     * Hides tab 1 when there is no user info or userid is 0. For a logged-in user, the tab is
     * hidden only when ipc_switch is 0, so ipc_switch 1 shows it.
     */
    void showAd() {
        loginResult = HflApplication.getAppCtx()
            .getUserInfo();
        if (loginResult == null || loginResult.userid == 0) {
            setTabHide(1, true);
        } else {
            setTabHide(1, HflApplication.getAppCtx()
                .ipc_switch == 0);
        }
    }

    BroadcastReceiver subReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showAd();

        }
    };

    /**
     * Hides the whole tab host, fragment content included, not just the tab row.
     */
    public void hideTab(boolean hide) {
        findViewById(android.R.id.tabhost).setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    /**
     * The tab layout is inflated without a parent. The view's id and tag are both set from
     * mIdsArray, so a tab can be found by R.id.tab1 through R.id.tab4.
     */
    private View getTabItemView(int index) {
        View view = layoutInflater.inflate(R.layout.widget_host_tab, null);

        ImageView imageView = view.findViewById(R.id.tab_iv_image);

        imageView.setImageResource(mImageViewArray[index]);

        TextView textView = view.findViewById(R.id.tab_tv_content);
        textView.setText(mTextviewArray[index]);

        view.setId(mIdsArray[index]);

        view.setTag(mIdsArray[index]);

        return view;
    }

    /**
     * Links the view and the presenter to each other before asking for updates with false.
     * requestPermissions also calls this method.
     */
    private void checkAppUpdate() {
        UpdateViewImpl updateView = new UpdateViewImpl(this);
        UpdatePresenter updatePresenter = new UpdatePresenter(this, new UpdateModelImpl(), updateView);
        updateView.setPresenter(updatePresenter);
        updatePresenter.checkUpdates(false);
    }

    /**
     * position defaults to 0, so an intent without it returns to the first tab. Unlike initView, a
     * "school" flag here does nothing for a non-student.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showAd();
        position = intent.getIntExtra("position", 0);
        setTabShowWithIndex(position);
        String flag = intent.getStringExtra("flag");
        if ("myorder".equals(flag)) {
            ActivityUtils.startActivity(this, MyOrdersActivity.class);
        } else if ("school".equals(flag)) {
            if (isStudent()) {
                ActivityUtils.startActivity(this, MarketSchoolActivity.class);
            }
        }
    }

    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and shows the
     * toast.
     */
    private long exitTime = 0L;

    /**
     * The first back press shows a hint and records the time. A second press within 2000 ms
     * finishes the screen, so presses at 0 ms and 1500 ms finish it, while presses at 0 ms and
     * 2500 ms show the hint again. The event is consumed in both cases.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtil.getInstance()
                    .showToast(this, R.string.host_back_tip);
                exitTime = System.currentTimeMillis();
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        // The soft input mode is set here as a side effect, before the layout id is returned.
        getWindow().setSoftInputMode(19);
        return R.layout.activity_host_main;
    }

    /**
     * The listener removes itself when the shared element transition ends and then starts the
     * reveal, so the reveal runs once per transition.
     */
    private void setupEnterAnimation() {
        Transition arcTrans = TransitionInflater.from(this)
            .inflateTransition(R.transition.arc_motion);
        getWindow().setSharedElementEnterTransition(arcTrans);
        arcTrans.addListener(new Transition.TransitionListener() {

            @Override
            public void onTransitionStart(Transition transition) {
            }

            @Override
            public void onTransitionResume(Transition transition) {
            }

            @Override
            public void onTransitionPause(Transition transition) {
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                transition.removeListener(this);
                animateRevealShow();
            }

            @Override
            public void onTransitionCancel(Transition transition) {
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void requestPermissions() {
        checkAppUpdate();
    }

    /**
     * The reveal uses half of mIvHook's width as its position value. When the reveal has shown,
     * the container is hidden again and made transparent.
     */
    private void animateRevealShow() {
        GuiUtils.animateRevealShow(this, mTvContainer, mIvHook.getWidth() / 2, R.color.main_color,
            new GuiUtils.OnRevealAnimationListener() {
                @Override
                public void onRevealHide() {
                }

                @Override
                public void onRevealShow() {
                    mTvContainer.setVisibility(View.GONE);
                    mTvContainer.setBackgroundColor(0xffffff);
                }
            });
    }

    /**
     * The HMS token is requested on a new thread, and only a non-empty token is passed on.
     * ApiException is logged and otherwise ignored.
     */
    private void getToken() {
        new Thread() {
            @Override
            public void run() {
                try {
                    String appId = "your APP_ID";
                    String tag = "HCM";
                    String token = HmsInstanceId.getInstance(HostActivity.this)
                        .getToken(appId, tag);
                    LogUtils.i("get token: " + token);
                    if (!TextUtils.isEmpty(token)) {
                        sendRegTokenToServer(token);
                    }
                } catch (ApiException e) {
                    LogUtils.i("get token failed, " + e);
                }
            }
        }.start();
    }

    private void sendRegTokenToServer(String token) {
        // The token is only logged here.
        LogUtils.i("sending token to server. token:" + token);
    }

}
