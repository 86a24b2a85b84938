/*
 * Drives a two-step phone-and-code login, then the chat login, then the hand-off to HostActivity.
 * The first fragment reports the phone through callbackFun1, which swaps in the second fragment.
 * That fragment reports the code through callbackFun2, which calls codeLogin. With status 1 the
 * session is stored and loginChat signs into EMClient on a worker thread. Its success posts
 * message 1 to HuanxinLoginHandler, whose doAnim animates the login button and then opens
 * HostActivity with the task cleared. Any other status stores the tokens and goes to
 * InputSchoolCodeActivity. The options menu flips between Chinese and English by restarting this
 * screen.
 */
package com.bralevex.edu.module.base.view.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.LogUtils;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.Login2Result;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.LocalUtils;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.core.utils.ViewUtils;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.fragment.LoginSetup1Fragment;
import com.bralevex.edu.module.base.view.fragment.LoginSetup2Fragment;
import com.bralevex.edu.module.base.view.mvp.LoginContract;
import com.bralevex.edu.module.base.view.mvp.LoginPresenter;
import com.bralevex.edu.module.base.view.widget.dialog.update.UpdateModelImpl;
import com.bralevex.edu.module.base.view.widget.dialog.update.UpdatePresenter;
import com.bralevex.edu.module.base.view.widget.dialog.update.UpdateViewImpl;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

/**
 * <Pre>
 * 登录相关的主要Activity
 * </Pre>
 */
@Deprecated
public class LoginPrimaryActivity extends BaseActivity implements LoginContract.View {
    LoginSetup1Fragment fragment1;
    LoginSetup2Fragment fragment2;
    /**
     * Set by callbackFun1 and used by callbackFun2; onBackPressed treats a non-empty value as
     * being on the code step.
     */
    String phone;
    String code;
    LoginContract.Presenter mPresenter;
    /**
     * Filled with the joined groups after a chat login succeeds; nothing in this class reads it.
     */
    List<EMGroup> mGroupsList;
    HuanxinLoginHandler mHandler;
    /**
     * Holds the group id from the code login; doAnim instead reads hx_group_id from UserStore for
     * the intent.
     */
    String mGroupId;


    /**
     * Toggles by the current app language: "zh" goes to US English, "en" goes to Simplified
     * Chinese, and any other value falls back to US English.
     */
    public void switch_language() {
        String cur_language = LocalUtils.getAppLanguage();
        if (cur_language.equals("zh")) {
            setLocale(Locale.US);
        } else if (cur_language.equals("en")) {
            setLocale(Locale.SIMPLIFIED_CHINESE);
        } else {
            setLocale(Locale.US);
        }
    }

    public void setLocale(Locale myLocale) {
        LocalUtils.changeAppLanguage(this, myLocale, true);
        refreshSelf();
    }


    /**
     * Finishes and relaunches itself with NEW_TASK and CLEAR_TASK, so the new locale's resources
     * are inflated from scratch and the old back stack is dropped.
     */
    public void refreshSelf() {
        finish();
        Intent i = new Intent(LoginPrimaryActivity.this, LoginPrimaryActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    /**
     * mPresenter stays null until this is called; loginChat's error path uses it.
     */
    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * On the code step (phone set), clearing phone and calling super pops the back stack back to
     * the phone fragment. On the phone step it opens LoginCodeActivity and then lets super finish
     * this screen.
     */
    @Override
    public void onBackPressed() {
        if (StringUtil.isNotEmpty(phone)) {
            phone = "";
            super.onBackPressed();
        } else {

            ActivityUtils.startActivity(this, LoginCodeActivity.class);
            super.onBackPressed();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_login, menu);
        return true;
    }


    /**
     * Only the item for the other language is shown, so exactly one of the two is visible whenever
     * the language is "en" or anything else.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (LocalUtils.getAppLanguage().equals("en")) {
            menu.findItem(R.id.action_cn).setVisible(true);
            menu.findItem(R.id.action_en).setVisible(false);
        } else {
            menu.findItem(R.id.action_cn).setVisible(false);
            menu.findItem(R.id.action_en).setVisible(true);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();


        // Both items call the same toggle, so the direction comes from the current language, not
        // from which item was tapped.
        if (id == R.id.action_cn || id == R.id.action_en) {
            switch_language();
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Fade animations apply when fragment2 comes in, and the slide pair applies when it is popped.
     * addToBackStack is what lets onBackPressed return to fragment1.
     */
    @Override
    public void callbackFun1(Bundle arg) {
        initToolbar();
        phone = arg.getString("phone");
        fragment2 = LoginSetup2Fragment.getInstance(phone);
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(
                        R.anim.activity_anim_fade_in,
                        R.anim.activity_anim_fade_out,
                        android.R.anim.slide_in_left,
                        android.R.anim.slide_out_right)
                .replace(R.id.content, fragment2).addToBackStack(null).commit();
    }

    /**
     * Reads "code" from the bundle and pairs it with the phone stored by callbackFun1. The loading
     * dialog stays up on success with status 1 until loginChat hides it, and it is hidden directly
     * on every other outcome.
     */
    @Override
    public void callbackFun2(Bundle arg) {
        doShowLoadingDialog();
        code = arg.getString("code");
        APINewUtil.getUtil().codeLogin(phone, code, new WDNewNetServiceCallback<ResponseData<Login2Result>>(this) {
            @Override
            protected void onSuccess(Call<ResponseData<Login2Result>> call, Response<ResponseData<Login2Result>> response, ResponseData<Login2Result> result) {
                // Status 1 means a complete login. Any other status still stores the tokens and
                // status, but routes to school-code entry and finishes this screen.
                if (result.data.status == 1) {
                    UserStore.userLogin(result.data.token, result.data.refresh_token, phone, result.data.status);
                    HflApplication.getAppCtx().fillInfo(result.data.userinfo);
                    mGroupId = result.data.userinfo.hx_group_id;
                    loginChat(result.data.userinfo.hx_username, result.data.userinfo.hx_password);
                } else {
                    doHideLoadingDialog();
                    UserStore.userLogin(result.data.token, result.data.refresh_token, phone, result.data.status);
                    ActivityUtils.startActivity(LoginPrimaryActivity.this, InputSchoolCodeActivity.class);
                    finish();
                }
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                doHideLoadingDialog();
            }

            @Override
            protected void onFailure(Call<ResponseData<Login2Result>> call, NetworkFailure t) {
                doHideLoadingDialog();
            }
        });

    }

    /**
     * Presenter creation, the phone fragment and the handler are set up here. fragment1 is added
     * without the back stack, so it is the root the code step pops back to. Tapping the body hides
     * the keyboard using et_none_'s window token.
     */
    @Override
    public void initView() {
        initToolbar("", false);
        new LoginPresenter(this);
        LogUtils.e("Locale" + Locale.getDefault().getLanguage());
        fragment1 = LoginSetup1Fragment.getInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment1).commit();
        mHandler = new HuanxinLoginHandler();
        findViewById(R.id.lyt_body).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(((EditText) findViewById(R.id.et_none_)).getWindowToken(), 0);
            }
        });
    }

    /**
     * The view and presenter are linked both ways before checkUpdates(false) is called.
     */
    private void checkAppUpdate() {
        UpdateViewImpl updateView = new UpdateViewImpl(this);
        UpdatePresenter updatePresenter = new UpdatePresenter(this, new UpdateModelImpl(), updateView);
        updateView.setPresenter(updatePresenter);
        updatePresenter.checkUpdates(false);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_primary;
    }

    /**
     * Runs on a new thread because the EMClient logout, login and group fetch calls run
     * synchronously. Any earlier session is logged out first. An empty username or password only
     * hides the dialog, so no navigation happens.
     */
    private void loginChat(String hx_username, String hx_password) {

        new Thread(() -> {
            if (EMClient.getInstance().isLoggedInBefore()) {// 先退出之前已登录的账号
                EMClient.getInstance().logout(true);
            }
            if (StringUtil.isEmpty(hx_username)) {
                doHideLoadingDialog();
            } else if (StringUtil.isEmpty(hx_password)) {
                doHideLoadingDialog();
            } else {
                EMClient.getInstance().login(hx_username, hx_password, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        doHideLoadingDialog();
                        try {
                            // The group fetch runs before message 1 is sent; if it throws, message
                            // 1 is still sent, so navigation continues without the groups.
                            mGroupsList = EMClient.getInstance().groupManager().getJoinedGroupsFromServer();
                            Message message = mHandler.obtainMessage();
                            message.what = 1;
                            mHandler.sendMessage(message);
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                            mHandler.sendEmptyMessage(1);
                        }

                    }

                    @Override
                    public void onError(int errorcode, String msg) {
                        doHideLoadingDialog();
                        // Sends the error code as text to the presenter's log, then shows the
                        // message followed by "code" and the number.
                        mPresenter.doLog(errorcode + "", msg);
                        ToastUtil.getInstance().showToast(LoginPrimaryActivity.this, msg + "code" + errorcode);
                    }

                    @Override
                    public void onProgress(int arg0, String arg1) {
                        doHideLoadingDialog();
                    }
                });
            }
        }).start();


    }

    /**
     * Only what == 1 is acted on, by running doAnim; other values are ignored.
     */
    class HuanxinLoginHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            int what = message.what;
            switch (what) {
                case 1:
                    doAnim();
                    break;
            }
        }

        public HuanxinLoginHandler() {
        }

    }

    /**
     * Two steps run in sequence. First the button's layout width animates to its own height,
     * making it square. Then translationY centres it vertically on screen, with screen coordinates
     * taken from the decor view rather than the fragment. For example, a screen height of 1920
     * gives centre 960; a top of 1500 gives y = -540, and a height of 120 gives a translation of
     * -540 - 60 = -600, putting the button's centre at 960.
     */
    void doAnim() {

        final View mTvLogin = fragment2.findViewById(R.id.tv_login);
        ObjectAnimator animEnlarge = ObjectAnimator.ofInt(new ViewWrapper(mTvLogin), "width", mTvLogin.getHeight());
        animEnlarge.setDuration(500);
        animEnlarge.setInterpolator(new OvershootInterpolator());

        //中心点坐标(不能用fragment中的坐标)
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int screenCenterX = outMetrics.widthPixels / 2;
        int screenCenterY = outMetrics.heightPixels / 2;

        //我们选择将动画执行在根视图上
        RectF rectF = new RectF(ViewUtils.getLocationInView(getWindow().getDecorView(), mTvLogin));
        float x = rectF.left;
        int y = (int) (screenCenterY - rectF.top);

        ObjectAnimator animMoveToCenterY = ObjectAnimator.ofFloat(mTvLogin, "translationY", y - mTvLogin.getHeight() / 2);
        animMoveToCenterY.setDuration(500);
        animMoveToCenterY.setInterpolator(new AnticipateOvershootInterpolator());
        AnimatorSet animSet = new AnimatorSet();
        // play().before() makes the move start only after the widening ends.
        animSet.play(animEnlarge).before(animMoveToCenterY);
        animSet.start();
        animSet.addListener(new AnimatorListenerAdapter() {
            // When the animation ends, HostActivity opens with the group id and type "login" and
            // the task is cleared. On Lollipop and later it opens as a shared-element transition
            // keyed on the button's transition name.
            @Override
            public void onAnimationEnd(Animator unused) {
                //扩散结束后，跳转到下一个页面
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ActivityOptions optionsCompat = ActivityOptions.makeSceneTransitionAnimation
                            (LoginPrimaryActivity.this, mTvLogin, mTvLogin.getTransitionName());
                    Intent intent = new Intent(LoginPrimaryActivity.this, HostActivity.class);
                    intent.putExtra("groupId", UserStore.getUserLoginInfo().hx_group_id);
                    intent.putExtra("type", "login");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent, optionsCompat.toBundle());
                } else {
                    Intent intent = new Intent(LoginPrimaryActivity.this, HostActivity.class);
                    intent.putExtra("groupId", UserStore.getUserLoginInfo().hx_group_id);
                    intent.putExtra("type", "login");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
    }

    /**
     * Gives ObjectAnimator width and height accessors that read and write the view's layout
     * params, which is what the "width" property name in doAnim resolves to. The setters request a
     * layout so each animated frame takes effect.
     */
    private class ViewWrapper {
        private View rView;

        public ViewWrapper(View target) {
            rView = target;
        }

        public int getWidth() {
            return rView.getLayoutParams().width;
        }

        public void setWidth(int width) {
            rView.getLayoutParams().width = width;
            rView.requestLayout();//请求重新布局
        }

        public int getHeight() {
            return rView.getLayoutParams().height;
        }

        public void setHeight(int height) {
            rView.getLayoutParams().height = height;
            rView.requestLayout();//请求重新布局
        }
    }
}
