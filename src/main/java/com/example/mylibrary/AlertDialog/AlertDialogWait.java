package com.example.mylibrary.AlertDialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The one "please wait" dialog shown while a request runs. dismiss may be called from any
 * thread (the HTTP callbacks call it on their worker thread).
 */
public class AlertDialogWait {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Only one dialog at a time: each showWait closes the one before. showWait creates views, so
     * it runs on the main thread; only dismiss posts.
     */
    private static ProgressDialog dialog;

    public static void showWait(Context context, String message) {
        close();
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /** The wait dialog showing the given layout (e.g. a spinner and a text) instead of a message. */
    public static void showWait(Context context, int layout) {
        close();
        dialog = new ProgressDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Set after show, because ProgressDialog builds its own content on first show, which would
        // replace a layout set earlier.
        dialog.setContentView(layout);
    }

    public static void dismiss() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            close();
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    close();
                }
            });
        }
    }

    private static void close() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Cleared so that repeated dismiss calls do nothing.
            dialog = null;
        }
    }
}
