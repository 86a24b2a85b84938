package com.igexin.sdk;

import android.content.Context;

/** Stand-in for Getui's PushManager: there is no push server here, so the calls are accepted and do nothing. */
public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }

    public void setDebugLogger(Context context, IUserLoggerInterface logger) {
    }

    public void checkManifest(Context context) throws GetuiPushException {
    }
}
