/*
 * Robolectric tests for the library's popups: a floating window that inflates a layout and closes
 * on a hide call or on the back key, a toast, and a waiting dialog. The toast and dialog cases
 * call the library from a worker thread through offMainThread. That helper waits for the worker
 * and then drains the main looper, so whatever the library posted to the main thread has run
 * before the asserts.
 */
package com.example.mylibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.example.mylibrary.AlertDialog.AlertDialogWait;
import com.example.mylibrary.Suspension.SuspensionWindow;
import com.example.mylibrary.ToastUtil.ToastUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PopupsTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own activity, already
     * created, started and resumed by setup().
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * join comes before idle because the worker's posts to the main looper must be queued before
     * the looper is drained; otherwise the asserts could run before those posts do.
     */
    private static void offMainThread(Runnable task) throws InterruptedException {
        Thread worker = new Thread(task);
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void suspensionWindowShowsItsLayoutAndHidesOnRequestOrBack() {
        SuspensionWindow window = new SuspensionWindow(activity);
        window.createWindow(0, 0, -1, -1);
        View view = window.setView(android.R.layout.simple_list_item_1);
        assertNotNull(view.findViewById(android.R.id.text1));
        // The looper is idled after showing and after hiding, so work either call posts to the
        // main thread has finished before the checks.
        window.PopupWindow();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(window.isDisplay());
        assertTrue(view.isAttachedToWindow());
        window.hidePopupWindow();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(window.isDisplay());
        assertFalse(view.isAttachedToWindow());

        // The window is shown again, and then a full back-key press (down, then up) is sent
        // straight to the inflated view; it must hide the window with no looper run in between.
        window.PopupWindow();
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(window.isDisplay());
    }

    @Test
    public void toastAskedForOffTheMainThreadStillShows() throws InterruptedException {
        offMainThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(activity, "网络请求错误，请检查！");
            }
        });
        assertEquals("网络请求错误，请检查！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void waitDialogClosedFromAnHttpThread() throws InterruptedException {
        AlertDialogWait.showWait(activity, "加载中...");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        offMainThread(new Runnable() {
            @Override
            public void run() {
                AlertDialogWait.dismiss();
            }
        });
        assertFalse(dialog.isShowing());
    }
}
