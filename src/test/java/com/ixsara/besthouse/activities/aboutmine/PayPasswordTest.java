/*
 * Walks through the pay password screens by tapping their on-screen keypad until each screen moves
 * on, finishes or shows a toast. Outcomes are checked in the stub server's payPasswords and users
 * tables, looked up by user id through pwd. Screen changes are followed with next, which asserts
 * the started class and builds that screen from the started intent, so each step runs with the
 * extras the previous screen passed. Server answers arrive in the background, so waitUntil polls
 * for the toast or the finish, and the server is reset after every test.
 */
package com.ixsara.besthouse.activities.aboutmine;

import static com.ixsara.besthouse.activities.aboutmine.MineSteps.login;
import static com.ixsara.besthouse.activities.aboutmine.MineSteps.text;
import static com.ixsara.besthouse.activities.aboutmine.MineSteps.type;
import static com.ixsara.besthouse.activities.aboutmine.MineSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.example.zona.besthouse.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.StubServer;

/** Pay password: set and confirm, check the old one and change it, forgotten (SMS code). */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest {

    @BeforeClass
    public static void server() {
        StubServer.shared();
    }

    @After
    public void reset() {
        StubServer.shared().reset();
    }

    private static Map<String, Object> pwd(int userId) {
        // Returns the user's payPasswords row, or null when there is none, which the first test
        // relies on before the password is confirmed.
        return StubServer.shared().find("payPasswords", "user_id", userId);
    }

    /** Taps the keypad keys (0-8 digits 1-9, 9 backspace, 10 "0", 11 finish) for the digits. */
    private static void enter(Activity a, String digits) {
        // The keypad is a group of four rows of three keys, so key position p sits in row p / 3,
        // column p % 3.
        ViewGroup keyboard = a.findViewById(R.id.KeyboardView_pay);
        for (char c : digits.toCharArray()) {
            // Subtracting '1' maps digits 1-9 to positions 0-8, and '0' goes to position 10. For
            // example, '5' gives 4 (row 1, column 1), and '0' gives row 3, column 1.
            int position = c == '0' ? 10 : c - '1';
            ((ViewGroup) keyboard.getChildAt(position / 3)).getChildAt(position % 3).performClick();
        }
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // This consumes the oldest started intent. The assertion fails if another screen was
        // started, and a missing intent throws on getComponent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // The next screen is built from that intent, so extras such as the first entry reach it.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void newPayPasswordIsSetOnlyWhenBothEntriesMatch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        login(app, "13800000002", "654321");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        PayManagerActivity manager = Robolectric.buildActivity(PayManagerActivity.class).setup().get();
        // User 2 has no pay password yet, so only the set entry is visible. The last test shows
        // the reverse for user 1.
        assertEquals(View.VISIBLE, manager.findViewById(R.id.setpwd_linear).getVisibility());
        assertEquals(View.GONE, manager.findViewById(R.id.editpwd_linear).getVisibility());
        manager.findViewById(R.id.setpwd_linear).performClick();
        SetPwdActivity set = next(manager, SetPwdActivity.class);

        // Five digits followed by key 11, the finish key in row 3, column 2, trigger the length
        // toast. The sixth digit on its own then moves on to confirm.
        enter(set, "12345");
        ((ViewGroup) ((ViewGroup) set.findViewById(R.id.KeyboardView_pay)).getChildAt(3)).getChildAt(2).performClick();
        assertEquals("请输入6位的密码！", ShadowToast.getTextOfLatestToast());
        enter(set, "6");
        ConfirmPayPwdActivity confirm = next(set, ConfirmPayPwdActivity.class);

        // A differing second entry shows the mismatch toast and stores nothing, so pwd(2) stays
        // null.
        enter(confirm, "123450");
        assertEquals("两次输入密码不一致，请重新输入！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, pwd(2));
        // A fresh confirm screen is built from the same intent, which still carries the first
        // entry, instead of reusing the screen that showed the mismatch.
        confirm = Robolectric.buildActivity(ConfirmPayPwdActivity.class, confirm.getIntent()).setup().get();
        enter(confirm, "123456");
        final ConfirmPayPwdActivity done = confirm;
        // Saving goes through the server, so the test polls until the screen finishes.
        waitUntil(done::isFinishing);
        assertTrue(done.isFinishing());
        assertEquals("123456", pwd(2).get("password"));
        // The user's record also flags that a pay password now exists, stored as the long value 1.
        assertEquals(1L, StubServer.shared().find("users", "user_id", 2).get("payPassword"));
    }

    @Test
    public void payPasswordChangesOnlyAfterTheOldOneIsChecked() throws Exception {
        login(RuntimeEnvironment.getApplication(), "13800000001", "123456");
        // ChangePwd2 takes the new password from the pwd extra. Starting it directly skips the
        // check of the old password.
        Intent repeat = new Intent().putExtra("pwd", "654321");
        ChangePwd2Activity early = Robolectric.buildActivity(ChangePwd2Activity.class, repeat).setup().get();
        enter(early, "654321");
        // The refusal toast comes after a server answer, hence the wait before the assertion.
        waitUntil(() -> "请先验证原支付密码".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请先验证原支付密码", ShadowToast.getTextOfLatestToast());

        // User 1's stored pay password is 112233, as the last test asserts, so 111111 is refused
        // and the screen stays open.
        EditPwdActivity edit = Robolectric.buildActivity(EditPwdActivity.class).setup().get();
        enter(edit, "111111");
        waitUntil(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());
        // A new screen is built for the retry instead of typing more digits into the first one.
        edit = Robolectric.buildActivity(EditPwdActivity.class).setup().get();
        enter(edit, "112233");
        final EditPwdActivity checked = edit;
        waitUntil(checked::isFinishing);
        // A passed check finishes the edit screen and starts the first change step. The digits
        // entered there are passed to the second step, which must match them.
        ChangePwd1Activity first = next(edit, ChangePwd1Activity.class);
        enter(first, "654321");
        ChangePwd2Activity second = next(first, ChangePwd2Activity.class);
        enter(second, "654321");
        waitUntil(second::isFinishing);
        assertEquals("654321", pwd(1).get("password"));
        // The row's unlocked flag reads false once the change is saved.
        assertEquals(false, pwd(1).get("unlocked"));
    }

    @Test
    public void forgottenPayPasswordIsResetWithTheSmsCode() throws Exception {
        login(RuntimeEnvironment.getApplication(), "13800000001", "123456");
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        // The prompt masks the middle four digits of the phone number: 13800000001 is shown as
        // 138****0001.
        assertEquals("请输入138****0001收到的短信验证码", text(forget, R.id.phone_tv));
        forget.findViewById(R.id.next_button).performClick();
        // Next with no code is refused, and the toast is checked at once with no wait.
        assertEquals("请输入验证码！", ShadowToast.getTextOfLatestToast());
        forget.findViewById(R.id.yzm_bt).performClick();
        // The issued code is read back from the server's codes table, because the test cannot
        // receive the SMS.
        waitUntil(() -> StubServer.shared().find("codes", "phone", "13800000001") != null);
        String code = (String) StubServer.shared().find("codes", "phone", "13800000001").get("code");
        type(forget, R.id.code_et, code);
        forget.findViewById(R.id.next_button).performClick();
        waitUntil(forget::isFinishing);
        // A correct code finishes the forget screen and leads into the same set and confirm
        // screens as a first-time setup.
        SetPwdActivity set = next(forget, SetPwdActivity.class);
        enter(set, "999999");
        ConfirmPayPwdActivity confirm = next(set, ConfirmPayPwdActivity.class);
        enter(confirm, "999999");
        waitUntil(confirm::isFinishing);
        assertEquals("999999", pwd(1).get("password"));
    }

    @Test
    public void aSetPayPasswordIsNotReplacedWithoutACheck() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        login(app, "13800000001", "123456");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        PayManagerActivity manager = Robolectric.buildActivity(PayManagerActivity.class).setup().get();
        // User 1 already has a pay password, so the manager shows the edit and forget entries and
        // hides set.
        assertEquals(View.GONE, manager.findViewById(R.id.setpwd_linear).getVisibility());
        assertEquals(View.VISIBLE, manager.findViewById(R.id.editpwd_linear).getVisibility());
        assertEquals(View.VISIBLE, manager.findViewById(R.id.forgetpwd_linear).getVisibility());

        Intent first = new Intent().putExtra("pwd", "000000");
        // Starting confirm directly with a matching pwd extra tries to set a new password without
        // a check. The failure toast appears, and the stored 112233 is unchanged.
        ConfirmPayPwdActivity confirm = Robolectric.buildActivity(ConfirmPayPwdActivity.class, first).setup().get();
        enter(confirm, "000000");
        waitUntil(() -> "设置失败，请重试!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("设置失败，请重试!", ShadowToast.getTextOfLatestToast());
        assertEquals("112233", pwd(1).get("password"));

        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        // A code that was never issued is refused: the screen stays open and the row's unlocked
        // flag stays false.
        type(forget, R.id.code_et, "123456");
        forget.findViewById(R.id.next_button).performClick();
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(forget.isFinishing());
        assertEquals(false, pwd(1).get("unlocked"));
    }
}
