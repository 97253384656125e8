/*
 * Shows the report-and-viewing screen as four swipeable pages, one ReportTypeFragment for each
 * title, with a tab strip kept in step with the pager. The view lookups in initView must run
 * before init and initWidget use those fields. Clicks on the back area and on the add icon are
 * routed through widgetClick by their view id.
 */
package com.ixsara.besthouse.activities.abouthome.reportandseeing;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.example.mylibrary.FragmentActivity;
import com.example.mylibrary.ViewInjectLayout;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.abouthome.newhouse.ReportCustomerActivity;
import com.ixsara.besthouse.adapter.abouthome.reportseeing.ReportFragmentAdapter;
import com.ixsara.besthouse.fragment.ReportTypeFragment;
import com.ixsara.besthouse.utils.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述:报备带看
 */
@ViewInjectLayout(R.layout.activity_report_and_seeing)
public class ReportAndSeeingActivity extends FragmentActivity {

    private FrameLayout backFrameLayout;

    private TabLayout homeReportTab;

    private ViewPager homeReportViewPager;

    private String[] titles;

    private List<ReportTypeFragment> reportTypeFragments;

    private Toolbar toolbar;

    private ImageView  addImageView;

    @Override
    public void widgetClick(View view) {
        // The back area closes the screen, and the add icon opens ReportCustomerActivity.
        switch (view.getId()) {
            case R.id.back_frameLayout://返回
                finish();
                break;
            case R.id.two_iv:
                startActivity(new Intent(context, ReportCustomerActivity.class));
                break;
        }
    }

    @Override
    public void initView() {
        homeReportTab = $(R.id.home_report_tab);
        homeReportViewPager = $(R.id.home_report_viewpager);
        backFrameLayout = $(R.id.back_frameLayout);
        toolbar=$(R.id.toolbar);
        addImageView=$(R.id.two_iv);

    }

    @Override
    public void init() {
        //配置中间标题栏
        ToolbarHelper.addMiddleTitle(context, "报备带看", toolbar);
        // The add icon is made visible here, and its click is wired in initWidget.
        addImageView.setVisibility(View.VISIBLE);
        addImageView.setBackgroundResource(R.drawable.customer_add);

        reportTypeFragments = new ArrayList<>();

        titles = new String[]{"全部", "待审核", "未带看", "未成交"};
        // All four fragments are built the same way with no arguments, and the adapter is given
        // the titles separately.
        for (int i=0;i<titles.length;i++){
            ReportTypeFragment fragment=new ReportTypeFragment();
            reportTypeFragments.add(fragment);
        }

        homeReportViewPager.setAdapter(new ReportFragmentAdapter(getSupportFragmentManager(), titles, context, reportTypeFragments));
        // Tabs are built from the pager's adapter, so they take their labels from the titles
        // array.
        homeReportTab.setupWithViewPager(homeReportViewPager);
        // A limit of 4 keeps all four pages alive, so switching tabs never recreates a fragment.
        homeReportViewPager.setOffscreenPageLimit(4);

    }

    @Override
    public void initWidget() {
        // Both listeners are the activity itself, and widgetClick tells the two views apart by id.
        backFrameLayout.setOnClickListener(this);
        addImageView.setOnClickListener(this);
    }
}
