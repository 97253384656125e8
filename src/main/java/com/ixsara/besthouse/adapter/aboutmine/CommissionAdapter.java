package com.ixsara.besthouse.adapter.aboutmine;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the commission screen (new houses, second-hand, rent): one fragment a tab, titled
 * from the same position of titles. The followed houses and the reports hub page the same way.
 */
public class CommissionAdapter extends FragmentPagerAdapter {

    private final String[] titles;
    private final List<? extends Fragment> fragments;

    /**
     * context is not kept. titles and fragments are kept, not copied, and are read by position.
     */
    public CommissionAdapter(FragmentManager fm, String[] titles, Context context, List<? extends Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows fragments only. A shorter titles array throws in getPageTitle.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
