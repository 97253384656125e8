/*
 * Shows a short toast, doing nothing when either the text or the context is null.
 */
package com.elvotec.zona.commponent.helper;

import android.content.Context;
import android.widget.Toast;

/**
 * Small UI tasks of the screens.
 */
public class ActivityUIHelper {
    public static void toast(String text, Context context) {
        if (context != null && text != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
