package com.hyphenate.push;

/**
 * Stand-in for the Hyphenate IM SDK's EMPushHelper. No push channel runs here: a device token has no server to go
 * to, and no push error is ever reported.
 */
public class EMPushHelper {

    private static final EMPushHelper INSTANCE = new EMPushHelper();

    public static EMPushHelper getInstance() {
        return INSTANCE;
    }

    public void setPushListener(PushListener listener) {
    }

    public void onReceiveToken(EMPushType type, String token) {
    }
}
