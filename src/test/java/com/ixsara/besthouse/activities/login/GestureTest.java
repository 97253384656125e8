package com.ixsara.besthouse.activities.login;

import static com.ixsara.besthouse.activities.login.Screens.code;
import static com.ixsara.besthouse.activities.login.Screens.draw;
import static com.ixsara.besthouse.activities.login.Screens.next;
import static com.ixsara.besthouse.activities.login.Screens.save;
import static com.ixsara.besthouse.activities.login.Screens.saved;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.main.MainActivity;
import com.ixsara.besthouse.config.Config;
import com.tencent.imsdk.TIMManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import server.StubServer;

/** The gesture password: set and confirmed, login by gesture, change, reset by SMS code. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class GestureTest {

    @BeforeClass
    public static void server() {
        StubServer.shared();
    }

    @After
    public void reset() {
        StubServer.shared().reset();
        Config.user_id = 0;
        Config.phone = null;
        Config.userSig = null;
    }

    private static String message(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The pattern view clears a moment after the finger lifts. */
    private static void cleared() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void firstGestureIsSetWhenDrawnTwiceAlike() {
        Activity set = Robolectric.buildActivity(FirstSetGestureActivity.class).setup().get();
        draw(set.findViewById(R.id.patter_locker_view), 0, 1, 2);
        assertEquals("最少连接4个点，请重新绘制", message(set, R.id.info));
        draw(set.findViewById(R.id.patter_locker_view), 0, 1, 2, 5);
        cleared();
        draw(set.findViewById(R.id.patter_locker_view), 0, 1, 2, 4);
        assertEquals("与上次绘制不一致，请重新设置", message(set, R.id.info));
        cleared();
        assertNull(shadowOf(set).getNextStartedActivity());

        draw(set.findViewById(R.id.patter_locker_view), 0, 3, 6, 7);
        cleared();
        draw(set.findViewById(R.id.patter_locker_view), 0, 3, 6, 7);
        cleared();
        assertEquals(MainActivity.class.getName(), next(set).getComponent().getClassName());
        assertEquals("0,3,6,7", saved("gesture_pwd_key").get("gesture_pwd"));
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

    @Test
    public void forgottenGestureIsResetWithAnSmsCode() {
        Activity reset = Robolectric.buildActivity(ResetGestureActivity.class).setup().get();
        ((EditText) reset.findViewById(R.id.number_et)).setText("13800000001");
        reset.findViewById(R.id.yzm_bt).performClick();
        ((EditText) reset.findViewById(R.id.code_et)).setText(code("13800000001"));
        reset.findViewById(R.id.sure_bt).performClick();
        assertEquals(SetGestureActivity.class.getName(), next(reset).getComponent().getClassName());
    }
}
