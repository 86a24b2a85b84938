/*
 * Adds business-code handling on top of the HTTP callback. A 2xx body that is a ResponseData is
 * dispatched on its code, while any other body goes straight to onSuccess. Code 15 triggers one
 * token refresh through APIUtil and, on success, re-sends a clone of the stored call with this
 * same callback. Transport and HTTP failures reach the subclass's onFailure through handleFailure.
 * The call to retry is recorded on each normal response, so retries happen only when a real Call
 * was passed in.
 */
package com.bralevex.edu.core.net;

import android.content.Context;
import android.content.Intent;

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
 * 网络请求回调, 处理业务返回码
 * <p>
 * ResType 为网络请求返回的类型
 */
public abstract class WDNetServiceCallback<ResType> extends NetServiceCallback<ResType> {
    Context mContext;

    /**
     * A separate overload from the parent's final onFailure(Call, Throwable); it may receive a
     * null NetworkFailure when a token refresh fails.
     */
    protected abstract void onFailure(final Call<ResType> call, final NetworkFailure networkFailure);

    @Override
    protected void handleFailure(Call<ResType> call, NetworkFailure networkFailure) {
        onFailure(call, networkFailure);
    }

    protected abstract void onSuccess(final Call<ResType> call, final Response<ResType> response, ResType resObject);

    @Override
    public void handleHeaders(int code, Call<ResType> call, Response<ResType> response) {

    }

    private NetServiceCallbackDelegate mDelegate;

    /**
     * Token refreshes already attempted by this callback; once it reaches REFRESH_TOKEN_COUNT, a
     * further code 15 goes to onClientError instead.
     */
    private int runCount;
    private NetServiceError mError;
    private Call<ResType> mCall;
    private static final int REFRESH_TOKEN_COUNT = 1;
    private static final int ERROR_CODE_TOKEN_INVALID = 5001;

    protected abstract void onClientError(int code, String errorMsg);

    /**
     * Set delegate for interaction with ui
     */
    public void setDelegate(NetServiceCallbackDelegate delegate) {
        mDelegate = delegate;
    }

    public WDNetServiceCallback(Context context) {
        mContext = context;
    }

    /**
     * update token
     */
    protected void refreshToken(String refreshToken) {
        // The inner callback starts with runCount already at the limit, so a code 15 from the
        // refresh request itself is reported as a client error and does not start another refresh.
        APIUtil.getUtil().refreshToken(refreshToken, new WDNetServiceCallback<ResponseData<RefreshTokenResult>>(mContext) {
            {
                ((WDNetServiceCallback<?>) this).runCount = REFRESH_TOKEN_COUNT;
            }

            @Override
            protected void onSuccess(Call<ResponseData<RefreshTokenResult>> call, Response<ResponseData<RefreshTokenResult>> response, ResponseData<RefreshTokenResult> resObject) {
                UserStore.updateToken(resObject.data.token, resObject.data.refresh_token);
                retryCall();
            }

            @Override
            protected void onFailure(Call<ResponseData<RefreshTokenResult>> call, NetworkFailure networkFailure) {
                // Reported to the outer callback with the stored original call and a null
                // NetworkFailure.
                WDNetServiceCallback.this.onFailure(mCall, null);
            }

            @Override
            protected void onClientError(int code, String errorMsg) {
                WDNetServiceCallback.this.onClientError(code, errorMsg);
            }
        });

    }

    /**
     * 重新请求接口
     */
    private void retryCall() {
        // A Retrofit Call can run only once, so a clone is enqueued. The outer runCount is already
        // 1 here, so a second 15 from the retry goes to onClientError. When mCall is null, as on
        // the RxJava path, nothing is retried.
        if (mCall != null && mCall.clone() != null) {
            mCall.clone().enqueue(WDNetServiceCallback.this);
        }
    }

    /**
     * set current call
     *
     * @param mCall new call
     */
    protected void setCall(Call<ResType> mCall) {
        this.mCall = mCall;
    }

    /**
     * Dispatches a ResponseData by its code: 0 success, 15 refresh the token,
     * 14/16/17 back to login, anything else is shown and passed to onClientError.
     *
     * @param call
     * @param response
     * @param resObject
     */
    @Override
    protected void handleNormalResponse(Call<ResType> call, Response<ResType> response, ResType resObject) {
        // Stored first so that a refresh started below can retry this call.
        setCall(call);
        if (resObject instanceof ResponseData) {
            ResponseData dt = (ResponseData) resObject;
            switch (dt.code) {
                case 0:
                    onSuccess(call, response, resObject);
                    break;
                case 15:
                    // Example: a first 15 with runCount 0 raises it to 1 and refreshes; a second
                    // 15 finds 1 >= 1 and is reported as a client error.
                    if (runCount >= REFRESH_TOKEN_COUNT) {
                        onClientError(dt.code, dt.msg);
                        break;
                    }
                    runCount++;
                    // An absent refresh token is read as an empty string and still sent to the
                    // refresh request.
                    String refreshToken = PreferenceManager.getInst().getKeyString("refresh_token", "");
                    refreshToken(refreshToken);
                    break;
                case 14:
                case 16:
                case 17:
                    // An empty access token and the stored refresh token are passed to UserStore
                    // before the login screen opens.
                    String refreshToken1 = PreferenceManager.getInst().getKeyString("refresh_token", "");
                    UserStore.updateToken("", refreshToken1);
                    toLogin();
                    break;
                default:
                    // Unknown codes are shown as a toast before the subclass hook runs.
                    ToastUtil.getInstance().showToast(mContext, dt.msg);
                    onClientError(dt.code, dt.msg);
                    break;
            }
        } else {
            // Bodies that are not ResponseData, a null body included, count as success.
            onSuccess(call, response, resObject);
        }
    }


    /**
     * Uses the application context with new-task and clear-task flags, which on Android start the
     * login screen in a fresh task and drop the existing back stack.
     */
    protected void toLogin() {
        ActivityUtils.startActivity(HflApplication.getAppCtx(), LoginCodeActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
}
