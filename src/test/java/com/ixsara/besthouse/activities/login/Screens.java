package com.ixsara.besthouse.activities.login;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.util.SimpleArrayMap;
import android.view.MotionEvent;
import android.view.View;

import com.example.mylibrary.ViewUtil.ShareUtil;

import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** What the login tests share: waiting, drawing a pattern, stored state, issued SMS codes. */
public final class Screens {

    private Screens() {
    }

    /** Lets the main looper and the background calls run until done holds (at most 5 s). */
    public static void waitFor(BooleanSupplier done) {
        // At most 100 rounds of 50 ms, about 5 s. The looper is idled before each check so posted
        // callbacks run, and the sleep lets background threads progress.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Turns an interruption into a test failure instead of a swallowed exception.
                throw new IllegalStateException(e);
            }
        }
        fail("timed out");
    }

    /** The next screen of the app the activity started (not a system dialog), once it has. */
    public static Intent next(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> {
            // Intents without a component are taken off the queue and skipped, so only an explicit
            // screen of the app is returned.
            do {
                next[0] = shadowOf(activity).getNextStartedActivity();
            } while (next[0] != null && next[0].getComponent() == null);
            return next[0] != null;
        });
        return next[0];
    }

    /** A finger drawn over the cells of a 3x3 pattern view, then lifted. */
    public static void draw(View locker, int... cells) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            locker.dispatchTouchEvent(touch(locker, action, cells[i], t));
        }
        // The finger is lifted on the last cell. An empty cells array throws here.
        locker.dispatchTouchEvent(touch(locker, MotionEvent.ACTION_UP, cells[cells.length - 1], t));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MotionEvent touch(View v, int action, int cell, long t) {
        // Cells 0–8 run row by row. Cell 5 is column 2, row 1, so x = 5/6 of the width and y = 1/2
        // of the height, the cell's centre.
        float x = v.getWidth() * (cell % 3 * 2 + 1) / 6f;
        float y = v.getHeight() * (cell / 3 * 2 + 1) / 6f;
        return MotionEvent.obtain(t, t, action, x, y, 0);
    }

    public static void save(String file, String... pairs) {
        SimpleArrayMap<String, String> map = new SimpleArrayMap<>();
        // Arguments alternate key, value. An odd count throws on the missing value.
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        ShareUtil.SaveData(RuntimeEnvironment.getApplication(), file, map);
    }

    static Map<String, ?> saved(String file) {
        return ShareUtil.GetDataAll(RuntimeEnvironment.getApplication(), file);
    }

    /** The SMS code the server issued for phone, once it has. */
    public static String code(String phone) {
        Object[] code = new Object[1];
        waitFor(() -> {
            Map<String, Object> c = StubServer.shared().find("codes", "phone", phone);
            // Stores the code as a side effect, so the last value checked is the one returned.
            return (code[0] = c == null ? null : c.get("code")) != null;
        });
        return (String) code[0];
    }
}
