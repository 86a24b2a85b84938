/*
 * Third step of a password reset: the user enters a new password twice, can switch each field
 * between hidden and visible text, and submits from the header's right-hand action. onCreate binds
 * the views and reads the phone number passed under "phone" in the starting intent. onStart sets
 * the header title and action. onConfirmClicked checks both entries, then sends the phone and an
 * MD5 form of each password to the server, and closes the screen when the call succeeds.
 */
package com.bralevex.edu.module.base.deprecated;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.MD5Util;
import com.bralevex.edu.core.utils.ToastUtil;

import retrofit2.Call;
import retrofit2.Response;

@Deprecated
public class ForgetPwdStep3Activity extends BaseActivity {
    EditText mNewPassword;

    EditText mConfirmPassword;

    ImageView mNewSee;

    ImageView mConfirmSee;

    /**
     * These flags record whether each field currently shows plain text. Both start hidden, and
     * only the toggle methods flip them.
     */
    boolean newCanSee = false;
    boolean confirmCanSee = false;
    String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd_step3);

        ButterKnife.bind(this);

        // This is null if the starting intent carried no phone extra. It is passed to the request
        // as it is.
        phone = getIntent().getStringExtra("phone");
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The header action and title are set in onStart, so they are applied again each time the
        // screen becomes visible.
        setupCommonHeadRight("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirmClicked();
            }
        });
        setupCommonHeadTitle("找回密码");
    }

    public void onNewSeeClicked() {
        // Switches the input type between the visible-password and password variations and swaps
        // the eye icon to match. For example, on the first tap newCanSee is false, so the text is
        // shown, the icon becomes eye_open, and the flag becomes true.
        if (!newCanSee) {
            mNewPassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mNewSee.setImageResource(R.drawable.eye_open);
        } else {
            mNewPassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mNewSee.setImageResource(R.drawable.eye_close);
        }
        newCanSee = !newCanSee;
        // Puts the cursor after the last character once the input type has changed.
        mNewPassword.setSelection(mNewPassword.length());
    }

    /**
     * Uses the same toggle as onNewSeeClicked, for the confirmation field, its icon and its own
     * flag.
     */
    public void onConfirmSeeClicked() {
        if (!confirmCanSee) {
            mConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mConfirmSee.setImageResource(R.drawable.eye_open);
        } else {
            mConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mConfirmSee.setImageResource(R.drawable.eye_close);
        }
        confirmCanSee = !confirmCanSee;
        mConfirmPassword.setSelection(mConfirmPassword.length());
    }

    /**
     * 确定修改
     */
    public void onConfirmClicked() {
        String newPwd = mNewPassword.getText().toString();
        String confirmPwd = mConfirmPassword.getText().toString();

        // Both entries need at least 6 characters. For example, "abc12" has 5 characters and stops
        // here with the size message, before the match check runs.
        if (newPwd.length() < 6 || confirmPwd.length() < 6) {
            ToastUtil.getInstance().showToast(this, R.string.regex_pwd_size);
            return;
        }

        // The comparison is exact and case-sensitive, so "Abc123" and "abc123" stop here.
        if (!newPwd.equals(confirmPwd)) {
            ToastUtil.getInstance().showToast(this, R.string.regex_pwd_repeat_right);
            return;
        }

        // Both entries are hashed before sending. The screen closes only in onSuccess; client
        // errors and network failures do nothing here, so the entries stay on screen.
        APIUtil.getUtil().forgetPassword(phone, MD5Util.md5(newPwd, false), MD5Util.md5(confirmPwd, false),
                new WDNetServiceCallback<ResponseData>(this) {
                    @Override
                    protected void onClientError(int errorCode, String errorMsg) {

                    }

                    @Override
                    protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                        finish();
                    }

                    @Override
                    protected void onFailure(Call<ResponseData> call, NetworkFailure t) {

                    }
                });
    }

}
