/*
 * Registration screen: the user requests a verification code for a phone number, ticks the
 * protocol checkbox and registers, then moves on to password setup. Fetching a code disables the
 * button, and a successful response starts a 60-second countdown on it. Any code returned in that
 * response is filled in automatically. A successful registration opens SettingPwdActivity for a
 * result, and this screen closes when the matching result comes back. onDestroy cancels the
 * countdown.
 */
package com.bralevex.edu.module.base.deprecated;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.model.VerifyCodeResult;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.view.activity.WebAboutActivity;
import com.bralevex.edu.module.base.view.widget.deprecated.PhoneEditText;

import retrofit2.Call;
import retrofit2.Response;

@Deprecated
public class RegisterActivity extends BaseActivity {
    TextView mFetchVerifyCode;

    PhoneEditText mPhone;

    EditText mVerifyCode;

    TextView mProtrol;

    CheckBox mCheckBox;

    CountDownTimer mCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_ex);
        ButterKnife.bind(this);

        // setFlags replaces all of the paint's flags with the underline flag, which is why
        // anti-aliasing is turned back on in the next line.
        mProtrol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mProtrol.getPaint().setAntiAlias(true);
    }

    public void onFetchVerifyCode() {
        final String phone = mPhone.getPhoneText();
        // The button is disabled before the request so it cannot be tapped again while waiting.
        // The client-error and failure paths below both restore the label and re-enable it.
        mFetchVerifyCode.setEnabled(false);
        mFetchVerifyCode.setText("获取中");
        APIUtil.getUtil().fetchVerifyCode(phone, new WDNetServiceCallback<ResponseData<VerifyCodeResult>>(this) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                mFetchVerifyCode.setText("获取验证码");
                mFetchVerifyCode.setEnabled(true);
            }

            @Override
            protected void onSuccess(Call<ResponseData<VerifyCodeResult>> call, Response<ResponseData<VerifyCodeResult>> response, ResponseData<VerifyCodeResult> result) {
                // The timer is created once and reused, so each later successful fetch calls start
                // on the same instance.
                if (mCountDownTimer == null) {
                    // The timer runs 60,000 ms in total with a tick every 300 ms. The label shows
                    // whole seconds left, so 59,700 ms remaining displays 59.
                    mCountDownTimer = new CountDownTimer(60*1000, 300) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // The button is disabled again on every tick, which keeps it locked
                            // until onFinish re-enables it.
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

                // Only a non-empty vcode from the response is copied into the code field;
                // otherwise the user types the code.
                if (!TextUtils.isEmpty(result.data.vcode)) {
                    mVerifyCode.setText(result.data.vcode);
                }
            }

            @Override
            protected void onFailure(Call<ResponseData<VerifyCodeResult>> call, NetworkFailure t) {
                mFetchVerifyCode.setText("获取验证码");
                mFetchVerifyCode.setEnabled(true);
            }
        });
    }

    public void onProtolClicked() {
        Intent i = new Intent(this, WebAboutActivity.class);
        i.putExtra("about", "protol");
        startActivity(i);
    }

    public void onRegisterClicked() {
        if (!mCheckBox.isChecked()) {
            ToastUtil.getInstance().showToast(this, R.string.regex_protocol);
            return;
        }

        // Only the checkbox is checked before sending. The phone number and the verification code
        // go to the server as entered.
        final String phone = mPhone.getPhoneText();
        final String verifyCode = mVerifyCode.getText().toString();

        APIUtil.getUtil().register(phone, verifyCode,
                new WDNetServiceCallback<ResponseData>(this) {
                    @Override
                    protected void onClientError(int errorCode, String errorMsg) {

                    }

                    @Override
                    protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                        Intent i = new Intent(RegisterActivity.this, SettingPwdActivity.class);
                        i.putExtra("phone", phone);
                        // Request code 991 is the one that onActivityResult matches below.
                        startActivityForResult(i, 991);
                    }

                    @Override
                    protected void onFailure(Call<ResponseData> call, NetworkFailure t) {

                    }
                });
    }

    public void onLoginClicked() {
        // The login screen is started with NEW_TASK, and this screen then finishes, so it does not
        // remain underneath.
        Intent i = new Intent(this, StartupActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);

        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The screen closes only when request 991 comes back with result code 131. Any other
        // result leaves registration open.
        if (requestCode == 991 && resultCode == 131) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks, which would otherwise keep updating the button after the
        // activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

}
