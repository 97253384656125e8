/*
 * Drives the main screen's mine tab under Robolectric against the shared stub server. Each test
 * logs a user in, opens the tab, and checks the user's card and which screen each entry opens. The
 * stub server is fetched once per class and reset after every test, together with the MessageEvent
 * singleton, so data from one test's login or chat does not reach the next. mineTab and opens are
 * the steps most tests repeat: build the main screen and select the tab, then click an entry and
 * read which activity it started. The business manager test instead goes through the real password
 * login screen, so that IM login happens before the chat is opened.
 */
package com.ixsara.besthouse.activities.aboutmine;

import static com.ixsara.besthouse.activities.aboutmine.MineSteps.bindableMainService;
import static com.ixsara.besthouse.activities.aboutmine.MineSteps.login;
import static com.ixsara.besthouse.activities.aboutmine.MineSteps.text;
import static com.ixsara.besthouse.activities.aboutmine.MineSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.ChatActivity;
import com.ixsara.besthouse.activities.abouthome.invitation.InvitationActivity;
import com.ixsara.besthouse.activities.login.Screens;
import com.ixsara.besthouse.activities.login.UserPwdLoginActivity;
import com.ixsara.besthouse.activities.main.MainActivity;
import com.ixsara.besthouse.model.Message;
import com.ixsara.besthouse.presentation.event.MessageEvent;
import com.tencent.imsdk.TIMMessageStatus;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

/** The mine tab of the main screen: the user's card and the entries to the mine screens. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @BeforeClass
    public static void server() {
        // Fetching the shared instance here makes it exist before any screen is built. The result
        // is not kept, because every later use calls shared() again.
        StubServer.shared();
    }

    @After
    public void reset() {
        // Server data and MessageEvent are both process-wide, so they are cleared after each test.
        // Otherwise the next test would start with whatever this one left in them.
        StubServer.shared().reset();
        MessageEvent.getInstance().clear();
    }

    private static MainActivity mineTab() {
        // setup() takes the activity through create, start and resume, so the tab buttons exist
        // and respond to clicks.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_mine).performClick();
        // Idling the main looper runs whatever the tab click posted to the main thread before the
        // caller reads the tab's views.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static String opens(Activity main, int entry) {
        main.findViewById(entry).performClick();
        // Robolectric records started intents instead of launching them. getNextStartedActivity
        // takes the oldest unread one, so each call consumes the intent of one click, and the
        // calls must pair up with the clicks in order.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void cardShowsTheUserAndTheEntriesOpenTheirScreens() throws Exception {
        // The card texts asserted below come from this stub user's record.
        login(RuntimeEnvironment.getApplication(), "13800000001", "123456");
        MainActivity main = mineTab();
        assertEquals("王明", text(main, R.id.mine_category_name_textview));
        assertEquals("经纪人", text(main, R.id.mine_category_info_textview));
        assertEquals("实名认证", text(main, R.id.groud_tv));
        // The guide entry is a group whose first child holds the label, so the text is read from
        // that child and not from the entry itself.
        assertEquals("新手指南", ((TextView) ((ViewGroup) main.findViewById(R.id.my_guide_tv)).getChildAt(0)).getText().toString());

        // Each opens call clicks one entry and consumes its intent, so these six checks read six
        // intents in turn.
        assertEquals(SettingActivity.class.getName(), opens(main, R.id.mine_category_set_imageview));
        assertEquals(PersonalDataNewActivity.class.getName(), opens(main, R.id.mine_category_photo_imageview));
        assertEquals(AttentionHouseActivity.class.getName(), opens(main, R.id.follow_housing_resources_tv));
        assertEquals(RealNameActivity.class.getName(), opens(main, R.id.my_authentication_tv));
        assertEquals(MyGuideActivity.class.getName(), opens(main, R.id.my_guide_tv));
        assertEquals(InvitationActivity.class.getName(), opens(main, R.id.my_invitation_tv));
    }

    @Test
    public void businessManagerCardAndFeedbackOpenTheChatWithTheServiceNumber() {
        // the password login (a gesture password set) logs in to IM and opens the main screen
        bindableMainService(RuntimeEnvironment.getApplication());
        // A saved gesture password sends the password login straight to the main screen. Without
        // one, as LoginTest shows, login leads to the first gesture setup screen.
        Screens.save("gesture_pwd_key", "gesture_pwd", "0,1,2,5");
        Activity login = Robolectric.buildActivity(UserPwdLoginActivity.class).setup().get();
        type(login, R.id.number_et, "13800000001");
        type(login, R.id.pwd_et, "123456");
        login.findViewById(R.id.login_bt).performClick();
        // Screens.next waits until the login has started its next screen, and the main activity is
        // built from that intent, so the extras the login passes reach it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Screens.next(login)).setup().get();
        main.findViewById(R.id.main_tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.my_business_manager_tv).performClick();
        // The business manager entry shows a dialog instead of starting a screen, so the most
        // recently shown dialog is read.
        Dialog card = ShadowDialog.getLatestDialog();
        assertEquals("张三", ((TextView) card.findViewById(R.id.name_tv)).getText().toString());
        assertEquals("业务经理13000000000", ((TextView) card.findViewById(R.id.phone_tv)).getText().toString());
        card.findViewById(R.id.chat_tv).performClick();
        // Tapping chat closes the card before the chat intent is read.
        assertFalse(card.isShowing());
        // The chat identity is the same number shown in the card's phone line.
        assertEquals("13000000000", Screens.next(main).getStringExtra(ChatActivity.EXTRA_IDENTIFY));

        main.findViewById(R.id.my_opinion_tv).performClick();
        // The feedback entry opens a chat with the same identity, so the chat is built from that
        // intent and its extra is checked again.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, Screens.next(main)).setup().get();
        assertEquals("13000000000", chat.getIntent().getStringExtra(ChatActivity.EXTRA_IDENTIFY));
        type(chat, R.id.chat_input, "打不开地图");
        chat.findViewById(R.id.btn_send).performClick();
        // Idling lets the send result reach the list before the last item is read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) chat.findViewById(R.id.chat_list);
        // The newest message is the adapter's last item, at index count minus one.
        Message sent = (Message) list.getAdapter().getItem(list.getAdapter().getCount() - 1);
        assertEquals("打不开地图", sent.getSummary());
        // SendSucc shows the send completed, not just that the message was added to the list.
        assertEquals(TIMMessageStatus.SendSucc, sent.getMessage().status());
    }

    @Test
    public void userWithoutRealNameIsShownAsSuch() throws Exception {
        // This stub user has no real-name verification, so the name line shows the unverified text
        // instead of a name.
        login(RuntimeEnvironment.getApplication(), "13800000002", "654321");
        assertEquals("未实名", text(mineTab(), R.id.mine_category_name_textview));
    }
}
