/*
 * Drives the map screen under Robolectric and reads the overlays of the BaiduMap behind
 * R.id.map_view, along with the latest toast or dialog. Each test starts the activity with a
 * "location" extra and drains the main looper before checking. The open helper keeps the started
 * activity in a field so that later steps in the same test can reach its radio group and
 * navigation view. The three tests cover a location with places near it, one with none, and an
 * empty location.
 */
package com.ixsara.besthouse.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.example.zona.besthouse.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Facilities around a house: the detail screen opens the map with the house's "lng,lat". */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LookMapActivityTest {

    /**
     * The one metro marker must sit at this latitude, compared within 1e-6 because the position is
     * a double.
     */
    private static final double METRO_LAT = 29.5436;

    private LookMapActivity activity;

    /**
     * Builds and sets up the activity, then idles the main looper so that work the screen posts on
     * start has run before the overlays are counted.
     */
    private BaiduMap open(String location) {
        activity = Robolectric.buildActivity(LookMapActivity.class, new Intent().putExtra("location", location)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return ((MapView) activity.findViewById(R.id.map_view)).getMap();
    }

    @Test
    public void marksTheChosenKindOfPlaceNearTheHouse() {
        BaiduMap map = open("106.5105,29.5448");
        // banks first: two lie within 1 km, the third is 1.8 km away
        assertEquals(2, map.getOverlays().size());
        ((RadioGroup) activity.findViewById(R.id.rb_peripheral_matching)).check(R.id.rb_metro);
        // Checking the radio button posts its effect, so the looper is drained before the overlays
        // are read again.
        shadowOf(Looper.getMainLooper()).idle();
        // the bank markers make way for the one metro station in reach
        assertEquals(1, map.getOverlays().size());
        assertEquals(METRO_LAT, ((MarkerOptions) map.getOverlays().get(0)).getPosition().latitude, 1e-6);
        // navigation: with no map app installed all three are offered
        activity.findViewById(R.id.tv_Navigation).performClick();
        // The map-app chooser is a dialog, so its list is found through the latest dialog and not
        // the activity's views.
        ListView apps = ShadowDialog.getLatestDialog().findViewById(R.id.lv_sel_map);
        assertEquals(3, apps.getAdapter().getCount());
    }

    @Test
    public void saysSoWhenNothingIsNear() {
        // Nothing of the chosen kind lies near this location, so the screen reports 未找到结果 and
        // places no marker.
        BaiduMap map = open("116.40,39.91");
        assertEquals("未找到结果", ShadowToast.getTextOfLatestToast());
        assertTrue(map.getOverlays().isEmpty());
    }

    @Test
    public void leavesTheMapAloneWithoutAPlace() {
        // With an empty location, choosing the school category still leaves no marker and no
        // toast, so no search result came back.
        BaiduMap map = open("");
        ((RadioGroup) activity.findViewById(R.id.rb_peripheral_matching)).check(R.id.rb_school);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(map.getOverlays().isEmpty());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
