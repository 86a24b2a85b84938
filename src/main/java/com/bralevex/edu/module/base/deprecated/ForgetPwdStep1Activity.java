/*
 * First step of password recovery: the user enters a phone number, and for a valid number the app
 * requests a code and moves to ForgetPwdStep2Activity, passing the number as the phone extra. Two
 * triggers lead there: the keyboard's Next action and the header's 下一步 button. The keyboard path
 * calls fetchVerifyCode and the header path calls forgetPwdStep1, but both use the same success
 * handling. The binder wires the field's text changes and the clear icon, which together keep the
 * icon visible only while the field holds text.
 */
package com.bralevex.edu.module.base.deprecated;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.model.VerifyCodeResult;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.PhoneNumUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.view.widget.deprecated.PhoneEditText;

import retrofit2.Call;
import retrofit2.Response;

@Deprecated
public class ForgetPwdStep1Activity extends BaseActivity {

    /**
     * Assigned by ButterKnife.bind in onCreate, so these are usable only after that call.
     */
    PhoneEditText mPhone;
    ImageView mPhoneDel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd_step1);
        ButterKnife.bind(this);

        // 软键盘下一步
        mPhone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Next action is handled. Returning true consumes it even when the number
                // fails validation, so default IME handling is skipped; any other action returns
                // false and gets default handling.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    // Declared final so the anonymous callback can capture it and forward it to
                    // step 2.
                    final String phone = mPhone.getPhoneText();
                    if (PhoneNumUtil.isValid(phone)) {
                        APIUtil.getUtil().fetchVerifyCode(
                                phone,
                                new WDNetServiceCallback<ResponseData<VerifyCodeResult>>(ForgetPwdStep1Activity.this) {
                                    @Override
                                    protected void onSuccess(
                                            Call<ResponseData<VerifyCodeResult>> call,
                                            Response<ResponseData<VerifyCodeResult>> response,
                                            ResponseData<VerifyCodeResult> data) {
                                        ToastUtil.getInstance().showToast(ForgetPwdStep1Activity.this, "发送成功！");
                                        Intent intent = new Intent(ForgetPwdStep1Activity.this, ForgetPwdStep2Activity.class);
                                        intent.putExtra("phone", phone);
                                        startActivity(intent);
                                        // finish removes step 1 from the back stack, so Back from
                                        // step 2 does not return here.
                                        finish();
                                    }

                                    @Override
                                    protected void onFailure(Call<ResponseData<VerifyCodeResult>> call, NetworkFailure failure) {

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
    }

    @Override
    protected void onStart() {
        super.onStart();

        setupCommonHeadRight("下一步", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 下一步
                final String phone = mPhone.getPhoneText();
                // An invalid number does nothing: no request is sent and the screen stays as it
                // is.
                if (PhoneNumUtil.isValid(phone)) {
                    APIUtil.getUtil().forgetPwdStep1(
                            phone,
                            new WDNetServiceCallback<ResponseData<VerifyCodeResult>>(ForgetPwdStep1Activity.this) {
                                @Override
                                protected void onSuccess(
                                        Call<ResponseData<VerifyCodeResult>> call,
                                        Response<ResponseData<VerifyCodeResult>> response,
                                        ResponseData<VerifyCodeResult> data) {
                                    ToastUtil.getInstance().showToast(ForgetPwdStep1Activity.this, "发送成功！");
                                    Intent intent = new Intent(ForgetPwdStep1Activity.this, ForgetPwdStep2Activity.class);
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

    /**
     * Called by the binder's TextWatcher after every edit. INVISIBLE rather than GONE keeps the
     * icon's layout space, so the field does not shift when the icon appears. For example, typing
     * a first digit gives length 1 and shows the icon, and deleting the last digit gives length 0
     * and hides it.
     */
    public void phoneAfterTextChangedListener(CharSequence text) {
        if (text.length() == 0) {
            mPhoneDel.setVisibility(View.INVISIBLE);
        } else {
            mPhoneDel.setVisibility(View.VISIBLE);
        }
    }

    public void onPhoneDelClicked() {
        // Clearing the text fires the TextWatcher, which calls phoneAfterTextChangedListener with
        // empty text and hides this icon.
        mPhone.setText("");
    }



}
