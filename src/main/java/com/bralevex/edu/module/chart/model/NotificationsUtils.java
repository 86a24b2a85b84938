package com.bralevex.edu.module.chart.model;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.bralevex.edu.R;

/**
 * The notification channel that chat messages are posted on.
 */
public class NotificationsUtils {

    public static final String CHANNEL_ID = "chat";

    /**
     * Channels exist from Android 8 on; creating one that exists only updates its name.
     */
    public static void createNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.chat_notify_channel), NotificationManager.IMPORTANCE_DEFAULT);
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }
}
