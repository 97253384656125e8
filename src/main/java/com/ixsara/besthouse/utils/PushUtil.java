package com.ixsara.besthouse.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.main.MainActivity;
import com.ixsara.besthouse.application.HouseApplication;
import com.ixsara.besthouse.presentation.event.MessageEvent;
import com.tencent.imsdk.TIMMessage;

import java.util.Observable;
import java.util.Observer;

/**
 * The notification of new IM messages: each message received (not sent by the user) raises the
 * count in one status-bar notification that opens the main screen; reset() (the message list is
 * shown) takes it away.
 */
public class PushUtil implements Observer {
    /**
     * update and reset must use the same id, so that reset cancels the notification that update
     * posts.
     */
    private static final int PUSH_ID = 2;
    private static PushUtil instance;

    private int pushNum;

    private PushUtil() {
    }

    /** The instance, listening to the messages of the current login. */
    public static synchronized PushUtil getInstance() {
        if (instance == null) {
            instance = new PushUtil();
        }
        // This runs on every call. Observable adds an observer only once, so repeated calls do not
        // make one message count twice.
        MessageEvent.getInstance().addObserver(instance);
        return instance;
    }

    @Override
    public void update(Observable observable, Object data) {
        // Only incoming IM messages count. Other event data and the user's own sent messages leave
        // the count and the notification as they are.
        if (!(data instanceof TIMMessage) || ((TIMMessage) data).isSelf()) {
            return;
        }
        TIMMessage msg = (TIMMessage) data;
        // The count goes before the fixed text, so the third unread message shows 3 followed by
        // that text. It is both the ticker and the body.
        pushNum++;
        Context context = HouseApplication.getContext();
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 and the same intent give the same PendingIntent each time, so every
        // update opens the main screen the same way.
        PendingIntent pending = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        String content = pushNum + "条新消息";
        // This uses PUSH_ID and has no sound, vibration or light, so each new message quietly
        // replaces the notification with the higher count.
        new NotifyUtil(context, PUSH_ID).notify_normal_singline(pending, R.mipmap.ic_launcher, content,
                msg.getSender(), content, false, false, false);
    }

    /** No new message left to tell of: the notification goes away. */
    public void reset() {
        // The count is cleared together with the cancel, so the next message starts again at 1.
        pushNum = 0;
        NotificationManager manager = (NotificationManager) HouseApplication.getContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(PUSH_ID);
    }
}
