/*
 * Runs the first screen of a password-reset flow: the user enters a phone number, requests a
 * verification code, enters it, and moves on to ForgetPwdActivity with the number under the
 * "phone" bundle key. Both button handlers validate first through prepareCode or prepareNext.
 * Those methods throw RegexException with a localized message, which the handlers show as a toast,
 * and in that case no request is sent. onFetchVerifyCode disables the code button while the step-1
 * request is pending and, on success, starts a 60-second CountDownTimer that onDestroy cancels.
 * initData requests an image and shows the decoded bitmap in mIvCode.
 */
package com.bralevex.edu.module.base.view.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvedex.client.kernel.exception.RegexException;
import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.RegexUtil;
import com.lanvedex.client.kernel.utils.StringUtils;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.WDShopNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.model.VerifyCodeResult;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.BitmapUtil;
import com.bralevex.edu.module.base.view.widget.LoginEditText;

import java.io.IOException;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 *
 *
 * 老版本找回密码流程的第一页
 *
 * Deprecated
 *
 *
 * */
@Deprecated
public class ForgetActivity extends BaseActivity {

    @BindView(R.id.iv_code)
    ImageView mIvCode;

    @BindView(R.id.et_phone)
    LoginEditText mEtPhone;

    @BindView(R.id.et_code)
    LoginEditText mEtCode;

    @BindView(R.id.tv_code)
    TextView mFetchVerifyCode;

    /**
     * Created on the first successful code request and reused for later ones; it stays null if no
     * request ever succeeds.
     */
    CountDownTimer mCountDownTimer;

    @OnClick(R.id.tv_login)
    public void onLoginClicked(){
        ActivityUtils.startActivity(this, LoginCodeActivity.class);
    }

    @OnClick(R.id.tv_register)
    public void onRegisterClicked(){
        ActivityUtils.startActivity(this, RegisterActivity.class);
    }

    @OnClick(R.id.tv_next)
    public void onNext(){
        try {
            // Both values are read before validation, so the same strings are checked by
            // prepareNext and sent to forgetPwdStep2; phoneNum is final so the success callback
            // can put it in the bundle.
            final String phoneNum=mEtPhone.getText();
            final String code=mEtCode.getText();
            // Throws on a malformed phone number or an empty code, which skips the request; the
            // catch below shows the message.
            prepareNext(phoneNum,code);
            APIUtil.getUtil().forgetPwdStep2(phoneNum, code, new WDNetServiceCallback<ResponseData<VerifyCodeResult>>(this) {
                @Override
                protected void onClientError(int errorCode, String errorMsg) {

                }

                @Override
                protected void onFailure(Call<ResponseData<VerifyCodeResult>> call, NetworkFailure t) {

                }

                @Override
                protected void onSuccess(Call<ResponseData<VerifyCodeResult>> call, Response<ResponseData<VerifyCodeResult>> response, ResponseData<VerifyCodeResult> result) {
                    Bundle bundle=new Bundle();
                    bundle.putString("phone",phoneNum);
                    ActivityUtils.startActivity(ForgetActivity.this,ForgetPwdActivity.class,bundle);
                }
            });
        } catch (RegexException e) {
            ActivityUtils.toast(e.getMessage());
        }
    }

    @OnClick(R.id.tv_code)
    public void onFetchVerifyCode(){
        try {
            // Validation runs before the button is disabled, so an invalid number leaves the
            // button usable and only shows a toast.
            prepareCode(mEtPhone.getText());
            final String phoneNum=mEtPhone.getText();
            // Disabling the button before the request stops another request while this one is
            // pending; both error callbacks restore the label and enable it again.
            mFetchVerifyCode.setEnabled(false);
            mFetchVerifyCode.setText(R.string.register_verify);
            APIUtil.getUtil().forgetPwdStep1(phoneNum, new WDNetServiceCallback<ResponseData<VerifyCodeResult>>(this) {
                @Override
                protected void onClientError(int errorCode, String errorMsg) {
                    mFetchVerifyCode.setText(R.string.login_code);
                    mFetchVerifyCode.setEnabled(true);
                }

                @Override
                protected void onFailure(Call<ResponseData<VerifyCodeResult>> call, NetworkFailure t) {
                    mFetchVerifyCode.setText(R.string.login_code);
                    mFetchVerifyCode.setEnabled(true);
                }

                @Override
                protected void onSuccess(Call<ResponseData<VerifyCodeResult>> call, Response<ResponseData<VerifyCodeResult>> response, ResponseData<VerifyCodeResult> result) {
                    if(mCountDownTimer == null){
                        // 60*1000 ms in total with a 300 ms tick; the label shows whole seconds by
                        // integer division, so at millisUntilFinished = 59700 it shows 59, and at
                        // 700 it shows 0.
                        mCountDownTimer=new CountDownTimer(60*1000,300) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // The button is disabled again on each tick, so it stays off for
                                // the whole countdown.
                                mFetchVerifyCode.setEnabled(false);
                                mFetchVerifyCode.setText(String.format(getResources().getString(R.string.register_verify_tip_),millisUntilFinished/1000+""));
                            }

                            @Override
                            public void onFinish() {
                                mFetchVerifyCode.setEnabled(true);
                                mFetchVerifyCode.setText(R.string.login_code);
                            }
                        };
                    }
                    mCountDownTimer.start();
                    // When the response carries the code, it is filled into the code field; an
                    // empty or null vcode leaves the field as it was.
                    if(!TextUtils.isEmpty(result.data.vcode))
                        mEtCode.setText(result.data.vcode);
                }
            });
        } catch (RegexException e) {
            ActivityUtils.toast(e.getMessage());
        }
    }

    /**
     * Checks only the phone number format, which is all a code request needs.
     */
    void prepareCode(String uphone) throws RegexException {
        if (!RegexUtil.isPhone(uphone)) {
            throw new RegexException(getResources().getString(R.string.regex_phone));
        }
    }

    /**
     * The phone is checked first, so with both inputs bad the user sees only the phone message;
     * the code only has to be non-empty, and its length is capped by the filter set in initView.
     */
    void prepareNext(String uphone,String code) throws RegexException{
        if (!RegexUtil.isPhone(uphone)) {
            throw new RegexException(getResources().getString(R.string.regex_phone));
        }

        if (StringUtils.isEmpty(code)) {
            throw new RegexException(getResources().getString(R.string.regex_verify));
        }
    }

    @Override
    public void initView() {
        // Both fields use a phone keypad; the length filters reject typing beyond 13 characters
        // for the number and 6 for the code.
        mEtPhone.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        mEtPhone.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});

        mEtCode.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        mEtCode.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
    }

    /**
     * Requests the image shown in mIvCode; on success the raw response body bytes are decoded into
     * a Bitmap, and both error callbacks leave the view unchanged.
     */
    @Override
    public void initData() {
        //获取图片验证码
        APIUtil.getUtil().createImage("1233", new WDShopNetServiceCallback<ResponseBody>(this) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onFailure(Call<ResponseBody> call, NetworkFailure t) {

            }

            @Override
            protected void onSuccess(Call<ResponseBody> call, Response<ResponseBody> response, ResponseBody result) {
                try {
                    // result.bytes() reads the whole body and may throw IOException; that is only
                    // printed, and mIvCode keeps its previous image.
                    Bitmap bitmap = BitmapUtil.getBitmapFromByte(result.bytes());
                    mIvCode.setImageBitmap(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The timer exists only after a successful code request; cancelling stops ticks that would
        // otherwise update the button after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget;
    }
}
