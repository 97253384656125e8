package com.example.mylibrary.Suspension;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

/**
 * A floating window over the screen (pickers, share and confirm popups): createWindow places it,
 * setView fills it with a layout, PopupWindow shows it and hidePopupWindow takes it away. The back
 * key closes it too.
 */
public class SuspensionWindow {

    private final Context context;
    private final WindowManager windowManager;
    private WindowManager.LayoutParams params;
    private View view;
    private boolean display;

    public SuspensionWindow(Context context) {
        this.context = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /** Places the window at x, y from the top left, width by height pixels (-1: the whole screen). */
    public void createWindow(int x, int y, int width, int height) {
        // A showing window is removed first; only PopupWindow adds it again, with the new params.
        hidePopupWindow();
        // Flags 0 leave the window focusable, so the back key reaches the view. TYPE_APPLICATION
        // needs an activity's window token, so context is an activity.
        params = new WindowManager.LayoutParams(width, height, WindowManager.LayoutParams.TYPE_APPLICATION,
                0, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = x;
        params.y = y;
    }

    /** Inflates the layout as the window's content and hands it back for its listeners. */
    public View setView(int layoutId) {
        // The old view is taken off first; otherwise a later removeView would aim at the new view
        // and leave the old one on screen.
        hidePopupWindow();
        view = LayoutInflater.from(context).inflate(layoutId, null);
        // Lets the view hold focus so it receives key events.
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                // Both key events are consumed and the window closes on release, so the press
                // never reaches the activity.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    hidePopupWindow();
                }
                return true;
            }
        });
        return view;
    }

    public void PopupWindow() {
        // addView throws for a view already attached, hence the flag. setView and createWindow
        // must come first.
        if (!display) {
            windowManager.addView(view, params);
            display = true;
        }
    }

    public void hidePopupWindow() {
        if (display) {
            windowManager.removeView(view);
            display = false;
        }
    }

    public boolean isDisplay() {
        return display;
    }
}
