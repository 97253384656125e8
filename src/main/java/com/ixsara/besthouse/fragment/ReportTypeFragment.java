/*
 * Shows a vertical list of customer report entries and opens a detail screen when any entry is
 * tapped. initView looks up the RecyclerView and then sets its layout manager, adapter, data and
 * click listener in one pass. The list is filled with five identical entries built inline. The
 * remaining overrides have empty bodies, and getKey and getFragment return null.
 */
package com.ixsara.besthouse.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.mylibrary.ViewInjectLayout;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.abouthome.reportandseeing.ReportDetailActivity;
import com.ixsara.besthouse.adapter.abouthome.reportseeing.ReportSeeingCustomerItemAdapter;
import com.ixsara.besthouse.adapter.abouthome.reportseeing.ReportSeeingCustomerItemBean;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

@ViewInjectLayout(R.layout.report_type)
@SuppressLint("ValidFragment")
public class ReportTypeFragment extends HouseFragment {
    private RecyclerView report_allcustomer_recyclerView;

    @Override
    public void init2() {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initView() {
        report_allcustomer_recyclerView = (RecyclerView) $(R.id.report_allcustomer_recyclerView);
        // Must run after the field is assigned on the line above, because the setup method
        // dereferences it straight away.
        initReportAllcustomerRecyclerView();
    }

    private void initReportAllcustomerRecyclerView() {
        // A LinearLayoutManager with default settings gives a vertical, single-column list; a
        // RecyclerView with no layout manager lays out no items.
        report_allcustomer_recyclerView.setLayoutManager(new LinearLayoutManager(context));
        ReportSeeingCustomerItemAdapter adapter = new ReportSeeingCustomerItemAdapter(context);
        // 示例数据
        List<ReportSeeingCustomerItemBean> list = new ArrayList<>();
        list.add(new ReportSeeingCustomerItemBean("李先生", "男", "审核成功未带看", "13000000000", "恒大.中渝广场", "二手房", "A级"));
        list.add(new ReportSeeingCustomerItemBean("李先生", "男", "审核成功未带看", "13000000000", "恒大.中渝广场", "二手房", "A级"));
        list.add(new ReportSeeingCustomerItemBean("李先生", "男", "审核成功未带看", "13000000000", "恒大.中渝广场", "二手房", "A级"));
        list.add(new ReportSeeingCustomerItemBean("李先生", "男", "审核成功未带看", "13000000000", "恒大.中渝广场", "二手房", "A级"));
        list.add(new ReportSeeingCustomerItemBean("李先生", "男", "审核成功未带看", "13000000000", "恒大.中渝广场", "二手房", "A级"));
        adapter.setList(list);
        report_allcustomer_recyclerView.setAdapter(adapter);
        // The position argument is ignored, so every entry opens the same ReportDetailActivity and
        // passes no extras.
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                startActivity(new Intent(context, ReportDetailActivity.class));
            }
        });
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public void initWidget() {

    }

    @Override
    public HouseFragment getFragment() {
        return null;
    }
}
