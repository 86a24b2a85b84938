/*
 * Registers a user by phone number and verify code. The fetch button requests a code, then runs a
 * 60 second countdown that blocks resending. Register requires the agreement checkbox, sends the
 * phone and code, and on success opens SettingPwdActivity for a result. When that screen reports
 * result 131 this activity closes. The login link starts StartupActivity in a new task and also
 * closes this one.
 */
package com.bralevex.edu.module.main;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralevex.edu.R;
import com.bralevex.edu.base.BaseActivity;
import com.bralevex.edu.module.personal.LogisticsDetailActivity;
import com.bralevex.edu.net.APIUtil;
import com.bralevex.edu.net.WDNetServiceCallback;
import com.bralevex.edu.net.model.ResponseData;
import com.bralevex.edu.net.model.VerifyCodeResult;
import com.bralevex.edu.net.services.NetworkFailure;
import com.bralevex.edu.utils.ToastUtil;
import com.bralevex.edu.widget.PhoneEditText;

import retrofit2.Call;
import retrofit2.Response;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.fetch_verify_code)
    TextView mFetchVerifyCode;

    @BindView(R.id.username)
    PhoneEditText mPhone;

    @BindView(R.id.verify_code)
    EditText mVerifyCode;

    @BindView(R.id.protrol)
    TextView mProtrol;

    @BindView(R.id.checkbox)
    CheckBox mCheckBox;

    /**
     * Created on the first successful fetch and reused by later fetches; onDestroy cancels it so
     * ticks stop touching views after the activity is gone.
     */
    CountDownTimer mCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);

        // setFlags replaces the paint's flags with just the underline flag, so antialiasing has to
        // be turned back on in the next line.
        mProtrol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        mProtrol.getPaint().setAntiAlias(true);//抗锯齿
    }

    @OnClick(R.id.fetch_verify_code)
    public void onFetchVerifyCode() {
        String phoneNum = mPhone.getPhoneText();
        // Disabling the button before the request blocks a second fetch while one is in flight;
        // both error callbacks re-enable it and restore the label.
        mFetchVerifyCode.setEnabled(false);
        mFetchVerifyCode.setText("获取中");

        APIUtil.getUtil().fetchVerifyCode(phoneNum, new WDNetServiceCallback<ResponseData<VerifyCodeResult>>(this) {
            @Override
            protected void onSuccess(Call<ResponseData<VerifyCodeResult>> call, Response<ResponseData<VerifyCodeResult>> response, ResponseData<VerifyCodeResult> result) {
                if (mCountDownTimer == null) {
                    // Runs for 60000 ms with a tick every 300 ms, and the label shows whole
                    // seconds by integer division. For example, 59700 ms left shows "59秒可重发", and
                    // the button stays disabled until onFinish.
                    mCountDownTimer = new CountDownTimer(60000L, 300L) {

                        //计时过程显示
                        @Override
                        public void onTick(long millisUntilFinished) {
                            mFetchVerifyCode.setEnabled(false);
                            mFetchVerifyCode.setText(millisUntilFinished / 1000 + "秒可重发");
                        }

                        @Override
                        public void onFinish() {
                            mFetchVerifyCode.setEnabled(true);
                            mFetchVerifyCode.setText("获取验证码");
                        }
                    };

                }
                mCountDownTimer.start();

                // If the server sends the code back in vcode, it is filled into the code field for
                // the user.
                if (!TextUtils.isEmpty(result.data.vcode)) {
                    mVerifyCode.setText(result.data.vcode);
                }

            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                mFetchVerifyCode.setText("获取验证码");
                mFetchVerifyCode.setEnabled(true);
            }

            @Override
            protected void onFailure(Call<ResponseData<VerifyCodeResult>> call, NetworkFailure t) {
                mFetchVerifyCode.setText("获取验证码");
                mFetchVerifyCode.setEnabled(true);
            }
        });
    }

    @OnClick(R.id.protrol)
    public void onProtolClicked() {
        Intent intent = new Intent(this, LogisticsDetailActivity.class);
        intent.putExtra("about", "protol");
        startActivity(intent);
    }

    @OnClick(R.id.register)
    public void onRegisterClicked() {
        // The agreement checkbox must be ticked before anything is read or sent.
        if (!mCheckBox.isChecked()) {
            ToastUtil.getInstance().showToast(this, "请同意用户隐私协议");
            return;
        }
        // phone is final so the callback can pass it on to SettingPwdActivity; the verify code is
        // sent as typed, with no empty check here.
        final String phone = mPhone.getPhoneText();
        String verify = mVerifyCode.getText().toString();

        APIUtil.getUtil().register(phone, verify, new WDNetServiceCallback<ResponseData>(this) {
            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                Intent intent = new Intent(RegisterActivity.this, SettingPwdActivity.class);
                intent.putExtra("phone", phone);
                startActivityForResult(intent, 991);
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {

            }
        });

    }

    @OnClick(R.id.login)
    public void onLoginClicked() {
        // FLAG_ACTIVITY_NEW_TASK is set and this screen finishes right after, so going back from
        // StartupActivity does not return here.
        Intent intent = new Intent(this, StartupActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 131 on request 991 closes this screen. SettingPwdActivity sets 131 after its
        // own next step returns with result 0, so any other outcome leaves registration open.
        if (requestCode == 991 && resultCode == 131) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
