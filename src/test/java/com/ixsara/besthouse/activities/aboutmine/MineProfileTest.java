/*
 * Tests the personal-data screens: the head picture upload, the real-name form and an agent
 * binding a store. Each test logs in as the first or the second user itself, so which user is
 * chosen decides what the screens show. Results are checked in up to three places: the user's row
 * in the stub server, SaveCommand's user data and the "user" preferences. Screens that start
 * another screen are followed through next, which waits for the intent and then builds the target
 * activity with it.
 */
package com.ixsara.besthouse.activities.aboutmine;

import static com.ixsara.besthouse.activities.aboutmine.MineSteps.login;
import static com.ixsara.besthouse.activities.aboutmine.MineSteps.popup;
import static com.ixsara.besthouse.activities.aboutmine.MineSteps.text;
import static com.ixsara.besthouse.activities.aboutmine.MineSteps.type;
import static com.ixsara.besthouse.activities.aboutmine.MineSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.example.mylibrary.ViewUtil.ShareUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.bean.SaveCommand;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.StubServer;

/** Personal data: head picture, real-name check, and the store an agent is bound to. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class MineProfileTest {

    /**
     * Set again before each test, used both as the login context and to read preferences.
     */
    private Application app;

    @BeforeClass
    public static void server() {
        StubServer.shared();
    }

    @Before
    public void device() {
        app = RuntimeEnvironment.getApplication();
        // Each test runs with READ_PHONE_STATE granted to the application.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void reset() {
        StubServer.shared().reset();
    }

    private static Map<String, Object> user(int id) {
        // The user's row in the stub server's "users" table, read to check what a screen saved
        // there.
        return StubServer.shared().find("users", "user_id", id);
    }

    /** The activity the screen started, created as the system would. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // peek does not consume the intent, so get can still take it after the wait.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building with the intent passes its extras on, as the system would when starting it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static RecyclerView list(Activity a, int id) {
        return (RecyclerView) a.findViewById(id);
    }

    @Test
    public void headPictureIsUploadedThenSavedToTheProfile() throws Exception {
        login(app, "13800000001", "123456");
        PersonalDataNewActivity a = Robolectric.buildActivity(PersonalDataNewActivity.class).setup().get();
        // The first user's name shows as soon as the screen is set up.
        assertEquals("王明", text(a, R.id.realName_tv));

        a.findViewById(R.id.mine_photo_relativeLayout).performClick();
        // The camera item of the newest pop-up window starts the upload.
        popup(a).findViewById(R.id.openCamera_textView).performClick();
        waitUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        String avatar = (String) user(1).get("avatar");
        // The message is the avatar itself, so a failure shows the stored value.
        assertTrue(avatar, avatar.startsWith("upload/"));
        // The same avatar path must reach the server row, the user data in memory and the
        // preferences.
        assertEquals(avatar, SaveCommand.getUserData().getAvatar());
        assertEquals(avatar, ShareUtil.GetData(app, "user", "avatar"));
    }

    @Test
    public void realNameNeedsBothFieldsAndBothPhotos() throws Exception {
        // The second user's form is used for the real-name check.
        login(app, "13800000002", "654321");
        RealNameActivity a = Robolectric.buildActivity(RealNameActivity.class).setup().get();
        a.findViewById(R.id.real_name_sure_textView).performClick();
        // With both fields empty the screen refuses at once, with no wait before reading the
        // toast.
        assertEquals("请输入完整信息！", ShadowToast.getTextOfLatestToast());

        type(a, R.id.name_editText, "李四");
        type(a, R.id.idCard_editText, "11010119900101123X");
        a.findViewById(R.id.real_name_sure_textView).performClick();
        // Both fields filled but no photos gives a different refusal.
        assertEquals("请上传图片完整！", ShadowToast.getTextOfLatestToast());

        for (int slot : new int[]{R.id.rl_add_photo1, R.id.rl_add_photo2}) {
            a.findViewById(slot).performClick();
            // Each photo slot opens an alert dialog; item 0 is the source picked here.
            AlertDialog source = ShadowAlertDialog.getLatestAlertDialog();
            shadowOf(source).clickOnItem(0);
            // The chosen picture is shown as the slot's single child view.
            waitUntil(() -> ((ViewGroup) a.findViewById(slot)).getChildCount() == 1);
            assertEquals(1, ((ViewGroup) a.findViewById(slot)).getChildCount());
        }
        a.findViewById(R.id.real_name_sure_textView).performClick();
        // Waits for both the closing screen and the success toast; either alone could appear
        // first.
        waitUntil(() -> a.isFinishing() && "实名认证提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("李四", user(2).get("name"));
        assertEquals("11010119900101123X", SaveCommand.getUserData().getId_card_no());
        assertEquals("实名认证提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void personalDataCountsTheWorkYearsAndOpensTheIntroduction() throws Exception {
        login(app, "13800000001", "123456");
        // Personal data for the first user.
        PersonalDataActivity a = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        a.findViewById(R.id.workYears_relativeLayout).performClick();
        // the picker opens on today, the end of its range
        a.findViewById(R.id.tv_finish).performClick();
        // Confirming the picker on today gives zero work years.
        assertEquals("0", text(a, R.id.howYears_textView));

        a.findViewById(R.id.personal_introduce_relativeLayout).performClick();
        assertEquals(PersonalIntroduceActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void agentWithoutStoreSearchesTheStoresAndJoinsOne() throws Exception {
        // The second user has no store bound, so the store row shows "未绑定".
        login(app, "13800000002", "654321");
        PersonalDataNewActivity a = Robolectric.buildActivity(PersonalDataNewActivity.class).setup().get();
        assertEquals("未绑定", text(a, R.id.mendian_tv));
        a.findViewById(R.id.mendian_relativaLayout).performClick();
        MenDianListActivity stores = next(a, MenDianListActivity.class);
        RecyclerView rows = list(stores, R.id.content_rv);
        // The store list starts with three stores.
        waitUntil(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals(3, rows.getAdapter().getItemCount());

        EditText search = (EditText) stores.findViewById(R.id.search_et);
        search.setText("没有这家");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> rows.getAdapter().getItemCount() == 0);
        // A search with no match empties the list and shows the empty view.
        assertEquals(View.VISIBLE, stores.findViewById(R.id.empty).getVisibility());

        search.setText("城东");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits for the laid-out row as well as the count, so getChildAt(0) below exists.
        waitUntil(() -> rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        MenDianDetailActivity detail = next(stores, MenDianDetailActivity.class);
        assertEquals("城东好房门店", text(detail, R.id.title_tv));
        detail.findViewById(R.id.submit).performClick();
        // Submitting asks for confirmation in a dialog; sure_tv confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv).performClick();
        // The bind has finished once the user data in memory holds store 2.
        waitUntil(() -> SaveCommand.getUserData().getStore_id() == 2);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("城东好房门店", user(2).get("boundStore"));
        assertNotNull(SaveCommand.getUserData().getBoundStore());
    }
}
