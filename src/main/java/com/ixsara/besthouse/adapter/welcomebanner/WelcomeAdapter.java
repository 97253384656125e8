/*
 * Pages a fixed list of prebuilt views; each page's key object is the view itself, which is why
 * isViewFromObject compares by identity.
 */
package com.ixsara.besthouse.adapter.welcomebanner;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages of the first-run guide: one given view a page.
 */
public class WelcomeAdapter extends PagerAdapter {
    private final List<View> views;

    public WelcomeAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = views.get(position);
        // Each view must have no parent here, else addView throws IllegalStateException;
        // destroyItem removes it, so the same view can be added again later.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
