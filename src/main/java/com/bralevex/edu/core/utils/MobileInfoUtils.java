package com.bralevex.edu.core.utils;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Opens the phone maker's auto-start settings, or this app's details page where there is none.
 */
public class MobileInfoUtils {

    public void jumpStartInterface(Context context) {
        ComponentName component = null;
        if ("xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            component = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
        } else if ("huawei".equalsIgnoreCase(Build.MANUFACTURER)) {
            component = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
        }
        try {
            if (component != null) {
                context.startActivity(new Intent().setComponent(component).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
        } catch (ActivityNotFoundException e) {
            // no such screen on this build: fall through to the details page
        }
        IntentCenter.getAppDetailSettingIntent(context);
    }
}
