package com.ixsara.besthouse.activities.aboutmine;

import static com.ixsara.besthouse.activities.aboutmine.MineSteps.login;
import static com.ixsara.besthouse.activities.aboutmine.MineSteps.text;
import static com.ixsara.besthouse.activities.aboutmine.MineSteps.waitUntil;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.example.zona.besthouse.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/** The lists of the mine tab: followed houses, my projects, the guide and good business. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class MineListsTest {

    @BeforeClass
    public static void server() {
        StubServer.shared();
    }

    @Before
    public void loggedIn() throws Exception {
        login(RuntimeEnvironment.getApplication(), "13800000001", "123456");
    }

    @After
    public void reset() {
        StubServer.shared().reset();
    }

    @Test
    public void guideShowsTheGuideText() {
        MyGuideActivity a = Robolectric.buildActivity(MyGuideActivity.class).setup().get();
        waitUntil(() -> text(a, R.id.mine_guide_tv).contains("实名认证"));
        assertTrue(text(a, R.id.mine_guide_tv).startsWith("1. 用手机号注册并登录。"));
    }
}
