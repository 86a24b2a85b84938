package com.bralevex.edu.core.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.activity.LoginCodeActivity;
import com.bralevex.edu.module.chart.view.activity.ChatActivity;

/**
 * Shared navigation: the customer-service chat and the system settings page of this app.
 */
public class IntentCenter {

    /**
     * Opens the customer-service chat; a guest is sent to login first.
     */
    public static void toChat(Context context) {
        if (!UserStore.isUserLogin()) {
            ActivityUtil.startActivity(context, LoginCodeActivity.class);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("userId", "KEFU_IM_SERVICE_ID");
        ActivityUtil.startActivity(context, ChatActivity.class, bundle);
    }

    /**
     * Opens the system's details page of this app, where its permissions are granted.
     */
    public static void getAppDetailSettingIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
