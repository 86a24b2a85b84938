package com.umeng.socialize;

/** Stand-in for Umeng's PlatformConfig: the WeChat keys are accepted; nothing here uses them. */
public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }
}
