/*
 * Registration screen: it collects phone, password and SMS code, validates them, requests a
 * verification code with a 60-second resend countdown, registers the account and stores the
 * resulting login. It then logs into the Hyphenate chat client on a background thread. When chat
 * login succeeds, message 1 is posted to HuanxinLoginHandler, which runs doAnim on the main
 * thread. The animation squares the register button, moves it to screen centre and, when it ends,
 * opens HostActivity in a fresh task. mHandler is created in initView, so the chat-login path
 * relies on initView having run first.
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
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import com.lanvedex.client.kernel.exception.RegexException;
import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.RegexUtil;
import com.lanvedex.client.kernel.utils.StringUtils;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.Login2Result;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.model.VerifyCodeResult;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.MD5Util;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.core.utils.ViewUtils;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.mvp.LoginContract;
import com.bralevex.edu.module.base.view.mvp.LoginPresenter;
import com.bralevex.edu.module.base.view.widget.LoginEditText;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

@Deprecated
public class RegisterActivity extends BaseActivity implements LoginContract.View {

    /**
     * initView discards the LoginPresenter it constructs, so this field is filled only through the
     * setPresenter callback.
     */
    LoginContract.Presenter mPresenter;
    /**
     * Assigned by the generated binder from layout ids; package-private so that binder, in the
     * same package, can write them.
     */
    LoginEditText mEtPhone;
    LoginEditText mEtPwd;
    LoginEditText mEtCode;
    TextView mFetchVerifyCode;

    TextView mTvPro;
    TextView mTvRegister;

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void initView() {
        initToolbar();
        new LoginPresenter(this);
        mEtPhone.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        // Phone input is capped at 13 characters; the real format check is RegexUtil.isPhone at
        // submit time.
        mEtPhone.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});

        // The password variation masks the typed characters; input is capped at 20.
        mEtPwd.getEditText().setInputType(InputType.TYPE_CLASS_TEXT| InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mEtPwd.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});

        mHandler = new HuanxinLoginHandler();
        // The verification code is capped at 6 characters.
        mEtCode.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        mTvPro.setText(R.string.login_protrol);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_primary;
    }

    /**
     * Throws with a localized message, which callers show as a toast instead of proceeding.
     */
    void prepareCode(String uphone) throws RegexException {
        if (!RegexUtil.isPhone(uphone))
            throw new RegexException(getResources().getString(R.string.regex_phone));
    }

    /**
     * Checks run in order and only the first failure is reported: a valid phone with an empty
     * password yields regex_pwd even if the code is also empty.
     */
    void prepareLogin(String uphone, String upwd, String code) throws RegexException {
        if (!RegexUtil.isPhone(uphone))
            throw new RegexException(getResources().getString(R.string.regex_phone));
        if (StringUtils.isEmpty(upwd))
            throw new RegexException(getResources().getString(R.string.regex_pwd));
        if (StringUtils.isEmpty(code))
            throw new RegexException(getResources().getString(R.string.regex_verify));
    }

    /**
     * Created on the first successful code request and reused afterwards; onDestroy cancels it.
     */
    CountDownTimer mCountDownTimer;

    public void onFetchVerifyCode() {

        try {
            // Validation runs before the button is disabled, so an invalid phone leaves the button
            // usable and only shows a toast.
            prepareCode(mEtPhone.getText());
            String phone = mEtPhone.getText();
            // Disabling the button while the request is pending blocks repeated taps; both error
            // callbacks restore the label and re-enable it.
            mFetchVerifyCode.setEnabled(false);
            mFetchVerifyCode.setText(R.string.register_verify);
            APIUtil.getUtil().fetchVerifyCode(phone, new WDNetServiceCallback<ResponseData<VerifyCodeResult>>(RegisterActivity.this) {
                @Override
                protected void onClientError(int ErrorCode, String ErrorMsg) {
                    mFetchVerifyCode.setText(R.string.login_code);
                    mFetchVerifyCode.setEnabled(true);
                }

                @Override
                protected void onSuccess(Call<ResponseData<VerifyCodeResult>> call, Response<ResponseData<VerifyCodeResult>> response, ResponseData<VerifyCodeResult> datas) {
                    // start() on an existing timer restarts the countdown from 60 s, so a reused
                    // timer behaves like a fresh one.
                    if (mCountDownTimer == null) {
                        // 60000 ms total with a 300 ms tick; the label shows whole seconds left,
                        // e.g. 59700 ms gives 59700 / 1000 = 59. onTick keeps the button disabled
                        // for the whole countdown.
                        mCountDownTimer = new CountDownTimer(60000, 300) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                mFetchVerifyCode.setEnabled(false);
                                mFetchVerifyCode.setText(String.format(getResources().getString(R.string.register_verify_tip_), millisUntilFinished / 1000 + ""));
                            }

                            @Override
                            public void onFinish() {
                                mFetchVerifyCode.setEnabled(true);
                                mFetchVerifyCode.setText(R.string.login_code);
                            }
                        };
                    }
                    mCountDownTimer.start();
                    // When the response carries a code, it is filled into the code field
                    // automatically.
                    if (!TextUtils.isEmpty(datas.data.vcode)) {
                        mEtCode.setText(datas.data.vcode);
                    }
                }

                @Override
                protected void onFailure(Call<ResponseData<VerifyCodeResult>> call, NetworkFailure failure) {
                    mFetchVerifyCode.setText(R.string.login_code);
                    mFetchVerifyCode.setEnabled(true);
                }
            });
        } catch (RegexException e) {
            ActivityUtils.toast(e.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from writing to this screen's views after it is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    public void onProtolClicked() {
        Intent intent = new Intent(RegisterActivity.this, WebAboutActivity.class);
        intent.putExtra("about", "protol");
        startActivity(intent);
    }

    /**
     * mGroupId is set from the registration result; mGroupsList is filled after chat login
     * succeeds.
     */
    String mGroupId;
    List<EMGroup> mGroupsList;

    public void onRegisterClicked() {
        try {
            prepareLogin(mEtPhone.getText(), mEtPwd.getText(), mEtCode.getText());
            String phone = mEtPhone.getText();
            String vcode = mEtCode.getText();
            String password = mEtPwd.getText();
            // The phone is passed both as the phone and as the third argument, and the MD5 of the
            // password is passed for both password arguments; the plain password is never sent.
            APINewUtil.getUtil().RegisterNew(phone, vcode, phone, MD5Util.md5(password, false),MD5Util.md5(password,false),new WDNewNetServiceCallback<ResponseData<Login2Result>>(this) {

                @Override
                protected void onSuccess(Call<ResponseData<Login2Result>> call, Response<ResponseData<Login2Result>> response, ResponseData<Login2Result> datas) {
                    int status = datas.data.status;
                    // The login must be stored before chat login starts, because doAnim's end
                    // handler reads hx_group_id back from UserStore.getUserLoginInfo().
                    UserStore.userLogin(datas.data.token, datas.data.refresh_token, phone, datas.data.status);
                    HflApplication.getAppCtx().fillInfo(datas.data.userinfo);
                    mGroupId = datas.data.userinfo.hx_group_id;
                    // 登陆成功环信，跳转到主界面
                    loginChat(datas.data.userinfo.hx_username, datas.data.userinfo.hx_password);

                }

                @Override
                protected void onClientError(int ErrorCode, String ErrorMsg) {

                }

                @Override
                protected void onFailure(Call<ResponseData<Login2Result>> call, NetworkFailure failure) {

                }
            });

        } catch (RegexException e) {
            ActivityUtils.toast(e.getMessage());
        }
    }

    public void onLoginClicked() {
        ActivityUtils.startActivity(this, LoginCodeActivity.class);
    }

    public void onForgetClicked() {
        ActivityUtils.startActivity(this, ForgetPrimaryActivity.class);
    }

    //添加环信登录
    HuanxinLoginHandler mHandler;

    /**
     * Constructed with no Looper in initView on the main thread, so it binds to that thread's
     * Looper. Messages sent from the chat-login thread therefore run doAnim on the main thread.
     */
    class HuanxinLoginHandler extends Handler {
        public HuanxinLoginHandler() {
            super();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1 starts the animation; both chat-login success paths send 1, even when
            // the group fetch fails.
            if (msg.what == 1) {
                doAnim();
            }
        }
    }

    /**
     * The button's width is first animated toward its height, making it square. A translationY
     * then puts its centre on the screen's vertical centre. Example: screen height 1920 gives endY
     * 960; with the button top at 1500 and height 120, top = 960 - 1500 - 60 = -600, moving the
     * centre from 1560 to 960.
     */
    void doAnim() {
        // With a single end value, ObjectAnimator reads the start value from ViewWrapper.getWidth
        // (the layout-param width) and animates it to the button's measured height.
        ObjectAnimator aWidth = ObjectAnimator.ofInt(new ViewWrapper(mTvRegister), "width", mTvRegister.getHeight());
        aWidth.setDuration(500);
        aWidth.setInterpolator(new OvershootInterpolator());

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int endX = displayMetrics.widthPixels / 2;
        int endY = displayMetrics.heightPixels / 2;
        RectF rectF = new RectF(ViewUtils.getLocationInView(getWindow().getDecorView(), mTvRegister));
        float x = rectF.left;
        float y = endY - rectF.top;
        int left = (int) x;
        int top = (int) y;
        int cX = mTvRegister.getWidth() / 2;
        int cY = mTvRegister.getHeight() / 2;
        top -= cY;
        ObjectAnimator aY = ObjectAnimator.ofFloat(mTvRegister, "translationY", top);
        aY.setDuration(500);
        aY.setInterpolator(new AnticipateOvershootInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        // The two 500 ms animations run one after the other, about a second in total.
        animatorSet.play(aWidth).before(aY);
        animatorSet.start();

        // The listener is attached after start() but still receives the end callback, because the
        // set runs asynchronously on the main thread.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // On API 21 and up the button's transitionName keys a shared-element transition
                // into HostActivity; older versions start the activity without it.
                if (Build.VERSION.SDK_INT >= 21) {
                    ActivityOptions activityOptions = ActivityOptions.makeSceneTransitionAnimation(RegisterActivity.this, mTvRegister, mTvRegister.getTransitionName());
                    Intent intent = new Intent(RegisterActivity.this, HostActivity.class);
                    intent.putExtra("groupId", UserStore.getUserLoginInfo().hx_group_id);
                    intent.putExtra("type", "login");
                    // NEW_TASK with CLEAR_TASK removes this screen from the back stack, so Back
                    // from HostActivity cannot return to registration.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                    startActivity(intent, activityOptions.toBundle());
                } else {

                    Intent intent = new Intent(RegisterActivity.this, HostActivity.class);
                    intent.putExtra("groupId", UserStore.getUserLoginInfo().hx_group_id);
                    intent.putExtra("type", "login");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Runs on a new thread so the logout and the chat-login work stay off the main thread; the UI
     * result returns through mHandler. Any earlier chat session is logged out first. An empty
     * account or password returns before login, so no message is sent and the screen never
     * navigates on.
     */
    private void loginChat(final String account, final String password) {
        new Thread(() -> {
            if (EMClient.getInstance().isLoggedInBefore()) {
                EMClient.getInstance().logout(true);
            }
            if (StringUtil.isEmpty(account)
                    || StringUtil.isEmpty(password))
                return;
            EMClient.getInstance().login(account, password, new EMCallBack() {

                @Override
                public void onSuccess() {
                    doHideLoadingDialog();
                    try {
                        // The group fetch goes to the server; if it throws HyphenateException,
                        // message 1 is still sent so navigation proceeds without the list.
                        mGroupsList = EMClient.getInstance().groupManager().getJoinedGroupsFromServer();
                        Message msg = mHandler.obtainMessage();
                        msg.what = 1;
                        mHandler.sendMessage(msg);
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                        mHandler.sendEmptyMessage(1);
                    }
                }

                @Override
                public void onError(final int code, final String message) {
                    doHideLoadingDialog();
                    // The error code and message are passed to the presenter's log and shown
                    // joined as message + "code" + code, e.g. "msg" and 2 give "msgcode2".
                    mPresenter.doLog(code + "", message);
                    ToastUtil.getInstance().showToast(RegisterActivity.this, message + "code" + code);
                }

                @Override
                public void onProgress(int progress, String status) {
                    doHideLoadingDialog();

                }
            });
        }).start();


    }

    /**
     * Exposes width and height as getter and setter pairs so ObjectAnimator can drive the "width"
     * property by name. View itself has no settable width, so the setters write the layout params
     * and request a new layout.
     */
    private class ViewWrapper {
        private View rView;

        public ViewWrapper(View target) {
            rView = target;
        }

        public int getWidth() {
            // Returns the layout-param value, which can be a MATCH_PARENT or WRAP_CONTENT constant
            // rather than a pixel size.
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
}
