/*
 * Keeps one share listener and one pay listener in a lazily created singleton, so code that
 * reports a result can reach whoever registered last. Each setter replaces the previous listener.
 * Each getter returns null until a listener is set.
 */
package com.bralevex.edu.core.utils;

public class WXShareCallback {
    private static WXShareCallback sWXShareCallback;
    private WXShareListener mListener;
    private WXPayListener mPayListener;

    public static WXShareCallback getInstance(){
        if(sWXShareCallback == null){
            synchronized (WXShareCallback.class) {
                if(sWXShareCallback == null){
                    sWXShareCallback = new WXShareCallback();
                }
            }
        }
        return sWXShareCallback;
    }

    public WXShareListener getWXShareListener(){
        return mListener;
    }

    public void setOnWXShareListener(WXShareListener listener){
        mListener = listener;
    }

    public WXPayListener getWXPayListener(){
        return mPayListener;
    }

    public void setOnWXPayListener(WXPayListener listener){
        mPayListener = listener;
    }

    /**
     * Both listener types declare the same three outcomes: success, cancellation and denied
     * authorization.
     */
    public interface WXShareListener{
        void onSuccess();
        void onCanceled();
        void onAuthDenied();
    }
    public interface WXPayListener{
        void onSuccess();
        void onCanceled();
        void onAuthDenied();
    }
}
