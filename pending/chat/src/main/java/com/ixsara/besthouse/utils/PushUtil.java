package com.ixsara.besthouse.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.ChatActivity;
import com.ixsara.besthouse.application.HouseApplication;
import com.ixsara.besthouse.model.Message;
import com.ixsara.besthouse.model.MessageFactory;
import com.ixsara.besthouse.presentation.event.MessageEvent;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;

import java.util.Observable;
import java.util.Observer;

/**
 * Notifies the chat messages the user receives: one notification that opens the chat with the
 * latest sender and counts the messages since the messages tab was last shown (reset()).
 */
public class PushUtil implements Observer {
    private static final int NOTIFY_ID = 2;
    private static PushUtil instance;

    private int pushNum;

    private PushUtil() {
    }

    /**
     * The notifier, listening to the messages of the session (again after a logout cleared them).
     */
    public static synchronized PushUtil getInstance() {
        if (instance == null) {
            instance = new PushUtil();
        }
        MessageEvent.getInstance().addObserver(instance);
        return instance;
    }

    @Override
    public void update(Observable observable, Object data) {
        if (!(data instanceof TIMMessage)) {
            return;
        }
        TIMMessage msg = (TIMMessage) data;
        Message message = MessageFactory.getMessage(msg);
        if (msg.isSelf() || message == null || msg.getConversation().getType() != TIMConversationType.C2C) {
            return;
        }
        pushNum++;
        Context context = HouseApplication.getContext();
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(ChatActivity.EXTRA_IDENTIFY, msg.getSender());
        intent.putExtra(ChatActivity.EXTRA_TYPE, TIMConversationType.C2C);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pIntent = PendingIntent.getActivity(context, (int) SystemClock.uptimeMillis(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        String text = pushNum > 1 ? "[" + pushNum + "条]" + message.getSummary() : message.getSummary();
        new NotifyUtil(context, NOTIFY_ID).notify_normal_singline(pIntent, R.mipmap.ic_launcher, msg.getSender(),
                msg.getSender(), text, true, true, false);
    }

    /**
     * Clears the notification and its count (the messages tab shows the messages now).
     */
    public void reset() {
        pushNum = 0;
        NotificationManager manager = (NotificationManager) HouseApplication.getContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(NOTIFY_ID);
    }
}
