/*
 * Variant of the business-code dispatch that shows no toast for unknown codes and hands them
 * straight to onClientError. Code 0, the login-expiry codes and non-ResponseData bodies are
 * handled as in the parent.
 */
package com.bralevex.edu.core.net;

import android.content.Context;

import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.pref.PreferenceManager;
import com.bralevex.edu.module.base.model.UserStore;

import retrofit2.Call;
import retrofit2.Response;

public abstract class WDNetServiceNoToastCallback<ResType> extends WDNetServiceCallback<ResType> {
    public WDNetServiceNoToastCallback(Context context) {
        super(context);
    }

    @Override
    protected void handleNormalResponse(Call<ResType> call, Response<ResType> response, ResType resObject) {
        setCall(call);
        if (resObject instanceof ResponseData) {
            ResponseData dt = (ResponseData) resObject;
            switch (dt.code) {
                case 0:
                    onSuccess(call, response, resObject);
                    break;
                // Unlike the parent, runCount is not checked here, so every code 15 starts a token
                // refresh and a retry of the stored call.
                case 15:
                    String refreshToken = PreferenceManager.getInst().getKeyString("refresh_token", "");
                    refreshToken(refreshToken);
                    break;
                case 14:
                case 16:
                case 17:
                    String refreshToken1 = PreferenceManager.getInst().getKeyString("refresh_token", "");
                    UserStore.updateToken("", refreshToken1);
                    toLogin();
                    break;
                default:
                    onClientError(dt.code, dt.msg);
                    break;
            }
        } else {
            onSuccess(call, response, resObject);
        }
    }
}
