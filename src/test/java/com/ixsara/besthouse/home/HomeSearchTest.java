/*
 * Exercises SearchActivity and SearchDetailActivity against the StubServer, which HomeSearchData
 * seeds before every test and which is reset after it. Results arrive asynchronously: the tests
 * advance the main looper 800 ms after typing, then poll with Poll.until. RecyclerViews are
 * measured and laid out by hand, because rows exist as children only after layout. The detail
 * tests open SearchDetailActivity with title, type and id extras. They check the rows, the intent
 * a tap starts, the empty view and loading a second page.
 */
package com.ixsara.besthouse.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.Poll;
import com.ixsara.besthouse.activities.abouthome.home.SearchActivity;
import com.ixsara.besthouse.activities.abouthome.home.SearchDetailActivity;
import com.ixsara.besthouse.activities.abouthome.newhouse.HouseDetailActivity;
import com.ixsara.besthouse.activities.details.SecondHouseDetailsActivity;
import com.ixsara.besthouse.adapter.abouthome.home.SearchDetailEsfAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.HomeSearchData;
import server.StubServer;

/** Searching houses by keyword and the search result page, against the stub server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeSearchTest {

    @BeforeClass
    public static void server() {
        StubServer.shared();
    }

    @Before
    public void houses() {
        // Seeding runs before each test so that the reset after each one can drop the extra houses
        // a test adds, such as the nine in the paging test.
        HomeSearchData.add(StubServer.shared());
    }

    @After
    public void reset() {
        StubServer.shared().reset();
    }

    static void await(BooleanSupplier cond) throws InterruptedException {
        // Blocks until cond holds, while other threads deliver the server's answers.
        Poll.until(cond);
    }

    static String text(RecyclerView list, int row, int id) {
        // row is a child index, so it only reaches rows that are laid out and on screen.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void searchShowsNewThenSecondHandResultsAndOpensTheDetail() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText box = search.findViewById(R.id.home_search_textview);
        RecyclerView list = search.findViewById(R.id.search_list_rv);

        // Searching with an empty box only shows the prompt toast.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索的内容!", ShadowToast.getTextOfLatestToast());

        box.setText("示例路");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // measure(0, 0) passes UNSPECIFIED specs, and layout then creates the row views that
        // text() reads.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("测试花园", text(list, 0, R.id.search_title_tv));
        assertEquals("测试公寓", text(list, 1, R.id.search_title_tv));

        ((Spinner) search.findViewById(R.id.search_spinner)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        box.setText("测试小区 三房");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        await(() -> list.getAdapter().getItemCount() == 1);
        // Laying out again rebinds the children to the adapter's new single result.
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();

        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("测试小区 三房", next.getStringExtra("title"));
        assertEquals(2, next.getIntExtra("type", 0));
        // The extras carry the chosen result's title, type 2 and id 91, as detailList sends them
        // below.
        assertEquals(91, next.getIntExtra("id", 0));
    }

    @Test
    public void detailListsTheChosenHouseAndOpensItOrShowsNothingFound() throws Exception {
        // Second-hand house 91 gives one row with its price, layout and first trait.
        RecyclerView list = oneHouseDetail("测试小区 三房", 2, 91);
        assertEquals("135万", text(list, 0, R.id.price_tv));
        assertEquals("3室2厅 98㎡", text(list, 0, R.id.layout_tv));
        assertEquals("近地铁", text(list, 0, R.id.icon_tv02));
        list.getChildAt(0).performClick();
        // The detail starts its activity from the application context, so the intent is read from
        // the application's shadow.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SecondHouseDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(91, open.getIntExtra("house_id", 0));

        // With only a title, type and id are absent, nothing matches, and the empty view appears.
        Intent unknown = new Intent().putExtra("title", "没有这个楼盘");
        SearchDetailActivity none = Robolectric.buildActivity(SearchDetailActivity.class, unknown).setup().get();
        await(() -> none.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aRentalShowsItsTraits() throws Exception {
        RecyclerView list = oneHouseDetail("测试小区 整租", 3, 93);
        // The rental row uses its own trait view, and isShown also requires every parent to be
        // visible.
        TextView trait = list.getChildAt(0).findViewById(R.id.icon_tv0101);
        assertEquals("拎包入住", trait.getText().toString());
        assertTrue(trait.isShown());
    }

    @Test
    public void aTappedResultOpensItsOwnHouse() throws Exception {
        // A type 1 search shows buildings, and the second row opens building 92 with its id as a
        // String extra.
        RecyclerView buildings = detailList("测试", 1, 91, 2);
        buildings.getChildAt(1).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HouseDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("92", open.getStringExtra("id"));
        assertEquals("测试公寓", open.getStringExtra("title"));

        // A type 2 search shows houses, whose tap passes an int house_id instead.
        RecyclerView houses = detailList("测试小区", 2, 91, 2);
        houses.getChildAt(1).performClick();
        assertEquals(92, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getIntExtra("house_id", 0));
    }

    @Test
    public void aPullUpAtTheEndOfAFullPageLoadsTheNextOne() throws Exception {
        // Nine copies of house 92 with ids 100–108, plus houses 91 and 92, make eleven matches.
        // The first page holds ten.
        for (int i = 0; i < 9; i++) {
            Map<String, Object> house = new LinkedHashMap<>(StubServer.shared().find("houses", "id", 92));
            house.put("id", 100L + i);
            StubServer.shared().table("houses").add(house);
        }
        RecyclerView list = detailList("测试小区", 2, 91, 10);
        list.layout(0, 0, 1080, 20000); // all ten rows show: the list is at its end
        // A pull up is detected when the list cannot scroll further down and the finger moves more
        // than half the footer's height. Here the finger goes from y=500 to y=100, a 400 px pull.
        XRefreshView pull = (XRefreshView) list.getParent();
        pull.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 500, 0));
        pull.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 100, 0));
        // The 11th row is the one house left over for the second page.
        await(() -> list.getAdapter().getItemCount() == 11);
    }

    /** Opens the search detail of a title and lays out its rows, once there are count of them. */
    private static RecyclerView detailList(String title, int type, int id, int count) throws InterruptedException {
        // Extras use the same keys SearchActivity sets: title, type and id.
        Intent chosen = new Intent().putExtra("title", title).putExtra("type", type).putExtra("id", id);
        SearchDetailActivity detail = Robolectric.buildActivity(SearchDetailActivity.class, chosen).setup().get();
        RecyclerView list = detail.findViewById(R.id.search_detail_list_rv);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Opens the search detail of one second-hand or rent house and lays out its one row. */
    private static RecyclerView oneHouseDetail(String title, int type, int id) throws InterruptedException {
        RecyclerView list = detailList(title, type, id, 1);
        // Second-hand and rent results share SearchDetailEsfAdapter.
        assertTrue(list.getAdapter() instanceof SearchDetailEsfAdapter);
        return list;
    }
}
