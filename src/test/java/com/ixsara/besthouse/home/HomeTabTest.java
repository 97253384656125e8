/*
 * Tests the home tab of a freshly built main screen against the shared stub server. The user is
 * logged in only by setting the Config statics before each test, and both those statics and the
 * server's tables are reset after it. The tests wait on the adapters, the banner and the saved
 * advert to fill in. They then check paging and load-more, where banners and tiles lead, and how
 * the city choice comes back to the home bar. The first test adds news rows, the second removes
 * banners, so both rely on the reset.
 */
package com.ixsara.besthouse.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.util.SimpleArrayMap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.mylibrary.ViewUtil.ShareUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.Poll;
import com.ixsara.besthouse.activities.abouthome.financialproducts.FinancialProductsActivity;
import com.ixsara.besthouse.activities.abouthome.home.BannerAdvActivity;
import com.ixsara.besthouse.activities.abouthome.home.ChooseCityActivity;
import com.ixsara.besthouse.activities.abouthome.invitation.InvitationActivity;
import com.ixsara.besthouse.activities.abouthome.newhouse.NewHouseSellActivity;
import com.ixsara.besthouse.activities.main.MainActivity;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.fragment.FragmentHome;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** The home tab of the main screen, as a logged-in user opens it, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @BeforeClass
    public static void server() {
        StubServer.shared();
    }

    /**
     * No login screen runs; the home tab reads these statics directly.
     */
    @Before
    public void login() {
        Config.user_id = 1;
        Config.phone = "13800000001";
    }

    /**
     * Clears the logged-in statics and puts the server's tables back, undoing the news rows added
     * and the banners removed.
     */
    @After
    public void reset() {
        Config.user_id = 0;
        Config.phone = null;
        StubServer.shared().reset();
    }

    /**
     * Await only delegates to Poll.until, which polls the condition until it holds.
     */
    private static void await(BooleanSupplier cond) throws InterruptedException {
        Poll.until(cond);
    }

    /**
     * Scans the main screen's fragments for the home tab, and fails if it is not there.
     */
    private static View home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentHome) {
                return f.getView();
            }
        }
        throw new AssertionError("no home tab");
    }

    @Test
    public void homeShowsCategoriesAdvertsAndBothFeedsAndLoadsMore() throws Exception {
        // Adds 20 type-1 news rows to the stub table, bringing the first tab to 28.
        for (int i = 0; i < 20; i++) {
            Map<String, Object> n = new LinkedHashMap<>();
            n.put("id", 200L + i);
            n.put("type", 1L);
            n.put("title", "旧闻" + i);
            n.put("time", "2026-01-" + (10 + i));
            StubServer.shared().table("news").add(n);
        }
        // Built without an intent, the main screen shows the home tab first.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = home(main);
        RecyclerView grid = home.findViewById(R.id.home_collection_recyclerView);
        RecyclerView feed = home.findViewById(R.id.type_content_recyclerView);
        SmartRefreshLayout refresh = home.findViewById(R.id.xrefresh);
        // The banner widget wraps its pages in a first child, and that child's children are the
        // banners.
        ViewGroup banner = (ViewGroup) ((ViewGroup) home.findViewById(R.id.home_banner)).getChildAt(0);

        // 12 tiles, 28 news in full rows of three (a full first page), the splash advert saved, two banners
        await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 12
                && feed.getAdapter().getItemCount() == 7
                && "adv/splash.jpg".equals(ShareUtil.GetData(main, "adv", "adv"))
                && banner.getChildCount() == 2);
        // a banner with a link opens the advert page; one without opens nothing
        banner.getChildAt(0).performClick();
        // Each call to getNextStartedActivity takes the intent off the queue, so the null check
        // after the second click sees only that click.
        Intent adv = shadowOf(main).getNextStartedActivity();
        assertEquals(BannerAdvActivity.class.getName(), adv.getComponent().getClassName());
        assertEquals("https://www.example.com/spring-fair.html", adv.getStringExtra("advUrl"));
        banner.getChildAt(1).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        // autoLoadMore returns true because a full first page means more may exist. Its 21 news
        // fill 7 rows, and all 28 need 10 rows: 9 of three and one of one.
        assertTrue(refresh.autoLoadMore());
        await(() -> feed.getAdapter().getItemCount() == 10);

        // the second tab: 4 news in two rows, a short page, so no more to load
        ViewGroup tabs = home.findViewById(R.id.home_push_tab);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        // The second tab's four news fill two rows, three and one, which is short of a page, so
        // autoLoadMore returns false.
        await(() -> feed.getAdapter().getItemCount() == 2);
        assertFalse(refresh.autoLoadMore());

        // The grid has no child views until it is measured and laid out, so getChildAt would
        // return nothing.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1000);
        // Tiles are reached by position: 0, 5 and 6 each open their own screen.
        grid.getChildAt(0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NewHouseSellActivity.class.getName(), next.getComponent().getClassName());
        grid.getChildAt(5).performClick();
        assertEquals(FinancialProductsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        grid.getChildAt(6).performClick();
        assertEquals(InvitationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chosenCityShowsOnTheHomeBarAndNoAdvertKeepsTheSavedOne() throws Exception {
        // Every type-2 banner is removed, so the server offers no advert to replace the saved one.
        StubServer.shared().table("banners").removeIf(b -> Long.valueOf(2).equals(b.get("type")));
        SimpleArrayMap<String, String> saved = new SimpleArrayMap<>();
        saved.put("adv", "adv/old.jpg");
        ShareUtil.SaveData(RuntimeEnvironment.getApplication(), "adv", saved);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = home(main);
        RecyclerView grid = home.findViewById(R.id.home_collection_recyclerView);
        RecyclerView feed = home.findViewById(R.id.type_content_recyclerView);
        // Adverts, feed and grid load separately, so waiting on the feed and grid alone does not
        // cover the advert request.
        await(() -> feed.getAdapter().getItemCount() == 3 && grid.getAdapter() != null);
        // An absence cannot be polled for, so a fixed pause gives the advert request time to
        // finish before the saved value is checked.
        Thread.sleep(200);
        assertEquals("adv/old.jpg", ShareUtil.GetData(main, "adv", "adv"));

        home.findViewById(R.id.home_cityChoose_textView).performClick();
        Intent choose = shadowOf(main).getNextStartedActivity();
        assertEquals(ChooseCityActivity.class.getName(), choose.getComponent().getClassName());
        // receiveResult hands the chooser's RESULT_CITY and the city back to the main screen as if
        // the chooser had finished.
        shadowOf(main).receiveResult(choose, ChooseCityActivity.RESULT_CITY, new Intent().putExtra("city", "成都"));
        assertEquals("成都", ((TextView) home.findViewById(R.id.home_cityChoose_textView)).getText().toString());
    }
}
