/*
 * Forwards toast requests to ActivityUIHelper.toast, which skips null text or context.
 */
package com.elvotec.zona.commponent.helper;

import android.content.Context;

public class DialogHelper {
    public static void toast(String text, Context context) {
        ActivityUIHelper.toast(text, context);
    }
}
