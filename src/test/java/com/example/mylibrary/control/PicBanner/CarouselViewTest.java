/*
 * Puts a CarouselView into a real activity with a three-page adapter and checks its indicator row.
 * There is one dot per page, the current page's dot is colored apart from the others, and
 * hideBottom and displayBottom switch the row between GONE and VISIBLE.
 */
package com.example.mylibrary.control.PicBanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CarouselViewTest {

    @Test
    public void dotsFollowTheCurrentPageAndTheRowCanBeHidden() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CarouselView carousel = new CarouselView(activity);
        activity.setContentView(carousel);
        carousel.setCarouselBuilder(new CarouselBuilder().setMODEL(0));
        carousel.setCarouselAdapter(new PagerAdapter() {
            @Override public int getCount() { return 3; }
            @Override public boolean isViewFromObject(View view, Object o) { return view == o; }
            @Override public Object instantiateItem(ViewGroup container, int position) {
                View v = new View(container.getContext());
                v.setBackground(new ColorDrawable(position));
                container.addView(v);
                return v;
            }
        });
        // The test relies on the dot row being the carousel's second child; a change in child
        // order breaks this cast or the counts below.
        ViewGroup dots = (ViewGroup) carousel.getChildAt(1);
        assertEquals(3, dots.getChildCount());
        // Jumps to the last page without smooth scrolling; the colors are read right away, so the
        // dots must follow the page change synchronously.
        carousel.getViewPager().setCurrentItem(2, false);
        int selected = color(dots.getChildAt(2));
        assertEquals(color(dots.getChildAt(0)), color(dots.getChildAt(1)));
        assertNotEquals(selected, color(dots.getChildAt(0)));

        carousel.hideBottom();
        assertEquals(View.GONE, dots.getVisibility());
        carousel.displayBottom();
        assertEquals(View.VISIBLE, dots.getVisibility());
    }

    /**
     * Each dot's background must be a GradientDrawable with a solid color; any other drawable
     * makes the cast throw ClassCastException.
     */
    private static int color(View dot) {
        return ((GradientDrawable) dot.getBackground()).getColor().getDefaultColor();
    }
}
