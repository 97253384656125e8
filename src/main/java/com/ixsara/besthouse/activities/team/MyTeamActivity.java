/*
 * Hosts the team screen as three tabs (new homes, second-hand homes and rentals), each backed by
 * its own team fragment class. The title bar's right button opens the member list.
 * onPrepareTabInfoData supplies the tab entries, and initTabViews builds one top tab for each
 * entry held in mTabs.
 */
package com.ixsara.besthouse.activities.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.zona.besthouse.R;
import com.elvotec.zona.commponent.base.TabFragmentActivity;
import com.elvotec.zona.commponent.base.tab.TabInfo;
import com.elvotec.zona.commponent.views.AppTitleBar;
import com.elvotec.zona.commponent.views.OnBackStackListener;

import java.util.ArrayList;

public class MyTeamActivity extends TabFragmentActivity {
    public static void launch(Context context){
        Intent intent=new Intent(context,MyTeamActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppTitleBar titleBar=(AppTitleBar)findViewById(R.id.titlebar);
        titleBar.setBackListener(new OnBackStackListener() {
            @Override
            public boolean onBackStack() {
                finish();
                return false;
            }
        });
        titleBar.setTitle("我的团队");
        // The right-hand text button leads to MemberActivity, where members are listed, searched,
        // added and deregistered.
        titleBar.setRightBar("成员", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberActivity.launch(MyTeamActivity.this);
            }
        });
    }

    @Override
    protected int getMainViewResId() {
        return R.layout.activity_my_team;
    }

    @Override
    protected void onPrepareTabInfoData(ArrayList<TabInfo> tabs) {
        // The first TabInfo argument is the tab index, and the list order 0, 1, 2 matches those
        // indices.
        tabs.add(new TabInfo(0,"新房", NewHouseTeamFragment.class));
        tabs.add(new TabInfo(1,"二手房", SecondHouseTeamFragment.class));
        tabs.add(new TabInfo(2,"租赁", RentHouseTeamFragment.class));

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTabViews() {
        // Skips tab creation when mTabs is null or empty. Otherwise each entry gets a tab_view_top
        // custom view labelled with its name, added in list order.
        if (mTabs != null && !mTabs.isEmpty()) {
            for (TabInfo it : mTabs) {
                mTabLayout.addTab(mTabLayout.newTab().setCustomView(R.layout.tab_view_top).setText(it.getName()));
            }

        }
    }
}
