/*
 * Tests choosing the building for a viewing report. It logs in and subscribes to
 * HouseBulidingSelectEvent on the EventBus, then opens PreparationHouseActivity and waits for four
 * rows. After a search narrows the list to one row, it taps that row and checks the event sent and
 * that the screen finishes. The waiting and row helpers come from NewHouseTestBase.
 */
package com.ixsara.besthouse.activities.abouthome.home;

import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.elvotec.zona.baselib.event.EventBus;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.abouthome.event.HouseBulidingSelectEvent;
import com.ixsara.besthouse.activities.abouthome.newhouse.NewHouseTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Job 3: choosing the building of a viewing report (CommonService.NewPropertyList). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreparationHouseTest extends NewHouseTestBase {

    @Test
    public void searchesTheNearbyBuildingsAndHandsThePickedOneOn() throws Exception {
        login("13800000001", "123456");
        List<HouseBulidingSelectEvent> picked = new ArrayList<>();
        // The subscription is made before the activity is built, so the event sent on the tap is
        // collected into picked.
        EventBus.getDefault().toObservable(HouseBulidingSelectEvent.class).subscribe(picked::add);
        PreparationHouseActivity a = Robolectric.buildActivity(PreparationHouseActivity.class).setup().get();
        waitFor(() -> rows(a, R.id.content_rv) == 4);

        EditText search = a.findViewById(R.id.search_et);
        search.setText("别墅");
        // The search runs on the keyboard's search action, not on the text change, and narrows the
        // list to one row.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rows(a, R.id.content_rv) == 1);
        clickRow(a, R.id.content_rv, 0);
        assertEquals(1, picked.size());
        // The picked row carries building id 4, with its flag set.
        assertEquals(4, picked.get(0).getId());
        assertTrue(picked.get(0).isSupportQianSanHouSi());
        assertTrue(a.isFinishing());
    }
}
