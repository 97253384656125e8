/*
 * Shows commissions split into three tabs, 新房, 二手房 and 租房, each a CommissionFragment paged by a
 * ViewPager that a TabLayout follows. A toolbar text view with the id delete is made visible,
 * labelled 余额 and used as the button that opens BalanceActivity.
 */
package com.ixsara.besthouse.activities.abouthome.commission;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.mylibrary.FragmentActivity;
import com.example.mylibrary.ViewInjectLayout;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.aboutmine.CommissionAdapter;
import com.ixsara.besthouse.fragment.CommissionFragment;
import com.ixsara.besthouse.utils.MyUtils;
import com.ixsara.besthouse.utils.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * @功能描述： 佣金结算列表
 */
@ViewInjectLayout(R.layout.activity_commission)
public class CommissionActivity extends FragmentActivity {

    private Toolbar toolbar;
    private FrameLayout backFrameLayout;
    private TextView balance;
    private List<CommissionFragment> fragments;
    private TabLayout commissionTab;
    private ViewPager commissionViewPager;

    @Override
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.back_frameLayout:
                finish();
                break;
            // This id is the toolbar view that init relabels as the balance entry.
            case R.id.delete://余额
                activityTo(BalanceActivity.class);
                break;
        }
    }

    @Override
    public void initView() {
        toolbar = $(R.id.toolbar);
        backFrameLayout = $(R.id.back_frameLayout);
        balance = $(R.id.delete);
        commissionTab = $(R.id.commission_tab);
        commissionViewPager = $(R.id.commission_viewpager);
    }

    @Override
    public void init() {
        balance.setVisibility(View.VISIBLE);
        balance.setText("余额");
        ToolbarHelper.addMiddleTitle(context, "我的佣金", toolbar);
        initTabLayout();
    }

    /**
     * Fragment i is built with titles[i], and the same titles array goes to the adapter, so tab
     * order and fragment order stay aligned only while both come from this one array.
     */
    private void initTabLayout() {
        fragments = new ArrayList<>();
        String[] titles = new String[]{"新房", "二手房", "租房"};
        for (int i = 0; i < titles.length; i++) {
            CommissionFragment typeFragment = CommissionFragment.newInstance(i, titles[i], context);
            fragments.add(typeFragment);
        }
        commissionViewPager.setAdapter(new CommissionAdapter(getSupportFragmentManager(), titles,
                context, fragments));
        // setupWithViewPager runs after the adapter is set, so the tabs are built from that
        // adapter's pages.
        commissionTab.setupWithViewPager(commissionViewPager);
        // There are three pages, so a limit of 3 keeps every fragment alive while the user
        // switches tabs.
        commissionViewPager.setOffscreenPageLimit(3);
        MyUtils.reflex(commissionTab);
    }

    @Override
    public void initWidget() {
        backFrameLayout.setOnClickListener(this);
        balance.setOnClickListener(this);
    }
}
