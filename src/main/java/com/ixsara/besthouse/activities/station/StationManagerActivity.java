/*
 * Opens a tabbed screen showing MyProjectFragment and LookReviewFragment. launch starts it from a
 * Context, getMainViewResId names the layout, and onPrepareTabInfoData appends one TabInfo per tab
 * to the list it is given.
 */
package com.ixsara.besthouse.activities.station;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.example.zona.besthouse.R;
import com.elvotec.zona.commponent.base.TabFragmentActivity;
import com.elvotec.zona.commponent.base.tab.TabInfo;

import java.util.ArrayList;

public class StationManagerActivity extends TabFragmentActivity {

    /**
     * No result is requested, so callers get nothing back when the screen closes.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, StationManagerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getMainViewResId() {
        return R.layout.activity_tab_fragment;
    }

    @Override
    protected void initData() {

    }

    /**
     * Two tabs are appended in this order. Each has a numeric id (0 and 3), a title, an icon and
     * the fragment class to show.
     */
    @Override
    protected void onPrepareTabInfoData(ArrayList<TabInfo> tabInfoList) {
        tabInfoList.add(
                new TabInfo(
                        0,
                        "我的项目",
                        R.drawable.nine_tab_wdxm,
                        MyProjectFragment.class));
        tabInfoList.add(
                new TabInfo(
                        3,
                        "带看审核",
                        R.drawable.nine_tab_bbsh,
                        LookReviewFragment.class));

    }
}
