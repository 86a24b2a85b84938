package com.hyphenate.push;

import android.content.Context;

/** Stand-in for the Hyphenate IM SDK's EMPushConfig: the push channels to use; no push channel runs here. */
public class EMPushConfig {

    public static class Builder {
        public Builder(Context context) {
        }

        public Builder enableMiPush(String appId, String appKey) {
            return this;
        }

        public Builder enableHWPush() {
            return this;
        }

        public EMPushConfig build() {
            return new EMPushConfig();
        }
    }
}
