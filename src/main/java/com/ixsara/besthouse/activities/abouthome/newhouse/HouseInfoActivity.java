/*
 * Builds fifteen label/value rows from the stored house detail in a fixed order and hands them to
 * NewHouseInfoAdapter, without asking the server for anything. The rows are built once, in init.
 */
package com.ixsara.besthouse.activities.abouthome.newhouse;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import com.example.mylibrary.ViewInjectLayout;
import com.example.mylibrary.ViewUtil.StringUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.main.HouseActivity;
import com.ixsara.besthouse.adapter.abouthome.newhouse.NewHouseInfoAdapter;
import com.ixsara.besthouse.adapter.abouthome.newhouse.NewHouseInfoBean;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.bean.newHouse.NewHouseDetailResultCode;
import com.ixsara.besthouse.utils.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The facts of the building whose detail was loaded last (SaveCommand's detail), one row each;
 * a fact the server left empty reads "暂无数据".
 */
@ViewInjectLayout(R.layout.activity_house_info)
public class HouseInfoActivity extends HouseActivity {
    private Toolbar toolbar;
    private FrameLayout backFrameLayout;
    private RecyclerView infoRecyclerView;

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
        infoRecyclerView = $(R.id.house_info_recyclerView);
    }

    @Override
    public void init() {
        ToolbarHelper.addMiddleTitle(context, "楼盘信息", toolbar);
        // The detail comes from SaveCommand, so it belongs to whichever building was stored last.
        NewHouseDetailResultCode.DataBean data = SaveCommand.getNewHouseDetailData();
        // With no data or no house detail, the method returns before the RecyclerView gets a
        // layout manager or an adapter, so the list stays blank.
        if (data == null || data.getHouseDetail() == null) {
            return;
        }
        NewHouseDetailResultCode.DataBean.HouseDetailBean house = data.getHouseDetail();
        // The rows appear on screen in the order of the add calls below.
        List<NewHouseInfoBean> list = new ArrayList<>();
        add(list, "楼盘名称", house.getTitle());
        add(list, "物业类型", house.getPropertyType());
        add(list, "装修情况", house.getRenovate());
        add(list, "销售状态", house.getSaleStatus());
        add(list, "开盘时间", house.getStartTime());
        add(list, "交房时间", house.getDealTime());
        add(list, "楼盘地址", house.getDetailAddres());
        // The unit is added only to a non-empty area: "120" becomes "120㎡", while an empty area
        // passes "" on, so add shows "暂无数据" instead of a lone "㎡".
        add(list, "建筑面积", StringUtil.isEmpty(house.getHouseArea()) ? "" : house.getHouseArea() + "㎡");
        add(list, "占地面积", StringUtil.isEmpty(house.getAreaCovered()) ? "" : house.getAreaCovered() + "㎡");
        add(list, "开发商", house.getDeveloper());
        add(list, "产权年限", house.getPropertyYears());
        add(list, "容积率", house.getPlotRatio());
        add(list, "绿化率", house.getGreeningRate());
        add(list, "物业费", house.getPropertyFee());
        add(list, "售楼部电话", house.getTel());
        infoRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        NewHouseInfoAdapter adapter = new NewHouseInfoAdapter(context);
        adapter.setList(list);
        infoRecyclerView.setAdapter(adapter);
    }

    private static void add(List<NewHouseInfoBean> list, String name, String value) {
        // Only the name and the value differ between rows; the null, "" and false arguments are
        // the same for all, and a value that StringUtil.isEmpty reports as empty becomes "暂无数据".
        list.add(new NewHouseInfoBean(name, null, StringUtil.isEmpty(value) ? "暂无数据" : value, "", false));
    }

    @Override
    public void initWidget() {
        backFrameLayout.setOnClickListener(this);
    }
}
