/*
 * Drives the launcher screen through Robolectric and checks where it routes. A fresh start goes to
 * the welcome guide, finishes the splash and writes a "welcome" preference. A start after that
 * shows a countdown on the skip button and, once the main looper has been advanced past it, opens
 * password login, or gesture login when user and gesture preferences are saved. Preferences are
 * written through ShareUtil before launch() so the splash finds them in place.
 */
package com.ixsara.besthouse.activities.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.util.SimpleArrayMap;
import android.view.View;
import android.widget.TextView;

import com.example.mylibrary.ViewUtil.ShareUtil;
import com.example.mylibrary.control.PicBanner.CarouselView;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.login.GestureLoginActivity;
import com.ixsara.besthouse.activities.login.UserPwdLoginActivity;
import com.ixsara.besthouse.view.WelcomeSkipButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The start, from the manifest's launcher: guide on the first launch, later the splash's routing. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /**
     * Resolves the package's launch intent and fails unless it names WelcomeActivity, so the tests
     * enter the app the way the launcher does. setup() runs create, start and resume, so any
     * screen started at once is already queued on the shadow.
     */
    private static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WelcomeActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
    }

    /**
     * Arguments alternate key and value, so ("user_id", "1", "phone", ...) becomes one entry per
     * pair. The loop reads pairs[i + 1] for every even i, so the count must be even.
     */
    private static void save(String file, String... pairs) {
        SimpleArrayMap<String, String> map = new SimpleArrayMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        ShareUtil.SaveData(RuntimeEnvironment.getApplication(), file, map);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so a second call sees the next start
     * or null. Null means nothing has been started yet.
     */
    private static String nextScreen(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void firstLaunchShowsTheGuideOnceWhoseLastPageEnters() {
        // No preference has been saved yet, so setup alone routes this first start to the guide.
        Activity splash = launch();
        assertEquals(WelcomeGuideActivity.class.getName(), nextScreen(splash));
        assertTrue(splash.isFinishing());
        // The guide route has written the "welcome" file, and that is what makes the second launch
        // below count down.
        assertFalse(ShareUtil.GetDataAll(splash, "welcome").isEmpty());

        // Built without the splash's intent; only its own layout and pager are exercised.
        Activity guide = Robolectric.buildActivity(WelcomeGuideActivity.class).setup().get();
        View enter = guide.findViewById(R.id.btn_welcome_guide);
        CarouselView pages = guide.findViewById(R.id.welcome_viewPager);
        // The enter button stays hidden until the last page, index 2 of the three, becomes
        // current.
        assertEquals(3, pages.getViewPager().getAdapter().getCount());
        assertEquals(View.GONE, enter.getVisibility());
        pages.getViewPager().setCurrentItem(2);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        assertEquals(UserPwdLoginActivity.class.getName(), nextScreen(guide));

        // the next launch counts down instead
        Activity again = launch();
        // Reading the label right after setup shows the first countdown value before any looper
        // time has passed.
        assertEquals("跳过(3)", ((TextView) again.findViewById(R.id.welcome_skip_btn)).getText().toString());
    }

    @Test
    public void laterLaunchCountsDownToPasswordLoginWithoutSavedUser() {
        // File "welcome" with key and value "welcome" marks the guide as already seen.
        save("welcome", "welcome", "welcome");
        Activity splash = launch();
        // idleFor advances the paused main looper's clock and runs the countdown's posted ticks:
        // two seconds take the label from 3 to 1, and nothing has been started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("跳过(1)", ((TextView) splash.findViewById(R.id.welcome_skip_btn)).getText().toString());
        assertNull(nextScreen(splash));
        // The third second ends the countdown, and with no saved user the splash routes to
        // password login.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(UserPwdLoginActivity.class.getName(), nextScreen(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterLaunchWithSavedUserAndGestureGoesToGestureLogin() {
        save("welcome", "welcome", "welcome");
        // Together, a saved user and a stored gesture pattern send the end of the countdown to
        // gesture login instead.
        save("user", "user_id", "1", "phone", "13800000001", "userSig", "sig-13800000001");
        save("gesture_pwd_key", "gesture_pwd", "0,1,2,5");
        Activity splash = launch();
        // Idling one second past WelcomeSkipButton.SECONDS makes sure the final tick has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(WelcomeSkipButton.SECONDS + 1));
        assertEquals(GestureLoginActivity.class.getName(), nextScreen(splash));
    }
}
