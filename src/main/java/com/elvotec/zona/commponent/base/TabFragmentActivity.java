/*
 * Sets up a tabbed screen in two steps. onCreate inflates the layout and finds its first TabLayout
 * and ViewPager by a depth-first search. onPostCreate asks the subclass for the tab list, adds the
 * tab views and gives the pager an adapter that asks each TabInfo for its fragment. It then links
 * the tabs and the pager both ways, selects the chosen tab and calls initData. setmCurrentTab
 * works both before and after this point, because the index is stored and applied once the adapter
 * exists.
 */
package com.elvotec.zona.commponent.base;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.elvotec.zona.commponent.base.tab.TabInfo;
import com.elvotec.zona.commponent.other.OnTabSelectedCusListener;

import java.util.ArrayList;

/**
 * A screen of tabs, each showing a fragment. The layout (getMainViewResId) holds a TabLayout and a
 * ViewPager. The tabs are built once onCreate has run: onPrepareTabInfoData lists them,
 * initTabViews adds their views, then the tab chosen with setmCurrentTab is shown and initData
 * runs.
 */
public abstract class TabFragmentActivity extends BaseActivity {
    /**
     * Filled afresh in each onPostCreate; an index into this list is also a tab index and a pager
     * position.
     */
    protected ArrayList<TabInfo> mTabs = new ArrayList<>();
    protected TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Defaults to 0, the first tab, and may be set before the tabs exist.
     */
    private int mCurrentTab;

    protected abstract int getMainViewResId();

    protected abstract void onPrepareTabInfoData(ArrayList<TabInfo> tabs);

    protected abstract void initData();

    /**
     * Adds one tab view per TabInfo: its name and icon.
     */
    protected void initTabViews() {
        for (TabInfo info : mTabs) {
            TabLayout.Tab tab = mTabLayout.newTab().setText(info.getName());
            if (info.getIcon() != 0) {
                tab.setIcon(info.getIcon());
            }
            mTabLayout.addTab(tab);
        }
    }

    /**
     * Chooses the tab shown (its index in mTabs).
     */
    public void setmCurrentTab(int index) {
        mCurrentTab = index;
        if (mViewPager != null && mViewPager.getAdapter() != null) {
            showTab(index);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getMainViewResId());
        View content = findViewById(android.R.id.content);
        // Takes the first match in a depth-first walk from the content root.
        mTabLayout = find(content, TabLayout.class);
        mViewPager = find(content, ViewPager.class);
        if (mTabLayout == null || mViewPager == null) {
            throw new IllegalStateException("the layout of a TabFragmentActivity needs a TabLayout and a ViewPager");
        }
        // FragmentPagerAdapter places its fragments in the pager by view id, so a pager without
        // one would fail.
        if (mViewPager.getId() == View.NO_ID) {
            mViewPager.setId(View.generateViewId());
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Emptied first so that a second onPostCreate does not list the tabs twice.
        mTabs.clear();
        onPrepareTabInfoData(mTabs);
        initTabViews();
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls this only for a position that has no fragment yet;
                // fragments restored by the FragmentManager are reused.
                return mTabs.get(position).createFragment(TabFragmentActivity.this);
            }

            @Override
            public int getCount() {
                return mTabs.size();
            }
        });
        // Swiping the pager selects the matching tab, and the listener below moves the pager when
        // a tab is tapped.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.addOnTabSelectedListener(new OnTabSelectedCusListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
            }
        });
        // Applies an index set before the adapter existed; for example, setmCurrentTab(2) called
        // in onCreate takes effect here.
        showTab(mCurrentTab);
        initData();
    }

    private void showTab(int index) {
        // An index outside the tabs is ignored here, but it stays stored in mCurrentTab.
        if (index < 0 || index >= mTabs.size()) {
            return;
        }
        TabLayout.Tab tab = mTabLayout.getTabAt(index);
        if (tab != null) {
            tab.select();
        }
        // false jumps straight to the page without the scroll animation.
        mViewPager.setCurrentItem(index, false);
    }

    /**
     * Pre-order search: the view itself is checked before its children, and the first match wins;
     * null means none was found.
     */
    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
