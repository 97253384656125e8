// Stand-in for Tencent TAC Messaging's TACMessagingReceiver: the app's push receiver. It is a
// BroadcastReceiver for TACMessagingService.ACTION (declare it in the manifest with that action,
// or register it); onReceive hands the service's registration result and text messages to the
// callbacks below. The other callbacks are the receiver's contract; the stand-in service makes no
// notifications, unregistrations or tags, so it never calls them.
package com.tencent.tac.messaging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.tac.messaging.type.PushChannel;

import java.util.Map;

public abstract class TACMessagingReceiver extends BroadcastReceiver {

    @Override
    @SuppressWarnings("unchecked")
    public void onReceive(Context context, Intent intent) {
        String kind = intent.getStringExtra(TACMessagingService.EXTRA_KIND);
        if (TACMessagingService.KIND_REGISTER.equals(kind)) {
            onRegisterResult(context, intent.getIntExtra(TACMessagingService.EXTRA_CODE, 0),
                    new TACMessagingToken(intent.getStringExtra(TACMessagingService.EXTRA_TOKEN)));
        } else if (TACMessagingService.KIND_MESSAGE.equals(kind)) {
            onMessageArrived(context, new TACMessagingText(intent.getStringExtra(TACMessagingService.EXTRA_TITLE),
                    intent.getStringExtra(TACMessagingService.EXTRA_CONTENT),
                    (Map<String, String>) intent.getSerializableExtra(TACMessagingService.EXTRA_CUSTOM)),
                    PushChannel.SELF);
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, TACMessagingToken token);

    public abstract void onUnregisterResult(Context context, int code);

    public abstract void onMessageArrived(Context context, TACMessagingText text, PushChannel channel);

    public abstract void onNotificationArrived(Context context, TACNotification notification, PushChannel channel);

    public abstract void onNotificationClicked(Context context, TACNotification notification, PushChannel channel);

    public abstract void onNotificationDeleted(Context context, TACNotification notification, PushChannel channel);

    public abstract void onBindTagResult(Context context, int code, String tag);

    public abstract void onUnbindTagResult(Context context, int code, String tag);
}
