/*
 * Robolectric tests for an agent's viewing appointments: PreparationLookActivity lists them by
 * state tab, sub-tab and search text, PreparationDetailActivity shows a report's progress, log and
 * follow-ups, and AddPreparationCustomerActivity, TakeLookActivity, AddCustomerFollowActivity and
 * AddFollowNewsActivity are the forms that add to them. Data comes from the base class's stub
 * server, and tests check both the screens and the rows the server holds afterwards. The helpers
 * bind list rows by hand, select tabs, accept picker dialogs and drain the main looper, so
 * assertions read state only after queued UI work has run. The nested PhoneBook provider answers
 * contact queries for the import test, and tearDown resets the server after each test.
 */
package com.ixsara.besthouse.activities.abouthome.reportandseeing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.abouthome.home.PreparationHouseActivity;
import com.ixsara.besthouse.activities.abouthome.newhouse.NewHouseTestBase;
import com.ixsara.besthouse.activities.aboutmine.RealNameActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Viewing appointments, their detail and log, making one, follow-ups. */
@RunWith(RobolectricTestRunner.class)
public class ViewingsTest extends NewHouseTestBase {

    @After
    public void tearDown() {
        server.reset();
    }

    /** The list as the home screen opens it, from its activity. */
    private static PreparationLookActivity openList() {
        // A bare Activity is the launching screen, so the intent sent by launch(home) can be read
        // from it and built into the list.
        android.app.Activity home = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        PreparationLookActivity.launch(home);
        return next(home, PreparationLookActivity.class);
    }

    private static String rowText(android.app.Activity a, int position, int id) {
        RecyclerView rv = a.findViewById(R.id.content_rv);
        // A fresh holder is created and bound for the position instead of reading laid-out
        // children, so any row can be read without layout; this assumes view type 0 and that the
        // id is a TextView in that row.
        RecyclerView.ViewHolder holder = rv.getAdapter().createViewHolder(rv, 0);
        rv.getAdapter().bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    private static void selectTab(android.app.Activity a, int tabs, int position) {
        ((TabLayout) a.findViewById(tabs)).getTabAt(position).select();
        // The looper is drained so the work posted by the tab's selection listener runs before the
        // caller starts polling the list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static PreparationDetailActivity openDetail(PreparationLookActivity list, int position) {
        clickRow(list, R.id.content_rv, position);
        return next(list, PreparationDetailActivity.class);
    }

    private static void pickTimeInDialog() {
        Dialog picker = ShadowDialog.getLatestDialog();
        // Tapping the sure button of the latest dialog accepts the picker's default time, and
        // idling runs the callback that stores it on the form.
        picker.findViewById(R.id.commponent_picker_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int logLines(PreparationDetailActivity d) {
        // Each log entry is one child view of progress_log_layout, so the child count is the
        // number of logged steps.
        return ((LinearLayout) d.findViewById(R.id.progress_log_layout)).getChildCount();
    }

    @Test
    public void listsTheAgentsViewingsByStateAndSearch() throws Exception {
        login("13800000001", "123456");
        PreparationLookActivity a = openList();
        // waiting: the agent's two, newest first (another agent's is not listed)
        waitFor(() -> rows(a, R.id.content_rv) == 2);
        assertEquals("刘芳  女", rowText(a, 0, R.id.name_sex_tv));
        assertEquals("待审核", rowText(a, 0, R.id.status_tv));
        assertEquals("九龙湖畔别墅", rowText(a, 0, R.id.address_tv));
        assertEquals("新房", rowText(a, 0, R.id.mark_tv));
        // The passed sub-tabs stay hidden while the waiting tab is shown.
        assertEquals(View.GONE, a.findViewById(R.id.reviewpass_tab_layout).getVisibility());

        EditText search = a.findViewById(R.id.search_et);
        search.setText("陈静");
        // The search starts on the IME search action; clearing the text below brings back both
        // rows with no action, so an empty field alone reloads the list.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rows(a, R.id.content_rv) == 1 && "陈静  女".equals(rowText(a, 0, R.id.name_sex_tv)));
        // the grade is that of the agent's customer with this phone
        assertEquals("C级(低价值)", rowText(a, 0, R.id.grade_tv));
        search.setText("");
        waitFor(() -> rows(a, R.id.content_rv) == 2);

        // passed shows the sub-states, starting with "not looked at yet"
        selectTab(a, R.id.typetab_layout, 1);
        waitFor(() -> rows(a, R.id.content_rv) == 1 && "赵强  男".equals(rowText(a, 0, R.id.name_sex_tv)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.reviewpass_tab_layout).getVisibility());
        selectTab(a, R.id.reviewpass_tab_layout, 1);
        waitFor(() -> rows(a, R.id.content_rv) == 1 && "已带看".equals(rowText(a, 0, R.id.status_tv)));
        selectTab(a, R.id.reviewpass_tab_layout, 2);
        waitFor(() -> rows(a, R.id.content_rv) == 0);
        // Tab 2 hides the sub-tab row again.
        selectTab(a, R.id.typetab_layout, 2);
        waitFor(() -> rows(a, R.id.content_rv) == 1 && "张伟  男".equals(rowText(a, 0, R.id.name_sex_tv)));
        assertEquals(View.GONE, a.findViewById(R.id.reviewpass_tab_layout).getVisibility());
    }

    @Test
    public void detailShowsTheProgressAndTheLog() throws Exception {
        login("13800000001", "123456");
        PreparationLookActivity a = openList();
        waitFor(() -> rows(a, R.id.content_rv) == 2);
        selectTab(a, R.id.typetab_layout, 1);
        waitFor(() -> rows(a, R.id.content_rv) == 1);
        selectTab(a, R.id.reviewpass_tab_layout, 1);
        waitFor(() -> rows(a, R.id.content_rv) == 1 && "周杰  男".equals(rowText(a, 0, R.id.name_sex_tv)));
        PreparationDetailActivity d = openDetail(a, 0);
        // The log loads asynchronously; the third and last entry must end with the viewed status
        // text.
        waitFor(() -> logLines(d) == 3);
        assertEquals("九龙湖畔别墅", ((TextView) d.findViewById(R.id.addr_tv)).getText().toString());
        assertTrue(((TextView) ((LinearLayout) d.findViewById(R.id.progress_log_layout)).getChildAt(2)).getText().toString().endsWith("已带看"));
        // looked at: the first step is reached, buying not yet, and there is nothing to file
        assertTrue(d.findViewById(R.id.look_iv).isSelected());
        assertTrue(!d.findViewById(R.id.buy_iv).isSelected());
        assertEquals(View.GONE, d.findViewById(R.id.submit_bt).getVisibility());

        // a waiting report shows no progress, only its log
        selectTab(a, R.id.typetab_layout, 0);
        waitFor(() -> rows(a, R.id.content_rv) == 2);
        // Position 1 of the waiting list is the report whose two follow-ups are awaited below.
        PreparationDetailActivity waiting = openDetail(a, 1);
        waitFor(() -> rows(waiting, R.id.customer_dynamic_rv) == 2);
        assertEquals(View.GONE, waiting.findViewById(R.id.progress_layout).getVisibility());
        assertEquals(1, logLines(waiting));
    }

    @Test
    public void theAuditIsLoggedAndAPassedViewingIsFiled() throws Exception {
        login("13800000001", "123456");
        // report 3 audited again (as the reports screens post it): the step shows in its log
        server.find("reports", "id", 3).put("audit_status", 0L);
        server.table("reportLogs").removeIf(l -> Long.valueOf(3).equals(l.get("report_id")));
        // The request carries user_id 1, type 2 and audit_id 3; execute() blocks until the server
        // answers, and close() releases the response.
        okhttp3.FormBody audit = new okhttp3.FormBody.Builder().add("user_id", "1").add("type", "2")
                .add("audit_id", "3").add("remake", "").build();
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(server.baseUrl() + "index.php/api/Audit/audit").post(audit).build()).execute().close();

        PreparationLookActivity a = openList();
        waitFor(() -> rows(a, R.id.content_rv) == 2);
        selectTab(a, R.id.typetab_layout, 1);
        waitFor(() -> rows(a, R.id.content_rv) == 1 && "赵强  男".equals(rowText(a, 0, R.id.name_sex_tv)));
        PreparationDetailActivity d = openDetail(a, 0);
        waitFor(() -> logLines(d) == 2);
        // A passed report that has not been filed shows the submit button; the viewed report
        // checked in the previous test does not.
        assertEquals(View.VISIBLE, d.findViewById(R.id.submit_bt).getVisibility());

        click(d, R.id.submit_bt);
        TakeLookActivity take = next(d, TakeLookActivity.class);
        // Submitting without a time only shows the toast; look_order stays unset on the server.
        click(take, R.id.sure);
        assertEquals("请选择带看时间", ShadowToast.getTextOfLatestToast());
        assertNull(server.find("reports", "id", 3).get("look_order"));
        click(take, R.id.time_layout);
        pickTimeInDialog();
        click(take, R.id.sure);
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(take.isFinishing());
        // Filing sets look_order to 1 on report 3.
        assertEquals(1L, server.find("reports", "id", 3).get("look_order"));
        // the detail reloads on the event: the filing is its third step
        waitFor(() -> logLines(d) == 3);
    }

    @Test
    public void anAgentWithoutRealNameIsSentToVerifyFirst() throws Exception {
        // This agent is seeded without real-name verification: tapping add shows a prompt dialog,
        // and confirming it must start RealNameActivity, which next asserts.
        login("13800000002", "654321");
        PreparationLookActivity a = openList();
        waitFor(() -> rows(a, R.id.content_rv) == 1);
        a.findViewById(R.id.commponent_title_right_iv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("请先实名认证", ((TextView) dialog.findViewById(R.id.title_tv)).getText().toString());
        dialog.findViewById(R.id.sure_tv).performClick();
        next(a, RealNameActivity.class);
    }

    @Test
    public void makesAnAppointmentWithAHiddenNumber() throws Exception {
        login("13800000001", "123456");
        PreparationLookActivity list = openList();
        waitFor(() -> rows(list, R.id.content_rv) == 2);
        list.findViewById(R.id.commponent_title_right_iv).performClick();
        AddPreparationCustomerActivity form = next(list, AddPreparationCustomerActivity.class);
        assertEquals("王明", ((TextView) form.findViewById(R.id.do_name_et)).getText().toString());
        // The checks run in a fixed order, as the toasts show: building first, then name, then
        // sex.
        click(form, R.id.sure);
        assertEquals("请选择楼盘", ShadowToast.getTextOfLatestToast());

        click(form, R.id.loupan_layout);
        PreparationHouseActivity pick = next(form, PreparationHouseActivity.class);
        // The house list loads before it is searched; searching for "别墅" narrows it to one row.
        waitFor(() -> rows(pick, R.id.content_rv) > 0);
        EditText search = pick.findViewById(R.id.search_et);
        search.setText("别墅");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rows(pick, R.id.content_rv) == 1);
        // Tapping the row hands the building back to the form without a save step, so the test
        // waits on the form's text.
        clickRow(pick, R.id.content_rv, 0);
        waitFor(() -> "九龙湖畔别墅".equals(((TextView) form.findViewById(R.id.baobei_loupan_tv)).getText().toString()));
        // The hide-number toggle is expected to be visible once this building is chosen.
        assertEquals(View.VISIBLE, form.findViewById(R.id.view_phone).getVisibility());

        click(form, R.id.time_layout);
        pickTimeInDialog();
        click(form, R.id.sure);
        assertEquals("请输入客户姓名", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.customer_name_et)).setText("吴磊");
        ((EditText) form.findViewById(R.id.customer_phone_et)).setText("13966667777");
        form.findViewById(R.id.view_phone).performClick();
        // The number is masked the same way as on the report form, keeping the first three and
        // last four digits.
        assertEquals("139****7777", ((TextView) form.findViewById(R.id.customer_phone_et)).getText().toString());
        click(form, R.id.sure);
        assertEquals("请选择客户性别", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.sex_nan).performClick();
        click(form, R.id.sure);
        waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(form.isFinishing());
        Map<String, Object> r = server.find("reports", "customer_name", "吴磊");
        // House 4 is the building chosen above; the server stores the full number, the hidden flag
        // and, as part_tel, the logged-in agent's phone.
        assertEquals(4L, r.get("house_id"));
        assertEquals("13966667777", r.get("customer_tel"));
        assertEquals(1L, r.get("phone_hidden"));
        assertEquals("男", r.get("sex"));
        assertEquals("13800000001", r.get("part_tel"));

        // it waits for audit at the top of the list
        PreparationLookActivity again = openList();
        // The new report waits for audit at the top of the list, which now has three rows.
        waitFor(() -> rows(again, R.id.content_rv) == 3 && "吴磊  男".equals(rowText(again, 0, R.id.name_sex_tv)));
    }

    @Test
    public void aFollowUpIsAddedToTheOpenDetail() throws Exception {
        login("13800000001", "123456");
        PreparationLookActivity list = openList();
        waitFor(() -> rows(list, R.id.content_rv) == 2);
        PreparationDetailActivity d = openDetail(list, 1);
        waitFor(() -> rows(d, R.id.customer_dynamic_rv) == 2);
        // The add icon is inside the add_customer_dynamic row, so it is looked up there.
        d.findViewById(R.id.add_customer_dynamic).findViewById(R.id.view_right_icon).performClick();
        AddCustomerFollowActivity follow = next(d, AddCustomerFollowActivity.class);

        ((EditText) follow.findViewById(R.id.edittext)).setText("   ");
        click(follow, R.id.sure);
        assertEquals("请输入跟进信息", ShadowToast.getTextOfLatestToast());
        ((EditText) follow.findViewById(R.id.edittext)).setText("客户确认周六到访");
        click(follow, R.id.sure);
        waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(follow.isFinishing());
        // the open detail reloads: the newest follow-up comes first
        waitFor(() -> rows(d, R.id.customer_dynamic_rv) == 3);
        RecyclerView rv = d.findViewById(R.id.customer_dynamic_rv);
        RecyclerView.ViewHolder holder = rv.getAdapter().createViewHolder(rv, 0);
        // Position 0 is bound because the newest follow-up comes first; its title is the logged-in
        // agent's name.
        rv.getAdapter().bindViewHolder(holder, 0);
        assertEquals("客户确认周六到访", ((TextView) holder.itemView.findViewById(R.id.content_tv)).getText().toString());
        assertEquals("王明", ((TextView) holder.itemView.findViewById(R.id.title_tv)).getText().toString());
    }

    @Test
    public void followNewsFormNeedsTimeAndText() {
        // This form is built with no intent or login, and it only checks and finishes on its own.
        AddFollowNewsActivity a = Robolectric.buildActivity(AddFollowNewsActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.genjin_info_editText)).setText("电话回访");
        click(a, R.id.sure_button);
        // Text alone is rejected until a time is chosen, and the screen stays open.
        assertEquals("请把相关信息填写完整！", ShadowToast.getTextOfLatestToast());
        assertTrue(!a.isFinishing());
        click(a, R.id.choose_time_textView);
        click(a, R.id.tv_finish);
        assertTrue(((TextView) a.findViewById(R.id.choose_time_textView)).getText().length() > 0);
        click(a, R.id.sure_button);
        assertTrue(a.isFinishing());
    }
    @Test
    public void followNewsTimeCanBeNow() {
        AddFollowNewsActivity a = Robolectric.buildActivity(AddFollowNewsActivity.class).setup().get();
        click(a, R.id.choose_time_textView);
        click(a, R.id.tv_finish);
        // The picker's default time is expected to start with today's date, formatted as
        // yyyy-MM-dd in the default time zone.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        assertTrue(((TextView) a.findViewById(R.id.choose_time_textView)).getText().toString().startsWith(today));
    }

    /** The phone book as the contact picker answers: one contact with a +86 number. */
    public static class PhoneBook extends android.content.ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection,
                                             String[] args, String sortOrder) {
            // Paths starting with /data/phones are phone lookups whose first argument is the
            // contact id; only id "7" has a number, so any other id gets an empty cursor.
            if (uri.getPath().startsWith("/data/phones")) {
                android.database.MatrixCursor c = new android.database.MatrixCursor(new String[]{Phone.NUMBER});
                if ("7".equals(args[0])) {
                    // The number has a +86 prefix, spaces and dashes, and the form is expected to
                    // show only the eleven digits 13988886666.
                    c.addRow(new Object[]{"+86 139-8888-6666"});
                }
                return c;
            }
            // Any other query, such as the picked contact's URI, returns the single contact with
            // id 7.
            android.database.MatrixCursor c = new android.database.MatrixCursor(new String[]{Contacts._ID, Contacts.DISPLAY_NAME});
            c.addRow(new Object[]{"7", "郑爽"});
            return c;
        }

        @Override
        public String getType(android.net.Uri uri) {
            // The picker only reads, so the write methods and getType return null or 0.
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void theCustomerComesFromThePhoneBookOnceAllowed() throws Exception {
        login("13800000001", "123456");
        // Registering under ContactsContract.AUTHORITY sends the form's contact URIs to PhoneBook.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        AddPreparationCustomerActivity form = Robolectric.buildActivity(AddPreparationCustomerActivity.class).setup().get();
        // The permission is granted before the tap, so the picker opens straight away.
        shadowOf(form.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        click(form, R.id.daoru_kehu_layout);
        ViewGroup sheet = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(android.R.id.content);
        ((ViewGroup) sheet.getChildAt(0)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker must be started for a result with ACTION_PICK; the reply is the content URI
        // of contact 7.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(form).receiveResult(pick, android.app.Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.withAppendedPath(Contacts.CONTENT_URI, "7")));
        assertEquals("郑爽", ((TextView) form.findViewById(R.id.customer_name_et)).getText().toString());
        assertEquals("13988886666", ((TextView) form.findViewById(R.id.customer_phone_et)).getText().toString());
    }
}
