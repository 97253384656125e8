package com.ixsara.besthouse.activities.abouthome.reportandseeing;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import com.example.mylibrary.ViewInjectLayout;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.main.HouseActivity;
import com.ixsara.besthouse.utils.ToolbarHelper;

/**
 * 报备详情: opened from a row of the reports hub (ReportTypeFragment), which passes no extras, so
 * the page has its title and a way back only.
 */
@ViewInjectLayout(R.layout.activity_report_detail)
public class ReportDetailActivity extends HouseActivity {

    private Toolbar toolbar;
    private FrameLayout backFrameLayout;

    @Override
    public void widgetClick(View view) {
        // Only the back frame is handled; a click from any other view is ignored.
        if (view.getId() == R.id.back_frameLayout) {
            finish();
        }
    }

    @Override
    public void initView() {
        toolbar = $(R.id.toolbar);
        backFrameLayout = $(R.id.back_frameLayout);
    }

    @Override
    public void init() {
        ToolbarHelper.addMiddleTitle(context, "报备详情", toolbar);
    }

    @Override
    public void initWidget() {
        // backFrameLayout must already be set by initView, or this call throws a
        // NullPointerException.
        backFrameLayout.setOnClickListener(this);
    }
}
