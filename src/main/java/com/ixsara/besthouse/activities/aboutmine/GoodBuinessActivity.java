/*
 * Shows a fixed, two-group list of business options in a vertical RecyclerView. init sets the
 * toolbar title and then builds the data in code. There are four options under "新房" and seven
 * under "二手房", and each one is created with false. The list is passed to PersonalTypeAdapter.
 * Nothing is loaded from or sent to a server, and widgetClick and initWidget are empty.
 */
package com.ixsara.besthouse.activities.aboutmine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.example.mylibrary.ViewInjectLayout;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.main.HouseActivity;
import com.ixsara.besthouse.adapter.aboutmine.GoodBuinessBean;
import com.ixsara.besthouse.adapter.aboutmine.PersonalTypeAdapter;
import com.ixsara.besthouse.adapter.aboutmine.PersonalTypeBean;
import com.ixsara.besthouse.utils.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 擅长业务
 */
@ViewInjectLayout(R.layout.activity_good_buiness)
public class GoodBuinessActivity extends HouseActivity {
    private Toolbar toolbar;
    private RecyclerView personalTypeRecyclerView;
    @Override
    public void widgetClick(View v) {}
    @Override
    public void initView() {
        toolbar = $(R.id.toolbar);
        personalTypeRecyclerView = $(R.id.personal_type_recyclerView);
    }
    @Override
    public void init() {
        ToolbarHelper.addMiddleTitle(context, "擅长业务", toolbar);
        initPersonalTypeRecyclerView();
    }
    /**
     * Each GoodBuinessBean gets a label and false. The beans are grouped into two PersonalTypeBean
     * entries, and the order they are added is the order the adapter receives them.
     */
    private void initPersonalTypeRecyclerView(){
        GoodBuinessBean  goodBean1 = new GoodBuinessBean("开车看房", false);
        GoodBuinessBean  goodBean2 = new GoodBuinessBean("投资指导", false);
        GoodBuinessBean  goodBean3 = new GoodBuinessBean("户型分析", false);
        GoodBuinessBean  goodBean4 = new GoodBuinessBean("首付金融", false);
        List<GoodBuinessBean> goodList1 = new ArrayList<>();
        goodList1.add(goodBean1);
        goodList1.add(goodBean2);
        goodList1.add(goodBean3);
        goodList1.add(goodBean4);
        GoodBuinessBean  goodBuinessBean1 = new GoodBuinessBean("交易合同", false);
        GoodBuinessBean  goodBuinessBean2 = new GoodBuinessBean("估价谈价", false);
        GoodBuinessBean  goodBuinessBean3= new GoodBuinessBean("卖旧换新", false);
        GoodBuinessBean  goodBuinessBean4 = new GoodBuinessBean("税费政策", false);
        GoodBuinessBean  goodBuinessBean5 = new GoodBuinessBean("贷款业务", false);
        GoodBuinessBean  goodBuinessBean6= new GoodBuinessBean("验房勘察", false);
        GoodBuinessBean  goodBuinessBean7 = new GoodBuinessBean("装修指导", false);
        List<GoodBuinessBean> goodList2 = new ArrayList<>();
        goodList2.add(goodBuinessBean1);
        goodList2.add(goodBuinessBean2);
        goodList2.add(goodBuinessBean3);
        goodList2.add(goodBuinessBean4);
        goodList2.add(goodBuinessBean5);
        goodList2.add(goodBuinessBean6);
        goodList2.add(goodBuinessBean7);

        // The group titles pair with the lists built above: goodList1 with its four entries and
        // goodList2 with its seven.
        PersonalTypeBean personalTypeBean1 = new PersonalTypeBean("新房",goodList1);
        PersonalTypeBean personalTypeBean2 = new PersonalTypeBean("二手房",goodList2);

        List<PersonalTypeBean> personalTypeBeanList = new ArrayList<>();
        personalTypeBeanList.add(personalTypeBean1);
        personalTypeBeanList.add(personalTypeBean2);

        // LinearLayoutManager lays out its items vertically by default, so the two groups stack
        // one above the other.
        personalTypeRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        PersonalTypeAdapter personalTypeAdapter = new PersonalTypeAdapter(context);
        // The list is given to the adapter before the adapter is attached to the RecyclerView.
        personalTypeAdapter.setList(personalTypeBeanList);
        personalTypeRecyclerView.setAdapter(personalTypeAdapter);
    }

    @Override
    public void initWidget() {}
}
