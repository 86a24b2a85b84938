package com.hyphenate;

/** Stand-in for the Hyphenate IM SDK's EMValueCallBack: the value or error of an asynchronous call. */
public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
