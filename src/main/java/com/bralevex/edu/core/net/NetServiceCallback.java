/*
 * Adapts both Retrofit's Callback and an RxJava Observer of Response to one set of abstract hooks.
 * Every response first goes to handleHeaders with its HTTP status. A non-2xx status then becomes a
 * NetworkFailure passed to handleFailure, and a 2xx status passes the body to
 * handleNormalResponse. Transport errors from either source are wrapped in a NetworkFailure and
 * also end in handleFailure. On the RxJava path the Call argument is always null, so subclasses
 * must tolerate a null call.
 */
package com.bralevex.edu.core.net;

import com.bralevex.edu.core.net.services.NetworkFailure;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 网络请求回调的基类
 * <p>
 * ResType 为网络请求返回的类型
 */
public abstract class NetServiceCallback<ResType> implements Callback<ResType>, Observer<Response<ResType>> {
    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        // RxJava errors reuse the Retrofit failure path with no Call available.
        this.onFailure(null, e);
    }

    @Override
    public void onNext(Response<ResType> tResponse) {
        onResponse(null, tResponse);
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    /**
     * 返回处理结果
     */
    @Override
    public void onResponse(final Call<ResType> call, final Response<ResType> response) {
        int code = response.code();
        handleHeaders(code, call, response);

        // 处理错误码
        if (!response.isSuccessful()) {
            ResponseBody errorBody = response.errorBody();
            NetworkFailure networkFailure;
            try {
                // errorBody.string() reads and closes the body, so it can be read only once; a
                // missing error body gives a NetworkFailure built from null.
                String errStr = (null == errorBody) ? null : errorBody.string();
                networkFailure = new NetworkFailure(errStr);
            } catch (Exception e) {
                e.printStackTrace();
                // If reading the error body throws, that exception becomes the failure instead.
                networkFailure = new NetworkFailure(e);
            }
            handleFailure(call, networkFailure);
        } else {
            // Retrofit gives a null body for some successful responses such as 204, so handlers
            // must tolerate a null resObject.
            this.handleNormalResponse(call, response, response.body());
        }
    }

    @Override
    public final void onFailure(final Call<ResType> call, final Throwable t) {
        final NetworkFailure networkFailure = new NetworkFailure(t);
        handleFailure(call, networkFailure);
    }

    /**
     * 处理错误码
     *
     * @param networkFailure 错误信息对象
     */
    protected abstract void handleFailure(final Call<ResType> call, final NetworkFailure networkFailure);

    /**
     * 正常的返回处理
     *
     * @param response  返回的response对象
     * @param resObject 返回对应的Resobject
     */
    protected abstract void handleNormalResponse(Call<ResType> call, final Response<ResType> response, final ResType resObject);

    /**
     * Implement it If you need to process the headers
     *
     * @param code HTTP status code
     */
    public abstract void handleHeaders(int code, Call<ResType> call, final Response<ResType> response);
}
