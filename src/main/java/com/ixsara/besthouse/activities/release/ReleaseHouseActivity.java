/*
 * Shows a tabbed screen holding ReleaseSecondHouseFragment and ReleaseRentHouseFragment, and
 * selects the tab the caller asks for. launch passes that tab index as the "ischecked" extra.
 * onPrepareTabInfoData reads the extra back after registering both tabs.
 */
package com.ixsara.besthouse.activities.release;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.example.zona.besthouse.R;
import com.elvotec.zona.commponent.base.TabFragmentActivity;
import com.elvotec.zona.commponent.base.tab.TabInfo;
import com.elvotec.zona.commponent.views.AppTitleBar;
import com.elvotec.zona.commponent.views.OnBackStackListener;

import java.util.ArrayList;

public class ReleaseHouseActivity extends TabFragmentActivity {
    /**
     * ischecked is the index of the tab to select first: 0 is the ReleaseSecondHouseFragment tab
     * and 1 is the ReleaseRentHouseFragment tab.
     */
    public static void launch(Context context, int ischecked) {
        Intent intent = new Intent(context, ReleaseHouseActivity.class);
        intent.putExtra("ischecked", ischecked);
        context.startActivity(intent);
    }
    private int ischecked;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppTitleBar appTitleBar = (AppTitleBar) findViewById(R.id.titlebar);
        // The title bar's back action closes this activity.
        appTitleBar.setBackListener(new OnBackStackListener() {
            @Override
            public boolean onBackStack() {
                finish();
                return false;
            }
        });
        appTitleBar.setTitle("发布房源");


    }

    @Override
    protected int getMainViewResId() {
        return R.layout.activity_release_house;
    }


    @Override
    protected void onPrepareTabInfoData(ArrayList<TabInfo> tabs) {
        tabs.add(new TabInfo(0, "发布二手房", ReleaseSecondHouseFragment.class));
        tabs.add(new TabInfo(1, "发布租房", ReleaseRentHouseFragment.class));

         // If the extra is missing it defaults to 0, so an intent built without launch opens the
         // first tab.
         ischecked = getIntent().getIntExtra("ischecked", 0);
        setmCurrentTab(ischecked);
    }

    @Override
    protected void initTabViews() {
        if(mTabs!=null&&!mTabs.isEmpty()){
            for(TabInfo tab:mTabs){
                // Adds one tab per TabInfo in list order. Each tab is inflated from tab_view_top
                // and labelled with its TabInfo name.
                mTabLayout.addTab(mTabLayout.newTab().setCustomView(R.layout.tab_view_top).setText(tab.getName()));
            }
        }
    }

    @Override
    protected void initData() {

    }
}
