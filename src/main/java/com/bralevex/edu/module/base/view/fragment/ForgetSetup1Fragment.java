package com.bralevex.edu.module.base.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.model.VerifyCodeResult;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.model.UserStore;
import com.lanvedex.client.kernel.listener.FragmentCallBack;
import com.lanvedex.client.kernel.utils.CountDownUtil;
import com.lanvedex.client.kernel.utils.RegexUtil;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Step 1 of password recovery (ForgetPrimaryActivity): phone number and SMS code. Until a code has
 * been sent (setCode(true)) the code button hands the number to the activity (callbackFun1,
 * "phone"), whose step 2 sends it; afterwards the button sends a new code itself once the shared
 * countdown has run out. Next hands "phone" and "code" to the activity, which checks them.
 */
public class ForgetSetup1Fragment extends BaseFragment {

    EditText mEtPhone;
    EditText mEtCode;
    TextView mTvCode;
    boolean con;
    String phone;

    /**
     * Shows the shared "VERIFIY_TYPE" countdown on the code button: what 0 is a tick, 1 the end.
     */
    Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (isAdded()) {
            CountDownUtil count = CountDownUtil.getInstance();
            mTvCode.setEnabled(msg.what == 1);
            mTvCode.setText(msg.what == 1 ? getString(R.string.login_code) : String.format(getString(R.string.register_verify_tip_),
                    "" + (count.getDuration("VERIFIY_TYPE") - count.getCountDown("VERIFIY_TYPE"))));
        }
        return true;
    });

    public static ForgetSetup1Fragment getInstance() {
        ForgetSetup1Fragment fragment = new ForgetSetup1Fragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public void setCode(boolean con) {
        this.con = con;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forget_setup1;
    }

    @Override
    public void initView() {
        mEtPhone = (EditText) findViewById(R.id.et_phone);
        mEtCode = (EditText) findViewById(R.id.et_code);
        mTvCode = (TextView) findViewById(R.id.tv_code);
    }

    /**
     * Fills in the number last used here, or else the stored one; the activity calls it again when
     * it comes back from step 2.
     */
    @Override
    public void initListener() {
        mEtPhone.setText(StringUtil.isEmpty(phone) ? UserStore.getUserPhoneNumber() : phone);
        mTvCode.setOnClickListener(v -> onCode(mEtPhone.getText().toString().trim()));
        findViewById(R.id.tv_next).setOnClickListener(v -> onNext(mEtPhone.getText().toString().trim(), mEtCode.getText().toString().trim()));
    }

    @Override
    public void initData() {
        CountDownUtil.getInstance().initRunnable(handler, "VERIFIY_TYPE");
        if (CountDownUtil.getInstance().getCountDown("VERIFIY_TYPE") != 0) {
            handler.sendEmptyMessage(0);
        }
    }

    void onCode(String phone) {
        if (!RegexUtil.isPhone(phone)) {
            ToastUtil.getInstance().showToast(getActivity(), R.string.regex_phone);
            return;
        }
        this.phone = phone;
        if (!con) {
            Bundle bundle = new Bundle();
            bundle.putString("phone", phone);
            ((FragmentCallBack) getActivity()).callbackFun1(bundle);
            return;
        }
        if (CountDownUtil.getInstance().getCountDown("VERIFIY_TYPE") != 0) {
            return;
        }
        APIUtil.getUtil().forgetPwdStep1(phone, new WDNetServiceCallback<ResponseData<VerifyCodeResult>>(getActivity()) {
            @Override
            protected void onSuccess(Call<ResponseData<VerifyCodeResult>> call, Response<ResponseData<VerifyCodeResult>> response, ResponseData<VerifyCodeResult> result) {
                new Thread(CountDownUtil.getInstance().getRunnable("VERIFIY_TYPE")).start();
            }

            @Override
            protected void onClientError(int code, String errorMsg) {
            }

            @Override
            protected void onFailure(Call<ResponseData<VerifyCodeResult>> call, NetworkFailure networkFailure) {
            }
        });
    }

    /**
     * Phone first, then the code; the first failed check is shown.
     */
    void onNext(String phone, String code) {
        if (!RegexUtil.isPhone(phone)) {
            ToastUtil.getInstance().showToast(getActivity(), R.string.regex_phone);
            return;
        }
        if (StringUtil.isEmpty(code)) {
            ToastUtil.getInstance().showToast(getActivity(), R.string.regex_verify);
            return;
        }
        this.phone = phone;
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        bundle.putString("code", code);
        ((FragmentCallBack) getActivity()).callbackFun1(bundle);
    }
}
