/*
 * Gives empty bodies for the unselected and reselected tab callbacks, so subclasses implement only
 * onTabSelected.
 */
package com.elvotec.zona.commponent.other;

import android.support.design.widget.TabLayout;

/**
 * A tab listener that only needs onTabSelected.
 */
public abstract class OnTabSelectedCusListener implements TabLayout.OnTabSelectedListener {
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
