/*
 * Final password-recovery screen: two password inputs, each with an eye icon that switches it
 * between masked and plain text. The header's finish button calls onConfirmClicked. That method
 * requires both entries to be at least 6 characters and equal, hashes both with MD5Util, and sends
 * them with the phone number from the intent to forgetPassword. A successful response finishes the
 * screen.
 */
package com.bralevex.edu.module.main;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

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

public class ForgetPwdStep3Activity extends BaseActivity {
    @BindView(R.id.new_password)
    EditText mNewPassword;
    @BindView(R.id.confirm_password)
    EditText mConfirmPassword;
    @BindView(R.id.new_see)
    ImageView mNewSee;

    String phone;
    @BindView(R.id.confirm_see)
    ImageView mConfirmSee;


    /**
     * Tracks whether each input is currently shown as plain text; it starts false, so the first
     * tap reveals the text.
     */
    boolean newCanSee = false;
    boolean confirmCanSee = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd_step3);

        ButterKnife.bind(this);
        // The phone number arrives under the same "phone" key that step 2 puts in its intent.
        phone = getIntent().getStringExtra("phone");
    }

    @Override
    protected void onStart() {
        super.onStart();

        setupCommonHeadRight("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onConfirmClicked();
            }
        });
        setupCommonHeadTitle("找回密码");
    }

    @OnClick(R.id.new_see)
    public void onNewSeeClicked() {
        if(!newCanSee){
            // A variation flag only takes effect combined with TYPE_CLASS_TEXT, so both are set on
            // each switch.
            mNewPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            mNewSee.setImageResource(R.drawable.eye_open);
        }else{
            mNewPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
            mNewSee.setImageResource(R.drawable.eye_close);
        }
        newCanSee = !newCanSee;

        // Puts the cursor at the end of the text after the input type changes, so further typing
        // appends.
        mNewPassword.setSelection(mNewPassword.length());
    }

    @OnClick(R.id.confirm_see)
    public void onConfirmSeeClicked() {
        if(!confirmCanSee){
            mConfirmPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            mConfirmSee.setImageResource(R.drawable.eye_open);
        }else{
            mConfirmPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
            mConfirmSee.setImageResource(R.drawable.eye_close);
        }
        confirmCanSee = !confirmCanSee;

        mConfirmPassword.setSelection(mConfirmPassword.length());
    }

    public void onConfirmClicked(){

        String newPwd = mNewPassword.getText().toString();
        String confirmPwd = mConfirmPassword.getText().toString();

        // Rejects when either entry is too short; "12345" (length 5) stops here before the
        // comparison.
        if (newPwd.length() < 6 || confirmPwd.length() < 6) {
            ToastUtil.getInstance().showToast(this, "密码不能小于6位");
            return;
        }
        // The comparison is exact and case-sensitive, and it runs on the raw text before hashing.
        if (!newPwd.equals(confirmPwd)) {
            ToastUtil.getInstance().showToast(this, "两次密码不一致，请重新输入");
            return;
        }

        // Both entries are hashed, and the hashed values, not the typed text, are what gets sent.
        newPwd = MD5Util.md5(newPwd, false);
        confirmPwd = MD5Util.md5(confirmPwd, false);

        // Only onSuccess acts, and it just finishes this screen; client errors and network
        // failures leave the user here with the inputs intact.
        APIUtil.getUtil().forgetPassword(phone, newPwd, confirmPwd, new WDNetServiceCallback<ResponseData>(this) {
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
