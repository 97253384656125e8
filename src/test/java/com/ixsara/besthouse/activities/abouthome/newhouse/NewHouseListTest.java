/*
 * Robolectric tests for the new-house list screen, run against the test server and helpers of the
 * shared base class. Each test logs in, clears the saved building list and fixes the location
 * before it starts, and resets the server's tables after it ends. A test builds the screen, waits
 * for the asynchronous load to show its rows, then drives a filter (price popup, type row, area
 * chooser by district or metro line) or a pull up, and checks the row count, the saved list, a
 * filter's label or a toast.
 */
package com.ixsara.besthouse.activities.abouthome.newhouse;

import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.bean.SaveCommand;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

/** Job 1: the new-house list, opened from the home screen's first entry. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewHouseListTest extends NewHouseTestBase {

    @Before
    public void setUp() throws Exception {
        login("13800000001", "123456");
        // Clearing the saved list means the titles read from SaveCommand later come only from this
        // test's loads.
        SaveCommand.setNewHouseCommandList(null);
        SaveCommand.setLocation(HERE);
    }

    @After
    public void tearDown() {
        // Undoes table changes such as the extra buildings added by the paging test, so each test
        // starts from the same seed.
        server.reset();
    }

    /** The list as it opens here: the four buildings near HERE. */
    private static NewHouseSellActivity nearby() throws Exception {
        NewHouseSellActivity a = Robolectric.buildActivity(NewHouseSellActivity.class).setup().get();
        // The list loads asynchronously, so the count is polled rather than read once.
        waitFor(() -> rows(a, R.id.search_recyclerview) == 4);
        return a;
    }

    /** Taps the filter and returns the content of the popup it opens. */
    private static View popup(NewHouseSellActivity a, int filter) {
        click(a, filter);
        // The popup is not among the activity's views, so its content is taken from the latest
        // PopupWindow recorded for the application.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void listsNearbyBuildingsNearestFirstAndTheTypeRowFilters() throws Exception {
        NewHouseSellActivity a = nearby();
        assertEquals("山城御景", SaveCommand.getNewHouseCommandList().get(0).getTitle());
        // 价格: 800万以上 keeps the villa; cleared (0-10000万) lists all four, 价格待定 too
        for (int cb : new int[]{R.id.cb_08, R.id.popup_clear_button}) {
            // Two passes over a freshly opened price popup: the first checkbox should leave one
            // row, the clear button all four; the wait below picks its count from cb.
            View prices = popup(a, R.id.wuye_textView);
            prices.findViewById(cb).performClick();
            prices.findViewById(R.id.popup_sure_button).performClick();
            waitFor(() -> rows(a, R.id.search_recyclerview) == (cb == R.id.cb_08 ? 1 : 4));
        }

        clickRow(a, R.id.new_house_type_recyclerView, 1); // 别墅
        waitFor(() -> rows(a, R.id.search_recyclerview) == 1);
        assertEquals("九龙湖畔别墅", SaveCommand.getNewHouseCommandList().get(0).getTitle());

        EditText search = a.findViewById(R.id.home_search_editText);
        // A search with the box left empty is answered by the toast checked below.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索的内容!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void typedPricesBoundTheListAtBothEnds() throws Exception {
        NewHouseSellActivity a = nearby();
        View prices = popup(a, R.id.wuye_textView);
        ((EditText) prices.findViewById(R.id.minPrice_et)).setText("100");
        ((EditText) prices.findViewById(R.id.maxPrice_et)).setText("300");
        prices.findViewById(R.id.popup_sure_button).performClick();
        // 山城御景's flats cost 141-226万; the villa's, above 300万, are left out
        waitFor(() -> rows(a, R.id.search_recyclerview) == 1);
        // The typed bounds become the price filter's label.
        assertEquals("100-300万", ((TextView) a.findViewById(R.id.wuye_textView)).getText().toString());
    }

    @Test
    public void theAreaChooserKeepsTheBuildingsAroundTheChosenDistrict() throws Exception {
        NewHouseSellActivity a = nearby();
        View chooser = popup(a, R.id.area_textView);
        ListView districts = chooser.findViewById(R.id.pop_houselist_qy_lv1);
        assertEquals("渝北", districts.getAdapter().getItem(4));
        // Position 4 is passed as both position and id, with the row's view made by the adapter as
        // performItemClick needs.
        districts.performItemClick(districts.getAdapter().getView(4, null, districts), 4, 4);
        chooser.findViewById(R.id.sure_btn).performClick();
        waitFor(() -> rows(a, R.id.search_recyclerview) == 1);
        assertEquals("渝北新城", SaveCommand.getNewHouseCommandList().get(0).getTitle());
        assertEquals("渝北", ((TextView) a.findViewById(R.id.area_textView)).getText().toString());
    }

    @Test
    public void aMetroLinePickedAloneIsKeptAsAMetroPickWhenTheChooserIsCancelled() throws Exception {
        NewHouseSellActivity a = nearby();
        View chooser = popup(a, R.id.area_textView);
        // Switches the chooser from districts to metro lines, whose third entry (position 2) is
        // then picked.
        chooser.findViewById(R.id.pop_fj_dt_tv).performClick();
        ListView lines = chooser.findViewById(R.id.pop_houselist_qy_lv1);
        lines.performItemClick(lines.getAdapter().getView(2, null, lines), 2, 2);
        chooser.findViewById(R.id.sure_btn).performClick();
        assertEquals("轨道交通3号线", ((TextView) a.findViewById(R.id.area_textView)).getText().toString());

        click(a, R.id.area_textView);
        chooser.findViewById(R.id.cancel_linear).performClick();
        // the line's stations show again, not a district's
        ListView stations = chooser.findViewById(R.id.pop_houselist_qy_lv2);
        assertEquals("两路", stations.getAdapter().getItem(1));
    }

    @Test
    public void aFullPageTurnsOnLoadingTheNextOne() throws Exception {
        // Eight copies of building 2 with fresh ids 100 to 107 and new titles give 4 + 8 = 12
        // buildings, more than one page.
        for (int i = 0; i < 8; i++) {
            Map<String, Object> b = new LinkedHashMap<>(server.find("buildings", "id", 2));
            b.put("id", 100L + i);
            b.put("title", "新楼盘" + i);
            server.table("buildings").add(b);
        }
        NewHouseSellActivity a = Robolectric.buildActivity(NewHouseSellActivity.class).setup().get();
        // The first page holds 10 of the 12, a full page, so load more is enabled and the pull
        // below fetches the remaining 2.
        waitFor(() -> rows(a, R.id.search_recyclerview) == 10);
        SmartRefreshLayout refresh = a.findViewById(R.id.new_house_srl);
        assertTrue(refresh.autoLoadMore());
        waitFor(() -> rows(a, R.id.search_recyclerview) == 12);
    }
}
