/*
 * Builds and posts one notification at a time under the id given to the constructor, so each call
 * replaces whatever that id is showing. The constructor looks up the NotificationManager once.
 * notify_normal_singline then creates the channel on Android 8.0 and later if it is missing, turns
 * the three alert flags into a defaults bit mask, and hands the built notification to the manager.
 */
package com.ixsara.besthouse.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * Posts the app's status-bar notifications under one notification id.
 */
public class NotifyUtil {

    /**
     * Channel the notification is built on; from Android 8.0 a notification shows only once a
     * channel with this id exists, which notify_normal_singline creates on first use.
     */
    static final String CHANNEL_ID = "besthouse_notice";

    private final Context context;
    /**
     * Every notification of this instance is posted under this id, so posting again updates the
     * one already shown rather than adding another.
     */
    private final int notifyId;
    private final NotificationManager manager;

    public NotifyUtil(Context context, int notifyId) {
        this.context = context;
        this.notifyId = notifyId;
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * A one-line notification that opens pendingIntent when tapped and then goes away; sound,
     * vibrate and lights pick the alerts it makes.
     */
    public void notify_normal_singline(PendingIntent pendingIntent, int smallIcon, String ticker, String title,
                                       String content, boolean sound, boolean vibrate, boolean lights) {
        // Channels exist only from API 26, and the lookup skips creating the channel when an
        // earlier call has already made it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "通知",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Bit mask of default alerts: sound and lights gives DEFAULT_SOUND | DEFAULT_LIGHTS, and
        // all three false leave 0, so no default alert is requested.
        int defaults = 0;
        if (sound) {
            defaults |= Notification.DEFAULT_SOUND;
        }
        if (vibrate) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }
        if (lights) {
            defaults |= Notification.DEFAULT_LIGHTS;
        }
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setTicker(ticker)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setDefaults(defaults)
                .build();
        manager.notify(notifyId, notification);
    }
}
