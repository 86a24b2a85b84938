package com.bralevex.edu.core.net;

import android.content.Context;
import android.content.Intent;

import com.lanvedex.client.kernel.gson.GsonHelper;
import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.bralevex.edu.core.net.model.NetServiceError;
import com.bralevex.edu.core.net.model.RefreshTokenResult;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.pref.PreferenceManager;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.activity.LoginCodeActivity;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Base for callbacks on the new API: HTTP status drives token refresh, re-login and error
 * reporting, while success goes straight to onSuccess.
 */
abstract public class WDNewNetServiceCallback<T> extends NetServiceCallback<T> {
    /**
     * Not read anywhere in this class; token expiry is detected by HTTP status 416 in
     * handleHeaders instead.
     */
    private static final int ERROR_CODE_TOKEN_INVALID = 5001;

    private static final int REFRESH_TOKEN_COUNT = 1;
    /**
     * Not read anywhere in this class; a 416 on the refresh request itself starts no further
     * refresh (see refreshToken).
     */
    private int runCount;

    /**
     * The call last answered normally or with a 416; retryCall re-sends it after a refresh.
     */
    private Call<T> mCall;
    private NetServiceCallbackDelegate mDelegate;
    private NetServiceError mError;

    protected Context mContext;
    public void setDelegate(NetServiceCallbackDelegate delegate) {
        mDelegate = delegate;
    }
    public WDNewNetServiceCallback(Context context) {
        mContext = context;
    }


    /**
     * The refresh request uses a callback of this same class, so its own 401 goes through the
     * same handleHeaders logic; its own 416 starts no further refresh.
     */
    protected void refreshToken(String refreshToken) {
        APINewUtil.getUtil().refreshToken(refreshToken,new WDNewNetServiceCallback<ResponseData<RefreshTokenResult>>(mContext) {
            @Override
            protected void onSuccess(Call<ResponseData<RefreshTokenResult>> call, Response<ResponseData<RefreshTokenResult>> response, ResponseData<RefreshTokenResult> model) {
                // The new token pair must be stored before the retry, or the cloned call would be
                // sent with the expired token.
                UserStore.updateToken(model.data.token,model.data.refresh_token);
                WDNewNetServiceCallback.this.retryCall();
            }

            @Override
            protected void onFailure(Call<ResponseData<RefreshTokenResult>> call, NetworkFailure t) {
                // Reports the failure against the call that met the 416, with a null
                // NetworkFailure; implementations must accept it.
                WDNewNetServiceCallback.this.onFailure(WDNewNetServiceCallback.this.mCall,null);
            }

            @Override
            protected void onClientError(int code, String errorMessage) {
                WDNewNetServiceCallback.this.onClientError(code, errorMessage);
            }

            @Override
            protected void refreshToken(String refreshToken) {
                // A 416 on the refresh request itself is not refreshed again; the call that met
                // the first 416 is reported as failed through onFailure above.
            }
        });
    }

    /**
     * A Retrofit Call runs only once, so a fresh clone is enqueued. The null check creates one
     * clone that is thrown away, and a second clone is what actually runs.
     */
    private void retryCall() {
        if (mCall != null && mCall.clone() != null) {
            mCall.clone().enqueue(this);
        }

    }

    protected void setCall(Call<T> call) {
        this.mCall = call;
    }

    @Override
    protected void handleNormalResponse(Call<T> call, Response<T> response, T model) {

        setCall(call);
        onSuccess(call, response, model);


    }

    /**
     * The flags clear the task so the login screen becomes the only activity; the flags are
     * required because the application context has no task of its own.
     */
    protected void toLogin() {
        ActivityUtils.startActivity(HflApplication.getAppCtx(), LoginCodeActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @Override
    protected void handleFailure(Call<T> call, NetworkFailure t) {
        onFailure(call, t);
    }

    @Override
    public void handleHeaders(int statusCode, Call<T> call, Response<T> response) {

        // The statusCode parameter is ignored; the code always comes from the response itself,
        // and any 2xx counts as 200.
        int code = response.isSuccessful() ? 200 : response.code();
        switch (code) {
            case 200:
                break;
            case 401:
                // The access token is cleared but the refresh token is kept.
                UserStore.updateToken("", PreferenceManager.getInst().getKeyString("refresh_token",""));
                toLogin();
                break;
            case 416:
                // 416 means the access token has expired: a refresh is requested with the stored
                // refresh token, and the original call is retried on success. The token is not
                // cleared, as another call's refresh may already have stored a fresh one.
                String refreshToken=PreferenceManager.getInst().getKeyString("refresh_token","");
                setCall(call);
                refreshToken(refreshToken);
                break;
            case 500:
                ToastUtil.getInstance().showToast(mContext,"系统错误");
                // Code 1 with an empty message is the generic client-error signal, also used when
                // the error body cannot be parsed.
                onClientError(1, "");
                break;
            default:
                    ResponseData model;
                    try {
                        // A null or non-JSON error body, or a null parsed result, ends up in the
                        // catch below rather than propagating.
                        model = GsonHelper.getSerializer().fromJson(response.errorBody().string(), ResponseData.class);
                        ToastUtil.getInstance().showToast(mContext,model.msg);
                        onClientError(model.code,model.msg);
                    } catch (Exception e) {
                        onClientError(1, "");

                    }
                break;
        }
    }

    abstract protected void onSuccess(Call<T> call, Response<T> response, T model);

    abstract protected void onClientError(int code, String errorMessage);

    abstract protected void onFailure(Call<T> call, NetworkFailure t);
}
