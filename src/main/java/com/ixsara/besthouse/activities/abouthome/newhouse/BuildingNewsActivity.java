/*
 * Reads the news list already stored in SaveCommand instead of fetching it, then shows it through
 * BuildingNewsAdapter or shows the empty view. Only the back button has a handler.
 */
package com.ixsara.besthouse.activities.abouthome.newhouse;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import com.example.mylibrary.ViewInjectLayout;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.main.HouseActivity;
import com.ixsara.besthouse.adapter.abouthome.newhouse.BuildingNewsAdapter;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.bean.newHouse.NewHouseDetailResultCode;
import com.ixsara.besthouse.utils.ToolbarHelper;
import com.ixsara.besthouse.view.CommonEmptyView;

import java.util.List;

/**
 * The news of the building whose detail was loaded last (SaveCommand's dynamic list). The caller
 * gives the title in "title_tag" ("楼盘动态" or "楼盘销讲") and the building in "building_id".
 */
@ViewInjectLayout(R.layout.activity_building_news)
public class BuildingNewsActivity extends HouseActivity {
    private Toolbar toolbar;
    private FrameLayout backFrameLayout;
    private RecyclerView newsRecyclerView;
    private CommonEmptyView emptyView;

    @Override
    public void widgetClick(View v) {
        if (v.getId() == R.id.back_frameLayout) {
            finish();
        }
    }

    @Override
    public void initView() {
        toolbar = $(R.id.toolbar);
        backFrameLayout = $(R.id.back_frameLayout);
        newsRecyclerView = $(R.id.building_news_recyclerView);
        emptyView = $(R.id.common_empty);
    }

    @Override
    public void init() {
        String title = getIntent().getStringExtra("title_tag");
        // Falls back to "楼盘动态" when the caller passes no title.
        ToolbarHelper.addMiddleTitle(context, title == null ? "楼盘动态" : title, toolbar);
        // The list is whatever the last stored building detail held; this screen makes no request
        // of its own.
        List<NewHouseDetailResultCode.DataBean.DynamicBean> dynamic = SaveCommand.getDynamic();
        // A null list and an empty list are treated alike: the no-data view shows, and the return
        // leaves the RecyclerView with no layout manager and no adapter.
        if (dynamic == null || dynamic.size() == 0) {
            emptyView.setNoData();
            return;
        }
        // The empty view is hidden only once there is at least one item to show.
        emptyView.setGone();
        newsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        BuildingNewsAdapter adapter = new BuildingNewsAdapter(context);
        adapter.setList(dynamic);
        newsRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initWidget() {
        backFrameLayout.setOnClickListener(this);
    }
}
