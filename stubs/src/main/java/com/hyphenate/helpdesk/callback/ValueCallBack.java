package com.hyphenate.helpdesk.callback;

/** Stand-in for the Hyphenate helpdesk (kefu) SDK's ValueCallBack: the value or error of an asynchronous call. */
public interface ValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
