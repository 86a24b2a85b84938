/*
 * Drives one phone-and-code form. initView fills the tip and, when a number is given, locks it.
 * The code button calls sendCode, which after validation asks the server to send a code and starts
 * a 60-second lockout. The next button calls next, which validates both fields and reaches done
 * either at once or after the server accepts the code. done packs the phone, and the code if
 * passCode is set, and hands them to the host activity through callbackFun1. Subclasses change
 * tip, check and passCode in their constructors, before the view exists.
 */
package com.bralevex.edu.module.personal.view.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;

import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.view.fragment.BaseFragment;
import com.lanvedex.client.kernel.listener.FragmentCallBack;
import com.lanvedex.client.kernel.utils.RegexUtil;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Step 1 of changing the bound phone (BindDetailActivity): the SMS code sent to the current number
 * is checked (user/login/checkVcode), then the number goes back to the activity (callbackFun1,
 * "phone" without "code"), which shows step 2. The other phone-and-code steps reuse this form:
 * check says whether the code is checked here, passCode whether it is handed over.
 */
public class BindSetup1Fragment extends BaseFragment {

    TextView mTvTip;
    EditText mEtPhone;
    EditText mEtCode;
    TextView mTvCode;
    CountDownTimer mTimer;
    /**
     * Read in initView, so a subclass constructor can replace it before the view is built.
     */
    int tip = R.string.setting_bind_old_tip;
    /**
     * False makes next skip the server check and call done once both fields pass.
     */
    boolean check = true;
    boolean passCode;

    /**
     * The number is fixed (not editable) when one is given.
     */
    public static BindSetup1Fragment getInstance(String phone) {
        return with(new BindSetup1Fragment(), phone);
    }

    /**
     * Generic so each subclass factory gets its own type back with the same "phone" argument.
     */
    static <T extends BindSetup1Fragment> T with(T fragment, String phone) {
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bind_setup;
    }

    @Override
    public void initView() {
        mTvTip = (TextView) findViewById(R.id.tv_tip);
        mEtPhone = (EditText) findViewById(R.id.et_phone);
        mEtCode = (EditText) findViewById(R.id.et_code);
        mTvCode = (TextView) findViewById(R.id.tv_code);
        mTvTip.setText(tip);
        // BindSetup2Fragment passes an empty Bundle, so this is null and the field stays editable.
        String phone = getArguments().getString("phone");
        if (StringUtil.isNotEmpty(phone)) {
            mEtPhone.setText(phone);
            mEtPhone.setEnabled(false);
        }
    }

    @Override
    public void initListener() {
        mTvCode.setOnClickListener(v -> sendCode(mEtPhone.getText().toString().trim()));
        findViewById(R.id.tv_next).setOnClickListener(v -> next(mEtPhone.getText().toString().trim(), mEtCode.getText().toString().trim()));
    }

    @Override
    public void initData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this, a running countdown keeps writing into mTvCode after the view is gone.
        if (mTimer != null) mTimer.cancel();
    }

    /**
     * Has the code sent (user/login/vcode); the button then counts down 60 s before it can send
     * again.
     */
    void sendCode(String phone) {
        if (!RegexUtil.isPhone(phone)) {
            ToastUtil.getInstance().showToast(getActivity(), R.string.regex_phone);
            return;
        }
        // Nothing is done here on error, so the button stays enabled and the user can tap again.
        APINewUtil.getUtil().forgetPwdStep1(phone, new WDNewNetServiceCallback<ResponseData>(getActivity()) {
            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                // Disabled before the timer starts, so taps during the countdown send nothing.
                mTvCode.setEnabled(false);
                mTimer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long left) {
                        // Rounds up to whole seconds: 59,400 ms left shows 60, and 1,200 ms shows
                        // 2.
                        mTvCode.setText(String.format(getString(R.string.register_verify_tip_), "" + (left + 999) / 1000));
                    }

                    @Override
                    public void onFinish() {
                        mTvCode.setEnabled(true);
                        mTvCode.setText(R.string.login_code);
                    }
                }.start();
            }

            @Override
            protected void onClientError(int code, String errorMsg) {
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
            }
        });
    }

    /**
     * Phone first, then the code; the first failed check is shown.
     */
    void next(String phone, String code) {
        if (!RegexUtil.isPhone(phone)) {
            ToastUtil.getInstance().showToast(getActivity(), R.string.regex_phone);
            return;
        }
        // Only emptiness is checked here; whether the code is right is left to the server, or to
        // the host when check is false.
        if (StringUtil.isEmpty(code)) {
            ToastUtil.getInstance().showToast(getActivity(), R.string.regex_verify);
            return;
        }
        if (!check) {
            done(phone, code);
            return;
        }
        // done runs only on success; a rejected code leaves the user on this step.
        APINewUtil.getUtil().checkVcode(phone, code, new WDNewNetServiceCallback<ResponseData>(getActivity()) {
            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                done(phone, code);
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
            }
        });
    }

    void done(String phone, String code) {
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        // With passCode false, only the phone goes back; the host activity must implement
        // FragmentCallBack, or the cast below throws.
        if (passCode) bundle.putString("code", code);
        ((FragmentCallBack) getActivity()).callbackFun1(bundle);
    }
}
