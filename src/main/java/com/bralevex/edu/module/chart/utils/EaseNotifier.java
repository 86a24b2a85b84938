/*
 * Posts a notification for a chat message on the chat channel; init must supply the context before
 * onNewMsg is called. The title is the message's "nickname" attribute, or the sender when that is
 * missing. The text is the body of a text message or a generic string for other types. Tapping the
 * notification starts the app's launch activity.
 */
package com.bralevex.edu.module.chart.utils;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.bralevex.edu.R;
import com.bralevex.edu.module.chart.model.NotificationsUtils;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

/**
 * Posts a notification for a chat message that arrives outside the open conversation; tapping it opens the app.
 */
public class EaseNotifier {

    /**
     * The same id is used for every message, so a new notification replaces the previous one
     * instead of stacking. It is also the PendingIntent request code.
     */
    private static final int NOTIFY_ID = 341;

    private Context mContext;

    public void init(Context context) {
        mContext = context;
    }

    public void onNewMsg(EMMessage message) {
        Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
        // FLAG_UPDATE_CURRENT updates an existing PendingIntent with this request code instead of
        // creating a new one. FLAG_IMMUTABLE states mutability, which apps targeting Android 12 or
        // later must do.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, NOTIFY_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // ext() holds the message's custom attributes; a null nickname falls back to the sender id
        // from getFrom.
        Object nickname = message.ext().get("nickname");
        Notification notification = new NotificationCompat.Builder(mContext, NotificationsUtils.CHANNEL_ID)
                .setSmallIcon(mContext.getApplicationInfo().icon)
                .setContentTitle(nickname != null ? nickname.toString() : message.getFrom())
                .setContentText(message.getBody() instanceof EMTextMessageBody
                        ? ((EMTextMessageBody) message.getBody()).getMessage() : mContext.getString(R.string.chat_new_message))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
        NotificationManagerCompat.from(mContext).notify(NOTIFY_ID, notification);
    }
}
