package com.ixsara.besthouse.activities.login;

import static com.ixsara.besthouse.activities.login.Screens.draw;
import static com.ixsara.besthouse.activities.login.Screens.next;
import static com.ixsara.besthouse.activities.login.Screens.save;
import static com.ixsara.besthouse.activities.login.Screens.saved;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.example.zona.besthouse.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The gesture password: set and confirmed, login by gesture, change, reset by SMS code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GestureTest {

    private static String message(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The pattern view clears a moment after the finger lifts. */
    private static void cleared() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void changingTheGestureChecksTheOldOneFirst() {
        save("gesture_pwd_key", "gesture_pwd", "0,1,2,5");
        Activity check = Robolectric.buildActivity(UpdateGestureActivity.class).setup().get();
        for (int i = 0; i < 3; i++) {
            draw(check.findViewById(R.id.patter_locker_view), 8, 7, 6, 3);
            cleared();
        }
        draw(check.findViewById(R.id.patter_locker_view), 0, 1, 2, 5);
        cleared();
        assertEquals(SetGestureActivity.class.getName(), next(check).getComponent().getClassName());

        Activity set = Robolectric.buildActivity(SetGestureActivity.class).setup().get();
        for (int i = 0; i < 2; i++) {
            draw(set.findViewById(R.id.patter_locker_view), 2, 4, 6, 7, 8);
            cleared();
        }
        assertTrue(set.isFinishing());
        assertEquals("2,4,6,7,8", saved("gesture_pwd_key").get("gesture_pwd"));
    }

    @Test
    public void tooManyWrongPatternsCloseTheChange() {
        save("gesture_pwd_key", "gesture_pwd", "0,1,2,5");
        Activity check = Robolectric.buildActivity(UpdateGestureActivity.class).setup().get();
        for (int i = 0; i < 4; i++) {
            draw(check.findViewById(R.id.patter_locker_view), 8, 7, 6, 3);
            cleared();
        }
        assertTrue(check.isFinishing());
        assertNull(shadowOf(check).getNextStartedActivity());
    }
}
