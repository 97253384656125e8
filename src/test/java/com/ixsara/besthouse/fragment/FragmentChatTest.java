/*
 * Tests the messages tab on the main screen as a user logged in by SMS code sees it. IM messages
 * are delivered through TIMManager and system pushes are sent through the messaging service, each
 * followed by idling the main looper so the receivers run. The test then checks the notifications,
 * the tab badge, the per-conversation unread counts read through the list's adapter, and where
 * each row leads. The @After hook clears MessageEvent and resets the stub server, so the next test
 * starts with no messages and fresh tables.
 */
package com.ixsara.besthouse.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.ChatActivity;
import com.ixsara.besthouse.activities.login.PhoneNumberLoginActivity;
import com.ixsara.besthouse.activities.login.Screens;
import com.ixsara.besthouse.activities.MsgListActivity;
import com.ixsara.besthouse.activities.main.MainActivity;
import com.ixsara.besthouse.model.TextMessage;
import com.ixsara.besthouse.presentation.event.MessageEvent;
import com.tencent.imsdk.TIMManager;
import com.tencent.tac.messaging.TACMessagingService;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import server.StubServer;

import java.util.HashMap;
import java.util.Map;

/**
 * The messages tab: conversations with unread counts, the tab badge and the system-message entry.
 * Runs in the app's own Application (the tab reads its context).
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentChatTest {
    @BeforeClass
    public static void server() {
        // Config (image addresses) reads the server setting when it loads
        StubServer.shared();
    }

    /**
     * The logged-in user's phone, also the receiver of every delivered message.
     */
    private static final String ME = "13800000001";

    /** The SMS login, a gesture password set: the main screen it starts. */
    private static Intent login(String phone) {
        // A gesture password is saved before login so that the login goes on to the screen
        // Screens.next returns.
        Screens.save("gesture_pwd_key", "gesture_pwd", "0,1,2,5");
        Activity login = Robolectric.buildActivity(PhoneNumberLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.number_et)).setText(phone);
        // The code is requested before it is typed, and Screens.code supplies the code for this
        // phone.
        login.findViewById(R.id.yzm_bt).performClick();
        ((EditText) login.findViewById(R.id.yzm_et)).setText(Screens.code(phone));
        login.findViewById(R.id.login_bt).performClick();
        // Returns the intent the login started, which is later used to build the main screen.
        return Screens.next(login);
    }

    /** A system message pushed to the app (MyReceiver stores and notifies it). */
    private static void push(String title) {
        Map<String, String> custom = new HashMap<>();
        // The receiver reads push_type from the custom map to handle the push as a system message.
        custom.put("push_type", "4");
        TACMessagingService.getInstance().send(RuntimeEnvironment.getApplication(), title, title, custom);
        // The receiver stores and notifies on the main looper, so it is run before the caller
        // checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void deliver(String from, String text) {
        // The TextMessage is unwrapped to the SDK message that deliverMessage takes, sent from the
        // given phone to ME.
        TIMManager.getInstance().deliverMessage(from, ME, new TextMessage(text).getMessage());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Unread count shown on each conversation row, by name. */
    private static Map<String, String> rows(ListView list) {
        Map<String, String> rows = new HashMap<>();
        // Starts at 1 because position 0 is the system-message entry, which the item click at
        // position 0 confirms by opening the message list.
        for (int i = 1; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView unread = (TextView) row.findViewById(R.id.unread_num);
            // Keys combine name and last message, so a new message replaces its row's key; a
            // hidden unread view counts as "".
            rows.put(((TextView) row.findViewById(R.id.name)).getText() + ":"
                    + ((TextView) row.findViewById(R.id.last_message)).getText(),
                    unread.getVisibility() == View.VISIBLE ? unread.getText().toString() : "");
        }
        return rows;
    }

    @After
    public void logout() {
        // MessageEvent is cleared here so a later test does not start with this test's state.
        MessageEvent.getInstance().clear();
        StubServer.shared().reset();
    }

    @Test
    public void listsConversationsWithUnreadCountsAndTheSystemMessageEntry() {
        Application app = RuntimeEnvironment.getApplication();
        Intent toMain = login(ME);
        // Three messages arrive before the main screen exists, so only the notification reflects
        // them.
        deliver("13800000002", "您好");
        deliver("13800000002", "房子还在");
        deliver("13800000003", "明天看房");

        ShadowNotificationManager notices = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // One notification summarises all three IM messages.
        assertEquals("3条新消息", notices.getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEXT));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        TextView badge = (TextView) main.findViewById(R.id.main_msg_unread);
        // the home tab shows, the messages tab counts what arrives, the notification stays
        deliver("13800000003", "在吗");
        // 3 earlier messages plus this one give a badge of 4.
        assertEquals("4", badge.getText().toString());
        assertEquals("4条新消息", notices.getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEXT));
        // Three system pushes, each stored and notified by the receiver.
        push("新楼盘开盘");
        push("楼盘动态");
        push("二手房降价");
        main.findViewById(R.id.main_tab_chat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the tab shows the messages: their notification goes, the last push's stays
        assertEquals(1, notices.size());
        // The remaining notification carries the last push's title.
        assertEquals("二手房降价", notices.getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
        ListView list = (ListView) main.findViewById(R.id.list);

        Map<String, String> expected = new HashMap<>();
        // Each sender sent two messages, so each row shows 2 and its latest text.
        expected.put("13800000002:房子还在", "2");
        expected.put("13800000003:在吗", "2");
        assertEquals(expected, rows(list));
        // System pushes do not change the badge; it still counts the 4 IM messages.
        assertEquals("4", badge.getText().toString());
        // The system-message entry counts the three pushes as unread and shows the newest title.
        assertEquals("3", ((TextView) main.findViewById(R.id.tv_unRad_msg)).getText().toString());
        assertEquals("二手房降价", ((TextView) main.findViewById(R.id.tv_msg_title)).getText().toString());

        // a message arriving on the tab updates its row and the badge
        deliver("13800000003", "几点到");
        expected.put("13800000003:几点到", "3");
        expected.remove("13800000003:在吗");
        assertEquals(expected, rows(list));
        // One more IM message on the tab raises the badge from 4 to 5.
        assertEquals("5", badge.getText().toString());

        // The first row opens the system-message list, and a conversation row opens the chat.
        shadowOf(list).performItemClick(0);
        assertEquals(MsgListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(list).performItemClick(1);
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
    }
}
