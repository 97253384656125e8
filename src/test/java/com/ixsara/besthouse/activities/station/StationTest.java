/*
 * Signs in as the field-station account through MineSteps.roleScreen and drives
 * StationManagerActivity's pages against StubServer. Reports are created through the service API
 * as agent 2 would post them. Their rows, detail screens and audit_status values in the stub's
 * reports table are then checked after a pass, a rejection and a competing audit. Pages are found
 * by fragment class, lists are measured and laid out so that real view holders exist, and every
 * click() idles the main looper so posted work and dialogs appear. The stub is reset after each
 * test.
 */
package com.ixsara.besthouse.activities.station;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elvotec.zona.baselib.network.httpbean.TResponse;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.Poll;
import com.ixsara.besthouse.activities.aboutmine.MineSteps;
import com.ixsara.besthouse.net.CommonServiceFactory;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * The field station of 13800000006 (type 3, whose mine tab opens 驻场管理; stationed at buildings
 * 1 to 3 and villages 1-3): reported customers to review, a review with its reason, the station's
 * houses.
 */
@RunWith(RobolectricTestRunner.class)
public class StationTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.shared();
    }

    @After
    public void reset() {
        server.reset();
    }

    private static void waitFor(BooleanSupplier done) {
        Poll.until(done);
    }

    /**
     * Idling after the tap runs whatever the click posted, such as a dialog, a started screen or a
     * request.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The station's screen as its mine tab opens it. */
    private static StationManagerActivity station() throws IOException {
        // Uses the station account's credentials and returns the screen its mine tab opens.
        return MineSteps.roleScreen("13800000006", "123456", StationManagerActivity.class);
    }

    /**
     * Agent 2 reports a customer on a building for a viewing on 2026-12-20 10:00, as the report form
     * posts it (seconds, in the device's zone); returns the report id.
     */
    private static long report(int building, String name, String tel) {
        // The fixed local time is converted to epoch seconds in the JVM's default zone. That is
        // why the detail screen shows it back unchanged.
        String at = String.valueOf(LocalDateTime.of(2026, 12, 20, 10, 0).atZone(ZoneId.systemDefault()).toEpochSecond());
        TResponse<?> r = CommonServiceFactory.getInstance().commonService()
                .NewPropertyPreparation(2, building, name, tel, 0, "女士", at, "王明", "13800000001", 1).blockingFirst();
        // The failure message is the server's msg, so a refused report explains itself.
        assertTrue(r.msg, r.isOk());
        // The report is found by customer telephone, so each report in a test uses its own number.
        // The stub returns the id as a Long.
        return (Long) server.find("reports", "customer_tel", tel).get("id");
    }

    /**
     * Returns the view of the first fragment of that class and fails with AssertionError when none
     * is attached.
     */
    private static View page(FragmentActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static RecyclerView list(View page, int id) {
        RecyclerView rv = page.findViewById(id);
        // An exact 1000 by 4000 px measure and layout makes the RecyclerView bind attached
        // holders, so findViewHolderForAdapterPosition returns rows whose clicks work. Calling it
        // again after a change lays out the new rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 4000);
        return rv;
    }

    private static int rows(View page, int id) {
        RecyclerView rv = page.findViewById(id);
        // Zero until an adapter is set, so a wait can begin before the first load.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void sayYes() {
        // Confirms the latest dialog through its sure_tv button.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv));
    }

    private static Object status(long report) {
        // The stub stores audit_status as a Long.
        return server.find("reports", "id", report).get("audit_status");
    }

    @Test
    public void reviewListShowsTheWaitingCustomersOfTheStationsBuildings() throws IOException {
        // The first two reports are on buildings the station covers.
        report(1, "周婷", "13700001111");
        report(2, "吴刚", "13700002222");
        // Building 4 is outside the station, so this report must not reach the list.
        report(4, "郑爽", "13700003333");
        // The station screen is opened only after the reports exist, so its first load includes
        // them.
        StationManagerActivity a = station();
        ((TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Tab 1 holds the review page, which is found by its fragment class.
        View reviews = page(a, LookReviewFragment.class);
        // with the two seeded on building 3
        waitFor(() -> rows(reviews, R.id.content_rv) == 4);
        // The newest report, the one on building 2, comes first. Name and title are joined by two
        // spaces.
        View first = list(reviews, R.id.content_rv).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("吴刚  女士", text(first, R.id.name_sex_tv));
        assertEquals("待审核", text(first, R.id.status_tv));
        assertEquals("新房", text(first, R.id.mark_tv));
        // passed reports are under 审核通过, whose sub-tabs then show
        ((TabLayout) reviews.findViewById(R.id.typetab_layout)).getTabAt(1).select();
        // No report has passed yet, so the list empties.
        waitFor(() -> rows(reviews, R.id.content_rv) == 0);
        // The 审核通过 tab reveals its own sub-tab layout.
        assertEquals(View.VISIBLE, reviews.findViewById(R.id.reviewpass_tab_layout).getVisibility());
    }

    /** Opens the review list and the detail of the row at position, as a tap on it does. */
    private static StationLookDetailActivity openDetail(int rows, int position) throws IOException {
        // rows is the count to wait for before tapping, since the tapped row must be bound. The
        // detail is rebuilt from the intent the tap started.
        StationManagerActivity a = station();
        View reviews = page(a, LookReviewFragment.class);
        // Waiting on the exact count keeps the tap from landing on a list that is still loading.
        waitFor(() -> rows(reviews, R.id.content_rv) == rows);
        // The list is laid out before the tap so the holder at position exists.
        click(list(reviews, R.id.content_rv).findViewHolderForAdapterPosition(position).itemView);
        // The tap has been idled by click(), so the started intent is already queued.
        return Robolectric.buildActivity(StationLookDetailActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aRejectionNeedsAReason() throws IOException {
        // Kept so that its row can be checked after the rejection.
        long rejected = report(1, "周婷", "13700001111");
        report(2, "吴刚", "13700002222");
        // Four rows, newest first: position 0 is the building-2 report and position 1 the
        // building-1 report.
        StationLookDetailActivity detail = openDetail(4, 1);
        assertEquals("周婷", text(detail.getWindow().getDecorView(), R.id.customer_name_tv));
        // Matches the local time report() posted.
        assertEquals("2026-12-20 10:00", text(detail.getWindow().getDecorView(), R.id.look_time_tv));
        // agent 2 has no name: named by phone
        assertEquals("13800000002", text(detail.getWindow().getDecorView(), R.id.look_person_name_tv));
        // Rejecting first asks for confirmation.
        click(detail.findViewById(R.id.review_reject));
        sayYes();
        // Confirming starts ReasonActivity for a result. Its request is kept so the answer can be
        // returned to it.
        Intent ask = shadowOf(detail).getNextStartedActivityForResult().intent;
        ReasonActivity reason = Robolectric.buildActivity(ReasonActivity.class, ask).setup().get();
        // An empty reason is refused with a toast, and the screen stays open.
        click(reason.findViewById(R.id.sure));
        assertEquals("请填写审核驳回原因", ShadowToast.getTextOfLatestToast());
        ((EditText) reason.findViewById(R.id.reason_et)).setText("客户已在别处成交");
        click(reason.findViewById(R.id.sure));
        assertTrue(reason.isFinishing());
        // The reason screen's result code and intent are handed to the detail explicitly with
        // receiveResult, which triggers its result handling.
        shadowOf(detail).receiveResult(ask, shadowOf(reason).getResultCode(), shadowOf(reason).getResultIntent());
        // The action buttons hide once the rejection has been accepted.
        waitFor(() -> detail.findViewById(R.id.operation_layout1).getVisibility() == View.GONE);
        // The stub now holds status 3, with the reason in remake.
        assertEquals(3L, status(rejected));
        assertEquals("客户已在别处成交", server.find("reports", "id", rejected).get("remake"));
    }

    @Test
    public void aPassedViewingGoesOnStepByStep() throws IOException {
        report(1, "周婷", "13700001111");
        long passed = report(2, "吴刚", "13700002222");
        // Position 0 is the newer report, on building 2.
        StationLookDetailActivity detail = openDetail(4, 0);
        click(detail.findViewById(R.id.review_pass));
        sayYes();
        // After the pass, the operation button offers the next step.
        waitFor(() -> "确认带看".equals(text(detail.getWindow().getDecorView(), R.id.review_operation)));
        // The stub holds status 2 after the pass.
        assertEquals(2L, status(passed));
        // The same operation button now confirms the viewing.
        click(detail.findViewById(R.id.review_operation));
        sayYes();
        waitFor(() -> "确认认购".equals(text(detail.getWindow().getDecorView(), R.id.review_operation)));
        // After the second confirmation the status is 5, and the button moves on to 确认认购.
        assertEquals(5L, status(passed));
    }

    @Test
    public void aReportAlreadyReviewedElsewhereIsNotPassedAgain() throws IOException {
        // the seeded waiting reports on building 3: 孙磊 (6), then 陈静 (1)
        StationLookDetailActivity detail = openDetail(2, 1);
        // meanwhile the report is made invalid from the case-field audit (13800000005's)
        assertTrue(CommonServiceFactory.getInstance().commonService().Audit(5, 4, "1", "重复报备").blockingFirst().isOk());
        // The detail still shows the state it loaded before the audit.
        click(detail.findViewById(R.id.review_pass));
        sayYes();
        // The stub refuses because the report's status has already changed.
        waitFor(() -> "该报备当前不能进行此操作".equals(ShadowToast.getTextOfLatestToast()));
        // The action buttons remain visible.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.operation_layout1).getVisibility());
        // The status stays 4.
        assertEquals(4L, status(1));
    }

    @Test
    public void myProjectsGroupTheHousesUnderTheirVillages() throws IOException {
        StationManagerActivity a = station();
        // The project page is found by class, and its list loads on its own.
        View projects = page(a, MyProjectFragment.class);
        // waiting for the station's check: house 2 under 滨江小区, folded
        waitFor(() -> rows(projects, R.id.content_rv) == 2);
        // Each state tab has a custom view whose tip_text shows a count.
        TabLayout states = projects.findViewById(R.id.typetab_layout);
        // The first state counts one house.
        assertEquals("1", text(states.getTabAt(0).getCustomView(), R.id.tip_text));
        RecyclerView rv = list(projects, R.id.content_rv);
        // Rows interleave village headers with their houses; position 0 is the header.
        assertEquals("滨江小区", text(rv.findViewHolderForAdapterPosition(0).itemView, R.id.title_tv));
        // The house row under a folded header is bound but GONE.
        assertEquals(View.GONE, rv.findViewHolderForAdapterPosition(1).itemView.getVisibility());
        // Tapping the header unfolds its house.
        click(rv.findViewHolderForAdapterPosition(0).itemView);
        // The list is laid out again so the change is read from fresh holders.
        View house = list(projects, R.id.content_rv).findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.VISIBLE, house.getVisibility());
        assertEquals("滨江路 两房", text(house, R.id.title_tv));
        // on sale: houses 1 and 3, each under its own village
        states.getTabAt(1).select();
        // Two villages with one house each give four rows.
        waitFor(() -> rows(projects, R.id.content_rv) == 4);
        // The second village's header lands at position 2.
        assertEquals("石油路小区", text(list(projects, R.id.content_rv).findViewHolderForAdapterPosition(2).itemView, R.id.title_tv));
        // the reloaded first village (its row was unfolded) unfolds on one tap
        click(list(projects, R.id.content_rv).findViewHolderForAdapterPosition(0).itemView);
        // A single tap is enough to unfold the reloaded header.
        assertEquals(View.VISIBLE, list(projects, R.id.content_rv).findViewHolderForAdapterPosition(1).itemView.getVisibility());
        // for rent, 住宅: house 4's monthly rent
        click(projects.findViewById(R.id.house_type_rent_layout));
        // The rent pop-up was shown during the idle in click(), so it can be read straight away.
        ListView kinds = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.commponent_popup_list);
        // Position 0 of the pop-up's list is picked, which reloads the page.
        kinds.performItemClick(kinds.getAdapter().getView(0, null, kinds), 0, 0);
        // The house row under the first village shows a monthly rent, a value set only once the
        // reload completes, hence waitFor.
        waitFor(() -> "2200元/月".equals(text(list(projects, R.id.content_rv).findViewHolderForAdapterPosition(1).itemView, R.id.money_tv)));
    }
}
