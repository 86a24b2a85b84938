/*
 * First password-recovery screen: the user types a phone number, and once it passes
 * PhoneNumUtil.isValid a verification code is requested for it. On success the number goes to
 * ForgetPwdStep2Activity and this screen finishes. Two triggers run the same check, request and
 * navigation: the keyboard's next action, set up in onCreate, and the header's right button, set
 * up in onStart. The delete icon is visible only while the input holds text, and tapping it clears
 * the input.
 */
package com.bralevex.edu.module.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bralevex.edu.R;
import com.bralevex.edu.base.BaseActivity;
import com.bralevex.edu.net.APIUtil;
import com.bralevex.edu.net.WDNetServiceCallback;
import com.bralevex.edu.net.model.ResponseData;
import com.bralevex.edu.net.model.VerifyCodeResult;
import com.bralevex.edu.net.services.NetworkFailure;
import com.bralevex.edu.utils.PhoneNumUtil;
import com.bralevex.edu.utils.ToastUtil;
import com.bralevex.edu.widget.PhoneEditText;

import retrofit2.Call;
import retrofit2.Response;

public class ForgetPwdStep1Activity extends BaseActivity {
    @BindView(R.id.phone)
    PhoneEditText mPhone;
    @BindView(R.id.phone_del)
    ImageView mPhoneDel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd_step1);

        // Must follow setContentView; before binding, mPhone is null and the
        // setOnEditorActionListener call below would throw.
        ButterKnife.bind(this);

        mPhone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the next action is handled here; any other action returns false so the
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {

                    String phoneNum = mPhone.getPhoneText();
                    // An invalid number sends no request and shows no message.
                    if (PhoneNumUtil.isValid(phoneNum)) {

                        // Only onSuccess does anything; the client-error and failure overrides are
                        // empty, so this screen stays put in those cases.
                        APIUtil.getUtil().fetchVerifyCode(phoneNum, new WDNetServiceCallback<ResponseData<VerifyCodeResult>>(ForgetPwdStep1Activity.this) {
                            @Override
                            protected void onClientError(int errorCode, String errorMsg) {

                            }

                            @Override
                            protected void onSuccess(Call<ResponseData<VerifyCodeResult>> call, Response<ResponseData<VerifyCodeResult>> response, ResponseData<VerifyCodeResult> result) {
                                ToastUtil.getInstance().showToast(ForgetPwdStep1Activity.this, "发送成功！");

                                // Step 2 reads the number with getStringExtra("phone"), so both
                                // screens must keep this key identical.
                                Intent intent = new Intent(ForgetPwdStep1Activity.this, ForgetPwdStep2Activity.class);
                                intent.putExtra("phone", phoneNum);
                                startActivity(intent);

                                // Finishing removes this screen from the back stack, so pressing
                                // back on step 2 does not return here.
                                finish();
                            }

                            @Override
                            protected void onFailure(Call<ResponseData<VerifyCodeResult>> call, NetworkFailure t) {

                            }
                        });

                    }

                    // The action is consumed even when the number is invalid, so the keyboard's
                    // next action does not move focus on.
                    return true;
                }
                return false;
            }

        });
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Registered in onStart, so it is set again each time the screen becomes visible. It
        // repeats the editor-action flow line for line, and any change must be made in both
        // places.
        setupCommonHeadRight("下一步", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneNum = mPhone.getPhoneText();

                if (PhoneNumUtil.isValid(phoneNum)) {

                    APIUtil.getUtil().fetchVerifyCode(phoneNum, new WDNetServiceCallback<ResponseData<VerifyCodeResult>>(ForgetPwdStep1Activity.this) {
                        @Override
                        protected void onClientError(int errorCode, String errorMsg) {

                        }

                        @Override
                        protected void onSuccess(Call<ResponseData<VerifyCodeResult>> call, Response<ResponseData<VerifyCodeResult>> response, ResponseData<VerifyCodeResult> result) {
                            ToastUtil.getInstance().showToast(ForgetPwdStep1Activity.this, "发送成功！");

                            Intent intent = new Intent(ForgetPwdStep1Activity.this, ForgetPwdStep2Activity.class);
                            intent.putExtra("phone", phoneNum);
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

    @OnTextChanged(value = R.id.phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void phoneAfterTextChangedListener(CharSequence text) {
        // INVISIBLE rather than GONE keeps the icon's layout space, so the input does not shift as
        // text appears or disappears.
        if (text.length() == 0) {
            mPhoneDel.setVisibility(View.INVISIBLE);
        } else {
            mPhoneDel.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.phone_del)
    public void onPhoneDelClicked() {
        // Setting empty text fires the bound watcher, which then hides the delete icon.
        mPhone.setText("");
    }
}
