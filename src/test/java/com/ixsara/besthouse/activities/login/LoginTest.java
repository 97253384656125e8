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
import com.ixsara.besthouse.service.MainService;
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
@org.robolectric.annotation.Config(application = Application.class)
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
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void agreementShowsTheServersText() {
        Activity agreement = Robolectric.buildActivity(YongHuXieYiActivity.class).setup().get();
        TextView text = agreement.findViewById(R.id.yhxy_tv);
        waitFor(() -> text.getText().toString().startsWith("使用本应用即表示您同意"));
    }

    @Test
    public void forgottenPasswordIsReplacedWithTheCode() {
        Activity find = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        type(find, R.id.number_et, "13800000001");
        find.findViewById(R.id.sure_bt).performClick();
        assertEquals("请将信息填写完整！", ShadowToast.getTextOfLatestToast());

        find.findViewById(R.id.yzm_bt).performClick();
        type(find, R.id.yzm_et, code("13800000001"));
        type(find, R.id.newPwd_editText, "888888");
        find.findViewById(R.id.sure_bt).performClick();
        toast("密码修改成功");
        assertTrue(find.isFinishing());
        assertEquals("888888", StubServer.shared().find("users", "phone", "13800000001").get("password"));
    }
}
