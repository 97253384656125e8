package com.elvotec.zona.commponent.base.tab;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * One tab of a TabFragmentActivity: its name, optional icon, and the fragment shown under it.
 */
public class TabInfo {
    private final int id;
    private final String name;
    private final int icon;
    private final Class<? extends Fragment> fragmentClass;
    private Bundle arguments;
    private Fragment fragment;

    public TabInfo(int id, String name, Class<? extends Fragment> fragmentClass) {
        // Icon 0 means the tab has none.
        this(id, name, 0, fragmentClass);
    }

    public TabInfo(int id, String name, int icon, Class<? extends Fragment> fragmentClass) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.fragmentClass = fragmentClass;
    }

    /**
     * The arguments the fragment is created with.
     */
    public TabInfo setArguments(Bundle arguments) {
        this.arguments = arguments;
        return this;
    }

    public String getName() {
        return name;
    }

    /**
     * 0 when the tab has no icon.
     */
    public int getIcon() {
        return icon;
    }

    /**
     * The tab's fragment, or null until it has been created.
     */
    public Fragment getFragment() {
        return fragment;
    }

    public Fragment createFragment(Context context) {
        // Each call builds a new fragment and replaces the one kept. The class needs a public
        // no-argument constructor.
        fragment = Fragment.instantiate(context, fragmentClass.getName(), arguments);
        return fragment;
    }
}
