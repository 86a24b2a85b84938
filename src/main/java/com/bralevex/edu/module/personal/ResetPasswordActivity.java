/*
 * Screen for changing a password, with fields for the old password, the new password and a
 * confirmation, each with an eye icon that shows or hides its text. Each field has its own boolean
 * flag that records whether its text is visible, and each tap on the icon flips that flag. Tapping
 * confirm checks the input locally, then sends MD5 hashes of all three strings through
 * APIUtil.resetPassword, and closes the screen on success. ButterKnife binds the views in
 * onCreate, so every handler depends on onCreate having run first.
 */
package com.bralevex.edu.module.personal;

import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralevex.edu.R;
import com.bralevex.edu.base.BaseActivity;
import com.bralevex.edu.net.APIUtil;
import com.bralevex.edu.net.WDNetServiceCallback;
import com.bralevex.edu.net.model.ResponseData;
import com.bralevex.edu.net.services.NetworkFailure;
import com.bralevex.edu.utils.MD5Util;
import com.bralevex.edu.utils.ToastUtil;

import retrofit2.Call;
import retrofit2.Response;

public class ResetPasswordActivity extends BaseActivity {

    @BindView(R.id.old_password)
    EditText mOldPassword;
    @BindView(R.id.new_password)
    EditText mNewPassword;
    @BindView(R.id.confirm_password)
    EditText mConfirmPassword;
    @BindView(R.id.old_see)
    ImageView mOldSee;
    @BindView(R.id.new_see)
    ImageView mNewSee;
    @BindView(R.id.confirm_see)
    ImageView mConfirmSee;
    @BindView(R.id.confirm)
    TextView mConfirm;

    /**
     * All three flags start false to match a masked field; each toggle handler reads its flag
     * before flipping it.
     */
    boolean oldCanSee = false;
    boolean newCanSee = false;
    boolean confirmCanSee = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        // Binding has to come after setContentView, because the views it looks up only exist once
        // the layout is inflated.
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Setting the title in onStart applies it again each time the screen becomes visible.
        setupCommonHeadTitle("修改密码");
    }

    @OnClick(R.id.old_see)
    public void onOldSeeClicked() {
        // First tap (flag false) shows the text and the open-eye icon; the next tap masks it again
        // and shows the closed-eye icon.
        if(!oldCanSee){
            // The variation flag is ORed with TYPE_CLASS_TEXT because a variation only takes
            // effect together with an input class.
            mOldPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            mOldSee.setImageResource(R.drawable.eye_open);
        } else {
            mOldPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            mOldSee.setImageResource(R.drawable.eye_close);
        }
        oldCanSee = !oldCanSee;
        // Moves the caret back to the end of the text after the input type change, so the user can
        // keep typing where they stopped.
        mOldPassword.setSelection(mOldPassword.length());
    }

    @OnClick(R.id.new_see)
    public void onNewSeeClicked() {
        // Same toggle as the old-password field, using its own flag and icon.
        if(!newCanSee){
            mNewPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            mNewSee.setImageResource(R.drawable.eye_open);
        } else {
            mNewPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            mNewSee.setImageResource(R.drawable.eye_close);
        }
        newCanSee = !newCanSee;
        mNewPassword.setSelection(mNewPassword.length());
    }

    @OnClick(R.id.confirm_see)
    public void onConfirmSeeClicked() {
        // Same toggle again, for the confirmation field.
        if(!confirmCanSee){
            mConfirmPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            mConfirmSee.setImageResource(R.drawable.eye_open);
        } else {
            mConfirmPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            mConfirmSee.setImageResource(R.drawable.eye_close);
        }
        confirmCanSee = !confirmCanSee;
        mConfirmPassword.setSelection(mConfirmPassword.length());
    }

    @OnClick(R.id.confirm)
    public void onConfirmClicked() {
        String oldPass = mOldPassword.getText().toString();
        String newPass = mNewPassword.getText().toString();
        String confirmPass = mConfirmPassword.getText().toString();
        // Each of the three strings must be at least 6 characters; for example "12345" has length
        // 5, so this branch shows a toast and returns without any request.
        if(oldPass.length() < 6 || newPass.length() < 6 || confirmPass.length() < 6){
            ToastUtil.getInstance().showToast(this, "密码不能小于6位");
            return;
        }
        // The comparison is exact and case-sensitive, so "abcdef" and "abcdeF" fail here.
        if(!newPass.equals(confirmPass)){
            ToastUtil.getInstance().showToast(this, "两次密码不一致，请重新输入");
            return;
        }
        // All three strings are hashed with MD5Util.md5(..., false) before sending, so the plain
        // text is never passed to the API; the confirmation is sent too, even though it equals the
        // new password by now.
        APIUtil.getUtil().resetPassword(MD5Util.md5(oldPass,false), MD5Util.md5(newPass,false), MD5Util.md5(confirmPass,false), new WDNetServiceCallback<ResponseData>(this) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                // Only a successful response closes the screen.
                finish();
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {

            }

        });
    }
}
