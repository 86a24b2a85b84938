package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Stand-in for Getui's PushManager. There is no push server here: initialize registers this device by handing a
 * client id derived from it (its build fingerprint, its ANDROID_ID and the app's package) to the app's GTIntentService
 * declared in the manifest, as the SDK does once registered. Nothing is sent anywhere.
 */
public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String device = Build.FINGERPRINT + androidId + context.getPackageName();
        String clientId = UUID.nameUUIDFromBytes(device.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        try {
            for (ServiceInfo service : context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES).services) {
                if (GTIntentService.class.isAssignableFrom(Class.forName(service.name, false, context.getClassLoader()))) {
                    context.startService(new Intent().setClassName(context, service.name)
                            .putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId));
                    return;
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setDebugLogger(Context context, IUserLoggerInterface logger) {
    }

    public void checkManifest(Context context) throws GetuiPushException {
    }
}
