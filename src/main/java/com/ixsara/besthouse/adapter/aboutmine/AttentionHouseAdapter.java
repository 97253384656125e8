package com.ixsara.besthouse.adapter.aboutmine;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Pages of the followed-houses screen: one fragment a tab, titled from the same position of title.
 */
public class AttentionHouseAdapter extends CommissionAdapter {

    /**
     * title pairs with fragments by position and needs an entry for every fragment.
     */
    public AttentionHouseAdapter(FragmentManager fm, String[] title, Context context, List<? extends Fragment> fragments) {
        super(fm, title, context, fragments);
    }
}
