package com.tendcloud.tenddata;

import android.content.Context;

/** Stand-in for TalkingData's analytics SDK: there is no server here, so the calls are accepted and do nothing. */
public class TalkingDataSDK {

    public static void initSDK(Context context, String appId, String channelId, String custom) {
    }

    public static void startA(Context context) {
    }

    public static void setReportUncaughtExceptions(boolean enabled) {
    }

    public static void setConfig(TalkingDataSDKConfig config) {
    }
}
