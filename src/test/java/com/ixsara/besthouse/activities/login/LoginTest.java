/*
 * Runs the login screens against the stub server: password login, SMS code login, registration,
 * the agreement text and the password reset. Before each test, MainService is made bindable so
 * that a bindService call for it gets the service's binder. After each test, the server, the
 * static Config user fields, PushUtil and MessageEvent are reset so no session carries over.
 * Server answers arrive in the background, so results are awaited through toast, Screens.next and
 * Screens.code, which idle the main looper between checks. Stored user data is read from the
 * preferences file named user.
 */
package com.ixsara.besthouse.activities.login;

import static com.ixsara.besthouse.activities.login.Screens.code;
import static com.ixsara.besthouse.activities.login.Screens.next;
import static com.ixsara.besthouse.activities.login.Screens.saved;
import static com.ixsara.besthouse.activities.login.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.main.MainActivity;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.model.TextMessage;
import com.ixsara.besthouse.presentation.event.MessageEvent;
import com.ixsara.besthouse.service.MainService;
import com.ixsara.besthouse.utils.PushUtil;
import com.tencent.imsdk.TIMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.StubServer;

/** The login screens against the stub server: password, SMS code, register, agreement, password reset. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void server() {
        StubServer.shared();
    }

    /** As the system does for a bound service: MainService answers bindService. */
    @Before
    public void bindableMainService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, MainService.class);
        // The service is created but not started. Its onBind result is what Robolectric hands back
        // to any bindService for that component.
        MainService service = Robolectric.buildService(MainService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MainService.class),
                service.onBind(intent));
    }

    @After
    public void reset() {
        StubServer.shared().reset();
        Config.user_id = 0;
        Config.phone = null;
        Config.userSig = null;
        PushUtil.getInstance().reset();
        MessageEvent.getInstance().clear();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void toast(String text) {
        // A toast follows a server answer, so its text is polled instead of read once. A wrong
        // text fails after about five seconds (100 rounds of 50 ms).
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void passwordLoginShowsTheServersRefusalThenSavesTheUserAndLogsInToIm() {
        Activity login = Robolectric.buildActivity(UserPwdLoginActivity.class).setup().get();
        type(login, R.id.number_et, "13800000002");
        type(login, R.id.pwd_et, "123456");
        // User 2's password is 654321, so 123456 is refused and the screen shows the server's
        // message.
        login.findViewById(R.id.login_bt).performClick();
        toast("密码错误");

        type(login, R.id.pwd_et, "654321");
        login.findViewById(R.id.login_bt).performClick();
        // no gesture password yet: it is set first
        assertEquals(FirstSetGestureActivity.class.getName(), next(login).getComponent().getClassName());
        // The user file holds its values as strings, hence "2", while Config.user_id is an int.
        Map<String, ?> user = saved("user");
        assertEquals("2", user.get("user_id"));
        assertEquals("sig-13800000002", user.get("userSig"));
        assertEquals(2, Config.user_id);
        assertEquals("13800000002", TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void smsCodeLoginTakesOnlyTheIssuedCodeAndLogsInToIm() {
        // A saved gesture makes a successful login go to the main screen instead of gesture setup.
        Screens.save("gesture_pwd_key", "gesture_pwd", "0,1,2,5");
        Activity pwdLogin = Robolectric.buildActivity(UserPwdLoginActivity.class).setup().get();
        pwdLogin.findViewById(R.id.phone_login).performClick();
        Activity login = Robolectric.buildActivity(PhoneNumberLoginActivity.class, next(pwdLogin)).setup().get();
        type(login, R.id.number_et, "13800000001");
        login.findViewById(R.id.yzm_bt).performClick();
        String code = code("13800000001");
        // Once a code is requested, the button shows a countdown ending in the retry text.
        assertTrue(((TextView) login.findViewById(R.id.yzm_bt)).getText().toString().endsWith("秒后重新获取"));

        // The wrong code is chosen to differ from the issued one: 000001 if the issued code is
        // 000000, otherwise 000000.
        type(login, R.id.yzm_et, code.equals("000000") ? "000001" : "000000");
        login.findViewById(R.id.login_bt).performClick();
        toast("验证码错误");

        type(login, R.id.yzm_et, code);
        login.findViewById(R.id.login_bt).performClick();
        Intent toMain = next(login);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertEquals("13800000001", saved("user").get("phone"));
        assertEquals("sig-13800000001", saved("user").get("userSig"));
        assertEquals(1, Config.user_id);
        // the IM session has started: a message to the user reaches the main screen's badge
        Activity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        // A text message from user 2 to user 1 is delivered through the IM manager. It only
        // reaches the badge if the IM session started by the login is running.
        TIMManager.getInstance().deliverMessage("13800000002", "13800000001", new TextMessage("在吗").getMessage());
        waitFor(() -> "1".equals(((TextView) main.findViewById(R.id.main_msg_unread)).getText().toString()));
    }

    @Test
    public void registerKeepsTheNewUserWhoCanThenLogIn() {
        Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.number_et, "13900000009");
        register.findViewById(R.id.yzm_bt).performClick();
        type(register, R.id.yzm_et, code("13900000009"));
        type(register, R.id.newPwd_et, "abc123");
        register.findViewById(R.id.register_bt).performClick();
        // Registration returns to the password login screen, and the success toast is awaited
        // afterwards.
        assertEquals(UserPwdLoginActivity.class.getName(), next(register).getComponent().getClassName());
        toast("注册成功");
        // The server record holds the password exactly as typed.
        assertEquals("abc123", StubServer.shared().find("users", "phone", "13900000009").get("password"));
    }

    @Test
    public void agreementShowsTheServersText() {
        Activity agreement = Robolectric.buildActivity(YongHuXieYiActivity.class).setup().get();
        TextView text = agreement.findViewById(R.id.yhxy_tv);
        // The text is filled in after setup, so it is polled by its opening words.
        waitFor(() -> text.getText().toString().startsWith("使用本应用即表示您同意"));
    }

    @Test
    public void forgottenPasswordIsReplacedWithTheCode() {
        Activity find = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        type(find, R.id.number_et, "13800000001");
        find.findViewById(R.id.sure_bt).performClick();
        // With only the number filled in, the form is refused at once, before any code is
        // requested.
        assertEquals("请将信息填写完整！", ShadowToast.getTextOfLatestToast());

        find.findViewById(R.id.yzm_bt).performClick();
        type(find, R.id.yzm_et, code("13800000001"));
        type(find, R.id.newPwd_editText, "888888");
        find.findViewById(R.id.sure_bt).performClick();
        toast("密码修改成功");
        // A successful change finishes the screen, and the server holds the new password.
        assertTrue(find.isFinishing());
        assertEquals("888888", StubServer.shared().find("users", "phone", "13800000001").get("password"));
    }
}
