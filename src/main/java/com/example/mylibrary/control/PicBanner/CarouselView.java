/*
 * Stacks a ViewPager under a centred row of dot views, one dot per page of the adapter given to
 * setCarouselAdapter, and repaints the dots whenever the pager selects a page. setCarouselBuilder
 * applies the builder's page transformer and, for a nonzero model, starts a runnable that reposts
 * itself every TURN_MS to move to the next page. That loop is cancelled when a new builder is set
 * and when the view leaves its window. The row holds as many dots as the adapter had pages when it
 * was given.
 */
package com.example.mylibrary.control.PicBanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A pager of pictures with a row of dots at the bottom marking the current page (the guide and
 * banner pager). The dots can be hidden and shown again.
 */
public class CarouselView extends FrameLayout {

    /**
     * Delay in milliseconds before the first automatic turn and between later ones.
     */
    private static final long TURN_MS = 3000;

    private final ViewPager viewPager;
    private final LinearLayout bottom;
    private CarouselBuilder builder = new CarouselBuilder();

    /**
     * Advances one page and wraps round: with 3 pages, item 2 goes to (2 + 1) % 3 = 0. With no
     * adapter or a single page it only reschedules itself, so the loop runs until removeCallbacks
     * stops it.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount());
            }
            postDelayed(this, TURN_MS);
        }
    };

    public CarouselView(Context context) {
        this(context, null);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // ViewPager saves its state under its id; a generated id keeps that id unique in the
        // hierarchy.
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        bottom = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(16);
        addView(bottom, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markDot(position);
            }
        });
    }

    public void setCarouselBuilder(CarouselBuilder builder) {
        this.builder = builder;
        viewPager.setPageTransformer(true, builder.pageTransformer);
        // Removing the pending turn first keeps a second call from starting a second loop; model 0
        // leaves the pages to be turned only by hand.
        removeCallbacks(turn);
        if (builder.model != 0) {
            postDelayed(turn, TURN_MS);
        }
    }

    public void setCarouselAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        // Old dots are dropped so that the row matches the new adapter's page count.
        bottom.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(8), dp(8));
            lp.leftMargin = lp.rightMargin = dp(4);
            bottom.addView(dot, lp);
        }
        // Paints the dots for the page the pager is on now, without waiting for a page change.
        markDot(viewPager.getCurrentItem());
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /** Hides the row of dots. */
    public void hideBottom() {
        bottom.setVisibility(View.GONE);
    }

    /** Shows the row of dots again. */
    public void displayBottom() {
        bottom.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the turning loop once the view is off screen.
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    /**
     * Gives each dot a new oval: white for position, half-transparent grey for the others.
     */
    private void markDot(int position) {
        for (int i = 0; i < bottom.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == position ? Color.WHITE : Color.argb(0x80, 0x60, 0x60, 0x60));
            bottom.getChildAt(i).setBackground(shape);
        }
    }

    /**
     * Converts dp to pixels, rounding to nearest: at density 1.5, dp(8) = 8 × 1.5 + 0.5 = 12.5,
     * cast to 12.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
