package com.ixsara.besthouse.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard checks for screens that close the keyboard before showing a pop-up.
 */
public class SoftKeyboardUtil {

    /**
     * True when the keyboard covers part of the window: the visible frame ends above the bottom
     * of the screen by more than the navigation bar would.
     */
    public static boolean isSoftShowing(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        int screenHeight = decor.getHeight();
        Rect rect = new Rect();
        decor.getWindowVisibleDisplayFrame(rect);
        // A gap of more than a fifth of the decor height counts as the keyboard. With a height of
        // 1920 the threshold is 384. A bottom at 1800 (gap 120) gives false, and a bottom at 1100
        // (gap 820) gives true.
        return screenHeight - rect.bottom > screenHeight / 5;
    }

    /** Hides the keyboard from the window of the focused view, or of the decor view. */
    public static void closeKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view, the decor view's token still names the activity's window.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // When the service is unavailable, the call does nothing.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
