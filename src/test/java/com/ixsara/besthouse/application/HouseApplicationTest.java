/*
 * Checks the forced logout the application runs when the IM account signs in on another device.
 * The test saves a user, logs that phone in through TIMManager, then calls kickOffline for the
 * same account. It expects a dialog whose confirm button starts the password-login screen with
 * closeType 1 and leaves no saved user data.
 */
package com.ixsara.besthouse.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.util.SimpleArrayMap;

import com.example.mylibrary.ViewUtil.ShareUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.login.UserPwdLoginActivity;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The application: IM set up at start, and the forced logout when the account signs in elsewhere. */
@RunWith(RobolectricTestRunner.class)
public class HouseApplicationTest {

    @Test
    public void signedInElsewhereAsksToLogInAgainWithNothingSaved() {
        Application app = RuntimeEnvironment.getApplication();
        SimpleArrayMap<String, String> user = new SimpleArrayMap<>();
        user.put("phone", "13800000001");
        // The user is saved first, so the final assertion shows the logout cleared it.
        ShareUtil.SaveData(app, "user", user);
        // The callbacks are empty because the test only needs the IM session open, not its
        // outcome.
        TIMManager.getInstance().login("13800000001", "sig-13800000001", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
        // Lets the posted login callbacks run before the account is kicked.
        shadowOf(Looper.getMainLooper()).idle();

        TIMManager.getInstance().kickOffline("13800000001");
        // The dialog is shown from a posted task, so the looper must run before it can be found.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.sure_tv).performClick();
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(UserPwdLoginActivity.class.getName(), login.getComponent().getClassName());
        // getIntExtra falls back to 0 when the extra is missing, so 1 proves the logout set it.
        assertEquals(1, login.getIntExtra("closeType", 0));
        assertTrue(ShareUtil.GetDataAll(app, "user").isEmpty());
    }
}
