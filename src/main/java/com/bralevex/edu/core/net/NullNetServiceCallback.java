/*
 * Callback that discards every outcome, for requests whose result is not needed. Because
 * handleNormalResponse is overridden with an empty body, the parent's code dispatch never runs, so
 * no toast, token refresh or login redirect happens. HTTP and transport failures reach the empty
 * onFailure.
 */
package com.bralevex.edu.core.net;

import android.content.Context;

import com.bralevex.edu.core.net.services.NetworkFailure;

import retrofit2.Call;
import retrofit2.Response;

public class NullNetServiceCallback<ResType> extends WDNetServiceCallback<ResType> {
    public NullNetServiceCallback(Context context) {
        super(context);
    }

    @Override
    protected void handleNormalResponse(Call<ResType> call, Response<ResType> response, ResType resObject) {

    }

    @Override
    protected void onClientError(int code, String errorMsg) {

    }

    @Override
    protected void onFailure(Call<ResType> call, NetworkFailure networkFailure) {

    }

    @Override
    protected void onSuccess(Call<ResType> call, Response<ResType> response, ResType resObject) {

    }
}
