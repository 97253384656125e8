/*
 * Shows the commission entries of the currently stored new-house detail as a vertical list, and
 * closes when the back area is tapped. initView looks up the three views, init fills the list and
 * sets the toolbar title, and initWidget attaches the click listener. init and initWidget both use
 * fields that initView sets, so initView has to run first.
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
import com.ixsara.besthouse.adapter.abouthome.newhouse.NewHouseYongjinAdapter;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.bean.newHouse.NewHouseDetailResultCode;
import com.ixsara.besthouse.utils.ToolbarHelper;

import java.util.List;

@ViewInjectLayout(R.layout.activity_new_house_yong_jin)
public class NewHouseYongJinActivity extends HouseActivity{
    private RecyclerView newHouseYongjinRecyclerView;
    private Toolbar toolbar;
    private FrameLayout backFrameLayout;
    /**
     * Only the back area has this activity as its listener, so every other id falls through to the
     * empty default.
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_frameLayout:
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    public void initView() {
        newHouseYongjinRecyclerView = $(R.id.new_house_yongjin_recyclerView);
        toolbar = $(R.id.toolbar);
        backFrameLayout = $(R.id.back_frameLayout);
    }

    @Override
    public void init() {
        initNewHouseYongjinRecyclerView();
        // Puts a centred title into the toolbar through the shared helper, using the activity's
        // context.
        ToolbarHelper.addMiddleTitle(context,"佣金方案",toolbar);
    }

    private void initNewHouseYongjinRecyclerView() {
        newHouseYongjinRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        NewHouseYongjinAdapter adapter = new NewHouseYongjinAdapter(context);
        List<NewHouseDetailResultCode.DataBean.HouseDetailBean.CommissionBean> list;
        // This reads the detail that an earlier screen stored in SaveCommand, so
        // getNewHouseDetailData() must not return null here.
        NewHouseDetailResultCode.DataBean.HouseDetailBean houseDetail = SaveCommand.getNewHouseDetailData().getHouseDetail();
        // With no house detail, no adapter is attached and the list stays empty instead of
        // failing.
        if (houseDetail != null) {
            list = houseDetail.getCommission();
            adapter.setList(list);
            newHouseYongjinRecyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void initWidget() {
        backFrameLayout.setOnClickListener(this);
    }
}
