/*
 * Adds handling of the ResponseData envelope on top of NetServiceCallback, and the code of each
 * normal response picks the path. Code 0 goes to onSuccess. Codes 14, 16 and 17 call
 * UserStore.updateToken with an empty token and open StartupActivity. Code 15 starts one token
 * refresh; on success it passes both new tokens to UserStore.updateToken and re-sends a clone of
 * the remembered call to this same callback. Any other code shows msg as a toast and goes to
 * onClientError. HTTP and transport failures go straight to onFailure.
 */
package com.bralevex.edu.net;

import android.content.Context;
import android.content.Intent;

import com.bralevex.edu.base.HflApplication;
import com.bralevex.edu.module.main.StartupActivity;
import com.bralevex.edu.net.model.NetServiceError;
import com.bralevex.edu.net.model.RefreshTokenResult;
import com.bralevex.edu.net.model.ResponseData;
import com.bralevex.edu.net.services.NetworkFailure;
import com.bralevex.edu.pref.PreferenceManager;
import com.bralevex.edu.user.UserStore;
import com.bralevex.edu.utils.ToastUtil;

import retrofit2.Call;
import retrofit2.Response;

/**
 * @param <T> Data Model
 */
public abstract class WDNetServiceCallback<T> extends NetServiceCallback<T> {

    private static final int REFRESH_TOKEN_COUNT = 1;
    private static final int ERROR_CODE_TOKEN_INVALID = 5001;
    private NetServiceCallbackDelegate mDelegate;
    Context mContext;
    private Call<T> mCall;
    /**
     * Counts refreshes started by this instance; once it reaches REFRESH_TOKEN_COUNT (1), another
     * code 15 goes to onClientError. The retry reuses this instance, so a second 15 on the retried
     * call is not refreshed again.
     */
    private int runCount;

    private NetServiceError mError;

    public void setDelegate(NetServiceCallbackDelegate delegate) {
        this.mDelegate = delegate;
    }

    public WDNetServiceCallback(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Token refresh uses a nested callback of this same type; its retry count starts at the limit,
     * so its own code 15 reports a client error instead of another refresh.
     */
    private void refreshToken(String refresh_token) {
        // The nested callback forwards refresh errors to this outer callback's onClientError and
        // hands the new tokens to UserStore before retrying.
        APIUtil.getUtil().refreshToken(refresh_token, new WDNetServiceCallback<ResponseData<RefreshTokenResult>>(mContext) {
            {
                ((WDNetServiceCallback<?>) this).runCount = REFRESH_TOKEN_COUNT;
            }

            @Override
            protected void onClientError(int errCode, String msg) {
                WDNetServiceCallback.this.onClientError(errCode, msg);
            }

            @Override
            protected void onSuccess(Call<ResponseData<RefreshTokenResult>> call, Response<ResponseData<RefreshTokenResult>> response, ResponseData<RefreshTokenResult> loginResultResponseData) {
                String urlToken = loginResultResponseData.data.token;
                String rToken = loginResultResponseData.data.refresh_token;
                UserStore.updateToken(urlToken, rToken);
                WDNetServiceCallback.this.retryCall();
            }

            @Override
            protected void onFailure(Call<ResponseData<RefreshTokenResult>> call, NetworkFailure failure) {
                // A failed refresh is reported against the remembered original call mCall, not
                // against the refresh call.
                WDNetServiceCallback.this.onFailure(mCall, (NetworkFailure) null);
            }
        });
    }

    /**
     * clone() is needed because a Retrofit Call can be enqueued only once; the copy reports back
     * to this instance, so runCount and mCall carry over.
     */
    private void retryCall() {
        //restart
        mCall.clone().enqueue(WDNetServiceCallback.this);
    }

    @Override
    protected void handleNormalResponse(Call<T> call, Response<T> response, T result) {
        // Kept so retryCall and the refresh failure path can reuse the call that produced this
        // response.
        this.mCall = call;
        ResponseData<T> listResponseData = (ResponseData<T>) result;

        switch (listResponseData.code) {
            case 0:
                onSuccess(call, response, result);
                break;
            // clear the token and go back to login
            case 14:
            case 16:
            case 17:

                String refreshToken = PreferenceManager.getInst().getKeyString("refresh_token", "");
                // The refresh_token preference is read and passed back unchanged while the access
                // token is set to an empty string.
                UserStore.updateToken("", refreshToken);
                toLogin();
                break;
            // refresh the token and retry the call
            case 15:
                if (runCount >= REFRESH_TOKEN_COUNT) {
                    onClientError(listResponseData.code, listResponseData.msg);
                    break;
                }
                runCount++;
                String refreshToken1 = PreferenceManager.getInst().getKeyString("refresh_token", "");
                refreshToken(refreshToken1);
                break;
            default:
                ToastUtil.getInstance().showToast(mContext, listResponseData.msg);
                onClientError(listResponseData.code, listResponseData.msg);
                break;
        }
    }

    private void toLogin() {
            // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from the application
            // context rather than from an Activity.
            Intent i = new Intent(HflApplication.getAppCtx(), StartupActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            HflApplication.getAppCtx().startActivity(i);
    }

    @Override
    protected void handleFailure(Call<T> call, NetworkFailure failure) {
        onFailure(call, failure);
    }


    @Override
    public void handleHeaders(int statusCode, Call<T> call, Response<T> response) {

    }

    protected abstract void onSuccess(Call<T> call, Response<T> response, T result);

    protected abstract void onFailure(Call<T> call, NetworkFailure failure);

    protected abstract void onClientError(int errCode, String msg);
}
