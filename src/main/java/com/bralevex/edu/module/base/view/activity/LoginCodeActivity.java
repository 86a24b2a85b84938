/*
 * Shows a login screen where the user signs in with a phone number and verification code or
 * through WeChat, and can switch the app language between Chinese and English. Every tap arrives
 * in onClick. Each action first runs a prepare check that throws RegexException with a user-facing
 * message, and only calls the network API if the check passes. A shared CountDownUtil entry keyed
 * "VERIFIY_TYPE" drives the resend button through handler, and initData resumes a countdown that
 * is still running. A successful login posts to mHandler, which plays a button animation; when the
 * animation ends, HostActivity starts on a cleared task.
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
import android.text.InputFilter;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvedex.client.kernel.exception.RegexException;
import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.CountDownUtil;
import com.lanvedex.client.kernel.utils.LogUtils;
import com.lanvedex.client.kernel.utils.RegexUtil;
import com.lanvedex.client.kernel.utils.StringUtils;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.Login2Result;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.LocalUtils;
import com.bralevex.edu.core.utils.PrivateUtil;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.core.utils.ViewUtils;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.widget.LoginEditText;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class LoginCodeActivity extends BaseActivity implements View.OnClickListener {

    TextView mTvLogin;
    TextView mTvWx;

    LoginEditText mEtPhone;
    LoginEditText mEtCode;
    TextView mFetchVerifyCode;
    TextView mTvPro;
    CheckBox mCbSel;

    CountDownUtil countDownUtil;
    private UMShareAPI mShareAPI;
    /**
     * Receives the WeChat authorization result. On completion the unionid extracted from the
     * returned map goes to loginWx. Error and cancel only show a toast asking the user to log in
     * again.
     */
    UMAuthListener authListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            LogUtils.e("onStart");
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            LogUtils.e("onComplete");
            String unionid = StringUtil.getUUID(map);
            loginWx(unionid);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Toast.makeText(LoginCodeActivity.this, "授权失败，请重新登录", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Toast.makeText(LoginCodeActivity.this, "授权失败，请重新登录", Toast.LENGTH_LONG).show();
        }
    };
    /**
     * Read from the launching intent in initParams and passed unchanged to HostActivity; it is
     * null when the extra is absent.
     */
    String flag;

    /**
     * Receives countdown ticks from CountDownUtil. what 0 keeps the resend button disabled and
     * shows the time left. what 1 re-enables the button and restores its normal label.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    mFetchVerifyCode.setEnabled(false);
                    // The time left is the duration minus the count. For example, a duration of 60
                    // and a count of 15 shows 45.
                    mFetchVerifyCode.setText(String.format(getResources().getString(R.string.register_verify_tip_),
                            (countDownUtil.getDuration("VERIFIY_TYPE") - countDownUtil.getCountDown("VERIFIY_TYPE")) + ""));
                    break;
                case 1:
                    mFetchVerifyCode.setEnabled(true);
                    mFetchVerifyCode.setText(getResources().getString(R.string.login_code));
                    break;
            }
        }

    };

    /*
     *  在中英文之间切换语言
     * */
    public void switch_language() {
        // Any stored language other than "en" counts as Chinese, so the toggle goes to US English.
        // "en" goes to simplified Chinese.
        String currentLanguage = LocalUtils.getAppLanguage();
        if (currentLanguage.equals("en")) {
            setLocale(Locale.SIMPLIFIED_CHINESE);
        } else {
            setLocale(Locale.US);
        }
    }

    // 设置语言，刷新后续界面语言
    public void setLocale(Locale locale) {
        LocalUtils.changeAppLanguage(this, locale, true);
        refreshSelf();
    }

    // 刷新当前界面
    public void refreshSelf() {
        // Finishing and restarting with NEW_TASK and CLEAR_TASK makes a fresh instance load its
        // strings in the new locale, and leaves no old-language screen on the back stack.
        finish();
        Intent intent = new Intent(this, LoginCodeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        LoginCodeActivity.this.startActivity(intent);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_login, menu);
        return true;
    }

    /*
     * 选择不同的语言设置，按钮显示不一样
     * */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Only the item for the other language is visible, so the menu always offers a switch away
        // from the current one.
        String language = LocalUtils.getAppLanguage();
        if (language.equals("en")) {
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

        // Both items call the same toggle, which flips according to the stored language rather
        // than the item picked.
        if (id == R.id.action_cn || id == R.id.action_en) {
            switch_language();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lyt_body:
                // The phone field's window token serves for the whole window, so tapping the
                // background hides the keyboard whichever field has focus.
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mEtPhone.getEditText().getWindowToken(), 0);
                break;
            case R.id.tv_code:
                try {
                    final String phone = mEtPhone.getText();
                    // An invalid number throws here, before the button is disabled, so the toast
                    // shows and the button stays usable.
                    prepareCode(phone);
                    mFetchVerifyCode.setEnabled(false);
                    // If the countdown is already running, no request is sent, and the button
                    // stays disabled until handler gets what 1.
                    if (countDownUtil.getCountDown("VERIFIY_TYPE") == 0) {
                        // The countdown starts before the request is sent, so a tap during the
                        // wait fails the zero check and cannot send a second request.
                        new Thread(countDownUtil.getRunnable("VERIFIY_TYPE")).start();
                        doShowLoadingDialog();
                        // Requests the verification code through forgetPwdStep1. Every callback
                        // hides the loading dialog and re-enables the button.
                        APINewUtil.getUtil().forgetPwdStep1(phone, new WDNewNetServiceCallback<ResponseData>(this) {
                            @Override
                            protected void onClientError(int errorCode, String message) {
                                doHideLoadingDialog();
                                mFetchVerifyCode.setEnabled(true);
                            }

                            @Override
                            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                                doHideLoadingDialog();
                                // The countdown for this key was already started on tap.
                                mFetchVerifyCode.setEnabled(true);
                            }

                            @Override
                            protected void onFailure(Call<ResponseData> call, NetworkFailure failure) {
                                doHideLoadingDialog();
                                mFetchVerifyCode.setEnabled(true);
                            }
                        });
                    }
                } catch (RegexException e) {
                    ToastUtil.getInstance().showToast(this, e.getMessage());
                }
                break;
            case R.id.tv_login:
                try {
                    // prepareLogin checks the phone, then a non-empty code, then the agreement
                    // box. Only the first failure's message is shown, and login is not called.
                    prepareLogin(mEtPhone.getText(), mEtCode.getText());
                    login(mEtPhone.getText(), mEtCode.getText());
                } catch (RegexException e) {
                    ActivityUtils.toast(e.getMessage());
                }
                break;
            case R.id.tv_pro:
                // Opening the protocol page also ticks the agreement box.
                mCbSel.setChecked(true);
                Intent intent1 = new Intent(this, WebAboutActivity.class);
                intent1.putExtra("about", "protol");
                startActivity(intent1);
                break;
            case R.id.tv_wx:
                try {
                    prepareWx();
                    mShareAPI = UMShareAPI.get(this);
                    // When WeChat is not installed, a toast shows and onClick returns without
                    // asking for authorization.
                    if (!mShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN)) {

                        ActivityUtils.toast("请先安装微信");
                        return;
                    }
                    mShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                } catch (RegexException e) {
                    ActivityUtils.toast(e.getMessage());
                }

                break;
            default:
                break;
        }
    }

    /**
     * On success, stores the tokens and phone, fills the app's user info, and posts what 1 so
     * mHandler animates the login button. A client error or network failure only hides the dialog.
     */
    void login(String phone, String code) {
        doShowLoadingDialog();
        APINewUtil.getUtil().codeLogin(phone, code, new WDNewNetServiceCallback<ResponseData<Login2Result>>(this) {
            @Override
            protected void onClientError(int errorCode, String message) {
                doHideLoadingDialog();
            }

            @Override
            protected void onSuccess(Call<ResponseData<Login2Result>> call, Response<ResponseData<Login2Result>> response, ResponseData<Login2Result> result) {
                doHideLoadingDialog();
                // The user must be stored before the animation, because the animation's end
                // listener reads hx_group_id from UserStore.getUserLoginInfo().
                UserStore.userLogin(result.data.token,
                        result.data.refresh_token,
                        result.data.userinfo.mobile, result.data.status);
                HflApplication.getAppCtx().fillInfo(result.data.userinfo);
                Message msg = mHandler.obtainMessage();
                msg.what = 1;
                mHandler.sendMessage(msg);

            }

            @Override
            protected void onFailure(Call<ResponseData<Login2Result>> call, NetworkFailure failure) {
                doHideLoadingDialog();
            }
        });
    }

    /**
     * Throws with the phone-format message when RegexUtil rejects the number. Nothing else is
     * checked.
     */
    void prepareCode(String phone) throws RegexException {
        if (!RegexUtil.isPhone(phone)) {
            throw new RegexException(getResources().getString(R.string.regex_phone));
        }
    }

    void prepareLogin(String phone, String code) throws RegexException {
        if (!RegexUtil.isPhone(phone)) {
            throw new RegexException(getResources().getString(R.string.regex_phone));
        }
        if (StringUtils.isEmpty(code)) {
            throw new RegexException(getResources().getString(R.string.regex_verify));
        }
        if (!mCbSel.isChecked()) {
            throw new RegexException(getResources().getString(R.string.regex_protocol));
        }
    }

    /**
     * WeChat login needs only the agreement box to be ticked.
     */
    void prepareWx() throws RegexException {
        if (!mCbSel.isChecked()) {
            throw new RegexException(getResources().getString(R.string.regex_protocol));
        }
    }

    private void loginWx(String unionid) {
        doShowLoadingDialog();
        APINewUtil.getUtil().weChatlogin(unionid, new WDNewNetServiceCallback<ResponseData<Login2Result>>(this) {
            @Override
            protected void onClientError(int errorCode, String message) {
                doHideLoadingDialog();
            }

            @Override
            protected void onSuccess(Call<ResponseData<Login2Result>> call, Response<ResponseData<Login2Result>> response, ResponseData<Login2Result> result) {
                doHideLoadingDialog();

                // A missing userinfo or an empty unionid sends the user to BindWxActivity with the
                // unionid under "uuid". No login is stored in that case.
                if (result.data.userinfo == null || StringUtil.isEmpty(result.data.userinfo.unionid)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("uuid", unionid);
                    ActivityUtils.startActivity(LoginCodeActivity.this, BindWxActivity.class, bundle);
                    return;
                }

                UserStore.userLogin(result.data.token,
                        result.data.refresh_token,
                        result.data.userinfo.mobile, result.data.status);
                HflApplication.getAppCtx().fillInfo(result.data.userinfo);
                Message msg = mHandler.obtainMessage();
                // what 2 makes mHandler animate the WeChat button instead of the login button.
                msg.what = 2;
                mHandler.sendMessage(msg);
            }

            @Override
            protected void onFailure(Call<ResponseData<Login2Result>> call, NetworkFailure failure) {
                doHideLoadingDialog();
            }
        });
    }

    /**
     * Created in initView. Both login callbacks post to it, so it must exist before any login can
     * finish.
     */
    HuanxinLoginHandler mHandler;


    /**
     * Shrinks the view's width to the login button's height, then moves the view so its centre
     * sits at the vertical middle of the screen. For example, on a screen 1920 high the middle is
     * 960. A view at top 1500 and height 100 gives dsty = 960 - 1500 = -540, and a translation of
     * -540 - 50 = -590, which moves its centre from 1550 to 960.
     */
    void doAnim(View view) {
        // ObjectAnimator sets the "width" property through ViewWrapper's setWidth, which changes
        // the layout width and requests a new layout.
        ObjectAnimator animator = ObjectAnimator.ofInt(new ViewWrapper(view), "width", mTvLogin.getHeight());
        animator.setDuration(500);
        animator.setInterpolator(new OvershootInterpolator());
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int middleWidth = displayMetrics.widthPixels / 2;
        int middleHeight = displayMetrics.heightPixels / 2;
        RectF rectF = new RectF(ViewUtils.getLocationInView(getWindow().getDecorView(), view));
        float dstx = rectF.left;
        int dsty = (int) (middleHeight - rectF.top);
        int view_w_half = view.getWidth() / 2;
        ObjectAnimator y = ObjectAnimator.ofFloat(view, "translationY", dsty - view.getHeight() / 2);
        y.setDuration(500);
        y.setInterpolator(new AnticipateOvershootInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        // The width change runs first and the move follows. Each lasts 500 ms.
        animatorSet.play(animator).before(y);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ActivityOptions options = ActivityOptions
                            .makeSceneTransitionAnimation(LoginCodeActivity.this, view, view.getTransitionName());
                    Intent intent = new Intent(LoginCodeActivity.this, HostActivity.class);
                    intent.putExtra("groupId", UserStore.getUserLoginInfo().hx_group_id);
                    intent.putExtra("type", "login");
                    intent.putExtra("flag", flag);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                    startActivity(intent, options.toBundle());
                } else {
                    Intent intent = new Intent(LoginCodeActivity.this, HostActivity.class);
                    intent.putExtra("groupId", UserStore.getUserLoginInfo().hx_group_id);
                    intent.putExtra("type", "login");
                    intent.putExtra("flag", flag);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Chooses which button to animate: 1 means the code-login button and 2 means the WeChat
     * button. It is built on the UI thread in initView, so the no-argument Handler uses that
     * thread's looper and the animations run on it.
     */
    class HuanxinLoginHandler extends Handler {
        public HuanxinLoginHandler() {
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 1: {
                    doAnim(mTvLogin);

                }
                break;
                case 2: {
                    doAnim(mTvWx);
                }
                break;
            }
        }
    }

    /**
     * Exposes the layout-param width and height as properties that ObjectAnimator can drive. Each
     * setter calls requestLayout so the new size takes effect.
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
            rView.requestLayout();
        }

        public int getHeight() {
            return rView.getLayoutParams().height;
        }

        public void setHeight(int height) {
            rView.getLayoutParams().height = height;
            rView.requestLayout();
        }
    }

    @Override
    public void initParams() {
        flag = getIntent().getStringExtra("flag");
    }

    @Override
    public void initView() {
        initToolbar();
        mEtPhone.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        // The phone field accepts at most 13 characters.
        mEtPhone.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        mEtPhone.init(UserStore.getUserPhoneNumber());
        // The code field accepts at most 6 characters.
        mEtCode.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        mHandler = new HuanxinLoginHandler();
        mTvPro.setText(R.string.login_protrol);
    }

    @Override
    public void initData() {
        countDownUtil = CountDownUtil.getInstance();
        // Registers handler under the key, so countdown ticks reach this instance. It runs in
        // initData, after the views it updates are bound.
        countDownUtil.initRunnable(handler, "VERIFIY_TYPE");
        // A count that is not zero means an earlier countdown is still running. The button and its
        // label are restored at once, and the runnable is restarted to continue the ticks.
        if (countDownUtil.getCountDown("VERIFIY_TYPE") != 0) {
            mFetchVerifyCode.setEnabled(false);
            mFetchVerifyCode.setText(String.format(getResources().getString(R.string.register_verify_tip_),
                    (countDownUtil.getDuration("VERIFIY_TYPE") - countDownUtil.getCountDown("VERIFIY_TYPE")) + ""));
            new Thread(countDownUtil.getRunnable("VERIFIY_TYPE")).start();
        }
        PrivateUtil privateUtil = new PrivateUtil(this);
        privateUtil.getRecordContent(mTvPro);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_code;
    }

}
