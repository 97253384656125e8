/*
 * Runs whole screen flows against the StubServer: the second-hand and rent lists, the house
 * detail, comments and replies, the audit reason form, the field case form and the map search.
 * Tests seed the server's tables and read them back afterwards. One server is shared by the class
 * and reset after each test, together with the saved user data and any device location that test
 * set. Config.user_id is set to 1 before each test. Background calls are awaited through waitFor,
 * which uses Poll.until, and taps go through click, which drains the main looper so that the next
 * tap is not ignored. RecyclerView rows are reached by laying the list out at a fixed size first.
 */
package com.ixsara.besthouse.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.example.zona.besthouse.R;
import com.google.gson.Gson;
import com.ixsara.besthouse.Poll;
import com.ixsara.besthouse.activities.details.SecondHouseDetailsActivity;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.bean.user.ResultCode;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * The second-hand and rent jobs against the stub server, reached as the program reaches them
 * (home → list → detail → comments; audit lists → reason form; building → field case; home → map),
 * logged in as user 1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SecondHouseJobsTest {

    /**
     * Shared by every test in the class; tests change its tables, so reset restores the seed rows
     * after each one.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        // The same shared instance is read later through table and find to check what the screens
        // wrote.
        server = StubServer.shared();
    }

    @Before
    public void login() {
        // Set before any screen is built, so the requests and ownership checks those screens make
        // run as user 1.
        com.ixsara.besthouse.config.Config.user_id = 1;
    }

    @After
    public void reset() {
        // The table reset, the cleared user data and the cleared device location together undo
        // what a test set, so the tests do not depend on their order.
        server.reset();
        SaveCommand.setUserData(null);
        LocationClient.clearDeviceLocation();
    }

    private static void waitFor(BooleanSupplier done) {
        // Poll.until repeats the check until it holds; server answers and main-looper posts are
        // applied only while it waits.
        Poll.until(done);
    }

    /** Clicks, then lets the main looper run (bound clicks ignore a second click until it has). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int rows(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        // A list gets its adapter only once data arrives, so a list with nothing loaded counts as
        // 0 rows rather than throwing.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Lays a list out so that its rows exist, and returns the row at position. */
    private static View row(Activity a, int id, int position) {
        RecyclerView rv = a.findViewById(id);
        // Robolectric does not lay views out by itself; measuring and laying out at 1000 by 4000
        // pixels creates the view holders, otherwise findViewHolderForAdapterPosition returns null
        // and itemView throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static long count(String table, String field, Object value) {
        // Compares string forms because stored values may be Long, Integer or String: a value of 2
        // matches a field holding 2L, since both print as "2".
        return server.table(table).stream().filter(r -> String.valueOf(value).equals(String.valueOf(r.get(field)))).count();
    }

    @Test
    public void listShowsTheKindAskedForAndItsFilters() {
        Activity a = Robolectric.buildActivity(SecondHouseActivity.class, new Intent().putExtra("title_tag", "二手房")).setup().get();
        // The seed holds three 二手房 houses, and the first row's price reads 168万.
        waitFor(() -> rows(a, R.id.second_house_rv) == 3);
        assertEquals("168万", text(row(a, R.id.second_house_rv, 0), R.id.price_tv));
        // a search with nothing typed is refused
        ((EditText) a.findViewById(R.id.second_search_editText)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索的内容!", ShadowToast.getTextOfLatestToast());
        // 朝南 from the 更多 pop-up: houses 1 and 3
        click(a.findViewById(R.id.paixu_textView));
        // The pop-up is outside the activity's view tree, so its content is taken from the
        // application's latest popup window.
        View more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(more.findViewById(R.id.cx_cb_02));
        click(more.findViewById(R.id.popup_sure_button));
        waitFor(() -> rows(a, R.id.second_house_rv) == 2);
        // and 150-200万 from the price pop-up
        click(a.findViewById(R.id.wuye_textView));
        View prices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(prices.findViewById(R.id.cb_03));
        click(prices.findViewById(R.id.popup_sure_button));
        waitFor(() -> rows(a, R.id.second_house_rv) == 1);
        assertEquals("150-200万", text(a, R.id.price_tv));
        // villas (houseType 2): none
        click(a.findViewById(R.id.cb_06));
        // No villa matches, so instead of a row count changing, the list's failure view becomes
        // visible.
        waitFor(() -> a.findViewById(R.id.updatefail_rl).getVisibility() == View.VISIBLE);

        Activity rent = Robolectric.buildActivity(SecondHouseActivity.class, new Intent().putExtra("title_tag", "租房")).setup().get();
        waitFor(() -> rows(rent, R.id.second_house_rv) == 2);
        // Under the 租房 title the price header reads 租金 and not a price range.
        assertEquals("租金", text(rent, R.id.price_tv));
        // 二室 from the layout pop-up: house 5 (2室1厅), not house 4 (1室1厅)
        click(rent.findViewById(R.id.type_textView));
        View layouts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(layouts.findViewById(R.id.cb_03));
        click(layouts.findViewById(R.id.popup_sure_button));
        waitFor(() -> rows(rent, R.id.second_house_rv) == 1);
        // the rent list's second box reads 公寓: no rent house is one
        click(rent.findViewById(R.id.cb_02));
        waitFor(() -> rent.findViewById(R.id.updatefail_rl).getVisibility() == View.VISIBLE);
    }

    @Test
    public void listPagesTenHousesAtATime() {
        // Adds ten copies of house 2 with ids 101 to 110, and create_time falls as id rises. With
        // the three seeded houses this makes 13 matches: 10 on the first page and 3 on the second.
        for (long id = 101; id <= 110; id++) {
            Map<String, Object> copy = new LinkedHashMap<>(server.find("houses", "id", 2));
            copy.put("id", id);
            copy.put("create_time", 1700000000L - id);
            server.table("houses").add(copy);
        }
        Activity a = Robolectric.buildActivity(SecondHouseActivity.class, new Intent().putExtra("title_tag", "二手房")).setup().get();
        waitFor(() -> rows(a, R.id.second_house_rv) == 10);
        com.scwang.smartrefresh.layout.SmartRefreshLayout pull = a.findViewById(R.id.second_house_srl);
        // autoLoadMore starts the request for the next page, and the list grows from 10 to 13
        // rows.
        pull.autoLoadMore();
        waitFor(() -> rows(a, R.id.second_house_rv) == 13);
        // 13 houses make two pages: a third pull asks for nothing
        pull.autoLoadMore();
        // Only the looper is drained, with no wait for a server call, because the count must stay
        // at 13.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(13, rows(a, R.id.second_house_rv));
    }

    private static TextView textOf(View row, int id) {
        return row.findViewById(id);
    }

    private static String text(View row, int id) {
        return textOf(row, id).getText().toString();
    }

    private static long followsOfHouse1() {
        // Counts follow rows for user 1 on house 1 with type 2, comparing string forms so that the
        // stored number type does not matter.
        return server.table("follows").stream().filter(r -> "1".equals(String.valueOf(r.get("user_id")))
                && "2".equals(String.valueOf(r.get("type"))) && "1".equals(String.valueOf(r.get("house_id")))).count();
    }

    @Test
    public void detailShowsTheHouseFollowsItAndKeepsOwnChatsOut() {
        // A copy of house 2 placed in village 1 gives house 1 a neighbour, so the village list
        // opened later shows 2 rows.
        Map<String, Object> neighbour = new LinkedHashMap<>(server.find("houses", "id", 2));
        neighbour.put("id", 6L);
        neighbour.put("village_id", 1L);
        server.table("houses").add(neighbour);
        Intent intent = new Intent().putExtra("house_id", 1).putExtra("tag_activity", "SecondHouseActivity");
        Activity a = Robolectric.buildActivity(SecondHouseDetailsActivity.class, intent).setup().get();
        // The detail and its comment count come from separate requests, so the wait holds until
        // both have arrived.
        waitFor(() -> text(a, R.id.title_tv).equals("大坪正街 精装三房") && text(a, R.id.fydp_title_tv).equals("房源点评(2)"));
        assertEquals("168万", text(a, R.id.price_tv));
        assertEquals("15556元/㎡", text(a, R.id.unit_price_tv));
        assertEquals("精装", text(a, R.id.renovate_tv));
        // the banner's and the same-estate strip's pictures load from the server
        ViewGroup pager = (ViewGroup) ((ViewGroup) a.findViewById(R.id.new_house_detail_banner)).getChildAt(0);
        waitFor(() -> pager.getChildCount() > 0 && ((ImageView) pager.getChildAt(0)).getDrawable() != null);
        ImageView photo = row(a, R.id.villageInfo_hlv, 0).findViewById(R.id.hxjs_photo_iv);
        waitFor(() -> photo.getDrawable() != null);

        // user 1 follows this house: a tap unfollows it, the next follows it again
        View follow = a.findViewById(R.id.guanzhu_imageView);
        // The seed has user 1 following house 1, so the button starts out selected.
        assertTrue(follow.isSelected());
        click(follow);
        waitFor(() -> !follow.isSelected());
        assertEquals(0, followsOfHouse1());
        click(follow);
        waitFor(follow::isSelected);
        assertEquals(1, followsOfHouse1());

        // the same village's houses for sale: this one
        click(a.findViewById(R.id.sameHouse_title_tv));
        // The intent the detail started is reused as it is to build the village list, with
        // whatever extras the detail put on it.
        Activity village = Robolectric.buildActivity(SecondHouseActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        waitFor(() -> rows(village, R.id.second_house_rv) == 2);

        // the share sheet copies the house's link
        click(a.findViewById(R.id.share_fl));
        // The share sheet is added directly to the window manager, so it is the last view listed
        // there.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(a.getSystemService(Context.WINDOW_SERVICE))).getViews();
        windows.get(windows.size() - 1).findViewById(R.id.copy_link).performClick();
        assertEquals("链接已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is Config.shareUrl followed by "?=1", where 1 is the id of the house
        // shown.
        assertEquals(com.ixsara.besthouse.config.Config.shareUrl + "?=1", clip.getPrimaryClip().getItemAt(0).getText().toString());

        // the house is the user's own: no chat with oneself
        SaveCommand.setUserData(new Gson().fromJson("{\"phone\":\"13800000001\"}", ResultCode.Data.class));
        click(a.findViewById(R.id.second_house_chat_tv));
        assertEquals("不能与自己对话！", ShadowToast.getTextOfLatestToast());
    }

    private static Activity takeDown(Intent intent) {
        // Opens house 2's detail with the caller's extras, waits for its title, taps the take-down
        // button and confirms in the latest dialog, leaving the result for the caller to check.
        Activity a = Robolectric.buildActivity(SecondHouseDetailsActivity.class, intent.putExtra("house_id", 2)).setup().get();
        waitFor(() -> text(a, R.id.title_tv).equals("滨江路 两房"));
        click(a.findViewById(R.id.room_ll_btn01));
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv));
        return a;
    }

    @Test
    public void onlyTheOwnerOrTheFieldAgentTakesAHouseDown() {
        // from "my houses": house 2 is user 2's
        takeDown(new Intent().putExtra("tag_activity", "MyProjectFragment").putExtra("fromMyHouse", true));
        // With fromMyHouse set, the refusal toast appears and house 2 stays in the houses table.
        waitFor(() -> "只能下架自己发布的房源".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, count("houses", "id", 2));

        // Without fromMyHouse the same steps succeed: the detail finishes, and house 2 moves from
        // houses to housesDown.
        Activity a = takeDown(new Intent().putExtra("tag_activity", "MyProjectFragment"));
        waitFor(() -> "下架成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(a.isFinishing());
        assertEquals(0, count("houses", "id", 2));
        assertEquals(1, count("housesDown", "id", 2));

        // opened again from a list that still shows it: no detail, so a poster without a picture
        Activity gone = Robolectric.buildActivity(SecondHouseDetailsActivity.class, new Intent().putExtra("house_id", 2)
                .putExtra("tag_activity", "SecondHouseActivity")).setup().get();
        click(gone.findViewById(R.id.share_fl));
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(gone.getSystemService(Context.WINDOW_SERVICE))).getViews();
        windows.get(windows.size() - 1).findViewById(R.id.share_haipao_linear).performClick();
        // The house is gone, so the detail never loads, and the poster screen is started with an
        // empty type_image extra.
        assertEquals("", shadowOf(gone).getNextStartedActivity().getStringExtra("type_image"));
    }

    @Test
    public void commentsAreListedLikedWrittenAndAnswered() throws Exception {
        Activity list = Robolectric.buildActivity(HousingReviewActivity.class,
                new Intent().putExtra("house_id", 1).putExtra("type", 2)).setup().get();
        // House 1 has two type-2 comments; row 1 is the older one and starts with one like.
        waitFor(() -> rows(list, R.id.mRecyclerView) == 2);
        View older = row(list, R.id.mRecyclerView, 1);
        assertEquals("1", text(older, R.id.likesNumber_tv));
        click(older.findViewById(R.id.give));
        waitFor(() -> text(older, R.id.likesNumber_tv).equals("2"));

        // write one, with two pictures
        ReviewHouseActivity write = Robolectric.buildActivity(ReviewHouseActivity.class,
                new Intent().putExtra("house_id", 1).putExtra("type", 2)).setup().get();
        click(write.findViewById(R.id.btn_tj));
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        // Writes two three-byte files into the cache directory and adds their paths to the
        // activity's public images list, which the submit sends with the text.
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            File f = new File(write.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(new byte[]{1, 2, 3});
            }
            write.images.add(f.getPath());
        }
        ((EditText) write.findViewById(R.id.house_des_et)).setText("看房很方便");
        click(write.findViewById(R.id.btn_tj));
        waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> written = server.find("houseComments", "content", "看房很方便");
        // The stored comment keeps one entry per uploaded picture, so it holds 2.
        assertEquals(2, ((List<?>) written.get("images")).size());

        // open the older comment's replies and answer it
        click(row(list, R.id.mRecyclerView, 1));
        Intent open = shadowOf(list).getNextStartedActivity();
        Activity replies = Robolectric.buildActivity(TwoLevelCommentActivity.class, open).setup().get();
        waitFor(() -> text(replies, R.id.huifu_tv).equals("全部回复(共2条)"));
        // the like given in the list shows here, and a tap takes it back
        assertEquals("2", text(replies, R.id.likesNumber_tv));
        click(replies.findViewById(R.id.give));
        waitFor(() -> text(replies, R.id.likesNumber_tv).equals("1"));
        click(replies.findViewById(R.id.wancheng_ok));
        // An empty reply is checked on the spot: the toast is asserted with no wait.
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) replies.findViewById(R.id.newPwd_editText)).setText("谢谢分享");
        click(replies.findViewById(R.id.wancheng_ok));
        // A successful reply raises the header's total from 2 to 3.
        waitFor(() -> text(replies, R.id.huifu_tv).equals("全部回复(共3条)"));
    }

    @Test
    public void reasonFormAuditsAReport() {
        // Seeds report 7 with audit status 0; the form opened with type 3 and prams_id "7" acts on
        // it.
        Map<String, Object> report = new LinkedHashMap<>();
        report.put("id", 7L);
        report.put("audit_status", 0L);
        server.table("reports").add(report);
        Activity a = Robolectric.buildActivity(CauseActivity.class, new Intent().putExtra("type", 3).putExtra("prams_id", "7")).setup().get();
        click(a.findViewById(R.id.causer_btn));
        // An empty reason is refused at once, before any server call is awaited.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.causer_et)).setText("客户信息不全");
        click(a.findViewById(R.id.causer_btn));
        waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server writes status 3 and the reason into the same map the test added, so the test
        // can check that map directly.
        assertEquals(3L, report.get("audit_status"));
        assertEquals("客户信息不全", report.get("remake"));
        // The form finishes with result code 0x71c for the screen that opened it.
        assertEquals(0x71c, shadowOf(a).getResultCode());
        // a report gone meanwhile cannot be rejected: the form says so and stays usable
        server.table("reports").remove(report);
        Activity again = Robolectric.buildActivity(CauseActivity.class, new Intent().putExtra("type", 3).putExtra("prams_id", "7")).setup().get();
        ((EditText) again.findViewById(R.id.causer_et)).setText("客户信息不全");
        click(again.findViewById(R.id.causer_btn));
        waitFor(() -> "操作失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure, the latest dialog is closed and the form stays open for another try.
        assertTrue(!org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing() && !again.isFinishing());
    }

    @Test
    public void fieldCaseIsPostedForTheBuilding() {
        // The field case form for building 1; a title on its own is not enough to post.
        Activity a = Robolectric.buildActivity(LouPanXiaoJiangActivity.class, new Intent().putExtra("building_id", 1)).setup().get();
        ((EditText) a.findViewById(R.id.house_title_et)).setText("三期开盘讲解");
        click(a.findViewById(R.id.btn_tj));
        // no content: nothing is sent
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, server.table("caseFields").size());
        ((EditText) a.findViewById(R.id.house_des_et)).setText("南北通透，近地铁");
        click(a.findViewById(R.id.btn_tj));
        waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        // Once content is filled in, exactly one record for building 1 is stored.
        assertEquals(1, count("caseFields", "building_id", 1));
    }

    @Test
    public void mapFindsTheHousesAroundTheDevice() {
        // Sets the position the LocationClient reports, with latitude first, the reverse of the
        // "lng,lat" order in the map screen's extra.
        LocationClient.setDeviceLocation(29.5448, 106.5105, "重庆市", "渝中区");
        Activity a = Robolectric.buildActivity(MapFindHouseActivity.class).setup().get();
        // Five seeded houses lie near this position, giving five rows and one map overlay for
        // each.
        waitFor(() -> rows(a, R.id.map_house_rv) == 5);
        assertEquals(5, ((com.baidu.mapapi.map.MapView) a.findViewById(R.id.map_view)).getMap().getOverlays().size());
        click(row(a, R.id.map_house_rv, 0));
        Intent detail = shadowOf(a).getNextStartedActivity();
        // Tapping a row starts the house detail, checked by the class name of the started
        // component.
        assertEquals(SecondHouseDetailsActivity.class.getName(), detail.getComponent().getClassName());

        // This position is far from every seeded house, so the search ends with a toast and an
        // empty list.
        LocationClient.setDeviceLocation(39.91, 116.40, "北京市", "东城区");
        Activity far = Robolectric.buildActivity(MapFindHouseActivity.class).setup().get();
        waitFor(() -> "附近暂无房源".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, rows(far, R.id.map_house_rv));
    }
}
