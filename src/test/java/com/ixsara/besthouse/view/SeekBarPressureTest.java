/*
 * Lays a SeekBarPressure out inside a 1000 by 200 px FrameLayout, records every listener call as
 * text in heard, and feeds it down/up touch pairs placed as percentages of the track. Each drag is
 * expected to report before, the values at the down point, the values at the up point, then after.
 * The sequence shows which thumb the down point picked and how the other thumb and the track's
 * ends clamp it.
 */
package com.ixsara.besthouse.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The two-thumb range bar: a drag moves the nearer thumb, and low never passes high. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SeekBarPressureTest {

    private SeekBarPressure bar;
    private final List<String> heard = new ArrayList<>();
    /**
     * The track's start x and length in pixels, set in layOut and used by drag to turn percentages
     * into positions.
     */
    private float left, width;

    @Before
    public void layOut() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        bar = new SeekBarPressure(RuntimeEnvironment.getApplication());
        parent.addView(bar);
        // The test takes the bar to span the parent's full 1000 px width.
        parent.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 1000, 200);
        // the thumbs are 12dp in radius, and the track runs between their centres at either end
        float radius = 12 * bar.getResources().getDisplayMetrics().density;
        left = radius;
        width = 1000 - 2 * radius;
        bar.setOnSeekBarChangeListener(new SeekBarPressure.OnSeekBarChangeListener() {
            @Override
            public void onProgressBefore() {
                heard.add("before");
            }

            @Override
            public void onProgressChanged(SeekBarPressure seekBar, double low, double high) {
                // Rounding keeps float error out of the recorded text.
                heard.add(Math.round(low) + "-" + Math.round(high));
            }

            @Override
            public void onProgressAfter() {
                heard.add("after");
            }
        });
    }

    /**
     * Only DOWN and UP are sent, with no MOVE, so the thumb's value is reported at the down point
     * and again at the up point. For example, 25% becomes left + 0.25 × width.
     */
    private void drag(double fromPercent, double toPercent) {
        float from = (float) (left + width * fromPercent / 100), to = (float) (left + width * toPercent / 100);
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 100, 0));
        bar.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, to, 100, 0));
    }

    @Test
    public void dragsMoveTheNearerThumbWithinTheOther() {
        bar.setProgressLow(20);
        bar.setProgressHigh(60);

        // Low is 20 and high is 60. A press at 25 is 5 from low and 35 from high, so low moves:
        // first to 25, then to 40.
        drag(25, 40);
        assertEquals("[before, 25-60, 40-60, after]", heard.toString());
        heard.clear();
        // A press at 55 is 15 from low (40) and 5 from high (60), so high moves: first to 55, then
        // to 90.
        drag(55, 90);
        assertEquals("[before, 40-55, 40-90, after]", heard.toString());
        heard.clear();
        // A press at 41 is 1 from low and 49 from high, so low moves. Its release at 95 is held at
        // high's 90.
        drag(41, 95);
        assertEquals("[before, 41-90, 90-90, after]", heard.toString());
        heard.clear();
        // A point left of the track holds low at 0, and high stays at 90.
        drag(-50, -50);
        assertEquals("[before, 0-90, 0-90, after]", heard.toString());
    }
}
