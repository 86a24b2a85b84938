package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for Umeng's UMShareAPI (WeChat sign-in): tells whether a platform's app is installed and,
 * when it is, completes the sign-in with the profile map the app reads. The identity (unionid) is
 * derived from this device's ANDROID_ID, so one phone always signs in as the same WeChat user.
 */
public class UMShareAPI {

    /** Umeng's action number for a profile request. */
    private static final int ACTION_GET_PROFILE = 2;

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(platform.packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        if (!isInstall(activity, platform)) {
            listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException(platform.packageName + " is not installed"));
            return;
        }
        String device = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        String id = UUID.nameUUIDFromBytes((platform.packageName + "/" + device).getBytes(StandardCharsets.UTF_8)).toString();
        Map<String, String> data = new HashMap<>();
        data.put("unionid", "o" + id.replace("-", ""));
        listener.onComplete(platform, ACTION_GET_PROFILE, data);
    }
}
