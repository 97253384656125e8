package com.ixsara.besthouse;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.mylibrary.Http.HttpOK;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

/** Waiting for the app's background calls in tests. */
public final class Poll {

    private Poll() {
    }

    /** Runs the main looper until done holds (background answers arrive meanwhile), at most ~5 s. */
    public static void until(BooleanSupplier done) {
        // 100 rounds of 50 ms, about 5 s, plus the time done and idle take.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            // Runs what background answers have posted to the main looper.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last idle, so tasks posted by a call that ended during the last sleep run before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** True when no call of the app's HTTP client runs (their answers are posted by then). */
    public static boolean httpIdle() {
        try {
            // Reads the private static CLIENT field; if it is renamed, this throws
            // IllegalStateException.
            Field client = HttpOK.class.getDeclaredField("CLIENT");
            client.setAccessible(true);
            // Counts running calls only, not queued ones.
            return ((OkHttpClient) client.get(null)).dispatcher().runningCallsCount() == 0;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
