/*
 * Tests the settings screens for the first user, who is logged in before each test: password,
 * phone number, sound and message choices, cache clearing and logging out. Each test fills fields
 * with type, taps the button and reads the newest toast. Checks done on the device are read at
 * once; answers from the server are awaited with waitUntil. After each change the test checks the
 * server row, and where it applies also Config, SaveCommand and the "user" preferences. Settings
 * screens need MainService bound, so those tests register it first through bindableMainService.
 */
package com.ixsara.besthouse.activities.aboutmine;

import static com.ixsara.besthouse.activities.aboutmine.MineSteps.login;
import static com.ixsara.besthouse.activities.aboutmine.MineSteps.popup;
import static com.ixsara.besthouse.activities.aboutmine.MineSteps.text;
import static com.ixsara.besthouse.activities.aboutmine.MineSteps.type;
import static com.ixsara.besthouse.activities.aboutmine.MineSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.example.mylibrary.ViewUtil.ShareUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.main.MainActivity;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.config.Config;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import server.StubServer;

/** Settings: change the login password, change the bound phone, sound and message choices, clear the cache, log out. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class MineSettingsTest {

    /**
     * Set again before each test, used for preferences and service binding.
     */
    private Application app;

    @BeforeClass
    public static void server() {
        StubServer.shared();
    }

    @Before
    public void loggedIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The first user, with password 123456, is the account whose password and phone are
        // changed.
        login(app, "13800000001", "123456");
    }

    @After
    public void reset() {
        StubServer.shared().reset();
    }

    /**
     * The user's row in the server's "users" table, read after each change.
     */
    private static Map<String, Object> user(int id) {
        return StubServer.shared().find("users", "user_id", id);
    }

    @Test
    public void passwordChangesOnlyWithTheRepeatAndTheOldPassword() {
        ChangePasswordActivity a = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(a, R.id.oldPwd_editText, "123456");
        type(a, R.id.newPwd_editText, "abcdef");
        type(a, R.id.confirmPwd_editText, "abcdeg");
        a.findViewById(R.id.changePwd_sure_button).performClick();
        // A repeat that differs is refused without waiting, so the check runs before any request.
        assertEquals("两次密码输入不一样，请重新输入！", ShadowToast.getTextOfLatestToast());

        // The repeat is fixed first, so the next refusal can only come from the wrong old
        // password.
        type(a, R.id.confirmPwd_editText, "abcdef");
        type(a, R.id.oldPwd_editText, "111111");
        a.findViewById(R.id.changePwd_sure_button).performClick();
        waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        // A refused change leaves the screen open.
        assertFalse(a.isFinishing());

        type(a, R.id.oldPwd_editText, "123456");
        a.findViewById(R.id.changePwd_sure_button).performClick();
        waitUntil(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(a.isFinishing());
        // The new password is in the server's row once the screen has finished.
        assertEquals("abcdef", user(1).get("password"));
    }

    @Test
    public void phoneChangesWithTheCodeSentToTheBoundPhone() {
        ChangePhoneNumberActivity a = Robolectric.buildActivity(ChangePhoneNumberActivity.class).setup().get();
        assertEquals("13800000001", text(a, R.id.oldNumber_tv));
        a.findViewById(R.id.setting_getCode).performClick();
        // The code sent to the bound phone appears as a row in the server's "codes" table; the
        // test reads it back.
        waitUntil(() -> StubServer.shared().find("codes", "phone", "13800000001") != null);
        String code = (String) StubServer.shared().find("codes", "phone", "13800000001").get("code");

        // Ten digits, one short of a phone number, is refused on the device before the code is
        // checked.
        type(a, R.id.new_number_editText, "1390000000");
        type(a, R.id.confirm_number_editText, "1390000000");
        type(a, R.id.getcode_editText, code);
        a.findViewById(R.id.setting_sure_button).performClick();
        assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());

        type(a, R.id.new_number_editText, "13900000009");
        type(a, R.id.confirm_number_editText, "13900000009");
        // Picks a code sure to differ from the real one: "000001" when the real code is "000000",
        // otherwise "000000".
        type(a, R.id.getcode_editText, code.equals("000000") ? "000001" : "000000");
        a.findViewById(R.id.setting_sure_button).performClick();
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A wrong code leaves the stored phone unchanged.
        assertEquals("13800000001", user(1).get("phone"));

        type(a, R.id.getcode_editText, code);
        a.findViewById(R.id.setting_sure_button).performClick();
        // the answer's thread finishes the screen, then saves the number
        waitUntil(() -> "13900000009".equals(Config.phone));
        assertTrue(a.isFinishing());
        assertEquals("13900000009", user(1).get("phone"));
        assertEquals("13900000009", Config.phone);
        // After a change, the number must match in the server, Config and the preferences.
        assertEquals("13900000009", ShareUtil.GetData(app, "user", "phone"));
    }

    @Test
    public void cacheIsClearedWithoutStoredUserDataAndOnASecondPress() throws Exception {
        // Clears the user data left by the login, to check the cache clears without it.
        SaveCommand.setUserData(null);
        // Lets the settings screen bind MainService, which it needs to start.
        MineSteps.bindableMainService(app);
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        a.findViewById(R.id.clearStorage_relativeLayout).performClick();
        android.view.View sure = popup(a).findViewById(R.id.sureCleanData_button);
        sure.performClick();
        // A second press on the same button must not break the clearing.
        sure.performClick();
        // Clearing finishes on the main looper after a delay, so one second of looper time is run
        // before reading the size.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("0.00KB", text(a, R.id.cacheData_textView));
    }

    @Test
    public void settingsShowTheAccountClearTheCacheAndLogOut() throws Exception {
        MineSteps.bindableMainService(app);
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("13800000001", text(a, R.id.setting_phoneNumber));
        // The service phone shows with the account number.
        assertEquals("400-800-0000", text(a, R.id.customerPhone_tv));

        a.findViewById(R.id.sound_relativeLayout).performClick();
        popup(a).findViewById(R.id.zhendong_TextView).performClick();
        a.findViewById(R.id.msg_relativeLayout).performClick();
        // The same item id in each pop-up sets "震动" for sound but "听筒" for messages.
        popup(a).findViewById(R.id.zhendong_TextView).performClick();
        assertEquals("震动", text(a, R.id.soundChoose_textView));
        assertEquals("听筒", text(a, R.id.msgChoose_textView));

        // A file put in the cache folder shows that clearing deletes files, not only the shown
        // size.
        assertTrue(new java.io.File(a.getCacheDir(), "old.tmp").createNewFile());
        a.findViewById(R.id.clearStorage_relativeLayout).performClick();
        popup(a).findViewById(R.id.sureCleanData_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("0.00KB", text(a, R.id.cacheData_textView));
        assertFalse(new java.io.File(a.getCacheDir(), "old.tmp").exists());

        a.findViewById(R.id.outLogin_button).performClick();
        // Logging out asks for confirmation; sure_tv confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv).performClick();
        waitUntil(() -> SaveCommand.getUserData() == null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The main screen is started with closeType 1 after logging out.
        assertEquals(1, next.getIntExtra("closeType", 0));
        // Logging out removes user_id from the "user" preferences.
        assertNull(ShareUtil.GetData(app, "user", "user_id"));
    }
}
