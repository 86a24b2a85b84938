package com.hyphenate.helpdesk.callback;

/** Stand-in for the Hyphenate helpdesk (kefu) SDK's Callback: the outcome of an asynchronous call. */
public interface Callback {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
