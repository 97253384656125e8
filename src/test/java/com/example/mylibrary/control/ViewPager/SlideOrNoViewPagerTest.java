/*
 * Checks that SlideOrNoViewPager, hosted in an AppCompatActivity, handles neither touch nor
 * intercept for a down event until setCanScroll(true) is called, and that a page can then be set
 * by code.
 */
package com.example.mylibrary.control.ViewPager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.example.zona.besthouse.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SlideOrNoViewPagerTest {

    @Test
    public void pagerInAppCompatActivityIgnoresSwipesUntilAllowed() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The pinned resource ids reach the resource apk.
        assertEquals(2131296344, R.string.app_name);
        // getDrawable throws Resources.NotFoundException if no drawable has this id.
        assertNotNull(activity.getResources().getDrawable(2130837989));
        SlideOrNoViewPager pager = new SlideOrNoViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override public int getCount() { return 3; }
            @Override public boolean isViewFromObject(View view, Object o) { return view == o; }
            @Override public Object instantiateItem(ViewGroup container, int position) {
                View v = new View(container.getContext());
                container.addView(v);
                return v;
            }
        });
        activity.setContentView(pager);
        long now = SystemClock.uptimeMillis();
        // A single down event at (10, 10) is reused for every call below.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0);
        assertFalse(pager.onTouchEvent(down));
        assertFalse(pager.onInterceptTouchEvent(down));
        // Only after this does onTouchEvent return true for the same event.
        pager.setCanScroll(true);
        assertTrue(pager.onTouchEvent(down));
        // Index 2 is the last of the adapter's three pages.
        pager.setCurrentItem(2);
        assertEquals(2, pager.getCurrentItem());
    }
}
