/*
 * Second step of password recovery: it shows which number the code went to, runs a 60-second
 * countdown label, and submits the entered code together with the phone number from step 1. A
 * non-empty code can be submitted from the keyboard's Next action or from the header's 下一步 button.
 * Both paths call forgetPwdStep2, and on success they open ForgetPwdStep3Activity with the same
 * phone extra and close this screen. onCreate creates and starts the countdown timer, and
 * onDestroy cancels it.
 */
package com.bralevex.edu.module.base.deprecated;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.model.VerifyCodeResult;
import com.bralevex.edu.core.net.services.NetworkFailure;

import retrofit2.Call;
import retrofit2.Response;

@Deprecated
public class ForgetPwdStep2Activity extends BaseActivity {

    TextView mCowntDown;
    TextView mPhone;
    EditText mVerifyCode;

    /**
     * Read once from the phone intent extra in onCreate and reused for the label and both
     * requests. If the extra is missing it is null, and the label then shows the text null.
     */
    String phone;

    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd_step2);
        ButterKnife.bind(this);

        phone = getIntent().getStringExtra("phone");

        mVerifyCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Next is consumed even when the code is empty, in which case nothing is sent.
                // Other actions return false so default handling proceeds.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    String verifyCode = mVerifyCode.getText().toString();
                    // TextUtils.isEmpty rejects only an empty string, so a code made of spaces is
                    // still submitted.
                    if (!TextUtils.isEmpty(verifyCode)) {
                        APIUtil.getUtil().forgetPwdStep2(
                                phone,
                                verifyCode,
                                new WDNetServiceCallback<ResponseData<VerifyCodeResult>>(ForgetPwdStep2Activity.this) {
                                    @Override
                                    protected void onSuccess(
                                            Call<ResponseData<VerifyCodeResult>> call,
                                            Response<ResponseData<VerifyCodeResult>> response,
                                            ResponseData<VerifyCodeResult> data) {
                                        Intent intent = new Intent(ForgetPwdStep2Activity.this, ForgetPwdStep3Activity.class);
                                        intent.putExtra("phone", phone);
                                        startActivity(intent);
                                        // finish drops step 2 from the back stack once step 3
                                        // starts.
                                        finish();
                                    }

                                    @Override
                                    protected void onFailure(
                                            Call<ResponseData<VerifyCodeResult>> call,
                                            NetworkFailure failure) {

                                    }

                                    @Override
                                    protected void onClientError(int code, String message) {

                                    }
                                }
                        );
                    }
                    return true;
                }
                return false;
            }
        });

        // 手机号
        mPhone.setText("验证码已发送到  " + phone);

        // 倒计时
        timer = new CountDownTimer(60 *
                1000, 100 * 3) {
            // The timer runs for 60,000 ms and ticks every 300 ms. Integer division truncates the
            // seconds shown: at 59,700 ms left the label reads 59. After the full minute, onFinish
            // hides the label with GONE, so its space collapses.
            @Override
            public void onTick(long millisUntilFinished) {
                mCowntDown.setText("接收短信大概需要" + millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                mCowntDown.setVisibility(View.GONE);
            }
        };
        // The timer is kept in a field and cancelled in onDestroy.
        timer.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        setupCommonHeadRight("下一步", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String verifyCode = mVerifyCode.getText().toString();
                // This is the same submission as the keyboard path; an empty code makes the button
                // do nothing.
                if (!TextUtils.isEmpty(verifyCode)) {
                    APIUtil.getUtil().forgetPwdStep2(
                            phone,
                            verifyCode,
                            new WDNetServiceCallback<ResponseData<VerifyCodeResult>>(ForgetPwdStep2Activity.this) {
                                @Override
                                protected void onSuccess(
                                        Call<ResponseData<VerifyCodeResult>> call,
                                        Response<ResponseData<VerifyCodeResult>> response,
                                        ResponseData<VerifyCodeResult> data) {
                                    Intent intent = new Intent(ForgetPwdStep2Activity.this, ForgetPwdStep3Activity.class);
                                    intent.putExtra("phone", phone);
                                    startActivity(intent);
                                    finish();
                                }

                                @Override
                                protected void onFailure(
                                        Call<ResponseData<VerifyCodeResult>> call,
                                        NetworkFailure failure) {

                                }

                                @Override
                                protected void onClientError(int code, String message) {

                                }
                            }
                    );
                }
            }
        });
        setupCommonHeadTitle("找回密码");
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super stops further ticks from writing to mCowntDown after the
        // activity is destroyed. The null check covers the case where onCreate never reached the
        // timer assignment.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

}
