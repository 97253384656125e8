/*
 * Robolectric tests for the report screens, run against the test server: the hub's tabs and
 * buttons, the case-field audit tab with its state tabs, paging and batch approval, and the audit
 * detail with its reject and next-stage steps. Robolectric does not launch the screens the app
 * starts, so each test takes the started intent from the shadow activity, builds the next screen
 * with it, and hands results back with receiveResult. Report rows are read straight from the
 * server through status(), so each step is checked on screen and in stored data.
 */
package com.ixsara.besthouse.activities.abouthome.reportandseeing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvotec.zona.commponent.views.AppTitleBar;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.CauseActivity;
import com.ixsara.besthouse.activities.FieldAdministrationActivity;
import com.ixsara.besthouse.activities.aboutmine.MineSteps;
import com.ixsara.besthouse.activities.abouthome.newhouse.NewHouseTestBase;
import com.ixsara.besthouse.activities.abouthome.newhouse.ReportCustomerActivity;
import com.ixsara.besthouse.activities.details.ReportAuditDetailsActivity;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.fragment.MyProjectFragment;
import com.ixsara.besthouse.fragment.ReportAuditFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Job 1 of the reports area: the hub, the audit list by state with paging, batch approval, and the
 * audit detail (reject with a reason, move an approved report to its next stage). A user audits
 * the reports on the buildings of its case field: the case-field user 13800000005 (type 2, whose
 * mine tab opens 案场管理) holds buildings 3 to 5, where the seeded reports (several states) are.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportAuditTest extends NewHouseTestBase {

    @After
    public void tearDown() {
        // Reports approved, rejected or added by a test would change the seeded counts the next
        // test waits for.
        server.reset();
    }

    /** The case-field screen (its audit tab) as the case-field user's mine tab opens it. */
    private static FieldAdministrationActivity audits() throws Exception {
        // Logs in as the case-field user and opens the screen its role's mine tab leads to.
        return MineSteps.roleScreen("13800000005", "123456", FieldAdministrationActivity.class);
    }

    /** The audit tab's title bar (the projects tab has one too). */
    private static AppTitleBar bar(FieldAdministrationActivity h) {
        // Both tabs are fragments of the same activity, so the audit tab's bar is found by
        // fragment type; no such fragment fails the test.
        for (android.support.v4.app.Fragment f : h.getSupportFragmentManager().getFragments()) {
            if (f instanceof ReportAuditFragment) {
                return f.getView().findViewById(R.id.titlebar);
            }
        }
        throw new AssertionError("no audit tab");
    }

    /** Lays the list out and returns the row at position. */
    private static View row(Activity a, int position) {
        RecyclerView rv = a.findViewById(R.id.fragment_bbsh_rv);
        // An exact 1000 by 4000 measure and layout makes the RecyclerView bind view holders;
        // without a layout pass findViewHolderForAdapterPosition finds none and this throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The customers the list shows, top down. */
    private static List<String> names(Activity a) {
        List<String> names = new ArrayList<>();
        // The row count is read anew on every pass, and each row() call lays the list out again.
        for (int i = 0; i < rows(a, R.id.fragment_bbsh_rv); i++) {
            names.add(((TextView) row(a, i).findViewById(R.id.customerName)).getText().toString());
        }
        return names;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static long status(int reportId) {
        // The stored value is read as a Number and widened to long, so comparisons do not depend
        // on which numeric type the table holds.
        return ((Number) server.find("reports", "id", reportId).get("audit_status")).longValue();
    }

    /** Opens the detail of the row at position as the list does (for a result). */
    private static ReportAuditDetailsActivity detail(FieldAdministrationActivity h, int position) {
        row(h, position).performClick();
        // The list starts the detail for a result; the shadow records that intent, and the detail
        // is built from it so it gets the same extras.
        Intent open = shadowOf(h).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(ReportAuditDetailsActivity.class, open).setup().get();
    }

    @Test
    public void hubShowsItsTabsAndOpensTheReportFormAndADetail() throws Exception {
        login("13800000001", "123456");
        ReportAndSeeingActivity a = Robolectric.buildActivity(ReportAndSeeingActivity.class).setup().get();
        TabLayout tabs = a.findViewById(R.id.home_report_tab);
        // The hub shows four tabs, and its all-customers list the five reports the logged-in user
        // can see.
        assertEquals(4, tabs.getTabCount());
        assertEquals("待审核", tabs.getTabAt(1).getText().toString());
        waitFor(() -> rows(a, R.id.report_allcustomer_recyclerView) == 5);
        clickRow(a, R.id.report_allcustomer_recyclerView, 2);
        next(a, ReportDetailActivity.class);

        assertEquals(View.VISIBLE, a.findViewById(R.id.two_iv).getVisibility());
        // The second title icon opens the report form, and the back button finishes the hub.
        click(a, R.id.two_iv);
        Intent report = shadowOf(a).getNextStartedActivity();
        assertEquals(ReportCustomerActivity.class.getName(), report.getComponent().getClassName());
        click(a, R.id.back_frameLayout);
        assertTrue(a.isFinishing());
    }

    @Test
    public void listsTheProjectsAndTheReportsOfTheUsersBuildingsByState() throws Exception {
        // the waiting report on building 1 is not the user's to audit
        new OkHttpClient().newCall(new Request.Builder().url(Config.newHouseReport).post(new FormBody.Builder()
                .add("user_id", "2").add("newHouseId", "1").add("customer_name", "吴刚").add("customer_tel", "13700002222")
                .add("status", "0").add("sex", "男").add("look_time", "2026-12-20 10:00").build()).build()).execute().close();
        FieldAdministrationActivity h = audits();
        // The projects tab lists three buildings, and the default audit state tab shows three
        // reports in the order waited for.
        waitFor(() -> rows(h, R.id.myproject_fragment_rv) == 3);
        waitFor(() -> names(h).equals(Arrays.asList("孙磊", "刘芳", "陈静")));
        // Each state tab reloads the list: the checks below cover a row's grade label, a status
        // text, and a bar that shows on some tabs only.
        click(h, R.id.layout_bbsh_tv02);
        waitFor(() -> names(h).equals(Arrays.asList("赵强")));
        assertEquals("B级(一般)", ((TextView) row(h, 0).findViewById(R.id.grade)).getText().toString());
        assertEquals(View.VISIBLE, h.findViewById(R.id.fragment_bbsh_rl02).getVisibility());
        click(h, R.id.layout_bbsh_tv22);
        waitFor(() -> names(h).equals(Arrays.asList("周杰")));
        assertEquals("已带看", ((TextView) row(h, 0).findViewById(R.id.daishenhe_tv)).getText().toString());
        click(h, R.id.layout_bbsh_tv03);
        waitFor(() -> names(h).equals(Arrays.asList("张伟")));
        assertEquals(View.GONE, h.findViewById(R.id.fragment_bbsh_rl02).getVisibility());
        click(h, R.id.layout_bbsh_tv04);
        // On the last state tab the list's empty indicator is expected to show.
        waitFor(() -> h.findViewById(R.id.show_updating_search).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theProjectsTabSaysSoWhenItsListFails() throws Exception {
        server.table("caseProjects").add(null); // the server now fails on the list (500)
        FieldAdministrationActivity h = audits();
        // The projects tab's view is found by fragment type; its empty view turns into the retry
        // prompt once the failing request returns.
        View projects = null;
        for (android.support.v4.app.Fragment f : h.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyProjectFragment) {
                projects = f.getView();
            }
        }
        TextView empty = projects.findViewById(R.id.commponent_empty_tv);
        waitFor(() -> "加载失败，点击重试".equals(empty.getText().toString()));
    }

    @Test
    public void pagesTenAtATimeUpToTheServersTotal() throws Exception {
        // 8 more waiting reports to the 3 seeded
        for (int i = 10; i < 18; i++) {
            // Each post adds a waiting report on building 4 with a distinct name and phone.
            new OkHttpClient().newCall(new Request.Builder().url(Config.newHouseReport).post(new FormBody.Builder()
                    .add("user_id", "2").add("newHouseId", "4").add("customer_name", "客户" + i).add("customer_tel", "135000000" + i)
                    .add("status", "0").add("sex", "男").add("look_time", "2026-12-20 10:00").build()).build()).execute().close();
        }
        FieldAdministrationActivity h = audits();
        // 11 waiting reports: the first page shows 10, a full page, so a pull up is allowed and
        // fetches the 11th.
        waitFor(() -> rows(h, R.id.fragment_bbsh_rv) == 10);
        SmartRefreshLayout refresh = h.findViewById(R.id.sraf_rl);
        assertTrue(refresh.autoLoadMore());
        waitFor(() -> rows(h, R.id.fragment_bbsh_rv) == 11);
        // 11 of 11 shown: a further pull asks for nothing
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The layout still accepts the pull; the sleep and the second idle give any request it
        // made time to come back, and the count must stay 11.
        assertTrue(refresh.autoLoadMore());
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(11, rows(h, R.id.fragment_bbsh_rv));
        // Pulling down starts again from the first page, so the list drops back to 10 rows.
        assertTrue(refresh.autoRefresh());
        waitFor(() -> rows(h, R.id.fragment_bbsh_rv) == 10);
    }

    @Test
    public void batchApprovalPassesEveryCheckedReport() throws Exception {
        FieldAdministrationActivity h = audits();
        waitFor(() -> rows(h, R.id.fragment_bbsh_rv) == 3);
        click(h, R.id.layout_bbsh_tv03);
        waitFor(() -> rows(h, R.id.fragment_bbsh_rv) == 1);
        // no batch on the rejected reports
        bar(h).getRightBar().performClick();
        // Batch mode was switched on by the right title button, yet its bar stays hidden on this
        // tab.
        assertEquals(View.GONE, h.findViewById(R.id.bbsh_piliang_rl).getVisibility());
        click(h, R.id.layout_bbsh_tv01);
        waitFor(() -> rows(h, R.id.fragment_bbsh_rv) == 3);
        bar(h).getRightBar().performClick();
        assertEquals(View.VISIBLE, h.findViewById(R.id.bbsh_piliang_rl).getVisibility());
        // Ticking select-all and confirming approves reports 1, 2 and 6, the three waiting ones,
        // setting each status to 2; the list's empty indicator then shows.
        h.findViewById(R.id.isAllChecked_ck).performClick();
        click(h, R.id.wxbb_or_plfs_tv01);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.Dlg_Yes).performClick();
        waitFor(() -> status(1) == 2 && status(2) == 2 && status(6) == 2);
        waitFor(() -> h.findViewById(R.id.show_updating_search).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aSecondBatchApprovalPassesOnlyTheReportTickedAfterTheReload() throws Exception {
        FieldAdministrationActivity h = audits();
        waitFor(() -> names(h).equals(Arrays.asList("孙磊", "刘芳", "陈静")));
        bar(h).getRightBar().performClick();
        // Row 0 is report 6; after approval the list reloads without it.
        row(h, 0).findViewById(R.id.repor_audit_ck).performClick();
        click(h, R.id.wxbb_or_plfs_tv01);
        ShadowDialog.getLatestDialog().findViewById(R.id.Dlg_Yes).performClick();
        waitFor(() -> names(h).equals(Arrays.asList("刘芳", "陈静")));
        assertEquals(2, status(6));

        // After the reload row 1 is report 1; report 2 in row 0 must stay at status 0, so no tick
        // from before the reload carries over.
        row(h, 1).findViewById(R.id.repor_audit_ck).performClick();
        click(h, R.id.wxbb_or_plfs_tv01);
        ShadowDialog.getLatestDialog().findViewById(R.id.Dlg_Yes).performClick();
        waitFor(() -> status(1) == 2);
        assertEquals(0, status(2));
    }

    @Test
    public void detailRejectsWithAReasonAndTheListReloads() throws Exception {
        FieldAdministrationActivity h = audits();
        waitFor(() -> rows(h, R.id.fragment_bbsh_rv) == 3);
        row(h, 0).performClick();
        Intent open = shadowOf(h).getNextStartedActivityForResult().intent;
        ReportAuditDetailsActivity d = Robolectric.buildActivity(ReportAuditDetailsActivity.class, open).setup().get();
        // The detail is filled from the row's report, and the rad_bbxq_ll block is visible for it.
        assertEquals("孙磊", text(d, R.id.report_audit_name_et));
        assertEquals("大坪中心写字楼", text(d, R.id.report_audit_title_et));
        assertEquals(View.VISIBLE, d.findViewById(R.id.rad_bbxq_ll).getVisibility());

        click(d, R.id.rad_shbh_tv);
        Intent ask = shadowOf(d).getNextStartedActivityForResult().intent;
        CauseActivity cause = Robolectric.buildActivity(CauseActivity.class, ask).setup().get();
        // An empty reason is refused with a toast and leaves the report untouched at status 0.
        click(cause, R.id.causer_btn);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, status(6));
        ((EditText) cause.findViewById(R.id.causer_et)).setText("电话打不通");
        click(cause, R.id.causer_btn);
        waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        // With a reason the report moves to status 3 and the reason is stored in its remake field.
        assertEquals(3, status(6));
        assertEquals("电话打不通", server.find("reports", "id", 6).get("remake"));

        // Passing the cause screen's result back finishes the detail, and passing the detail's
        // result to the list makes it reload without the rejected report.
        shadowOf(d).receiveResult(ask, shadowOf(cause).getResultCode(), shadowOf(cause).getResultIntent());
        assertTrue(d.isFinishing());
        shadowOf(h).receiveResult(open, shadowOf(d).getResultCode(), null);
        waitFor(() -> names(h).equals(Arrays.asList("刘芳", "陈静")));
    }

    @Test
    public void approvedReportMovesOnOneStageAtATime() throws Exception {
        FieldAdministrationActivity h = audits();
        waitFor(() -> rows(h, R.id.fragment_bbsh_rv) == 3);
        click(h, R.id.layout_bbsh_tv22);
        waitFor(() -> names(h).equals(Arrays.asList("周杰")));
        // A report already at the viewed stage: its detail shows three log entries, the look step
        // marked and the buy step not, and its button offers the next stage.
        ReportAuditDetailsActivity viewed = detail(h, 0);
        // its log: reported, passed, viewed
        waitFor(() -> rows(viewed, R.id.repotr_audit_deatils_rv) == 3);
        assertTrue(viewed.findViewById(R.id.look_iv).isSelected());
        assertFalse(viewed.findViewById(R.id.buy_iv).isSelected());
        assertEquals("确认认购", text(viewed, R.id.rad_qrqy_tv));

        click(h, R.id.layout_bbsh_tv21);
        waitFor(() -> names(h).equals(Arrays.asList("赵强")));
        // Two detail screens are opened on the same report; only d takes the step, stale keeps
        // what it loaded before.
        ReportAuditDetailsActivity stale = detail(h, 0);
        ReportAuditDetailsActivity d = detail(h, 0);
        assertEquals(View.VISIBLE, d.findViewById(R.id.rad_shtg_ll).getVisibility());
        assertEquals("已带看", text(d, R.id.rad_qrqy_tv));
        click(d, R.id.rad_qrqy_tv);
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv).performClick();
        // Confirming moves report 3 to status 5, adds a log entry carrying the viewed text, and
        // finishes the detail with the result code asserted below.
        waitFor(() -> status(3) == 5);
        assertEquals("已带看", server.table("reportLogs").get(server.table("reportLogs").size() - 1).get("status"));
        waitFor(d::isFinishing);
        assertEquals(1627, shadowOf(d).getResultCode());

        // a screen opened before the step asks for it again: the server refuses, the screen stays
        int logs = server.table("reportLogs").size();
        click(stale, R.id.rad_qrqy_tv);
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv).performClick();
        // The sleep gives the refused request time to return before the main looper runs its
        // reply.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(stale.isFinishing());
        assertEquals(5, status(3));
        assertEquals(logs, server.table("reportLogs").size());
    }
}
