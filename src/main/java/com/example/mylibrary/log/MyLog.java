package com.example.mylibrary.log;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

/**
 * Sets up the app's logger (com.orhanobut.logger) once, under the given tag.
 */
public class MyLog {

    private static boolean ready;

    public static synchronized void initLogger(String tag) {
        // Later calls do nothing whatever their tag. This way the adapter is added once and lines
        // are not printed twice.
        if (ready) {
            return;
        }
        ready = true;
        Logger.addLogAdapter(new AndroidLogAdapter(PrettyFormatStrategy.newBuilder().tag(tag).build()));
    }
}
