package com.ixsara.besthouse.activities;

import com.example.zona.besthouse.R;
import com.elvotec.zona.commponent.base.TabFragmentActivity;
import com.elvotec.zona.commponent.base.tab.TabInfo;
import com.ixsara.besthouse.fragment.MyProjectFragment;
import com.ixsara.besthouse.fragment.ReportAuditFragment;

import java.util.ArrayList;

/**
 * 案场管理: the screen "我的" opens for a case-field user (user type 2), as StationManagerActivity is
 * the one for a field-station user (type 3). Its tabs show the projects of the user's case field
 * and the agents' reports on them to audit.
 */
public class FieldAdministrationActivity extends TabFragmentActivity {

    @Override
    protected int getMainViewResId() {
        // The shared tab layout that TabFragmentActivity fills from onPrepareTabInfoData.
        return R.layout.activity_tab_fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onPrepareTabInfoData(ArrayList<TabInfo> tabInfoList) {
        // Tabs appear in the order they are added: the user's projects first, then the reports to
        // audit.
        tabInfoList.add(new TabInfo(0, "我的项目", R.drawable.nine_tab_wdxm, MyProjectFragment.class));
        tabInfoList.add(new TabInfo(1, "报备审核", R.drawable.nine_tab_bbsh, ReportAuditFragment.class));
    }
}
