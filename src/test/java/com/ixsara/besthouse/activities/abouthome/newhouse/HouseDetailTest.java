/*
 * Tests a building's detail screen, reached by tapping the first row of NewHouseSellActivity,
 * against the stub server. The tests cover the shown fields, following and unfollowing, the
 * sub-screens it opens, the share pop-up, the gate on reporting, and an id the server does not
 * know. setUp logs in as the first agent, clears SaveCommand's new-house list and sets the
 * location to HERE before each test. tearDown resets the server, so follow changes do not leak
 * between tests. Most tests start from openFirstBuilding, which goes through the list screen the
 * way a user would.
 */
package com.ixsara.besthouse.activities.abouthome.newhouse;

import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.bean.SaveCommand;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/** Job 2: a building's detail, opened from a row of the new-house list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HouseDetailTest extends NewHouseTestBase {

    @Before
    public void setUp() throws Exception {
        login("13800000001", "123456");
        // Cleared so the list screen loads from the server instead of reusing a list left by
        // another test.
        SaveCommand.setNewHouseCommandList(null);
        // The location is set so the list query runs near the seeded buildings.
        SaveCommand.setLocation(HERE);
    }

    @After
    public void tearDown() {
        // Following changes server state, so it is restored after each test.
        server.reset();
    }

    /** The detail of the list's first (nearest) building, as a tap on its row opens it. */
    static HouseDetailActivity openFirstBuilding() throws Exception {
        NewHouseSellActivity list = Robolectric.buildActivity(NewHouseSellActivity.class).setup().get();
        // The list loads in the background; the tap waits until all four rows are there.
        waitFor(() -> rows(list, R.id.search_recyclerview) == 4);
        clickRow(list, R.id.search_recyclerview, 0);
        HouseDetailActivity d = next(list, HouseDetailActivity.class);
        // The detail also loads in the background; waiting on the banner title makes sure its
        // fields are filled before the tests read them.
        waitFor(() -> "山城御景".equals(d.banner_title_tv.getText().toString()));
        return d;
    }

    @Test
    public void showsTheBuildingAndFollowsAndUnfollowsIt() throws Exception {
        HouseDetailActivity d = openFirstBuilding();
        assertEquals("15800元/㎡", d.housePrice_tv.getText().toString());
        assertEquals("2个方案", d.commissionCount_tv.getText().toString());
        assertEquals(2, d.trait_linear.getChildCount());
        assertEquals(2, d.newHouseSellRecycler.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, d.detailBottomLinear.getVisibility());

        // user 1 follows building 1 in the seed
        d.guanzhu_imageView.performClick();
        // The seed already has user 1 following this building, so the first tap unfollows and the
        // second follows again.
        waitFor(() -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(d.guanzhu_imageView.isSelected());
        d.guanzhu_imageView.performClick();
        waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(d.guanzhu_imageView.isSelected());
    }

    @Test
    public void opensCommissionsFactsAndNews() throws Exception {
        HouseDetailActivity d = openFirstBuilding();
        click(d, R.id.new_house_yongjin_linear);
        // next() asserts which screen the click started and builds it from that intent.
        assertEquals(2, rows(next(d, NewHouseYongJinActivity.class), R.id.new_house_yongjin_recyclerView));
        click(d, R.id.house_info_linear);
        HouseInfoActivity info = next(d, HouseInfoActivity.class);
        assertTrue(rows(info, R.id.house_info_recyclerView) > 10);
        click(d, R.id.new_house_news_linear);
        assertEquals(2, rows(next(d, BuildingNewsActivity.class), R.id.building_news_recyclerView));
        click(d, R.id.make_poster_tv);
        // The poster button passes the building's image path as the "type_image" extra, the value
        // PosterTest sends by hand.
        assertEquals("upload/building-1-a.jpg", shadowOf(d).getNextStartedActivity().getStringExtra("type_image"));
    }

    @Test
    public void sharesThroughQqCopiesTheLinkAndSaysWhenWeChatIsMissing() throws Exception {
        HouseDetailActivity d = openFirstBuilding();
        click(d, R.id.share_fl);
        WindowManager wm = (WindowManager) d.getSystemService(Context.WINDOW_SERVICE);
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
        // The share pop-up is the last window added.
        View share = windows.get(windows.size() - 1);
        share.findViewById(R.id.share_wx).performClick();
        assertEquals("没有检测到微信", ShadowToast.getTextOfLatestToast());
        share.findViewById(R.id.share_qq).performClick();
        // The QQ share toast holds the share link with its slash escaped, ending in ?=1 for
        // building 1.
        waitFor(() -> ShadowToast.getTextOfLatestToast().contains("share\\/index?=1"));
        share.findViewById(R.id.copy_link).performClick();
        assertEquals("链接已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) d.getSystemService(Context.CLIPBOARD_SERVICE);
        // Fully qualified, because Config in this file is Robolectric's annotation.
        assertEquals(com.ixsara.besthouse.config.Config.shareUrl + "?=1", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void reportingNeedsTheAgentsRealNameFirst() throws Exception {
        HouseDetailActivity d = openFirstBuilding();
        click(d, R.id.reportHouse_button);
        assertEquals(ReportCustomerActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        // Switches to the second agent; from here the button shows a dialog instead of starting a
        // screen.
        login("13800000002", "654321");
        click(d, R.id.reportHouse_button);
        // getNextStartedActivity consumes what it returns, so null means nothing new was started
        // after the first click.
        assertNull(shadowOf(d).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aBuildingTheServerDoesNotKnowClosesWithItsMessage() throws Exception {
        // Opened directly with id "99" as a string extra; the test passes once the screen both
        // finishes and shows the server's message.
        HouseDetailActivity d = Robolectric.buildActivity(HouseDetailActivity.class,
                new android.content.Intent().putExtra("id", "99").putExtra("tag", "MsgListActivity")).setup().get();
        waitFor(() -> d.isFinishing() && "楼盘不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
