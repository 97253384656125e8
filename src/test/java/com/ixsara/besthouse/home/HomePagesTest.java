/*
 * Covers standalone home pages built on a plain Application with no server. The advert page loads
 * the address its intent carries. The quick-action pages are checked by the title their layout
 * shows first, and the release page by its toolbar title and back button. The city chooser returns
 * its choice with result code 2 and finishes, while its back button finishes without setting a
 * result.
 */
package com.ixsara.besthouse.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.abouthome.home.BannerAdvActivity;
import com.ixsara.besthouse.activities.abouthome.home.ChooseCityActivity;
import com.ixsara.besthouse.activities.abouthome.home.PopupRentHouseActivity;
import com.ixsara.besthouse.activities.abouthome.home.PopupReportCustomerActivity;
import com.ixsara.besthouse.activities.abouthome.home.PopupSencondHouseActivity;
import com.ixsara.besthouse.activities.abouthome.home.PopupWriteCustomerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The banner advert page, the home quick-action pages and the city choice. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomePagesTest {

    @Test
    public void advertPageLoadsTheAdvertItIsGiven() {
        // The advert address travels in the advUrl extra.
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("advUrl", "http://127.0.0.1/adv/spring.html");
        BannerAdvActivity adv = Robolectric.buildActivity(BannerAdvActivity.class, intent).setup().get();
        WebView web = adv.findViewById(R.id.adv_wb);

        // The shadow WebView records the last loaded address, so no page has to load.
        assertEquals("http://127.0.0.1/adv/spring.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void quickActionPagesShowTheirTitles() {
        // Each page is read through the title helper at the end of the file, which relies on the
        // title being the layout's first view.
        assertEquals("租房", title(PopupRentHouseActivity.class));
        assertEquals("报备客户", title(PopupReportCustomerActivity.class));
        assertEquals("写客户", title(PopupWriteCustomerActivity.class));

        PopupSencondHouseActivity release = Robolectric.buildActivity(PopupSencondHouseActivity.class).setup().get();
        Toolbar bar = release.findViewById(R.id.toolbar);
        // This page's title sits in a Toolbar, as its last child rather than its first.
        assertEquals("发布房源", ((TextView) bar.getChildAt(bar.getChildCount() - 1)).getText().toString());
        // The back frame finishes the page without starting another.
        release.findViewById(R.id.back_frameLayout).performClick();
        assertTrue(release.isFinishing());
    }

    @Test
    public void chosenCityGoesBackWithCodeTwoAndBackChoosesNone() {
        ChooseCityActivity choose = Robolectric.buildActivity(ChooseCityActivity.class).setup().get();
        ListView cities = choose.findViewById(R.id.city_list);
        // ListView rows exist only after populateItems, so the click needs it first.
        shadowOf(cities).populateItems();
        // Position 1 is chosen; the chooser returns that row's city in the city extra.
        shadowOf(cities).performItemClick(1);
        assertEquals(2, shadowOf(choose).getResultCode());
        assertEquals("成都", shadowOf(choose).getResultIntent().getStringExtra("city"));
        assertTrue(choose.isFinishing());

        ChooseCityActivity back = Robolectric.buildActivity(ChooseCityActivity.class).setup().get();
        // Backing out sets no result, so the code stays RESULT_CANCELED.
        back.findViewById(R.id.back_frameLayout).performClick();
        assertTrue(back.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());
    }

    /**
     * Builds the page with no intent, then reads its first-laid-out view as the title.
     */
    private static String title(Class<? extends Activity> page) {
        Activity a = Robolectric.buildActivity(page).setup().get();
        // The content frame's first child is the inflated layout root.
        ViewGroup root = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        return ((TextView) root.getChildAt(0)).getText().toString();
    }
}
