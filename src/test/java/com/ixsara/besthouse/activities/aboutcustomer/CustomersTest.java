/*
 * Exercises the customer screens end to end against the StubServer. These are the main screen's
 * customer tab with its list, search, grade filter and paging, the add and edit form with its
 * wants page, and the detail screen with delete. Before each test the server is reset and user 1
 * is logged in, both in memory and in saved preferences. Helpers open the tab and wait for its
 * count line to settle, lay views out so that RecyclerView rows exist, and tap tags inside nested
 * tag lists. waitFor polls the main looper while background calls finish. Tests check both what
 * the screens show and the rows the server ends up holding.
 */
package com.ixsara.besthouse.activities.aboutcustomer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.util.SimpleArrayMap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.mylibrary.ViewUtil.ShareUtil;
import com.example.zona.besthouse.R;
import com.google.gson.Gson;
import com.ixsara.besthouse.Poll;
import com.ixsara.besthouse.activities.main.MainActivity;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.bean.user.ResultCode;
import com.ixsara.besthouse.fragment.FragmentCustomer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * The customer jobs from the customer tab: list, search, filters and paging; add a customer with
 * its wants; detail, edit and delete. The agent is user 1 of the stub server, who has three
 * customers (ids 3, 2, 1 newest first; 2 has a hidden number).
 */
@RunWith(RobolectricTestRunner.class)
public class CustomersTest {

    /**
     * Shared by all tests; login resets it first, so each test starts from the seed rows.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.shared();
    }

    /** Logged in as user 1, as the login screen leaves it. */
    @Before
    public void login() {
        // The reset comes first so that the user row read next is the seeded one.
        server.reset();
        Map<String, Object> user = server.find("users", "user_id", 1);
        // The same login is stored in three places: as user data built by round-tripping the
        // server's user row through JSON, in Config.user_id, and as the "user" preference entries
        // user_id and phone.
        SaveCommand.setUserData(new Gson().fromJson(new Gson().toJson(user), ResultCode.Data.class));
        com.ixsara.besthouse.config.Config.user_id = 1;
        SimpleArrayMap<String, String> saved = new SimpleArrayMap<>();
        saved.put("user_id", "1");
        saved.put("phone", (String) user.get("phone"));
        ShareUtil.SaveData(RuntimeEnvironment.getApplication(), "user", saved);
    }

    @Test
    public void customerTabListsSearchesAndShowsTheEmptyView() {
        MainActivity main = customerTab("为您找到3个客户");
        RecyclerView list = main.findViewById(R.id.customer_recyclerView);
        // Rows come newest first, so row 0 is customer 3 and row 1 is customer 2, whose grade
        // shows as B级(一般).
        assertEquals("陈静", rowText(list, 0, R.id.customerName_textView));
        assertEquals("B级(一般)", rowText(list, 1, R.id.grade_textView));

        EditText search = main.findViewById(R.id.customer_search_editText);
        // An empty search is refused with a toast, checked with no wait.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索的内容!", ShadowToast.getTextOfLatestToast());

        search.setText("赵");
        // Typing does not search at once; advancing the looper clock by 800 ms runs the delayed
        // search before waiting for the server's answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        waitFor(() -> text(main, R.id.info_tv).equals("为您找到1个客户"));
        assertEquals("赵强", rowText(list, 0, R.id.customerName_textView));

        search.setText("无此人");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        waitFor(() -> text(main, R.id.info_tv).equals("为您找到0个客户"));
        // the home tab has a view of that id too: look in the customer tab's page
        View page = null;
        // Keeps the view of the last FragmentCustomer found; if none is attached, page stays null
        // and the lookup below throws.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            page = f instanceof FragmentCustomer ? f.getView() : page;
        }
        assertEquals(View.VISIBLE, page.findViewById(R.id.updatefail_rl).getVisibility());
    }

    @Test
    public void gradeFilterAsksTheServerForThatGradeOnly() {
        MainActivity main = customerTab("为您找到3个客户");
        main.findViewById(R.id.customer_choose_textView).performClick();
        // The filter is a popup window outside the activity's tree, reached through the
        // application's latest popup.
        PopupWindow pop = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = pop.getContentView();
        // The first layout creates the group rows; the second, after the grade list is found,
        // creates that nested list's tag rows.
        layout(content);
        // group 1 is the grade, its first tag "A级"
        RecyclerView groups = content.findViewById(R.id.customer_choose_recyclerView);
        RecyclerView grades = groups.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.good_buiness_info_item_recyclerView);
        layout(content);
        grades.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.good_buiness_info_item).performClick();
        content.findViewById(R.id.popup_sure_button).performClick();

        // Exactly one of user 1's customers has grade A, and the filter button's label changes to
        // 如下条件.
        waitFor(() -> text(main, R.id.info_tv).equals("为您找到1个客户"));
        assertEquals("李娜", rowText(main.findViewById(R.id.customer_recyclerView), 0, R.id.customerName_textView));
        assertEquals("如下条件", text(main, R.id.customer_choose_textView));
    }

    @Test
    public void listPagesByTenAndLoadsTheNextPage() {
        // With nine copies, user 1 has 12 customers, making a first page of 10 and a second page
        // of 2.
        addNineCustomers();
        MainActivity main = customerTab("为您找到10个客户");

        SmartRefreshLayout refresh = main.findViewById(R.id.customer_srl);
        // autoLoadMore returns whether a load was started: true for page two, and false afterwards
        // because no further page is requested.
        assertTrue(refresh.autoLoadMore());
        waitFor(() -> text(main, R.id.info_tv).equals("为您找到12个客户"));
        assertEquals(12, ((RecyclerView) main.findViewById(R.id.customer_recyclerView)).getAdapter().getItemCount());
        assertFalse(refresh.autoLoadMore());
    }

    /** Nine more customers like the first, so that the list has a second page. */
    private void addNineCustomers() {
        List<Map<String, Object>> customers = server.table("customers");
        for (int i = 0; i < 9; i++) {
            // Each copy of customer 0 keeps its owner and grade but gets an id from 10 up and a
            // phone of its own. The copies therefore match the same filters as the original, so
            // grade A then matches 10 customers.
            Map<String, Object> c = new LinkedHashMap<>(customers.get(0));
            c.put("id", 10L + i);
            c.put("customer_tel", "1390000000" + i);
            customers.add(c);
        }
    }

    @Test
    public void aFilterAfterLoadingMoreAsksFromTheFirstPage() {
        addNineCustomers();
        MainActivity main = customerTab("为您找到10个客户");
        assertTrue(((SmartRefreshLayout) main.findViewById(R.id.customer_srl)).autoLoadMore());
        waitFor(() -> text(main, R.id.info_tv).equals("为您找到12个客户"));

        main.findViewById(R.id.customer_choose_textView).performClick();
        View content = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        layout(content);
        // grade A: the first tag of group 1
        RecyclerView grades = ((RecyclerView) content.findViewById(R.id.customer_choose_recyclerView))
                .findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.good_buiness_info_item_recyclerView);
        layout(content);
        grades.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.good_buiness_info_item).performClick();
        content.findViewById(R.id.popup_sure_button).performClick();
        // Ten grade-A customers fill exactly one page, and the count replaces the 12 loaded
        // earlier, so the filtered request began from page one.
        waitFor(() -> text(main, R.id.info_tv).equals("为您找到10个客户"));
    }

    @Test
    public void addCustomerChecksThePhoneThenWritesTheCustomer() {
        MainActivity main = customerTab("为您找到3个客户");
        main.findViewById(R.id.add_customer_frameLayout).performClick();
        // next waits for the intent the tab started, and that intent builds the add form.
        AddCustomerActivity add = Robolectric.buildActivity(AddCustomerActivity.class, next(main)).setup().get();
        fillNewCustomer(add, "王五", "1351111222");

        add.findViewById(R.id.sure_bt).performClick();
        // A 10-digit number fails the phone check at once, and the table keeps its 4 seed rows.
        assertEquals("请输入正确的手机号码！", ShadowToast.getTextOfLatestToast());
        assertEquals(4, server.table("customers").size());

        ((EditText) add.findViewById(R.id.customer_phone_et)).setText("13511112222");
        add.findViewById(R.id.sure_bt).performClick();
        waitFor(() -> add.isFinishing() && "录入成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> c = server.find("customers", "customer_tel", "13511112222");
        assertEquals("王五", c.get("customer_name"));
        assertEquals("先生", c.get("sex"));
        // Grade B from the picker and the second type tag are each stored as 2, and the owner is
        // user 1.
        assertEquals(2L, c.get("grade"));
        assertEquals(2L, c.get("house_type"));
        assertEquals(1L, c.get("user_id"));
    }

    @Test
    public void aNumberRetypedAfterShowingItAgainIsTheOneWritten() {
        AddCustomerActivity add = Robolectric.buildActivity(AddCustomerActivity.class).setup().get();
        fillNewCustomer(add, "吴七", "13544445555");
        // hidden, then shown again, then changed without a delete key
        add.findViewById(R.id.yincang_phone_cb).performClick();
        add.findViewById(R.id.yincang_phone_cb).performClick();
        ((EditText) add.findViewById(R.id.customer_phone_et)).setText("13566667777");
        add.findViewById(R.id.sure_bt).performClick();
        waitFor(add::isFinishing);
        assertNotNull(server.find("customers", "customer_tel", "13566667777"));
    }

    @Test
    public void wantsChosenOnTheirPageAreWrittenWithTheCustomer() {
        AddCustomerActivity add = Robolectric.buildActivity(AddCustomerActivity.class).setup().get();
        fillNewCustomer(add, "周六", "13522223333");
        add.findViewById(R.id.want_linear).performClick();
        Intent toWants = next(add);
        WantAttentionActivity wants = Robolectric.buildActivity(WantAttentionActivity.class, toWants).setup().get();
        // The wants page opens with its minimum at 0.
        assertEquals("0", text(wants, R.id.textView_min1));
        ((EditText) wants.findViewById(R.id.wantArea_et)).setText("滨江区");
        // group 0 is the layout, its tag 2 "二室"; group 1 the property type, its tag 2 "公寓"
        tag(wants.findViewById(R.id.customer_choose_recyclerView), 0, 2);
        // Tag 2 of group 1 is stored as property_type 6, not as its position, while tag 2 of group
        // 0 is stored as layout 2.
        tag(wants.findViewById(R.id.customer_choose_recyclerView), 1, 2);
        wants.findViewById(R.id.sure_tv).performClick();
        assertTrue(wants.isFinishing());
        // The wants page's result is handed to the add form by hand, because activities built
        // separately under Robolectric do not pass results to each other.
        shadowOf(add).receiveResult(toWants, Activity.RESULT_OK, shadowOf(wants).getResultIntent());

        add.findViewById(R.id.sure_bt).performClick();
        waitFor(add::isFinishing);
        Map<String, Object> c = server.find("customers", "customer_tel", "13522223333");
        assertEquals("滨江区", c.get("region"));
        assertEquals(2L, c.get("layout"));
        assertEquals(6L, c.get("property_type"));
    }

    @Test
    public void writingACustomerTheAgentHasIsRefusedAndTheFormStays() {
        AddCustomerActivity add = Robolectric.buildActivity(AddCustomerActivity.class).setup().get();
        // This name and number match a customer user 1 already has, so the server refuses, the
        // form stays open and the table keeps 4 rows.
        fillNewCustomer(add, "李娜", "13912345678");
        add.findViewById(R.id.sure_bt).performClick();
        waitFor(() -> "该客户已录入".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        assertEquals(4, server.table("customers").size());
    }

    @Test
    public void detailShowsTheCustomerAndDeletesIt() {
        // Row 1 is customer 2, whose number the detail shows masked.
        CustomerDetailActivity detail = detailOfRow(1);
        assertEquals("赵强", text(detail, R.id.userName_tv));
        assertEquals("137****4321", text(detail, R.id.userNumber_tv));
        assertEquals("滨江区", text(detail, R.id.wantArea_tv));
        assertEquals("2026-12-05 15:00:00 经纪人 王明", text(detail, R.id.follow_time));
        RecyclerView grid = detail.findViewById(R.id.customer_detail_recyclerView);
        // Grid cells 1 and 2 hold the price range and the area range.
        assertEquals("80万-150万", rowText(grid, 1, R.id.info));
        assertEquals("60㎡-90㎡", rowText(grid, 2, R.id.info));

        detail.findViewById(R.id.delete).performClick();
        confirm();
        waitFor(() -> detail.isFinishing() && "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // find returns null once the row is gone from the table.
        assertNull(server.find("customers", "id", 2));
    }

    @Test
    public void deletingACustomerAlreadyGoneSaysItFailed() {
        CustomerDetailActivity detail = detailOfRow(0);
        // Row 0 is customer 3; removing it from the server after the detail has loaded makes the
        // delete fail, and the screen stays open.
        server.table("customers").remove(server.find("customers", "id", 3));
        detail.findViewById(R.id.delete).performClick();
        confirm();
        waitFor(() -> "删除失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(detail.isFinishing());
    }

    @Test
    public void editFromTheDetailKeepsTheHiddenNumberAndSavesTheChanges() {
        CustomerDetailActivity detail = detailOfRow(1);
        detail.findViewById(R.id.edit_fl).performClick();
        Intent toEdit = next(detail);
        // The edit intent carries customer id 2 under the key userId.
        assertEquals(2, toEdit.getExtras().getInt("userId"));
        AddCustomerActivity edit = Robolectric.buildActivity(AddCustomerActivity.class, toEdit).setup().get();
        EditText name = edit.findViewById(R.id.customer_name_editText);
        assertEquals("赵强", name.getText().toString());
        // The seeded grade shows as the single letter B in the form.
        assertEquals("B", text(edit, R.id.customer_level_textView));

        name.setText("");
        edit.findViewById(R.id.sure_bt).performClick();
        // An empty name is refused on the spot, with no wait.
        assertEquals("请输入客户姓名！", ShadowToast.getTextOfLatestToast());

        name.setText("赵强强");
        edit.findViewById(R.id.sure_bt).performClick();
        // the page finishes on the background thread and posts the toast
        waitFor(() -> edit.isFinishing() && "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> c = server.find("customers", "id", 2);
        assertEquals("赵强强", c.get("customer_name"));
        // The full stored number survives the edit even though it was hidden, house_type stays 2,
        // and source becomes 编辑客户.
        assertEquals("13787654321", c.get("customer_tel"));
        assertEquals(2L, c.get("house_type"));
        assertEquals("编辑客户", c.get("source"));
    }

    /** The main screen on the customer tab once its first page is shown, with that count. */
    private static MainActivity customerTab(String count) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_customer).performClick();
        // the page asks when created and again when resumed: both answers are in once no call runs
        waitFor(() -> Poll.httpIdle() && text(main, R.id.info_tv).equals(count));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(count, text(main, R.id.info_tv));
        return main;
    }

    /** The detail screen of the customer tab's row, opened by tapping it. */
    private static CustomerDetailActivity detailOfRow(int row) {
        MainActivity main = customerTab("为您找到3个客户");
        RecyclerView list = main.findViewById(R.id.customer_recyclerView);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        return Robolectric.buildActivity(CustomerDetailActivity.class, next(main)).setup().get();
    }

    /** Name, phone, 先生, grade B from its picker and the type 二手房. */
    private static void fillNewCustomer(AddCustomerActivity add, String name, String phone) {
        ((EditText) add.findViewById(R.id.customer_name_editText)).setText(name);
        ((EditText) add.findViewById(R.id.customer_phone_et)).setText(phone);
        add.findViewById(R.id.reportCustomer_man_radioButton).performClick();
        add.findViewById(R.id.customer_level_textView).performClick();
        // The grade picker is a view added to the activity's window manager, so it is the last one
        // listed there.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(add.getWindowManager())).getViews();
        windows.get(windows.size() - 1).findViewById(R.id.B_textView).performClick();
        RecyclerView types = add.findViewById(R.id.report_type_rv);
        layout(types);
        // Position 1 of the type tags is the second type, which the server stores as house_type 2.
        types.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.good_buiness_info_item).performClick();
    }

    /** Taps tag i of group g of a list of tag groups. */
    private static void tag(RecyclerView groups, int g, int i) {
        // Each layout creates the view holders of one level: first the groups, then the chosen
        // group's tags.
        layout(groups);
        RecyclerView tags = groups.findViewHolderForAdapterPosition(g).itemView
                .findViewById(R.id.good_buiness_info_item_recyclerView);
        layout(tags);
        tags.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.good_buiness_info_item).performClick();
    }

    /** Says yes in the confirm dialog. */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails here if no dialog was shown, instead of with a null pointer on the next line.
        assertNotNull(dialog);
        dialog.findViewById(R.id.sure_tv).performClick();
    }

    private static void layout(View v) {
        // Measures and lays out the whole window at 1080 by 1920 so that nested lists get their
        // rows; the idle afterwards runs whatever the layout posted.
        v.getRootView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.getRootView().layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String rowText(RecyclerView list, int row, int id) {
        layout(list);
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lets the main looper and the background calls run until done holds (at most 5 s). */
    private static void waitFor(BooleanSupplier done) {
        // 100 rounds of an idle and a 50 ms sleep give about 5 s. Each round drains the main
        // looper first, so results posted by background calls are applied before done is checked.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Turns the interruption into a failure rather than letting the test go on.
                throw new IllegalStateException(e);
            }
        }
        fail("timed out");
    }

    /** The next screen of the app the activity started. */
    private static Intent next(Activity activity) {
        // A one-element array lets the lambda keep the intent it found; getNextStartedActivity
        // removes the intent it returns, so a second call would not give it again.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
