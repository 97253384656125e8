/*
 * Covers three release paths with StubServer as the backend and user 1 logged in through the app's
 * Config.user_id. The Robolectric @Config sets a plain Application, so the app's own application
 * class is not run. The village pick is observed on the app's EventBus, the second-hand form's
 * checks are read from the latest toast, and the last test posts a release through the service
 * interface and then follows the list, details and edit screens to read the values back.
 */
package com.ixsara.besthouse.activities.release;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elvotec.zona.baselib.event.EventBus;
import com.elvotec.zona.commponent.base.TitleBarFragmentActivity;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.Poll;
import com.ixsara.besthouse.activities.SecondHouseActivity;
import com.ixsara.besthouse.activities.details.SecondHouseDetailsActivity;
import com.ixsara.besthouse.activities.release.event.VillageSelectEvent;
import com.ixsara.besthouse.adapter.GridChooseAdapter;
import com.ixsara.besthouse.net.CommonServiceFactory;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import io.reactivex.disposables.Disposable;
import server.StubServer;

/**
 * Releasing a house: the village picker (housingList) hands its pick to the form that asked, the
 * second-hand form stops at the first missing field, and a released house comes back as posted
 * (the edit form's commission box without the unit that saving adds back).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ReleaseTest {

    /**
     * Shared across the test classes. reset() after each test undoes the release and every other
     * write.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.shared();
    }

    @Before
    public void login() {
        // Written fully qualified because the simple name Config refers to Robolectric's
        // annotation in this file.
        com.ixsara.besthouse.config.Config.user_id = 1;
    }

    @After
    public void reset() {
        server.reset();
    }

    private static void waitFor(BooleanSupplier done) {
        Poll.until(done);
    }

    @Test
    public void villagePickGoesToTheRentForm() {
        // Collects every VillageSelectEvent posted while subscribed. Disposing after the pick
        // stops later posts from reaching this list.
        List<VillageSelectEvent> events = new ArrayList<>();
        Disposable d = EventBus.getDefault().toObservable(VillageSelectEvent.class).subscribe(events::add);
        // The type extra names the form the pick is for. The event later reports it as not
        // second-hand.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VillageListActivity.class)
                .putExtra("type", VillageSelectEvent.TYPE_RELEASE_RENT);
        VillageListActivity a = Robolectric.buildActivity(VillageListActivity.class, intent).setup().get();
        ListView list = a.findViewById(R.id.village_lv);
        // Three villages are loaded; typing into the search box narrows them to one.
        waitFor(() -> list.getAdapter().getCount() == 3);
        ((EditText) a.findViewById(R.id.village_search_et)).setText("滨江");
        waitFor(() -> list.getAdapter().getCount() == 1);
        // Fires the list's item click listener for row 0, the only row left.
        shadowOf(list).performItemClick(0);
        d.dispose();
        assertEquals(1, events.size());
        // The event carries the village id as a string, along with its name.
        assertEquals("2", events.get(0).getId());
        assertEquals("滨江小区", events.get(0).getName());
        assertTrue(!events.get(0).isSecondHouse());
        // Picking also finishes the list screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void secondHouseFormStopsAtTheFirstMissingField() {
        // With ischecked 0 the activity holds a ReleaseSecondHouseFragment, which the loop below
        // looks for.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReleaseHouseActivity.class).putExtra("ischecked", 0);
        ReleaseHouseActivity a = Robolectric.buildActivity(ReleaseHouseActivity.class, intent).setup().get();
        // Runs pending fragment transactions so the form fragment has a view.
        shadowOf(Looper.getMainLooper()).idle();
        View form = null;
        // If no fragment matches, form stays null and the click below throws.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof ReleaseSecondHouseFragment) {
                form = f.getView();
            }
        }
        // An empty form fails first on the commission standard.
        form.findViewById(R.id.submit).performClick();
        assertEquals("请选择佣金收费标准", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        // fangan_layout1 selects the first commission option. Its amount box is then filled with
        // 2.
        form.findViewById(R.id.fangan_layout1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) form.findViewById(R.id.commission_method_edit1)).setText("2");
        form.findViewById(R.id.submit).performClick();
        // bound clicks are ignored until the looper has run again (a static flag)
        shadowOf(Looper.getMainLooper()).idle();
        // Once commission is set, the next missing field reported is the village.
        assertEquals("请选择小区", ShadowToast.getTextOfLatestToast());
    }

    private static List<String> chosen(GridChooseAdapter chips) {
        // The show text of each chosen chip, in the adapter's order.
        return chips.getChooseList().stream().map(GridChooseAdapter.ChooseBean::getShowText).collect(Collectors.toList());
    }

    @Test
    public void aReleasedHouseIsListedAndEditedAsPosted() {
        // as the second-hand form posts it: 118 ㎡, 毛坯 (5), 床 and 空调 (1, 6)
        assertTrue(CommonServiceFactory.getInstance().commonService().releaseHouse(1, 1, 1, "滨江路 新上两房", "房源方收取总佣金2%",
                "2", "3-201", "2室1厅", "118", "", "150", 0, 5, "近地铁", "朝南", "采光好", "3/18", "1,6", "0", 0, 0, "", "0")
                .blockingFirst().isOk());
        // The list screen takes its title from the title_tag extra.
        Activity list = Robolectric.buildActivity(SecondHouseActivity.class, new Intent().putExtra("title_tag", "二手房")).setup().get();
        RecyclerView rv = list.findViewById(R.id.second_house_rv);
        // The adapter may not exist until the first load, hence the null check. Four rows include
        // the new house, which comes first.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 4);
        // An exact 1000 by 4000 px measure and layout makes the RecyclerView create attached
        // holders. findViewHolderForAdapterPosition then returns the real row, whose click opens
        // the details.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 4000);
        View newest = rv.findViewHolderForAdapterPosition(0).itemView;
        // The row joins layout and area, adding the ㎡ unit.
        assertEquals("2室1厅 118㎡", ((TextView) newest.findViewById(R.id.layout_tv)).getText().toString());

        // The intent this click starts is replayed below into a real details activity.
        newest.performClick();
        Activity detail = Robolectric.buildActivity(SecondHouseDetailsActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        waitFor(() -> "滨江路 新上两房".equals(((TextView) detail.findViewById(R.id.title_tv)).getText().toString()));
        detail.findViewById(R.id.room_ll_btn02).performClick();
        TitleBarFragmentActivity edit = Robolectric.buildActivity(TitleBarFragmentActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // After idling, the edit form is the activity's first fragment, and its fields are read
        // directly.
        shadowOf(Looper.getMainLooper()).idle();
        // Reading builtAreaSizeEt and the chip adapters needs them visible to this package.
        ReleaseSecondHouseFragment form = (ReleaseSecondHouseFragment) edit.getSupportFragmentManager().getFragments().get(0);
        assertEquals("118", form.builtAreaSizeEt.getText().toString());
        // Decoration type 5 comes back as one chosen chip, and supporting ids "1,6" as two chips,
        // in that order.
        assertEquals(Arrays.asList("毛坯"), chosen(form.decorateTypeAdapter));
        assertEquals(Arrays.asList("床", "空调"), chosen(form.supportingAdapter));
        // The posted "2" is shown alone, although the release also sent a descriptive commission
        // text.
        assertEquals("2", ((EditText) edit.findViewById(R.id.commission_method_edit1)).getText().toString());
    }
}
