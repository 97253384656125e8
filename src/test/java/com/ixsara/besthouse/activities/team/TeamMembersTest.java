/*
 * Drives the team screens against the shared stub server. The leader is logged in before each
 * test, and the server is reset after each one so a removed or added member does not carry into
 * the next test. Each test builds a screen with Robolectric and follows the activity it starts
 * with next. It waits with waitFor for the asynchronous loads, then checks texts, the text a
 * figure ring draws, and the rows the server keeps. The tests cover the team's figures by house
 * kind, searching, removing and adding members, and a member's results down to one deal's stages.
 */
package com.ixsara.besthouse.activities.team;

import static com.ixsara.besthouse.activities.team.TeamSteps.click;
import static com.ixsara.besthouse.activities.team.TeamSteps.drawn;
import static com.ixsara.besthouse.activities.team.TeamSteps.loginLeader;
import static com.ixsara.besthouse.activities.team.TeamSteps.next;
import static com.ixsara.besthouse.activities.team.TeamSteps.row;
import static com.ixsara.besthouse.activities.team.TeamSteps.rows;
import static com.ixsara.besthouse.activities.team.TeamSteps.text;
import static com.ixsara.besthouse.activities.team.TeamSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.fragment.FragmentMine;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.StubServer;

/** Job 1 of the team (the leader's mine tab opens it): its figures by house kind, its members (search, remove, add) and their results. */
@RunWith(RobolectricTestRunner.class)
public class TeamMembersTest {

    /**
     * Touches the shared stub server once before any test, so it exists before the login in
     * loggedIn and before any screen sends a request.
     */
    @BeforeClass
    public static void server() {
        StubServer.shared();
    }

    /**
     * Runs before each test; loginLeader posts to the password-login address, then stores the
     * returned user data and Config.user_id, which the team screens read.
     */
    @Before
    public void loggedIn() throws Exception {
        loginLeader();
    }

    /**
     * Puts the server's tables back after each test, undoing the member deleted in the removal
     * tests and the one created in the add test.
     */
    @After
    public void reset() {
        StubServer.shared().reset();
    }

    /** The tab's fragment view once its figures have arrived. */
    static View tab(MyTeamActivity team, Class<? extends Fragment> kind) {
        // The tab fragments are found through the fragment manager, and the wanted kind may not be
        // attached when the helper is called, so it polls for one first.
        waitFor(() -> team.getSupportFragmentManager().getFragments().stream().anyMatch(kind::isInstance));
        // get() would throw if nothing matched, but the wait above guarantees a fragment of this
        // kind exists.
        View page = team.getSupportFragmentManager().getFragments().stream().filter(kind::isInstance).findFirst().get().getView();
        // The client-count text is empty until the figures arrive, so a non-empty value marks the
        // page as bound.
        waitFor(() -> !text(page, R.id.guest_source_tv).isEmpty());
        return page;
    }

    @Test
    public void theMineTabOpensTheTeamWhoseTabsCountTheMembersRecordsByKind() {
        // A bare FragmentActivity hosts the mine tab on its own, so the test needs no main screen.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentMine mine = new FragmentMine();
        // commitNow attaches the fragment synchronously, so mine.getView() is non-null on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        // The label only shows the team-management text once the leader's data has been applied,
        // and the click below depends on it.
        waitFor(() -> "团队管理".equals(text(mine.getView(), R.id.groud_tv)));
        // next also asserts that the intent the click started targets MyTeamActivity before it
        // builds that screen.
        mine.getView().findViewById(R.id.my_authentication_tv).performClick();
        MyTeamActivity team = next(host, MyTeamActivity.class);
        View newHouses = tab(team, NewHouseTeamFragment.class);
        // 李娜 (王明) and 孙磊 (user 2) want new houses; the team's agents publish no new buildings
        assertEquals("2", text(newHouses, R.id.guest_source_tv));
        // Invisible rather than gone, so the layout keeps its space.
        assertEquals(View.INVISIBLE, newHouses.findViewById(R.id.new_house_layout).getVisibility());
        // their new-house deals: 40000元, 23000元 of them paid
        assertEquals("4万", drawn(newHouses, R.id.cur_month_achievement_cv));
        assertEquals("2.3万", drawn(newHouses, R.id.cur_month_receive_cv));
        // The second-hand tab uses the same view ids, so the tab and text helpers read both kinds.
        View second = tab(team, SecondHouseTeamFragment.class);
        assertEquals("1", text(second, R.id.guest_source_tv));
        assertEquals("3", text(second, R.id.new_house_tv));

        // The title bar's right-hand text leads from the team screen to the member list.
        team.findViewById(R.id.commponent_title_right_tv).performClick();
        next(team, MemberActivity.class);
    }

    @Test
    public void membersAreSearchedAndOneIsRemovedByALongPress() {
        // The member list is built directly with no intent, so it loads the logged-in leader's
        // members.
        MemberActivity members = Robolectric.buildActivity(MemberActivity.class).setup().get();
        // The leader has three members in the stub data, and the title repeats the count.
        rows(members, 3);
        assertEquals("我的成员(3)", text(members, R.id.commponent_title_tv));

        // Setting the text alone does not search; the editor's search action fires it, so the text
        // is set first.
        EditText search = members.findViewById(R.id.search_et);
        search.setText("陈");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView rv = rows(members, 1);
        assertEquals("陈晨", text(row(rv, 0), R.id.name_tv));

        // A long press asks for confirmation in a dialog; only the dialog's OK button removes the
        // member.
        row(rv, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.commponent_dialog_ok).performClick();
        waitFor(() -> "注销成功".equals(ShadowToast.getTextOfLatestToast()));
        // The removal is checked on the server too: the user row with id 4 no longer exists.
        assertNull(StubServer.shared().find("users", "user_id", 4));
        // the reload after the removal, still searching "陈", ends before the box is cleared
        rows(members, 0);
        // Clearing the box is enough to reload the full list; no search action is fired.
        search.setText("");
        rows(members, 2);
        // The title count updates apart from the rows, so it is polled as well.
        waitFor(() -> "我的成员(2)".equals(text(members, R.id.commponent_title_tv)));
    }

    @Test
    public void aRemovedMemberLeavesTheListAtOnce() {
        MemberActivity members = Robolectric.buildActivity(MemberActivity.class).setup().get();
        // Removing a member without a search still shrinks the list, here from three rows to two.
        row(rows(members, 3), 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.commponent_dialog_ok).performClick();
        rows(members, 2);
        waitFor(() -> "我的成员(2)".equals(text(members, R.id.commponent_title_tv)));
    }

    @Test
    public void addingAMemberChecksTheFormAndTheServerKeepsTheNewMember() {
        MemberActivity members = Robolectric.buildActivity(MemberActivity.class).setup().get();
        // The title bar's right icon opens the add-member form.
        members.findViewById(R.id.commponent_title_right_iv).performClick();
        AddMemberActivity add = next(members, AddMemberActivity.class);
        // click idles the main looper after the click, so the second press at the submit button
        // registers too.
        click(add.findViewById(R.id.sure));
        // An empty form is rejected at its first field, the member's name.
        assertEquals("请输入团员姓名", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.name_et)).setText("赵敏");
        ((EditText) add.findViewById(R.id.phone_et)).setText("13800000001");
        ((EditText) add.findViewById(R.id.password_et1)).setText("abc123");
        ((EditText) add.findViewById(R.id.password_et2)).setText("abc123");
        // This phone number already belongs to a stub user, so the server refuses it and the form
        // stays open.
        click(add.findViewById(R.id.sure));
        waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());

        ((EditText) add.findViewById(R.id.phone_et)).setText("13800000007");
        click(add.findViewById(R.id.sure));
        // Success both closes the form and shows a toast, so both are awaited together.
        waitFor(() -> add.isFinishing() && "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // The new row is looked up by phone on the server to prove it was kept, not just shown.
        Map<String, Object> member = StubServer.shared().find("users", "phone", "13800000007");
        assertEquals("赵敏", member.get("name"));
        // The stub stores numbers as Long, so the parent id is compared as 3L.
        assertEquals(3L, member.get("parent_id"));
    }

    @Test
    public void aMembersResultsFollowTheHouseKindAndADealShowsItsStages() {
        MemberActivity members = Robolectric.buildActivity(MemberActivity.class).setup().get();
        // Tapping a member row, rather than long-pressing it, opens that member's results.
        row(rows(members, 3), 0).performClick();
        MemberAchievementActivity results = next(members, MemberAchievementActivity.class);
        assertEquals("王明的业绩", text(results, R.id.commponent_title_tv));
        rows(results, 3);
        // The ring is looked up from the window's decor view, which covers the whole window and
        // not only the content frame.
        assertEquals("2.5万", drawn(results.getWindow().getDecorView(), R.id.cur_month_achievement_cv));

        // typetabLayout is read directly; its second tab switches the list to the other house
        // kind, which holds one deal.
        results.typetabLayout.getTabAt(1).select();
        RecyclerView rv = rows(results, 1);
        assertEquals("周敏  女", text(row(rv, 0), R.id.name_tv));
        row(rv, 0).performClick();
        AchievementDetailActivity deal = next(results, AchievementDetailActivity.class);
        assertEquals("已签约", text(deal, R.id.status_tv));
        // Stage views are marked by their selected state: the second stage is reached and the
        // third is not.
        assertTrue(deal.findViewById(R.id.progress_tv2).isSelected());
        assertFalse(deal.findViewById(R.id.progress_tv3).isSelected());
        // One progress log entry is laid out for this deal.
        assertEquals(1, deal.progressLogLayout.getChildCount());
    }
}
