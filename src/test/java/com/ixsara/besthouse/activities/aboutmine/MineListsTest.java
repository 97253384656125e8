/*
 * Checks the lists reached from the mine tab against the shared stub server, with the first user
 * logged in before each test. Followed houses come as three AttentionHouseFragment pages, found
 * either by scanning the fragment manager or by the pager's tag. Each test waits on row or child
 * counts through waitUntil, then asserts the same counts again. waitUntil only stops after its
 * tries run out and never fails, so the assertion is what fails. The guide and good-business
 * screens are checked for their text and for how a tag's colour follows the tap.
 */
package com.ixsara.besthouse.activities.aboutmine;

import static com.ixsara.besthouse.activities.aboutmine.MineSteps.login;
import static com.ixsara.besthouse.activities.aboutmine.MineSteps.text;
import static com.ixsara.besthouse.activities.aboutmine.MineSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.Poll;
import com.ixsara.besthouse.activities.abouthome.newhouse.HouseDetailActivity;
import com.ixsara.besthouse.activities.details.SecondHouseDetailsActivity;
import com.ixsara.besthouse.fragment.AttentionHouseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.StubServer;

/** The lists of the mine tab: followed houses, my projects, the guide and good business. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class MineListsTest {

    /**
     * Called before any test so the shared stub server exists before the first login posts to it.
     */
    @BeforeClass
    public static void server() {
        StubServer.shared();
    }

    @Before
    public void loggedIn() throws Exception {
        // Each test starts logged in as the first user, whose follows the counts below assume.
        login(RuntimeEnvironment.getApplication(), "13800000001", "123456");
    }

    @After
    public void reset() {
        // Resets the shared server after every test, since tests such as the load-more one add
        // rows to its tables.
        StubServer.shared().reset();
    }

    /**
     * Returns the item count of the list with this id on the page.
     */
    private static int rows(Fragment page, int listId) {
        RecyclerView list = (RecyclerView) page.getView().findViewById(listId);
        // A list with no adapter yet gives -1, so a wait for 0 or 2 rows can't pass before the
        // list is filled.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void followedHousesAreListedByKindAndOpenTheirDetail() {
        AttentionHouseActivity a = Robolectric.buildActivity(AttentionHouseActivity.class).setup().get();
        List<Fragment> pages = new ArrayList<>();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof AttentionHouseFragment) {
                pages.add(f);
            }
        }
        // The activity holds three followed-house pages: new, second-hand and rent, in that order.
        assertEquals(3, pages.size());
        // new: buildings 1 and 2; second-hand: houses 1 and 2; rent: houses 4 and 5
        waitUntil(() -> rows(pages.get(0), R.id.type_content_recyclerView) == 2
                && rows(pages.get(1), R.id.type_content_recyclerView) == 2
                && rows(pages.get(2), R.id.type_content_recyclerView) == 2);
        // waitUntil returns even on timeout, so the counts are asserted here.
        for (Fragment page : pages) {
            assertEquals(2, rows(page, R.id.type_content_recyclerView));
        }

        RecyclerView fresh = (RecyclerView) pages.get(0).getView().findViewById(R.id.type_content_recyclerView);
        // The adapter count can be right before rows are laid out, so this waits for two child
        // views before clicking one.
        waitUntil(() -> fresh.getChildCount() == 2);
        // The second row is the second new building, so the intent must carry id "2".
        fresh.getChildAt(1).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(HouseDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The new-house detail takes its id as a String extra.
        assertEquals("2", detail.getStringExtra("id"));
        // the detail loads its building though the new-house list was never opened
        HouseDetailActivity d = Robolectric.buildActivity(HouseDetailActivity.class, detail).setup().get();
        waitUntil(() -> "嘉陵江畔公寓".equals(text(d, R.id.banner_title_tv)));
        assertEquals("嘉陵江畔公寓", text(d, R.id.banner_title_tv));
    }

    /** The page of tab i as the pager keeps it. */
    private static Fragment page(AttentionHouseActivity a, int i) {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so this
        // finds the page even after the fragment manager restores it.
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.attention_house_viewpager + ":" + i);
    }

    @Test
    public void followedTabsKeepTheirKindWhenTheScreenIsMadeAgain() {
        ActivityController<AttentionHouseActivity> c = Robolectric.buildActivity(AttentionHouseActivity.class).setup();
        // Recreating the activity restores the pages from saved state; tab 1 must still open
        // second-hand details.
        c.recreate();
        AttentionHouseActivity a = c.get();
        RecyclerView sale = (RecyclerView) page(a, 1).getView().findViewById(R.id.type_content_recyclerView);
        waitUntil(() -> sale.getChildCount() == 2);
        sale.getChildAt(1).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(SecondHouseDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The second-hand detail takes "house_id" as an int extra, unlike the String "id" of the
        // new-house detail.
        assertEquals(2, detail.getIntExtra("house_id", 0));
    }

    @Test
    public void followedSecondHandHousesLoadMoreBelowTheFirstPage() {
        // Adds ten more second-hand follows of house 1 for user 1, so with the two existing ones
        // there are 12. The first page is expected to show 10, leaving 2 for the next page.
        for (int i = 0; i < 10; i++) {
            Map<String, Object> follow = new LinkedHashMap<>();
            follow.put("user_id", 1L);
            follow.put("type", 2L);
            follow.put("house_id", 1L);
            StubServer.shared().table("follows").add(follow);
        }
        AttentionHouseActivity a = Robolectric.buildActivity(AttentionHouseActivity.class).setup().get();
        Fragment sale = page(a, 1);
        // the page asks when created and again when resumed: both answers are in once no call runs
        waitUntil(() -> Poll.httpIdle() && rows(sale, R.id.type_content_recyclerView) == 10);
        // autoLoadMore must report that it started loading; the next wait expects the 2 remaining
        // rows appended for 12 in all.
        assertTrue(((SmartRefreshLayout) sale.getView().findViewById(R.id.attention_house_srl)).autoLoadMore());
        waitUntil(() -> rows(sale, R.id.type_content_recyclerView) == 12);
        assertEquals(12, rows(sale, R.id.type_content_recyclerView));
    }

    @Test
    public void followedListIsEmptyForAnotherUser() throws Exception {
        // Logs in again as the second user, replacing the @Before login, so the followed lists
        // come back for someone with no follows.
        login(RuntimeEnvironment.getApplication(), "13800000002", "654321");
        AttentionHouseActivity a = Robolectric.buildActivity(AttentionHouseActivity.class).setup().get();
        Fragment fresh = a.getSupportFragmentManager().getFragments().get(0);
        // rows gives -1 until an adapter is set, so 0 here means the list was loaded and empty.
        waitUntil(() -> rows(fresh, R.id.type_content_recyclerView) == 0);
        assertEquals(0, rows(fresh, R.id.type_content_recyclerView));
    }

    @Test
    public void guideShowsTheGuideText() {
        MyGuideActivity a = Robolectric.buildActivity(MyGuideActivity.class).setup().get();
        // Waits until the text has arrived, then checks how it starts.
        waitUntil(() -> text(a, R.id.mine_guide_tv).contains("实名认证"));
        assertTrue(text(a, R.id.mine_guide_tv).startsWith("1. 用手机号注册并登录。"));
    }

    @Test
    public void goodBusinessTagsAreChosenOneAtATimeWithinAKind() {
        GoodBuinessActivity a = Robolectric.buildActivity(GoodBuinessActivity.class).setup().get();
        RecyclerView kinds = (RecyclerView) a.findViewById(R.id.personal_type_recyclerView);
        // Two kinds of tag; the first one has four tags.
        assertEquals(2, kinds.getAdapter().getItemCount());
        RecyclerView tags = (RecyclerView) kinds.getChildAt(0).findViewById(R.id.good_buiness_info_item_recyclerView);
        assertEquals(4, tags.getAdapter().getItemCount());
        // The colour a chosen tag must show.
        int chosen = ContextCompat.getColor(a, R.color.orange1);

        tag(tags, 0).performClick();
        // Runs the main looper so the adapter's redraw after the click is applied before the
        // colours are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("开车看房", tag(tags, 0).getText().toString());
        assertEquals(chosen, tag(tags, 0).getCurrentTextColor());

        tag(tags, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(chosen, tag(tags, 1).getCurrentTextColor());
        // Choosing tag 1 must clear tag 0, since one tag at a time is kept within a kind.
        assertNotEquals(chosen, tag(tags, 0).getCurrentTextColor());
    }

    private static TextView tag(RecyclerView tags, int position) {
        // Reads the label inside the tag row at this position, which must already be laid out as a
        // child view.
        return (TextView) tags.getChildAt(position).findViewById(R.id.good_buiness_info_item);
    }
}
