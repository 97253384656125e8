package com.ixsara.besthouse.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.ChatActivity;
import com.ixsara.besthouse.activities.MsgListActivity;
import com.ixsara.besthouse.activities.main.MainActivity;
import com.ixsara.besthouse.bean.MsgBean;
import com.ixsara.besthouse.db.MsgDao;
import com.ixsara.besthouse.model.TextMessage;
import com.ixsara.besthouse.presentation.business.LoginBusiness;
import com.ixsara.besthouse.presentation.event.MessageEvent;
import com.ixsara.besthouse.utils.PushUtil;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMSdkConfig;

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

    private static final String ME = "13800000001";

    private static void login(String id) {
        LoginBusiness.loginIm(id, "sig", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void deliver(String from, String text) {
        TIMManager.getInstance().deliverMessage(from, ME, new TextMessage(text).getMessage());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Unread count shown on each conversation row, by name. */
    private static Map<String, String> rows(ListView list) {
        Map<String, String> rows = new HashMap<>();
        for (int i = 1; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView unread = (TextView) row.findViewById(R.id.unread_num);
            rows.put(((TextView) row.findViewById(R.id.name)).getText() + ":"
                    + ((TextView) row.findViewById(R.id.last_message)).getText(),
                    unread.getVisibility() == View.VISIBLE ? unread.getText().toString() : "");
        }
        return rows;
    }

    @After
    public void logout() {
        MessageEvent.getInstance().clear();
    }

    @Test
    public void listsConversationsWithUnreadCountsAndTheSystemMessageEntry() {
        Application app = RuntimeEnvironment.getApplication();
        TIMManager.getInstance().init(app, new TIMSdkConfig(1));
        login("13800000002");
        login("13800000003");
        login(ME);
        // the login screens start the message notifier
        PushUtil.getInstance();
        deliver("13800000002", "您好");
        deliver("13800000002", "房子还在");
        deliver("13800000003", "明天看房");
        MsgBean sys = new MsgBean();
        sys.setTitle("新楼盘开盘");
        sys.setDateTime("2026-12-14 09:00");
        new MsgDao(app).savaUser(sys);

        ShadowNotificationManager notices = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        assertEquals("3条新消息", notices.getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEXT));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView badge = (TextView) main.findViewById(R.id.main_msg_unread);
        // the home tab shows, and the messages tab counts what arrives
        deliver("13800000003", "在吗");
        assertEquals("4", badge.getText().toString());
        main.findViewById(R.id.main_tab_chat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the tab shows the messages: the notification goes
        assertEquals(0, notices.size());
        ListView list = (ListView) main.findViewById(R.id.list);

        Map<String, String> expected = new HashMap<>();
        expected.put("13800000002:房子还在", "2");
        expected.put("13800000003:在吗", "2");
        assertEquals(expected, rows(list));
        assertEquals("4", badge.getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_unRad_msg)).getText().toString());
        assertEquals("新楼盘开盘", ((TextView) main.findViewById(R.id.tv_msg_title)).getText().toString());

        // a message arriving on the tab updates its row and the badge
        deliver("13800000003", "几点到");
        expected.put("13800000003:几点到", "3");
        expected.remove("13800000003:在吗");
        assertEquals(expected, rows(list));
        assertEquals("5", badge.getText().toString());

        shadowOf(list).performItemClick(0);
        assertEquals(MsgListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(list).performItemClick(1);
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
    }
}
