package com.umeng.socialize.bean;

/** Stand-in for Umeng's SHARE_MEDIA: the platforms the app signs in with, by their app's package. */
public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm");

    public final String packageName;

    SHARE_MEDIA(String packageName) {
        this.packageName = packageName;
    }
}
