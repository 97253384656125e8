package com.ixsara.besthouse.adapter.abouthome.reportseeing;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.ixsara.besthouse.adapter.aboutmine.CommissionAdapter;

import java.util.List;

/**
 * Pages of the reports and viewings hub: one fragment a tab, titled from the same position of
 * titles.
 */
public class ReportFragmentAdapter extends CommissionAdapter {

    /**
     * titles needs an entry for every fragment, or getPageTitle goes out of bounds.
     */
    public ReportFragmentAdapter(FragmentManager fm, String[] titles, Context context, List<? extends Fragment> fragments) {
        super(fm, titles, context, fragments);
    }
}
