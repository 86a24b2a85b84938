package com.bralevex.edu.module.personal.view.fragment;

import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.module.personal.model.LogoutResult;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Step 1 of cancelling the account (LogoffMainActivity): shows the server's notice
 * (system/cancelUserAlert) and checks the SMS code of the bound number, then hands "code" to the
 * activity, which shows step 2.
 */
public class LogoutSetup1Fragment extends BindSetup1Fragment {

    public LogoutSetup1Fragment() {
        passCode = true;
    }

    public static LogoutSetup1Fragment getInstance(String phone) {
        return with(new LogoutSetup1Fragment(), phone);
    }

    @Override
    public void initData() {
        APINewUtil.getUtil().cancelUserAlert(new WDNewNetServiceCallback<ResponseData<LogoutResult>>(getActivity()) {
            @Override
            protected void onSuccess(Call<ResponseData<LogoutResult>> call, Response<ResponseData<LogoutResult>> response, ResponseData<LogoutResult> result) {
                if (result.data != null) mTvTip.setText(result.data.title + "\n" + result.data.content);
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {
            }

            @Override
            protected void onFailure(Call<ResponseData<LogoutResult>> call, NetworkFailure t) {
            }
        });
    }
}
