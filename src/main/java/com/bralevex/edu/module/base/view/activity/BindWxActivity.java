/*
 * Screen that links a phone number to the account identified by the uuid extra of the launching
 * intent. The user requests an SMS code, after which the button counts down for 60 seconds, then
 * enters the code, ticks the protocol box and taps bind. On success the login tokens are stored
 * and a message to mHandler triggers doAnim, which reshapes and moves the bind button and then
 * opens HostActivity in a fresh task. initView must run before a bind succeeds because it creates
 * mHandler, and onDestroy stops any running countdown.
 */
package com.bralevex.edu.module.base.view.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvedex.client.kernel.exception.RegexException;
import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.RegexUtil;
import com.lanvedex.client.kernel.utils.StringUtils;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.Login2Result;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.PrivateUtil;
import com.bralevex.edu.core.utils.ViewUtils;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.widget.LoginEditText;

import retrofit2.Call;
import retrofit2.Response;

public class BindWxActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.et_phone)
    LoginEditText mEtPhone;
    @BindView(R.id.et_code)
    LoginEditText mEtCode;
    @BindView(R.id.tv_code)
    TextView mFetchVerifyCode;
    @BindView(R.id.tv_bind)
    TextView mTvBind;
    @BindView(R.id.tv_pro)
    TextView mTvPro;
    @BindView(R.id.cb_sel)
    CheckBox mCbSel;

    /**
     * Created on the first successful code request and reused by later successful requests.
     */
    CountDownTimer mCountDownTimer;
    HuanxinLoginHandler mHandler;
    /**
     * Read from the launching intent in initParams and sent unchanged with the bind request.
     */
    String uuid;

    @OnClick(R.id.tv_code)
    public void onFetchVerifyCode() {
        try {
            // Validation runs first, so an invalid number throws before the button is touched or
            // any request is sent, and the catch below toasts the message.
            prepareCode(mEtPhone.getText());
            final String phone = mEtPhone.getText();
            // Disabling the button before the request stops repeated sends while one is in flight,
            // and both error callbacks re-enable it.
            mFetchVerifyCode.setEnabled(false);
            mFetchVerifyCode.setText(R.string.register_verify);
            APINewUtil.getUtil().forgetPwdStep1(phone,new WDNewNetServiceCallback<ResponseData>(this) {

                @Override
                protected void onClientError(int statusCode, String errorMsg) {
                    mFetchVerifyCode.setText(R.string.login_code);
                    mFetchVerifyCode.setEnabled(true);
                }

                @Override
                protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData data) {
                    if (mCountDownTimer == null) {
                        // 60000 ms in total with a tick every 300 ms; the label shows whole
                        // seconds left, e.g. millisUntilFinished 45300 gives 45300 / 1000 = 45.
                        mCountDownTimer = new CountDownTimer(60000, 300) {

                            @Override
                            public void onTick(long millisUntilFinished) {
                                mFetchVerifyCode.setEnabled(false);
                                mFetchVerifyCode.setText(String.format(getResources().getString(R.string.register_verify_tip_), (millisUntilFinished / 1000) + ""));
                            }

                            @Override
                            public void onFinish() {
                                mFetchVerifyCode.setEnabled(true);
                                mFetchVerifyCode.setText(R.string.login_code);
                            }
                        };
                    }
                    mCountDownTimer.start();
                }

                @Override
                protected void onFailure(Call<ResponseData> call, NetworkFailure error) {
                    mFetchVerifyCode.setText(R.string.login_code);
                    mFetchVerifyCode.setEnabled(true);
                }
            });
        } catch (RegexException e) {
            ActivityUtils.toast(e.getMessage());
        }
    }

    @OnClick(R.id.tv_bind)
    public void onRegisterClicked() {
        try {
            // Checks, in order, the phone format, a non-empty code and then the protocol box; the
            // first failure's message is toasted and nothing is sent.
            prepareLogin(mEtPhone.getText(), mEtCode.getText());
            String phone = mEtPhone.getText();
            String code = mEtCode.getText();

            // Every callback path below hides this dialog again.
            doShowLoadingDialog();
            APINewUtil.getUtil().bindwx(phone, uuid, code, new WDNewNetServiceCallback<ResponseData<Login2Result>>(this) {
                @Override
                protected void onClientError(int statusCode, String errorMsg) {
                    doHideLoadingDialog();
                }
                @Override
                protected void onSuccess(Call<ResponseData<Login2Result>> call, Response<ResponseData<Login2Result>> response, ResponseData<Login2Result> data) {
                    doHideLoadingDialog();
                    int status = data.data.status;

                    // Login state is saved here, before the message below starts doAnim, whose end
                    // listener reads UserStore.getUserLoginInfo() for the group id.
                    UserStore.userLogin(data.data.token, data.data.refresh_token, data.data.userinfo.mobile, status);
                    HflApplication.getAppCtx().fillInfo(data.data.userinfo);
                    // The animation is started through mHandler rather than called directly; what
                    // = 1 is the only value HuanxinLoginHandler acts on.
                    Message msg = mHandler.obtainMessage();
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                }
                @Override
                protected void onFailure(Call<ResponseData<Login2Result>> call, NetworkFailure error) {
                    doHideLoadingDialog();
                }
            });
        } catch (RegexException e) {
            ActivityUtils.toast(e.getMessage());
        }
    }

    @OnClick(R.id.tv_pro)
    public void onClick(View v) {
        // Opening the protocol page also ticks the agreement box, which prepareLogin requires
        // before binding.
        if (v.getId() == mTvPro.getId()) {
            mCbSel.setChecked(true);
            Intent intent = new Intent(this, WebAboutActivity.class);
            intent.putExtra("about", "protol");
            startActivity(intent);
        }
    }

    /**
     * Only the phone format is checked here, because requesting a code needs neither a code nor
     * the agreement.
     */
    void prepareCode(final String phone) throws RegexException {
        if (!RegexUtil.isPhone(phone)) {
            throw new RegexException(getResources().getString(R.string.regex_phone));
        }
    }

    void prepareLogin(final String phone, final String code) throws RegexException {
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

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_bindwx;
    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void initParams() {
        uuid = getIntent().getStringExtra("uuid");
    }

    @Override
    public void initView() {
        initToolbar();
        mHandler = new HuanxinLoginHandler();
        mEtPhone.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        // Caps typed input at 13 characters for the phone and 6 for the code; RegexUtil.isPhone
        // still decides whether the phone is accepted.
        InputFilter[] filters = {new InputFilter.LengthFilter(13)};
        mEtPhone.getEditText().setFilters(filters);
        InputFilter[] codeFilter = {new InputFilter.LengthFilter(6)};
        mEtCode.getEditText().setFilters(codeFilter);
        mTvPro.setText(R.string.login_protrol);
    }

    @Override
    public void initData() {
        // Prefills the phone field with the number UserStore already holds.
        mEtPhone.init(UserStore.getUserPhoneNumber());
        PrivateUtil privateUtil = new PrivateUtil(this);
        privateUtil.getRecordContent(mTvPro);
    }

    /**
     * Runs after a successful bind. The button's layout width first animates to its own height,
     * then the button slides vertically toward mid-screen, and when the set ends HostActivity is
     * started.
     */
    void doAnim() {
        int toX = 0;
        int toY = 0;
        final int duration = 500;



		/*
         * 缩放动画-宽度拉伸
		 */
        ViewWrapper viewWrapper = new ViewWrapper(mTvBind);
        // With a single target value, the start width comes from ViewWrapper.getWidth(), which is
        // the current layout-params width, and the end is the button's current height.
        final ObjectAnimator widthAnim = ObjectAnimator.ofInt(viewWrapper, "width", mTvBind.getHeight());
        widthAnim.setDuration(duration);
        widthAnim.setInterpolator(new OvershootInterpolator());

		/*
		 * 给View添加上移动画
		 */
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm); // 获取屏幕相关属性
        int screenW = dm.widthPixels;
        int screenH = dm.heightPixels;

        RectF rectF = new RectF(ViewUtils.getLocationInView(getWindow().getDecorView(), mTvBind));
        toX = screenW / 2 - mTvBind.getWidth() / 2;
        // Offset that puts the button's centre at the screen's vertical middle, e.g. screenH 1920,
        // top 1400 and height 120 give 960 - 1400 - 60 = -500, a 500 px move up.
        toY = (int) (screenH / 2 - rectF.top) - mTvBind.getHeight() / 2;

        final ObjectAnimator transYAnim = ObjectAnimator.ofFloat(mTvBind, "translationY", toY);
        transYAnim.setDuration(duration);
        transYAnim.setInterpolator(new AnticipateOvershootInterpolator());

		/*
		 * 将两个动画组合到一起
		 */
        AnimatorSet animSet = new AnimatorSet();
        // before() makes the width change finish before the translation starts.
        animSet.play(widthAnim).before(transYAnim);
        animSet.start();

        animSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {

                // From Lollipop on, the bind button is the shared element of a scene transition
                // into HostActivity; older versions start it without options.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(BindWxActivity.this, mTvBind, mTvBind.getTransitionName());
                    Intent intent = new Intent(BindWxActivity.this, HostActivity.class);
                    intent.putExtra("groupId",UserStore.getUserLoginInfo().hx_group_id);
                    intent.putExtra("type","login");
                    // CLEAR_TASK combined with NEW_TASK removes this screen and the rest of the
                    // current task, so back does not return to the bind flow.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                    BindWxActivity.this.startActivity(intent, options.toBundle());
                } else {
                    Intent intent = new Intent(BindWxActivity.this, HostActivity.class);
                    intent.putExtra("groupId",UserStore.getUserLoginInfo().hx_group_id);
                    intent.putExtra("type","login");

                    intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                    BindWxActivity.this.startActivity(intent);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
    }

    /**
     * Created in initView with no Looper argument, so it handles messages on the thread that ran
     * initView.
     */
    class HuanxinLoginHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                doAnim();
            }
        }
    }

    /**
     * ObjectAnimator looks up getWidth/setWidth for the "width" property by reflection. This
     * wrapper maps them onto the view's layout params and requests layout, so each frame actually
     * resizes the view.
     */
    private class ViewWrapper {
        private View rView;

        public ViewWrapper(View target) {
            this.rView = target;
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

}
