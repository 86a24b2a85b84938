/*
 * Login step 1. It pre-fills the stored phone number, validates the typed number on Next and
 * requests an SMS code through APINewUtil. It then passes the number to the activity with
 * callbackFun1. If the shared "VERIFIY_TYPE" countdown from an earlier send is still running, it
 * passes the number on without a new request. A client error or network failure keeps the user on
 * this step.
 */
package com.bralevex.edu.module.base.view.fragment;

import android.os.Bundle;
import android.widget.EditText;

import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.lanvedex.client.kernel.listener.FragmentCallBack;
import com.lanvedex.client.kernel.utils.CountDownUtil;
import com.lanvedex.client.kernel.utils.RegexUtil;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Step 1 of the phone login (LoginPrimaryActivity): checks the number, has the SMS code sent
 * (unless the shared countdown still runs from an earlier send) and hands the number to the
 * activity (callbackFun1, "phone"), which shows the code step.
 */
public class LoginSetup1Fragment extends BaseFragment {

    /**
     * Bound in initView; next reads its trimmed text.
     */
    EditText mEtPhone;

    /**
     * The arguments start empty; this step reads none.
     */
    public static LoginSetup1Fragment getInstance() {
        LoginSetup1Fragment fragment = new LoginSetup1Fragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login_setup1;
    }

    @Override
    public void initView() {
        mEtPhone = (EditText) findViewById(R.id.et_phone);
        // Pre-fills the number stored for the user so a returning user only taps Next.
        mEtPhone.setText(UserStore.getUserPhoneNumber());
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_next).setOnClickListener(v -> next(mEtPhone.getText().toString().trim()));
    }

    @Override
    public void initData() {
    }

    void next(String phone) {
        // A number that fails the check shows a toast and stops here, with no request and no step
        // change.
        if (!RegexUtil.isPhone(phone)) {
            ToastUtil.getInstance().showToast(getActivity(), R.string.regex_phone);
            return;
        }
        // A running countdown means a code was already sent, so it moves on without asking for a
        // new one.
        if (CountDownUtil.getInstance().getCountDown("VERIFIY_TYPE") != 0) {
            toCode(phone);
            return;
        }
        ((BaseActivity) getActivity()).doShowLoadingDialog();
        // Shows the loading dialog before the call; each of the three callbacks hides it.
        APINewUtil.getUtil().forgetPwdStep1(phone, new WDNewNetServiceCallback<ResponseData>(getActivity()) {
            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                ((BaseActivity) getActivity()).doHideLoadingDialog();
                // The countdown starts only after the server accepts the request, so a failed send
                // leaves the next attempt free.
                new Thread(CountDownUtil.getInstance().getRunnable("VERIFIY_TYPE")).start();
                // Hands over the same trimmed number that was validated and sent.
                toCode(phone);
            }

            // The dialog is hidden and toCode is not called, so the user stays on this step.
            @Override
            protected void onClientError(int code, String errorMessage) {
                ((BaseActivity) getActivity()).doHideLoadingDialog();
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
                ((BaseActivity) getActivity()).doHideLoadingDialog();
            }
        });
    }

    /**
     * Requires the host activity to implement FragmentCallBack.
     */
    void toCode(String phone) {
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        ((FragmentCallBack) getActivity()).callbackFun1(bundle);
    }
}
