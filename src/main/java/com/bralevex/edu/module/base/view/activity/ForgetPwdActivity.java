/*
 * Final password-reset step: takes the phone number passed in the "phone" extra and checks that
 * the two password entries are present and equal. It then sends both entries as MD5 digests, with
 * the number, to forgetPassword. On success it shows a confirmation toast and opens
 * LoginCodeActivity. A validation failure shows the RegexException message as a toast and sends
 * nothing.
 */
package com.bralevex.edu.module.base.view.activity;

import android.text.InputFilter;
import android.text.InputType;

import com.lanvedex.client.kernel.exception.RegexException;
import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.StringUtils;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.MD5Util;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.view.widget.LoginEditText;

import butterknife.BindView;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Response;

public class ForgetPwdActivity extends BaseActivity {

    @BindView(R.id.et_pwd)
    LoginEditText mEtPwd;

    @BindView(R.id.et_pwd_reset)
    LoginEditText mEtRePwd;

    /**
     * Set from the intent extra in initParams; it is null when that extra is missing.
     */
    String phone;

    @OnClick(R.id.tv_login)
    public void onNext(){
        try {
            final String pwd=mEtPwd.getText();
            final String repwd=mEtRePwd.getText();
            // Must pass before anything is hashed or sent.
            prepare(pwd,repwd);
            // Both entries are hashed the same way, with false as the second argument, so equal
            // inputs give equal digests.
            APIUtil.getUtil().forgetPassword(phone, MD5Util.md5(pwd,false), MD5Util.md5(repwd,false), new WDNetServiceCallback<ResponseData>(this) {
                @Override
                protected void onClientError(int errorCode, String errorMsg) {

                }

                @Override
                protected void onFailure(Call<ResponseData> call, NetworkFailure t) {

                }

                @Override
                protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                    ToastUtil.getInstance().showToast(ForgetPwdActivity.this,R.string.regex_pwd_success);
                    ActivityUtils.startActivity(ForgetPwdActivity.this,LoginCodeActivity.class);
                }
            });
        } catch (RegexException e) {
            ActivityUtils.toast(e.getMessage());
        }
    }

    /**
     * Checks run in order: empty password, empty repeat, then mismatch, so only the first failing
     * rule's message is shown; for "" and "abc" the user sees the missing-password message, not
     * the mismatch.
     */
    void prepare(String pwd,String repwd) throws RegexException {
        if(StringUtils.isEmpty(pwd)){
            throw new RegexException(getResources().getString(R.string.regex_pwd));
        }
        if(StringUtils.isEmpty(repwd)){
            throw new RegexException(getResources().getString(R.string.regex_pwd_repeat));
        }
        if(!pwd.equals(repwd)){
            throw new RegexException(getResources().getString(R.string.regex_pwd_repeat_right));
        }
    }

    @Override
    public void initParams() {
        phone=getIntent().getStringExtra("phone");
    }

    @Override
    public void initView() {
        // Both fields use masked text entry and reject typing beyond 20 characters.
        mEtPwd.getEditText().setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mEtPwd.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});

        mEtRePwd.getEditText().setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mEtRePwd.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }
}
