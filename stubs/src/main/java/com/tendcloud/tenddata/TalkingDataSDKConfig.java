package com.tendcloud.tenddata;

/** Stand-in for TalkingData's privacy settings; nothing is collected here, so they change nothing. */
public class TalkingDataSDKConfig {

    public TalkingDataSDKConfig setIMEIAndMEIDEnabled(boolean enabled) {
        return this;
    }

    public TalkingDataSDKConfig setMACEnabled(boolean enabled) {
        return this;
    }

    public TalkingDataSDKConfig setLocationEnabled(boolean enabled) {
        return this;
    }

    public TalkingDataSDKConfig setAppListEnabled(boolean enabled) {
        return this;
    }
}
