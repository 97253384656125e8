/*
 * Drives the team screens under Robolectric against the shared StubServer: each test edits the
 * server's tables, builds MyTeamActivity, taps through to a list screen and checks rows and detail
 * pages. A leader login runs before every test and the server is reset after it, so table edits
 * made in one test do not reach the next. The TeamSteps helpers move to the next activity and read
 * rows and texts. pickTime replays the title bar's time popup, houseTab finds a house-type
 * fragment once it exists, and report posts viewings straight to the server over HTTP.
 */
package com.ixsara.besthouse.activities.team;

import static com.ixsara.besthouse.activities.team.TeamMembersTest.tab;
import static com.ixsara.besthouse.activities.team.TeamSteps.click;
import static com.ixsara.besthouse.activities.team.TeamSteps.loginLeader;
import static com.ixsara.besthouse.activities.team.TeamSteps.next;
import static com.ixsara.besthouse.activities.team.TeamSteps.row;
import static com.ixsara.besthouse.activities.team.TeamSteps.rows;
import static com.ixsara.besthouse.activities.team.TeamSteps.text;
import static com.ixsara.besthouse.activities.team.TeamSteps.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.elvotec.zona.commponent.popup.ConditionSinglePopup;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.config.Config;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.StubServer;

/** Job 2 of the team: the members' customers, viewings and houses, by house kind and time. */
@RunWith(RobolectricTestRunner.class)
public class TeamListsTest {

    /**
     * Fetched once for the class and reused by every test and by the house helper below, which
     * copies rows out of it.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.shared();
    }

    @Before
    public void loggedIn() throws Exception {
        // Every test starts from the state loginLeader leaves, so the activities built below open
        // after that login.
        loginLeader();
    }

    @After
    public void reset() {
        // Undoes this test's table edits, such as the added customer, the cleared reports or the
        // extra houses.
        server.reset();
    }

    /** Picks a time range from the title bar's popup, as the user does. */
    private static void pickTime(View rightBar, ConditionSinglePopup popup, int position) {
        // The click opens the popup, whose list only then holds the time choices. Position 1
        // narrows the lists to today's entries, and position 0 widens them again.
        rightBar.performClick();
        ListView list = popup.getContentView().findViewById(R.id.commponent_popup_list);
        // A fresh item view is built with a null convertView just to pass to performItemClick, and
        // the position doubles as the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** An agent reports a customer to a building, as the viewing form posts it. */
    private static void report(int userId, int building, String name, String tel, int type) throws Exception {
        // The fields mirror the viewing form: look_time is now in epoch seconds, status is fixed
        // at 1, and type picks the house kind.
        FormBody body = new FormBody.Builder().add("user_id", "" + userId).add("newHouseId", "" + building)
                .add("customer_name", name).add("customer_tel", tel).add("status", "1").add("sex", "女")
                .add("look_time", "" + System.currentTimeMillis() / 1000).add("part_name", "").add("part_tel", "")
                .add("type", "" + type).build();
        // The response is closed unread, so a failed post shows only as a wrong count or row
        // later.
        new OkHttpClient().newCall(new Request.Builder().url(Config.url + "/index.php/api/NewProperty/preparation")
                .post(body).build()).execute().close();
    }

    @Test
    public void customersOfTheKindAreFilteredByTimeAndOpenTheirDetail() {
        // Copying customer 4 keeps every other field valid for the list. The new id 20 avoids a
        // clash, and a create_time of now puts the row inside today's range.
        Map<String, Object> today = new LinkedHashMap<>(server.find("customers", "id", 4));
        today.put("id", 20L);
        today.put("customer_name", "钱多");
        today.put("customer_tel", "13611112222");
        today.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        server.table("customers").add(today);
        // setup() runs the activity through create, start and resume, so its tabs exist before
        // they are looked up.
        MyTeamActivity team = Robolectric.buildActivity(MyTeamActivity.class).setup().get();
        click(tab(team, NewHouseTeamFragment.class).findViewById(R.id.guest_source_btn));
        GuestListActivity guests = next(team, GuestListActivity.class);
        // There are three rows, and the customer added today comes first.
        RecyclerView rv = rows(guests, 3);
        assertEquals("钱多  先生", text(row(rv, 0), R.id.name_tv));

        View rightBar = guests.findViewById(R.id.commponent_title_right_tv);
        pickTime(rightBar, guests.conditionSinglePopup, 1);
        // With today picked, only the new customer 20 remains.
        rows(guests, 1);
        pickTime(rightBar, guests.conditionSinglePopup, 0);
        rv = rows(guests, 3);
        // Back to all times, the seeded customer 李娜 is the third of the three rows.
        assertEquals("李娜  女士", text(row(rv, 2), R.id.name_tv));
        row(rv, 2).performClick();
        CustomerDetailActivity detail = next(guests, CustomerDetailActivity.class);
        // The detail loads asynchronously, so the test waits for the agent line before checking
        // the other fields.
        waitFor(() -> text(detail, R.id.agent_name_tv).equals("经纪人姓名：王明"));
        assertEquals("李娜", text(detail, R.id.name_tv));
        assertEquals("A级(重要)", text(detail, R.id.level_lable_tv));
        assertEquals("联系电话：13912345678", text(detail, R.id.phone_tv));

        // the customer is deleted meanwhile: the next refresh says so
        server.table("customers").remove(server.find("customers", "id", 1));
        ((SmartRefreshLayout) detail.findViewById(R.id.smart_refresh_layout)).autoRefresh();
        // The toast is the refresh's answer once customer 1 is gone from the table.
        waitFor(() -> "客户不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void viewingsAreTheMembersOfTheKindAndAreSearched() throws Exception {
        server.table("reports").clear(); // only this test's viewings, not the seeded ones
        // Three of the four reports are type 1, yet the count below is 2, so one of those three is
        // left out as the leader's own.
        report(1, 1, "李娜", "13912345678", 1);
        report(2, 2, "孙磊", "18600002222", 1);
        report(1, 2, "周敏", "13900004444", 2);
        report(3, 1, "韩梅", "13700001111", 1);
        MyTeamActivity team = Robolectric.buildActivity(MyTeamActivity.class).setup().get();
        View newHouses = tab(team, NewHouseTeamFragment.class);
        // the leader's own report is not the team's, the second-hand one not of this kind
        assertEquals("2", text(newHouses, R.id.look_num_tv));
        click(newHouses.findViewById(R.id.look_record_btn));
        LookRecordListActivity looks = next(team, LookRecordListActivity.class);
        rows(looks, 2);

        EditText search = looks.findViewById(R.id.search_et);
        // Searching by the agent's name keeps the one viewing whose description names that agent.
        search.setText("王明");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView rv = rows(looks, 1);
        assertEquals("王明带看客户成功", text(row(rv, 0), R.id.des_tv));
        row(rv, 0).performClick();
        LookDetailActivity look = next(looks, LookDetailActivity.class);
        // The detail masks the middle four digits: 13912345678 becomes 139****5678.
        assertEquals("139****5678", text(look, R.id.customer_phone_tv));
        assertEquals("A级(重要)", text(look, R.id.level_tv));
        assertEquals("13800000001", text(look, R.id.look_person_phone_tv));
    }

    /** The view of the house list tab of the house type, once created. */
    private static View houseTab(HouseListActivity houses, int houseType) {
        // The Supplier redoes the lookup on each call, so waitFor sees fragments made later.
        // Fragments without a view yet are skipped.
        Supplier<Optional<Fragment>> tab = () -> houses.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getView() != null && f.getArguments().getInt(HouseListFragment.EXTRA_HOUSE_TYPE) == houseType)
                .findFirst();
        waitFor(() -> tab.get().isPresent());
        // The wait above guarantees the Optional is present here.
        return tab.get().get().getView();
    }

    /** A member's house for sale of the house type, put up at the time (epoch seconds). */
    private static void house(long id, long houseType, long createTime) {
        // A copy of house 1 keeps every other field and changes only the id, the house type and
        // the time it was put up.
        Map<String, Object> h = new LinkedHashMap<>(server.find("houses", "id", 1));
        h.put("id", id);
        h.put("houseType", houseType);
        h.put("create_time", createTime);
        server.table("houses").add(h);
    }

    @Test
    public void housesAreTheMembersForSaleOfTheTabsHouseType() {
        // flats (公寓) and villas put up long ago and today
        long today = System.currentTimeMillis() / 1000;
        // The four houses are two of type 6 and two of type 2, one old and one made today of each.
        house(30, 6, 1765500000L);
        house(31, 6, today);
        house(32, 2, 1765500000L);
        house(33, 2, today);
        MyTeamActivity team = Robolectric.buildActivity(MyTeamActivity.class).setup().get();
        click(tab(team, SecondHouseTeamFragment.class).findViewById(R.id.house_source_btn));
        HouseListActivity houses = next(team, HouseListActivity.class);
        // Tab 1 holds three rows, and the type 6 tab shows only the two houses added above.
        View homes = houseTab(houses, 1);
        RecyclerView rv = rows(homes, 3);
        assertEquals("大坪正街 精装三房", text(row(rv, 0), R.id.title_tv));
        assertEquals("房源方固定收取2万  (2个方案)", text(row(rv, 2), R.id.commision_tv));
        rows(houseTab(houses, 6), 2);

        // today's: the tab beside reloads too, and a tab made later asks for today's
        pickTime(houses.findViewById(R.id.commponent_title_right_tv), houses.conditionSinglePopup, 1);
        // After picking today, tab 1 has nothing and the type 6 tab keeps only house 31.
        rows(homes, 0);
        rows(houseTab(houses, 6), 1);
        // Switching to tab 2 brings up the type 2 fragment after the time pick, and it too shows
        // only house 33.
        houses.setmCurrentTab(2);
        rows(houseTab(houses, 2), 1);

        // the rent houses' pool shows monthly rents
        team.setmCurrentTab(2);
        click(tab(team, RentHouseTeamFragment.class).findViewById(R.id.house_source_btn));
        // The rent pool's tab of type 1 has two rows, and money_tv shows a monthly rent.
        RecyclerView rents = rows(houseTab(next(team, HouseListActivity.class), 1), 2);
        assertEquals("2200元/月", text(row(rents, 0), R.id.money_tv));
    }
}
