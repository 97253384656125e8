/*
 * Tests the chat screen as navToChat opens it from another activity, against an in-process IM
 * manager. It covers history delivered before opening, text, house-card, location and picture
 * sends, messages arriving while the chat is open, and a send after the user is kicked offline.
 * setUp initialises the manager and logs in the agent and then the user. Each test opens the chat
 * with open(), drives it through click(), and reads rows through list() and last().
 */
package com.ixsara.besthouse.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.bean.SendHouresInfo;
import com.ixsara.besthouse.model.HeadRoomInfoMessage;
import com.ixsara.besthouse.model.ImageMessage;
import com.ixsara.besthouse.model.LocationMessage;
import com.ixsara.besthouse.model.Message;
import com.ixsara.besthouse.model.TextMessage;
import com.ixsara.besthouse.presentation.business.LoginBusiness;
import com.ixsara.besthouse.presentation.event.MessageEvent;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.ext.message.TIMConversationExt;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

import java.io.File;
import java.io.FileOutputStream;

/** Chat with an agent, opened as the house details open it, over the IM stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatActivityTest {
    @BeforeClass
    public static void server() {
        // Config (image addresses) reads the server setting when it loads
        StubServer.shared();
    }

    /**
     * Messages are delivered from AGENT to ME, and ME is the account kicked offline in the
     * failed-send case.
     */
    private static final String ME = "13800000001";
    private static final String AGENT = "13800000002";

    private ActivityController<ChatActivity> controller;

    /**
     * Both callbacks are left empty, so a failed login is not reported here; the idle lets any
     * callback posted to the main thread run before setUp goes on.
     */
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

    @Before
    public void setUp() {
        TIMManager.getInstance().init(RuntimeEnvironment.getApplication(), new TIMSdkConfig(1));
        login(AGENT);
        login(ME);
    }

    @After
    public void tearDown() {
        // controller stays null when a test fails before open; otherwise the activity is taken
        // down in lifecycle order: pause, stop, destroy.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        LocationClient.clearDeviceLocation();
        // The MessageEvent singleton outlives a single test, so it is cleared here along with the
        // device location.
        MessageEvent.getInstance().clear();
    }

    /**
     * The intent navToChat starts is captured from the caller's shadow and used to build
     * ChatActivity, so the activity gets exactly the extras navToChat puts. The idle makes sure
     * work the activity posts while starting has run before the list is read.
     */
    private ChatActivity open(SendHouresInfo house) {
        // the house details call it from their own screen
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ChatActivity.navToChat(caller, AGENT, house, TIMConversationType.C2C);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        controller = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static ListView list(ChatActivity a) {
        return (ListView) a.findViewById(R.id.chat_list);
    }

    /**
     * Returns the adapter's final item, which these tests treat as the newest message.
     */
    private static Message last(ChatActivity a) {
        ListView l = list(a);
        return (Message) l.getAdapter().getItem(l.getAdapter().getCount() - 1);
    }

    /**
     * Idling after the click runs the work the click posts to the main thread before any assert.
     */
    private static void click(ChatActivity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsHistorySendsTextAndTheHouseCardAndRefusesEmptyText() {
        // Both messages are delivered before the chat opens, so they must show as history: a count
        // of 2, with the second one last.
        TIMManager.getInstance().deliverMessage(AGENT, ME, new TextMessage("您好").getMessage());
        TIMManager.getInstance().deliverMessage(AGENT, ME, new TextMessage("在吗").getMessage());
        shadowOf(Looper.getMainLooper()).idle();
        SendHouresInfo house = new SendHouresInfo();
        house.setType("1");
        house.setName("阳光花园");
        house.setPrice("12000");
        ChatActivity a = open(house);

        assertEquals(2, list(a).getAdapter().getCount());
        assertEquals("在吗", last(a).getSummary());
        // opening the chat reads the agent's messages
        assertEquals(0, new TIMConversationExt(TIMManager.getInstance()
                .getConversation(TIMConversationType.C2C, AGENT)).getUnreadMessageNum());

        // With the input empty, send shows a toast and adds no row, so the count stays at 2.
        click(a, R.id.btn_send);
        assertEquals("不能发送空消息", ShadowToast.getTextOfLatestToast());
        assertEquals(2, list(a).getAdapter().getCount());

        ((EditText) a.findViewById(R.id.chat_input)).setText("这套还有吗");
        click(a, R.id.btn_send);
        assertEquals("这套还有吗", last(a).getSummary());
        assertEquals(TIMMessageStatus.SendSucc, last(a).getMessage().status());

        click(a, R.id.btn_send_house);
        assertTrue(last(a) instanceof HeadRoomInfoMessage);
        // Row 3 is the card: rows 0 and 1 are the history, and row 2 is the text just sent; the
        // price shows the house's 12000 with a unit appended.
        View row = list(a).getAdapter().getView(3, null, list(a));
        assertEquals("阳光花园", ((TextView) row.findViewById(R.id.item_address)).getText().toString());
        assertEquals("12000元/㎡", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());
    }

    @Test
    public void sendsTheLocationAndAPictureShowsNewMessagesAndMarksAFailedSend() throws Exception {
        ChatActivity a = open(null);
        // With no house passed, the send-house button is GONE.
        assertEquals(View.GONE, a.findViewById(R.id.btn_send_house).getVisibility());

        // Before a device location is set, the location button only shows a toast. Once a location
        // is set, a LocationMessage is sent at row 0, since no message came before it in this
        // test.
        click(a, R.id.btn_location);
        assertEquals("定位失败", ShadowToast.getTextOfLatestToast());
        LocationClient.setDeviceLocation(22.54, 114.06, "深圳", "深圳市福田区");
        click(a, R.id.btn_location);
        assertTrue(last(a) instanceof LocationMessage);
        View row = list(a).getAdapter().getView(0, null, list(a));
        assertEquals("深圳市福田区", ((TextView) row.findViewById(R.id.item_location_address)).getText().toString());

        click(a, R.id.btn_image);
        assertEquals("相册中没有图片", ShadowToast.getTextOfLatestToast());
        // The first image click finds no picture and shows a toast. An 8x8 PNG is then written
        // into the public pictures folder, whose parent folder must be created first; sending it
        // keeps the file's path on the ImageMessage.
        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "house.png");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(a, R.id.btn_image);
        assertEquals(picture.getPath(), ((ImageMessage) last(a)).getPath());

        TIMManager.getInstance().deliverMessage(AGENT, ME, new TextMessage("收到").getMessage());
        shadowOf(Looper.getMainLooper()).idle();
        // Three rows: the location, the picture and the message just delivered.
        assertEquals(3, list(a).getAdapter().getCount());
        assertEquals("收到", last(a).getSummary());

        // Once ME is kicked offline, the send fails: a toast shows, and the new row 3 shows its
        // sendError view.
        TIMManager.getInstance().kickOffline(ME);
        ((EditText) a.findViewById(R.id.chat_input)).setText("再见");
        click(a, R.id.btn_send);
        assertEquals("发送失败", ShadowToast.getTextOfLatestToast());
        row = list(a).getAdapter().getView(3, null, list(a));
        assertEquals(View.VISIBLE, row.findViewById(R.id.sendError).getVisibility());
    }

    @Test
    public void aCustomMessageWithoutAHouseShowsNoCard() {
        // A custom message with no element data still becomes a HeadRoomInfoMessage, but its row
        // has no address view.
        TIMMessage empty = new TIMMessage();
        empty.addElement(new TIMCustomElem());
        TIMManager.getInstance().deliverMessage(AGENT, ME, empty);
        shadowOf(Looper.getMainLooper()).idle();
        ChatActivity a = open(null);

        assertTrue(last(a) instanceof HeadRoomInfoMessage);
        View row = list(a).getAdapter().getView(0, null, list(a));
        assertNull(row.findViewById(R.id.item_address));
    }
}
