/*
 * Checks the main screen's tab selection, its unread badge and its handling of a logout intent.
 * The first test sets a device location on LocationClient before the screen is built, then clears
 * it together with SaveCommand's stored location, so neither carries over to later tests. The
 * second test delivers a new intent to the running screen and reads what it starts.
 */
package com.ixsara.besthouse.activities.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.bean.SaveCommand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The main screen: its tabs, the unread count, and the logout that comes back to it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabsSwitchAndTheMessagesTabCountsUnread() {
        LocationClient.setDeviceLocation(29.5448, 106.5105, "重庆市", "渝中区");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the main screen starts the location, which the lists read as "lng,lat"
        assertEquals("106.5105,29.5448", SaveCommand.getLocation());
        LocationClient.clearDeviceLocation();
        SaveCommand.setLocation(null);
        assertTrue(main.findViewById(R.id.main_tab_home).isSelected());
        // Switching by method call and by click both update the selected state of the tab buttons.
        main.gotoFragmentCustomer(MainActivity.TAB_CUSTOMER);
        assertTrue(main.findViewById(R.id.main_tab_customer).isSelected());
        assertFalse(main.findViewById(R.id.main_tab_home).isSelected());
        main.findViewById(R.id.main_tab_mine).performClick();
        assertTrue(main.findViewById(R.id.main_tab_mine).isSelected());

        TextView unread = main.findViewById(R.id.main_msg_unread);
        main.setMsgUnread(3);
        assertEquals("3", unread.getText().toString());
        main.setMsgUnread(0);
        // A count of zero hides the badge instead of showing 0.
        assertEquals(View.GONE, unread.getVisibility());
    }

    @Test
    public void logoutComingBackWithCloseTypeStartsTheAppAgain() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // newIntent delivers the intent to the running activity, and closeType 1 makes it start
        // the package's launch activity.
        main.newIntent(new Intent(app, MainActivity.class).putExtra("closeType", 1));
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(),
                shadowOf(main.get()).getNextStartedActivity().getComponent());
        // The main screen finishes itself after starting the launch activity.
        assertTrue(main.get().isFinishing());
    }
}
