package com.ixsara.besthouse.adapter.aboutmine;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the followed-houses screen: one fragment a tab, titled from the same position of title.
 */
public class AttentionHouseAdapter extends FragmentPagerAdapter {

    private final String[] title;
    private final List<? extends Fragment> fragments;

    public AttentionHouseAdapter(FragmentManager fm, String[] title, Context context, List<? extends Fragment> fragments) {
        super(fm);
        this.title = title;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return title[position];
    }
}
