/*
 * Walks the house-matching form as a user would. A type pop-up, the village list screen, a layout
 * grid and a year picker fill its rows, and the submit button either toasts a missing choice or
 * stores the match and opens the result list. Setup logs in as user 1 and adds house 100, a copy
 * of seeded house 1, so that two sale houses share a village. StubServer keeps submitted
 * conditions in its matchings table. Clicks go through click(), which idles afterwards, and
 * started screens are rebuilt from their intents by next().
 */
package com.ixsara.besthouse.activities.roommatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.Poll;
import com.ixsara.besthouse.activities.FangYuanPiPeiActivity;
import com.ixsara.besthouse.activities.release.VillageListActivity;
import com.ixsara.besthouse.config.Config;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * House matching (house/matching) from FangYuanPiPeiActivity, as the home screen opens it, to the
 * list of houses found (HouseMatchListActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class HouseMatchTest {

    /**
     * Shared stub. reset() after each test drops house 100 and any kept matchings.
     */
    private static StubServer server;
    private FangYuanPiPeiActivity a;

    @BeforeClass
    public static void startServer() {
        server = StubServer.shared();
    }

    @Before
    public void openAsLoggedIn() {
        Config.user_id = 1;
        // a second sale house in 山城花园, released after house 1
        Map<String, Object> h = new LinkedHashMap<>(server.find("houses", "id", 1));
        // The copy keeps house 1's village and type. A new id, title, layout, price and
        // create_time tell the two apart, and the result list shows house 100 first.
        h.put("id", 100L);
        h.put("title", "大坪正街 两房");
        h.put("layout", "2室1厅");
        h.put("price", 120L);
        h.put("create_time", 1765600000L);
        server.table("houses").add(h);
        // The form is built only after the extra house exists, so each of its searches sees both
        // houses.
        a = Robolectric.buildActivity(FangYuanPiPeiActivity.class).setup().get();
    }

    @After
    public void reset() {
        server.reset();
    }

    @Test
    public void findsTheSaleHousesOfTheChosenVillageAndListsThem() {
        // With type, village and a deadline a year ahead all chosen, submitting starts the result
        // list.
        chooseTypeAndVillage();
        chooseDeadline(1);
        click(R.id.btn_tj);
        HouseMatchListActivity list = next(HouseMatchListActivity.class);
        RecyclerView rv = list.findViewById(R.id.content_rv);
        // Both sale houses of the village match. House 1's row shows its price in 万, and its
        // layout and area separated by two spaces.
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("大坪正街 两房", text(row(rv, 0), R.id.title_tv));
        assertEquals("大坪正街 精装三房", text(row(rv, 1), R.id.title_tv));
        assertEquals("168万", text(row(rv, 1), R.id.money_tv));
        assertEquals("3室2厅  108㎡", text(row(rv, 1), R.id.house_type_size_tv));
        // the conditions are kept with their deadline
        List<Map<String, Object>> kept = server.table("matchings");
        // One matchings row is kept for the one submission.
        assertEquals(1, kept.size());
        // Its matching_time equals the deadline text shown in the form's row.
        assertEquals(((TextView) a.findViewById(R.id.fypp_tv_07)).getText().toString(), kept.get(0).get("matching_time"));
    }

    @Test
    public void typeVillageAndDeadlineMustBeChosenFirst() {
        // Nothing has been chosen yet.
        click(R.id.btn_tj);
        assertEquals("请选择类型", ShadowToast.getTextOfLatestToast());
        // One submit shows three toasts, and the last asks for the type.
        assertEquals(3, ShadowToast.shownToastCount());
        // Idling runs anything the click posted, so the checks below are not made too early.
        idle();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(server.table("matchings").isEmpty());
    }

    @Test
    public void aPassedDeadlineIsRefusedAndTheLayoutNarrowsTheMatch() {
        chooseTypeAndVillage();
        // A deadline a year in the past.
        chooseDeadline(-1);
        click(R.id.btn_tj);
        // The refusal arrives asynchronously, hence waitFor.
        waitFor(() -> "匹配截止时间已过".equals(ShadowToast.getTextOfLatestToast()));
        // The form stays open; no result list is started.
        assertNull(shadowOf(a).getNextStartedActivity());

        chooseDeadline(1);
        // A valid deadline is set again before the layout grid is opened, so the second submit is
        // accepted.
        click(R.id.fypp_ll_03);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView grid = pop.findViewById(R.id.huxing_rv);
        // Clicking the bound row selects that cell of the grid.
        row(grid, 3).performClick(); // 三室
        pop.findViewById(R.id.popup_textview02).performClick();
        // popup_textview02 confirms the grid choice and writes it into the form's row.
        assertEquals("三室", ((TextView) a.findViewById(R.id.fypp_tv_03)).getText().toString());
        click(R.id.btn_tj);
        RecyclerView rv = next(HouseMatchListActivity.class).findViewById(R.id.content_rv);
        // Only house 1 has three rooms, because house 100 was given 2室1厅.
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("大坪正街 精装三房", text(row(rv, 0), R.id.title_tv));
    }

    /** 二手房-住宅 in the type pop-up, then 山城花园 in the village list the row opens. */
    private void chooseTypeAndVillage() {
        // Position 0 of the first and second lists is picked before confirming.
        click(R.id.fypp_ll_02);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // pick() needs each list's adapter to be in place when the pop-up shows, which the idle in
        // click() provides.
        pick(pop.findViewById(R.id.listView1), 0);
        pick(pop.findViewById(R.id.listView2), 0);
        pop.findViewById(R.id.popup_textview02).performClick();
        assertEquals("二手房-住宅", ((TextView) a.findViewById(R.id.fypp_tv_02)).getText().toString());

        click(R.id.fypp_ll_04);
        // The village row starts VillageListActivity, which is built for real from its intent.
        VillageListActivity villages = next(VillageListActivity.class);
        ListView lv = villages.findViewById(R.id.village_lv);
        // The adapter may still be null until the village load finishes, hence the null check.
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 3);
        pick(lv, 0);
        idle();
        // The form row is read after idling, once the pick has reached the form.
        assertEquals("山城花园", ((TextView) a.findViewById(R.id.fypp_tv_04)).getText().toString());
    }

    /** The deadline a year after (1) or before (-1) now, in the time picker the row opens. */
    private void chooseDeadline(int years) {
        // The picker dialog opens on the row click. Only the year is changed from its current
        // values.
        click(R.id.fypp_ll_07);
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.commponent_picker_year)).setValue(Calendar.getInstance().get(Calendar.YEAR) + years);
        // sure applies the picked date to the form row.
        picker.findViewById(R.id.commponent_picker_sure).performClick();
    }

    private void click(int id) {
        a.findViewById(id).performClick();
        // bound clicks are ignored until the looper has run again (a static flag)
        idle();
    }

    private <T extends Activity> T next(Class<T> type) {
        // peek leaves the intent queued so the following get can take it. Waiting covers starts
        // that follow a server reply.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void pick(ListView lv, int position) {
        // performItemClick needs a row view, made here from the adapter. The position is also
        // passed as the id.
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
    }

    /** Row position of a list as its adapter binds it. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView rv, int position) {
        // A fresh holder is bound on each call, so the view is populated but not attached to the
        // list. That is enough for text checks and clicks whose listeners are set while binding.
        RecyclerView.Adapter adapter = rv.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Runs every message due on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) {
        Poll.until(done);
    }
}
