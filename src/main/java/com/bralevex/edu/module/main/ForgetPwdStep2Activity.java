/*
 * Second password-recovery screen: the user enters the code sent to the phone number received from
 * step 1. That number and the code go to forgetPwdStep2. On success the same number is passed to
 * ForgetPwdStep3Activity and this screen finishes. The keyboard's next action and the header
 * button both run that submission. A countdown started in onCreate updates a label until it ends,
 * and onDestroy cancels it.
 */
package com.bralevex.edu.module.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralevex.edu.R;
import com.bralevex.edu.base.BaseActivity;
import com.bralevex.edu.net.APIUtil;
import com.bralevex.edu.net.WDNetServiceCallback;
import com.bralevex.edu.net.model.ResponseData;
import com.bralevex.edu.net.model.VerifyCodeResult;
import com.bralevex.edu.net.services.NetworkFailure;

import retrofit2.Call;
import retrofit2.Response;

public class ForgetPwdStep2Activity extends BaseActivity {
    @BindView(R.id.verify_code)
    EditText mVerifyCode;
    @BindView(R.id.verify_contdown)
    TextView mCowntDown;
    @BindView(R.id.phone)
    TextView mPhone;

    /**
     * Read once from the "phone" extra in onCreate and reused for the label and for every request.
     */
    String phone;

    /**
     * Kept in a field so onDestroy can cancel it; otherwise ticks would keep updating views after
     * the screen is destroyed.
     */
    CountDownTimer mCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd_step2);

        // Binding must come before the listener and text setup below, which use the bound views.
        ButterKnife.bind(this);

        phone = getIntent().getStringExtra("phone");

        mVerifyCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    // Only emptiness is checked; any non-empty text is sent as the code.
                    String vcode = mVerifyCode.getText().toString();
                    if (!TextUtils.isEmpty(vcode)) {
                        APIUtil.getUtil().forgetPwdStep2(phone, vcode, new WDNetServiceCallback<ResponseData<VerifyCodeResult>>(ForgetPwdStep2Activity.this) {
                            @Override
                            protected void onClientError(int errorCode, String errorMsg) {

                            }

                            @Override
                            protected void onSuccess(Call<ResponseData<VerifyCodeResult>> call, Response<ResponseData<VerifyCodeResult>> response, ResponseData<VerifyCodeResult> result) {
                                Intent intent = new Intent(ForgetPwdStep2Activity.this, ForgetPwdStep3Activity.class);
                                intent.putExtra("phone", phone);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            protected void onFailure(Call<ResponseData<VerifyCodeResult>> call, NetworkFailure t) {

                            }
                        });
                    }

                    // The next action is consumed whether or not a request was sent.
                    return true;
                }
                return false;
            }

        });

        mPhone.setText("验证码已发送到  " + phone);


        // Runs for 60000 ms and ticks every 300 ms. With 59700 ms left the label shows 59, so each
        // whole-second value appears on roughly three ticks.
        mCountDownTimer = new CountDownTimer(60000, 300) {

            @Override
            public void onFinish() {
                // Hidden when the count ends; the timer is kept and cancelled when the screen
                // is destroyed.
                mCowntDown.setVisibility(View.GONE);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 999 ms left shows 0 until onFinish hides the
                // label.
                mCowntDown.setText("接收短信大概需要" + millisUntilFinished / 1000 + "秒");
            }
        }.start();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Duplicates the editor-action submission; the two paths must be kept in step.
        setupCommonHeadRight("下一步", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String vcode = mVerifyCode.getText().toString();
                if (!TextUtils.isEmpty(vcode)) {
                    APIUtil.getUtil().forgetPwdStep2(phone, vcode, new WDNetServiceCallback<ResponseData<VerifyCodeResult>>(ForgetPwdStep2Activity.this) {
                        @Override
                        protected void onClientError(int errorCode, String errorMsg) {

                        }

                        @Override
                        protected void onSuccess(Call<ResponseData<VerifyCodeResult>> call, Response<ResponseData<VerifyCodeResult>> response, ResponseData<VerifyCodeResult> result) {
                            Intent intent = new Intent(ForgetPwdStep2Activity.this, ForgetPwdStep3Activity.class);
                            intent.putExtra("phone", phone);
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        protected void onFailure(Call<ResponseData<VerifyCodeResult>> call, NetworkFailure t) {

                        }
                    });
                }
            }
        });
        setupCommonHeadTitle("找回密码");
    }

    @Override
    protected void onDestroy() {
        // Cancels before super.onDestroy so no further tick or onFinish reaches this screen's
        // views.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
