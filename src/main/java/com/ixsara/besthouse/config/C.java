package com.ixsara.besthouse.config;

import android.content.Context;
import android.widget.Toast;

/**
 * Short helpers used across the screens.
 */
public class C {

    /** Shows msg in a short toast. */
    public static void showToastShort(Context context, String msg) {
        // Toast.makeText needs a thread with a Looper, such as the main thread.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
