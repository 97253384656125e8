/*
 * Checks ShareUtil's named string stores: an empty store reads as an empty map and a null value,
 * and a second save merges into the first instead of replacing it. Stores under other names stay
 * apart, and DeleteDataAll empties one store.
 */
package com.example.mylibrary.ViewUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v4.util.SimpleArrayMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareUtilTest {

    @Test
    public void savedPairsReadBackAndALaterSaveKeepsTheOtherKeys() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(ShareUtil.GetDataAll(app, "user").isEmpty());
        assertNull(ShareUtil.GetData(app, "user", "user_id"));

        SimpleArrayMap<String, String> login = new SimpleArrayMap<>();
        login.put("user_id", "7");
        login.put("phone", "13000000001");
        ShareUtil.SaveData(app, "user", login);
        // A screen that changes the phone saves only that key.
        SimpleArrayMap<String, String> phone = new SimpleArrayMap<>();
        phone.put("phone", "13000000002");
        // Traced: after both saves the user store holds user_id 7 and the new phone, so the
        // asserts below expect a size of 2, not 1.
        ShareUtil.SaveData(app, "user", phone);

        assertEquals("7", ShareUtil.GetData(app, "user", "user_id"));
        Map<String, ?> all = ShareUtil.GetDataAll(app, "user");
        assertEquals(2, all.size());
        assertEquals("13000000002", all.get("phone"));
        // A store under another name is untouched by saves to user.
        assertTrue(ShareUtil.GetDataAll(app, "token").isEmpty());

        // Logging out clears the file.
        ShareUtil.DeleteDataAll(app, "user");
        assertTrue(ShareUtil.GetDataAll(app, "user").isEmpty());
    }
}
