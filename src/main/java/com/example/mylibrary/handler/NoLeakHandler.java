package com.example.mylibrary.handler;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that holds its activity only weakly, so pending messages do not keep a
 * closed screen alive; messages and posted tasks that arrive after the activity is gone or
 * finishing are dropped.
 */
public class NoLeakHandler extends Handler {

    private final WeakReference<Activity> activity;

    public NoLeakHandler(Activity activity) {
        // Always the main looper, so messages run on the UI thread whichever thread creates the
        // handler.
        super(Looper.getMainLooper());
        this.activity = new WeakReference<>(activity);
    }

    @Override
    public void dispatchMessage(Message msg) {
        // Checked at every dispatch. Once the activity is collected or finishing, the message or
        // posted task is dropped unrun.
        Activity a = activity.get();
        if (a != null && !a.isFinishing()) {
            super.dispatchMessage(msg);
        }
    }
}
