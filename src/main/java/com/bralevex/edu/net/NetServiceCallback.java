/*
 * Adapts a Retrofit Callback into three hooks for subclasses. Every response first reaches
 * handleHeaders with its status code. A 2xx then hands the decoded body to handleNormalResponse,
 * and any other status reads the error body text into a NetworkFailure for handleFailure.
 * Transport failures from onFailure are also wrapped in a NetworkFailure, so every failure ends in
 * handleFailure.
 */
package com.bralevex.edu.net;

import com.bralevex.edu.net.services.NetworkFailure;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class NetServiceCallback<T> implements Callback<T> {

    protected abstract void handleNormalResponse(Call<T> call, Response<T> response, T result);
    protected abstract void handleFailure(Call<T> call, NetworkFailure failure);
    /**
     * Called for every response, success or not, before the body branch runs.
     */
    public abstract void handleHeaders(int statusCode, Call<T> call, Response<T> response);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        int statusCode = response.code();
        handleHeaders(statusCode, call, response);

        // Any 2xx status counts as normal and takes the 200 branch.
        switch (response.isSuccessful() ? 200 : statusCode) {
            case 200:
                // Retrofit can give a null body for a 2xx reply such as 204; the null is passed on
                // unchanged.
                T dataResult = response.body();
                handleNormalResponse(call, response, dataResult);
                break;
            default:
                // On a non-2xx status the payload lives in errorBody, not body.
                ResponseBody errBody = response.errorBody();
                String failureResponse = null;
                NetworkFailure failure;
                // errBody.string() reads the stream once and can throw; then handleFailure gets
                // that exception instead.
                try {
                    if (errBody != null) {
                        failureResponse = errBody.string();
                    }
                    failure = new NetworkFailure(failureResponse);
                } catch (Exception e) {
                    e.printStackTrace();
                    failure = new NetworkFailure(e);
                }
                handleFailure(call, failure);
                break;
        }
    }

    @Override
    public final void onFailure(Call<T> call, Throwable t) {
        handleFailure(call, new NetworkFailure(t));
    }
}
