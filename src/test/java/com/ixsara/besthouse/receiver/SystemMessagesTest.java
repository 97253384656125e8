/*
 * Runs the app's push handling under Robolectric and checks what comes out of it. push() hands
 * messages to the messaging service and drains the main looper. The tests then read three things:
 * the pending intent of the posted notification, the rows of MsgListActivity and the MsgDao unread
 * count. Opening a list row is expected to start the second-hand detail screen and mark that
 * message read. A push with empty id and type is expected to fall back to the welcome screen.
 */
package com.ixsara.besthouse.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.MsgListActivity;
import com.ixsara.besthouse.activities.main.WelcomeActivity;
import com.ixsara.besthouse.activities.details.SecondHouseDetailsActivity;
import com.ixsara.besthouse.db.MsgDao;
import com.tencent.tac.messaging.TACMessagingService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

import java.util.HashMap;
import java.util.Map;

/** System messages: pushed, stored and notified by the receiver, listed and read in MsgListActivity. */
@RunWith(RobolectricTestRunner.class)
public class SystemMessagesTest {
    /**
     * Runs once, before the first push of any test in the class.
     */
    @BeforeClass
    public static void server() {
        // Config (image addresses) reads the server setting when it loads
        StubServer.shared();
    }


    /**
     * Builds the custom fields the receiver reads (id, push_type, images) and sends them with the
     * title and a body made from it. Idling the main looper then runs whatever the send posted
     * there, so the stored message and the notification exist before the caller asserts.
     */
    private static void push(Context app, String title, String id, String pushType) {
        Map<String, String> custom = new HashMap<>();
        custom.put("id", id);
        custom.put("push_type", pushType);
        custom.put("images", "upload/house.jpg");
        TACMessagingService.getInstance().send(app, title, title + "，点击查看", custom);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pushesAreStoredNotifiedListedNewestFirstAndReadOnOpening() {
        // the application registered with the push service when it started
        Application app = RuntimeEnvironment.getApplication();
        push(app, "新楼盘开盘", "7", "1");
        // an empty id is skipped: the message is kept without one
        push(app, "楼盘动态", "", "4");
        // The checks below expect this last push at the top: the notification at index 0 and the
        // first list row both lead to the second-hand details for id 12.
        push(app, "二手房降价", "12", "2");

        // Index 0 is expected to be the id-12 push. getIntExtra falls back to 0, so a missing
        // house_id extra would fail the check rather than pass.
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        Intent target = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SecondHouseDetailsActivity.class.getName(), target.getComponent().getClassName());
        assertEquals(12, target.getIntExtra("house_id", 0));

        MsgListActivity list = Robolectric.buildActivity(MsgListActivity.class,
                new Intent(app, MsgListActivity.class)).setup().get();
        RecyclerView recy = (RecyclerView) list.findViewById(R.id.msg_recy);
        // RecyclerView only creates item views once it is measured and laid out; without this,
        // findViewHolderForAdapterPosition returns null.
        recy.measure(0, 0);
        recy.layout(0, 0, 480, 1600);
        // All three pushes are listed, including the one with the empty id.
        assertEquals(3, recy.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = recy.findViewHolderForAdapterPosition(0);
        assertEquals("二手房降价", ((TextView) first.itemView.findViewById(R.id.tv_title)).getText().toString());
        // Before any row is opened, all three messages count as unread.
        assertEquals(3, new MsgDao(app).getUnRedSysMsg().get("unReadnum"));

        // One click both starts the detail screen and marks that message read, taking the unread
        // count from 3 to 2.
        first.itemView.performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(SecondHouseDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(12, opened.getIntExtra("house_id", 0));
        assertEquals(2, new MsgDao(app).getUnRedSysMsg().get("unReadnum"));
        // With findAll in the same newest-first order as the list, index 1 is the push sent with
        // an empty id, which is expected to be stored with id 0.
        assertEquals(0, new MsgDao(app).findAll().get(1).getmId());
    }

    @Test
    public void aPushWithoutATypeOpensTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        // Both id and push_type are empty, so no detail screen applies.
        push(app, "系统维护通知", "", "");
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        Intent target = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(WelcomeActivity.class.getName(), target.getComponent().getClassName());
    }
}
