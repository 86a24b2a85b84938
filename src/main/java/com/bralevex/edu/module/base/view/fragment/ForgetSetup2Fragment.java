/*
 * Step 2 of the recovery flow. It shows the number it gets from its arguments, and its send button
 * requests the SMS code with forgetPwdStep1. On success it starts the shared "VERIFIY_TYPE"
 * countdown and returns to the previous step through callbackFun2. The countdown is the same one
 * ForgetSetup1Fragment's handler displays, so both steps agree on when a new code may be sent.
 */
package com.bralevex.edu.module.base.view.fragment;

import android.os.Bundle;
import android.widget.TextView;

import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.model.VerifyCodeResult;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.lanvedex.client.kernel.listener.FragmentCallBack;
import com.lanvedex.client.kernel.utils.CountDownUtil;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Step 2 of password recovery: shows the number the SMS code goes to and sends it
 * (base/user/findpw), then returns to step 1 (callbackFun2) where the code is typed. While the
 * shared countdown of an earlier send runs, it returns without sending again.
 */
public class ForgetSetup2Fragment extends BaseFragment {

    /**
     * The number is kept in the arguments so initView and the click listener can both read it
     * after the fragment is recreated.
     */
    public static ForgetSetup2Fragment getInstance(String phone) {
        ForgetSetup2Fragment fragment = new ForgetSetup2Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forget_setup2;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_phone)).setText(getArguments().getString("phone"));
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_send).setOnClickListener(v -> send(getArguments().getString("phone")));
    }

    @Override
    public void initData() {
    }

    /**
     * Requires a host activity that is a BaseActivity and implements FragmentCallBack.
     */
    void send(String phone) {
        // A non-zero countdown means an earlier code is still counting down, so it skips the
        // request and goes straight back.
        if (CountDownUtil.getInstance().getCountDown("VERIFIY_TYPE") != 0) {
            back();
            return;
        }
        ((BaseActivity) getActivity()).doShowLoadingDialog();
        APIUtil.getUtil().forgetPwdStep1(phone, new WDNetServiceCallback<ResponseData<VerifyCodeResult>>(getActivity()) {
            @Override
            protected void onSuccess(Call<ResponseData<VerifyCodeResult>> call, Response<ResponseData<VerifyCodeResult>> response, ResponseData<VerifyCodeResult> result) {
                ((BaseActivity) getActivity()).doHideLoadingDialog();
                // Starts the countdown runnable on its own thread; step 1's handler shows its
                // ticks on the code button.
                new Thread(CountDownUtil.getInstance().getRunnable("VERIFIY_TYPE")).start();
                back();
            }

            @Override
            protected void onClientError(int code, String errorMsg) {
                ((BaseActivity) getActivity()).doHideLoadingDialog();
            }

            @Override
            protected void onFailure(Call<ResponseData<VerifyCodeResult>> call, NetworkFailure networkFailure) {
                ((BaseActivity) getActivity()).doHideLoadingDialog();
            }
        });
    }

    /**
     * Sends an empty bundle; the activity only needs the signal.
     */
    void back() {
        ((FragmentCallBack) getActivity()).callbackFun2(new Bundle());
    }
}
