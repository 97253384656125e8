/*
 * Exercises the agent's own house list against StubServer, an in-process server whose tables the
 * tests read and edit directly. Each test sets user 1 before building MyHouseActivity and then
 * waits through Poll.until for the RecyclerView to reach the expected row count, because loads
 * finish asynchronously. Condition pop-ups, the state tab and the title bar's right button each
 * change the query. Rows are read by binding a fresh view holder, so the checks do not depend on
 * layout.
 */
package com.ixsara.besthouse.activities.myhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elvotec.zona.commponent.base.TitleBarFragmentActivity;
import com.elvotec.zona.commponent.views.AppTitleBar;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.Poll;
import com.ixsara.besthouse.activities.details.SecondHouseDetailsActivity;
import com.ixsara.besthouse.config.Config;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** My houses (myUser/myReleaseHouse): the agent's houses by state and conditions, taking one off (myUser/end). */
@RunWith(RobolectricTestRunner.class)
public class MyHouseTest {

    /**
     * Obtained once for the class. Tests change its tables, and reset() after each test restores
     * the seed.
     */
    private static StubServer server;
    private MyHouseActivity a;
    private RecyclerView rv;

    @BeforeClass
    public static void startServer() {
        server = StubServer.shared();
    }

    @Before
    public void openAsLoggedIn() {
        // Set before the activity is built so that its first load is made for user 1.
        Config.user_id = 1;
        a = Robolectric.buildActivity(MyHouseActivity.class).setup().get();
        rv = a.findViewById(R.id.content_rv);
    }

    @After
    public void reset() {
        server.reset();
    }

    @Test
    public void listsOnSaleHousesByTypeAndTimeFromTheConditionPopups() {
        // a rent house user 1 released just now
        Map<String, Object> h = new LinkedHashMap<>(server.find("houses", "id", 5));
        // The copy of seeded house 5 keeps its other columns. A new id, title and create_time of
        // now in seconds make it a rent house created today.
        h.put("id", 101L);
        h.put("title", "今日合租");
        h.put("create_time", System.currentTimeMillis() / 1000);
        server.table("houses").add(h);
        // The default list holds sale houses, so the added rent row leaves it at two.
        waitFor(() -> rows() == 2);
        assertEquals("大坪正街 精装三房", text(row(0), R.id.title_tv));
        assertEquals("168万", text(row(0), R.id.money_tv));

        // Picking position 0 of the rent-type pop-up switches to rent houses of that kind. The
        // house created just now sorts above house 5.
        a.findViewById(R.id.house_type_rent_layout).performClick();
        choose(0); // 住宅
        waitFor(() -> rows() == 2 && "今日合租".equals(text(row(0), R.id.title_tv)));
        assertEquals("1300元/月", text(row(1), R.id.money_tv));

        ((AppTitleBar) a.findViewById(R.id.titlebar)).getRightBar().performClick();
        // Position 1 of the time pop-up keeps only houses created today, which leaves house 101.
        // Its label then replaces the title bar button's text.
        choose(1); // 今天
        waitFor(() -> rows() == 1);
        assertEquals("今日合租", text(row(0), R.id.title_tv));
        assertEquals("今天", ((TextView) ((AppTitleBar) a.findViewById(R.id.titlebar)).getRightBar()).getText().toString());
    }

    @Test
    public void aHouseTakenOffLeavesTheOnSaleListForTheOffList() {
        // Waits for the first load so the tap lands on a bound row.
        waitFor(() -> rows() == 2);
        View first = row(0);
        // The xiajia button on a bound copy of row 0 takes house 1 off. The lookups below show
        // that the stub moved it from houses to housesDown.
        first.findViewById(R.id.xiajia).performClick();
        waitFor(() -> rows() == 1);
        assertEquals("下架成功", ShadowToast.getTextOfLatestToast());
        assertNull(server.find("houses", "id", 1));
        assertNotNull(server.find("housesDown", "id", 1));

        ((TabLayout) a.findViewById(R.id.typetab_layout)).getTabAt(1).select();
        // Tab 1 lists taken-off houses, and their rows bind without the take-off button.
        waitFor(() -> rows() == 1 && "大坪正街 精装三房".equals(text(row(0), R.id.title_tv)));
        assertNull(row(0).findViewById(R.id.xiajia));
    }

    @Test
    public void theSeededRentHouseOpensInItsEditFormAndSaves() {
        // a tab picked while the first list is still loading is not reloaded, so wait for it
        waitFor(() -> rows() == 2);
        // Only house 5 is a rent house of that kind once the list has settled, hence one row.
        a.findViewById(R.id.house_type_rent_layout).performClick();
        choose(0); // 住宅
        waitFor(() -> rows() == 1);
        ((View) row(0).findViewById(R.id.image_iv).getParent()).performClick();
        // The click listener sits on the image's parent. The started intent is then replayed into
        // a real details activity, whose title appears when its load completes.
        Activity detail = Robolectric.buildActivity(SecondHouseDetailsActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        waitFor(() -> "滨江路 两房合租".equals(((TextView) detail.findViewById(R.id.title_tv)).getText().toString()));
        // room_ll_btn02 starts the edit form, hosted in a TitleBarFragmentActivity.
        detail.findViewById(R.id.room_ll_btn02).performClick();
        Activity edit = Robolectric.buildActivity(TitleBarFragmentActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // its three pictures and cover, fetched again for saving
        waitFor(() -> ((RecyclerView) edit.findViewById(R.id.pic_rv)).getAdapter().getItemCount() == 4
                && ((RecyclerView) edit.findViewById(R.id.pic_rv2)).getAdapter().getItemCount() == 2);
        // The commission box is filled from the stored house before anything is edited.
        assertEquals("30", ((TextView) edit.findViewById(R.id.commission_method_edit1)).getText().toString());
        // Submitting posts the whole form. Success is awaited through its toast before house 5 is
        // read back from the stub.
        edit.findViewById(R.id.submit).performClick();
        waitFor(() -> "修改房源成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("朝东", server.find("houses", "id", 5).get("orientation"));
    }

    @Test
    public void theRentTabListsRentHousesAlsoWhenItsPopupClosesWithoutAPick() {
        waitFor(() -> rows() == 2);
        a.findViewById(R.id.house_type_rent_layout).performClick();
        // Idling lets the pop-up show. Tapping its shade closes it without a pick, and the rent
        // tab still reloads with rent houses.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.commponent_popup_shade).performClick();
        waitFor(() -> rows() == 1);
        assertEquals("滨江路 两房合租", text(row(0), R.id.title_tv));
        assertEquals("1300元/月", text(row(0), R.id.money_tv));
    }

    /** Picks an item of the condition pop-up just shown. */
    private static void choose(int position) {
        // Runs the looper first so the pop-up posted by the click exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView lv = pop.findViewById(R.id.commponent_popup_list);
        // performItemClick needs a row view, so one is made from the adapter. The position is also
        // passed as the id.
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
    }

    private int rows() {
        return rv.getAdapter().getItemCount();
    }

    /** Row position as the list's adapter binds it. */
    @SuppressWarnings("unchecked")
    private View row(int position) {
        // A new holder is created and bound on each call instead of reading an on-screen child, so
        // it works before any layout. The view stays detached from the RecyclerView.
        RecyclerView.Adapter adapter = rv.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void waitFor(BooleanSupplier done) {
        Poll.until(done);
    }
}
