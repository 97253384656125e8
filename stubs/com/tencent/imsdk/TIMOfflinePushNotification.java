// Stand-in for Tencent IM SDK's TIMOfflinePushNotification: a received message handed to the
// offline push listener. doNotify posts it as a system notification (title: the conversation's
// peer; text: the message's text, location description, or element kind).
package com.tencent.imsdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public class TIMOfflinePushNotification {
    private static final String CHANNEL = "im_offline_push";
    private final TIMMessage message;

    TIMOfflinePushNotification(TIMMessage message) {
        this.message = message;
    }

    /**
     * This stub always returns ReceiveAndNotify, whichever group the message belongs to; the real
     * SDK returns the receive option set for the message's group.
     */
    public TIMGroupReceiveMessageOpt getGroupReceiveMsgOpt() {
        return TIMGroupReceiveMessageOpt.ReceiveAndNotify;
    }

    public void doNotify(Context context, int iconId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "IM", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        String peer = message.conversation.getPeer();
        builder.setSmallIcon(iconId).setContentTitle(peer).setContentText(summary()).setAutoCancel(true);
        manager.notify(peer.hashCode(), builder.build());
    }

    private String summary() {
        StringBuilder sb = new StringBuilder();
        for (TIMElem e : message.elems) {
            if (e instanceof TIMTextElem) {
                sb.append(((TIMTextElem) e).getText());
            } else if (e instanceof TIMLocationElem) {
                sb.append(((TIMLocationElem) e).getDesc());
            } else {
                sb.append('[').append(e.getType()).append(']');
            }
        }
        return sb.toString();
    }
}
