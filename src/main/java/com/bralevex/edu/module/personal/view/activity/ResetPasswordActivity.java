/*
 * Lets the user change the password. There are three fields, for the old, new and repeated
 * password, and each has an eye icon that switches whether its text is shown. The confirm handler
 * checks the lengths and that the new and repeated values match, then passes all three through
 * MD5Util.md5 and sends them. The screen closes only on success. ButterKnife.bind connects the
 * views and click handlers through ResetPasswordActivity$$ViewBinder.
 */
package com.bralevex.edu.module.personal.view.activity;

import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.MD5Util;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.deprecated.BaseActivity;

import retrofit2.Call;
import retrofit2.Response;

public class ResetPasswordActivity extends BaseActivity {

    EditText mOldPassword;
    EditText mNewPassword;
    EditText mConfirmPassword;
    ImageView mOldSee;
    ImageView mNewSee;
    ImageView mConfirmSee;
    TextView mConfirm;

    /**
     * Each flag records whether its field shows plain text. All start false, so the first tap
     * reveals the text.
     */
    boolean oldCanSee = false;
    boolean newCanSee = false;
    boolean confirmCanSee = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        // Must follow setContentView, because binding looks up the views in the inflated layout
        // and fails when one is missing.
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The title is set on every start, not only once in onCreate.
        setupCommonHeadTitle(R.string.setting_password_label);
    }

    public void onOldSeeClicked() {
        // The first tap sets the visible-password type and the open-eye icon; the next tap
        // restores the password type and the closed-eye icon.
        if (!oldCanSee) {
            mOldPassword.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mOldSee.setImageResource(R.drawable.eye_open);
        } else {
            mOldPassword.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
            mOldSee.setImageResource(R.drawable.eye_close);
        }
        oldCanSee = !oldCanSee;
        // Puts the cursor after the last character once the type has changed.
        mOldPassword.setSelection(mOldPassword.length());
    }

    /**
     * Same switch as onOldSeeClicked, applied to the new-password field and its flag.
     */
    public void onNewSeeClicked() {
        if (!newCanSee) {
            mNewPassword.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mNewSee.setImageResource(R.drawable.eye_open);
        } else {
            mNewPassword.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
            mNewSee.setImageResource(R.drawable.eye_close);
        }
        newCanSee = !newCanSee;
        mNewPassword.setSelection(mNewPassword.length());
    }

    /**
     * Same switch again, for the repeated-password field.
     */
    public void onConfirmSeeClicked() {
        if (!confirmCanSee) {
            mConfirmPassword.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mConfirmSee.setImageResource(R.drawable.eye_open);
        } else {
            mConfirmPassword.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
            mConfirmSee.setImageResource(R.drawable.eye_close);
        }
        confirmCanSee = !confirmCanSee;
        mConfirmPassword.setSelection(mConfirmPassword.length());
    }

    public void onConfirmClicked() {
        String old = mOldPassword.getText().toString();
        String nnew = mNewPassword.getText().toString();
        String confirm = mConfirmPassword.getText().toString();
        // Each field needs at least 6 characters, counted without trimming; "12345" in any field
        // stops here with the size message.
        if (old.length() < 6 || nnew.length() < 6 || confirm.length() < 6) {
            ToastUtil.getInstance().showToast(this, R.string.regex_pwd_size);
            return;
        }
        // Checked only after the length rule passes. "abcdef" against "abcdeg" gives the mismatch
        // message.
        if (!nnew.equals(confirm)) {
            ToastUtil.getInstance().showToast(this, R.string.regex_pwd_repeat_right);
            return;
        }
        // All three values, the repeated one included, go through MD5Util.md5 with the same false
        // flag before the request is sent.
        APIUtil.getUtil().resetPassword(MD5Util.md5(old, false), MD5Util.md5(nnew, false), MD5Util.md5(confirm, false), new WDNetServiceCallback<ResponseData>(this) {
            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData data) {
                ResetPasswordActivity.this.finish();
            }

            // Failures do nothing here, so the screen stays open with the entered values.
            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure failure) {

            }

            @Override
            protected void onClientError(int code, String msg) {

            }
        });
    }
}
