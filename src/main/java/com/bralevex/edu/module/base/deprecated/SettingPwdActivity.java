/*
 * Lets a user set a password for the phone number passed in the launching Intent. Each of the two
 * password boxes has an eye toggle that switches between visible and masked input, and confirm
 * checks both entries before sending them to the server. On success the returned tokens and status
 * are stored through UserStore, and ChooseEnterTypeActivity is opened for a result. When that
 * screen returns with result code 0, this one reports 131 to its caller and closes.
 */
package com.bralevex.edu.module.base.deprecated;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.deprecated.BaseActivity;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.Login2Result;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.core.utils.MD5Util;
import com.bralevex.edu.core.utils.ToastUtil;

import retrofit2.Call;
import retrofit2.Response;

public class SettingPwdActivity extends BaseActivity {

    @BindView(R.id.new_password)
    EditText mNewPassword;
    @BindView(R.id.new_see)
    ImageView mNewSee;
    @BindView(R.id.confirm_password)
    EditText mConfirmPassword;
    @BindView(R.id.confirm_see)
    ImageView mConfirmSee;

    /**
     * Read once in onCreate from the "phone" extra; getStringExtra gives null when the extra is
     * missing, and that null is passed on to the request and to UserStore.
     */
    String phone;

    /**
     * Track whether each box currently shows plain text; both start false to match masked input,
     * and each click handler flips its own flag after applying the opposite state.
     */
    boolean newCanSee = false;
    boolean confirmCanSee = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_pwd);
        ButterKnife.bind(this);

        phone = getIntent().getStringExtra("phone");
    }

    @Override
    protected void onStart() {
        super.onStart();
        setupCommonHeadTitle("设置密码");
    }

    @OnClick(R.id.new_see)
    public void onNewSeeClicked() {
        if (!newCanSee) {
            //设置EditText文本为可见的
            mNewPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            mNewSee.setImageResource(R.drawable.eye_open);
        } else {
            //设置EditText文本为隐藏的
            mNewPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            mNewSee.setImageResource(R.drawable.eye_close);
        }
        newCanSee = !newCanSee;
        // Moves the cursor to the end of the text after the input type change, so typing continues
        // after the last character.
        mNewPassword.setSelection(mNewPassword.length());
    }

    @OnClick(R.id.confirm_see)
    public void onConfirmSeeClicked() {
        if (!confirmCanSee) {
            //设置EditText文本为可见的
            mConfirmPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            mConfirmSee.setImageResource(R.drawable.eye_open);
        } else {
            //设置EditText文本为隐藏的
            mConfirmPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            mConfirmSee.setImageResource(R.drawable.eye_close);
        }
        confirmCanSee = !confirmCanSee;
        mConfirmPassword.setSelection(mConfirmPassword.length());
    }

    @OnClick(R.id.confirm)
    public void onConfirmClicked() {

        String newPass = mNewPassword.getText().toString();
        String confirmPass = mConfirmPassword.getText().toString();
        // Either entry shorter than six characters is rejected before the match check; for example
        // "12345" (length 5) shows the minimum-length toast and sends nothing.
        if (newPass.length() < 6 || confirmPass.length() < 6) {
            ToastUtil.getInstance().showToast(this, "密码不能小于6位");
            return;
        }

        if (!newPass.equals(confirmPass)) {
            ToastUtil.getInstance().showToast(this, "两次密码不一致，请重新输入");
            return;
        }

        // Both strings pass through MD5Util.md5 separately before sending; since they are equal by
        // this point, the two values sent match.
        APIUtil.getUtil().setPassword(phone, MD5Util.md5(newPass, false), MD5Util.md5(confirmPass, false), new WDNetServiceCallback<ResponseData<Login2Result>>(this) {
            @Override
            protected void onSuccess(Call<ResponseData<Login2Result>> call, Response<ResponseData<Login2Result>> response, ResponseData<Login2Result> result) {
                UserStore.userLogin(result.data.token, result.data.refresh_token, phone, result.data.status);

                Intent intent = new Intent(SettingPwdActivity.this, ChooseEnterTypeActivity.class);
                intent.putExtra("phone", phone);
                // Request code 921 is what onActivityResult checks to recognise this child's
                // result.
                startActivityForResult(intent, 921);
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {
            }

            @Override
            protected void onFailure(Call<ResponseData<Login2Result>> call, NetworkFailure t) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 0 is Activity.RESULT_CANCELED, which is also what the child returns when it
        // finishes without setting a result. In that case 131 is passed up so RegisterActivity,
        // which waits for 131 on its request 991, closes as well.
        if (requestCode == 921 && resultCode == 0) {
            setResult(131);
            finish();
        }
    }
}
