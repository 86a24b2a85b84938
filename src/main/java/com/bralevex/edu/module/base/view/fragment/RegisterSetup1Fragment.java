/*
 * Collects a phone number, password and verification code for registration and passes them to the
 * hosting activity. A tv_register click checks all inputs and the protocol checkbox, then sends
 * them in a bundle through callbackFun1. A tv_code click forwards only the phone to the activity
 * while con is false. Once con is true, it requests a code from the server and starts the
 * countdown CountDownUtil runs under the key VERIFIY_TYPE, the same key LoginSetup2Fragment uses.
 * Countdown ticks reach handler, which relabels tv_code, while the phone and isClick fields
 * together block repeat requests for the same number.
 */
package com.bralevex.edu.module.base.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvedex.client.kernel.exception.RegexException;
import com.lanvedex.client.kernel.listener.FragmentCallBack;
import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.CountDownUtil;
import com.lanvedex.client.kernel.utils.RegexUtil;
import com.lanvedex.client.kernel.utils.StringUtils;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.model.VerifyCodeResult;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.activity.ForgetPrimaryActivity;
import com.bralevex.edu.module.base.view.activity.LoginCodeActivity;
import com.bralevex.edu.module.base.view.activity.WebAboutActivity;
import com.bralevex.edu.module.base.view.widget.LoginEditText;

import retrofit2.Call;
import retrofit2.Response;

public class RegisterSetup1Fragment extends BaseLazyFragment implements View.OnClickListener {

    @BindView(R.id.et_phone)
    LoginEditText mEtPhone;
    @BindView(R.id.et_pwd)
    LoginEditText mEtPwd;
    @BindView(R.id.et_code)
    LoginEditText mEtCode;
    @BindView(R.id.tv_code)
    TextView mFetchVerifyCode;
    @BindView(R.id.tv_pro)
    TextView mTvPro;
    @BindView(R.id.cb_sel)
    CheckBox mCbSel;

    /**
     * con starts false, and only setCode changes it. While it is false, tv_code only reports the
     * phone to the activity.
     */
    boolean con;
    /**
     * Holds the number from the last tv_code click that passed validation, and is used to prefill
     * mEtPhone.
     */
    String phone;
    /**
     * True while a code request for phone is pending. Every callback of that request clears it,
     * and so does entering a different number.
     */
    boolean isClick;

    CountDownUtil countDownUtil;
    /**
     * what 0 disables tv_code and shows duration minus count, so 60 and 42 show 18. what 1
     * re-enables it with login_code. The isAdded check skips updates once the fragment is
     * detached.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (RegisterSetup1Fragment.this.isAdded()) {
                switch (msg.what) {
                    case 0:
                        mFetchVerifyCode.setEnabled(false);
                        mFetchVerifyCode.setText(String.format(getResources().getString(R.string.register_verify_tip_), "" + (countDownUtil.getDuration("VERIFIY_TYPE") - countDownUtil.getCountDown("VERIFIY_TYPE"))));
                        break;
                    case 1:
                        mFetchVerifyCode.setEnabled(true);
                        mFetchVerifyCode.setText(getResources().getString(R.string.login_code));
                        break;
                }
            }
        }
    };

    public static RegisterSetup1Fragment getInstance() {
        RegisterSetup1Fragment fragment = new RegisterSetup1Fragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Stores con, puts the last requested phone back into mEtPhone and reruns initData so the
     * tv_code label matches the current count. mEtPhone is used directly, so views must already be
     * bound.
     */
    public void setCode(boolean con) {
        this.con = con;
        mEtPhone.init(phone);
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_register:
                try {
                    // Validation runs in prepareLogin before any bundle is built, so a failure
                    // only shows a toast with the first failing rule's message.
                    String phone = mEtPhone.getText();
                    String pwd = mEtPwd.getText();
                    String verify = mEtCode.getText();
                    prepareLogin(phone, pwd, verify);
                    Bundle bundle = new Bundle();
                    bundle.putString("phone", phone);
                    bundle.putString("pwd", pwd);
                    bundle.putString("verify", verify);
                    ((FragmentCallBack) getActivity()).callbackFun1(bundle);
                } catch (RegexException e) {
                    ActivityUtils.toast(e.getMessage());
                }
                break;
            case R.id.tv_pro:
                // Opening the protocol also ticks the agreement box, so prepareLogin's checkbox
                // rule passes afterwards.
                mCbSel.setChecked(true);
                Intent intent = new Intent(getActivity(), WebAboutActivity.class);
                intent.putExtra("about", "protol");
                startActivity(intent);
                break;
            case R.id.tv_forget:
                ActivityUtils.startActivity(getActivity(), ForgetPrimaryActivity.class);
                break;
            case R.id.tv_login:
                ActivityUtils.startActivity(getActivity(), LoginCodeActivity.class);
                break;
            case R.id.tv_code:
                try {
                    String phone = mEtPhone.getText();
                    prepareCode(phone);
                    // A different number clears the pending flag. For example, after a request for
                    // one number, editing the number and tapping again goes past the wait toast.
                    if (!phone.equals(this.phone)) {
                        this.isClick = false;
                    }
                    this.phone = phone;
                    if (isClick) {
                        ToastUtil.getInstance().showToast(getActivity(), R.string.normal_wait);
                        return;
                    }

                    // No request is made while con is false. The activity receives a bundle
                    // holding only "phone".
                    if (!con) {
                        Bundle bundle = new Bundle();
                        bundle.putString("phone", this.phone);
                        ((FragmentCallBack) getActivity()).callbackFun1(bundle);
                        return;
                    }

                    // A nonzero count for the key makes the tap do nothing further. Each callback
                    // below hides the loading dialog and clears isClick, so after any outcome a
                    // later tap works once the count is back to zero.
                    if (countDownUtil.getCountDown("VERIFIY_TYPE") == 0) {
                        // The countdown starts once, before the request is sent.
                        new Thread(countDownUtil.getRunnable("VERIFIY_TYPE")).start();
                        ((BaseActivity) getActivity()).doShowLoadingDialog();
                        this.isClick = true;
                        APIUtil.getUtil().fetchVerifyCode(phone, new WDNetServiceCallback<ResponseData<VerifyCodeResult>>(getActivity()) {

                            @Override
                            protected void onClientError(int errorCode, String errorMsg) {
                                ((BaseActivity) getActivity()).doHideLoadingDialog();
                                isClick = false;
                            }

                            @Override
                            protected void onSuccess(Call<ResponseData<VerifyCodeResult>> call, Response<ResponseData<VerifyCodeResult>> response, ResponseData<VerifyCodeResult> result) {
                                isClick = false;
                                ((BaseActivity) getActivity()).doHideLoadingDialog();

                            }

                            @Override
                            protected void onFailure(Call<ResponseData<VerifyCodeResult>> call, NetworkFailure t) {
                                ((BaseActivity) getActivity()).doHideLoadingDialog();
                                isClick = false;
                            }
                        });
                    }
                } catch (RegexException e) {
                    ToastUtil.getInstance().showToast(getActivity(), e.getMessage());

                }
                break;
        }
    }

    /**
     * Only the phone format is checked before a code request, and RegexUtil.isPhone decides what
     * counts as valid.
     */
    void prepareCode(String phone) throws RegexException {
        if (!RegexUtil.isPhone(phone))
            throw new RegexException(getActivity().getResources().getString(R.string.regex_phone));
    }

    /**
     * Rules are checked in the order phone, password, code, agreement, and the first failure
     * throws with its own message. For example, an empty password with a valid phone reports
     * regex_pwd even if the code is also empty.
     */
    void prepareLogin(String phone, String pwd, String verify) throws RegexException {
        if (!RegexUtil.isPhone(phone))
            throw new RegexException(getActivity().getResources().getString(R.string.regex_phone));
        if (StringUtils.isEmpty(pwd))
            throw new RegexException(getActivity().getResources().getString(R.string.regex_pwd));
        if (StringUtils.isEmpty(verify))
            throw new RegexException(getActivity().getResources().getString(R.string.regex_verify));
        if (!mCbSel.isChecked())
            throw new RegexException(getActivity().getResources().getString(R.string.regex_protocol));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_register_setup1;
    }

    @Override
    public void initView() {
        // Each setFilters call replaces any earlier filters on that field with the single length
        // filter given.
        mEtPhone.getEditText().setInputType(EditorInfo.TYPE_CLASS_PHONE);
        mEtPhone.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)}); //最大13位
        // Combining TYPE_CLASS_TEXT with the password variation masks the typed text.
        mEtPwd.getEditText().setInputType(EditorInfo.TYPE_TEXT_VARIATION_PASSWORD | EditorInfo.TYPE_CLASS_TEXT);
        mEtPwd.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)}); //最大20位
        mEtCode.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)}); //最大6位
        mTvPro.setText(R.string.login_protrol);
    }

    @Override
    public void initData() {
        // initRunnable binds handler to the key before getRunnable is used. A nonzero count on
        // entry resumes the countdown in a new thread, with tv_code disabled and showing the
        // remaining value.
        countDownUtil = CountDownUtil.getInstance();
        countDownUtil.initRunnable(handler, "VERIFIY_TYPE");
        if (countDownUtil.getCountDown("VERIFIY_TYPE") != 0) {
            mFetchVerifyCode.setEnabled(false);
            mFetchVerifyCode.setText(String.format(getResources().getString(R.string.register_verify_tip_), "" + (countDownUtil.getDuration("VERIFIY_TYPE") - countDownUtil.getCountDown("VERIFIY_TYPE"))));
            new Thread(countDownUtil.getRunnable("VERIFIY_TYPE")).start();
        }

    }

    @Override
    public void initListener() {
        // Prefers the last number requested in this fragment. If there is none, the stored phone
        // from UserStore fills the field.
        if (StringUtil.isEmpty(phone)) {
            mEtPhone.init(UserStore.getUserPhoneNumber());
        } else {
            mEtPhone.init(phone);
        }
    }
}
