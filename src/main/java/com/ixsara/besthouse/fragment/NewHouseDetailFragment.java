/*
 * Fills a house detail page with fixed content written in the code instead of data from a server.
 * initView looks up two RecyclerViews through the base class's $ lookup, and init2 then gives them
 * layout managers and adapters, so init2 depends on initView having run first. The sell-point list
 * is built from six category entries, and each entry holds one or more text lines.
 */
package com.ixsara.besthouse.fragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.mylibrary.ViewInjectLayout;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.abouthome.newhouse.NewHouseSellAdapter;
import com.ixsara.besthouse.adapter.abouthome.newhouse.NewHouseSellBean;
import com.ixsara.besthouse.adapter.abouthome.newhouse.NewHouseSellPointAdapter;
import com.ixsara.besthouse.adapter.aboutmine.GoodBuinessBean;
import com.ixsara.besthouse.adapter.aboutmine.PersonalTypeBean;
import com.ixsara.besthouse.utils.GetUriUtils;

import java.util.ArrayList;
import java.util.List;

@ViewInjectLayout(R.layout.new_house_detail_fragment)
@SuppressLint("ValidFragment")
public class NewHouseDetailFragment extends HouseFragment {


    private RecyclerView newHouseSellRecycler;
    private RecyclerView sellPointRecyclerView;
    private RecyclerView typeContentRecyclerView;


    /**
     * Returns null; this fragment supplies no key to the base class, and getFragment below returns
     * null as well.
     */
    @Override
    public String getKey() {
        return null;
    }

    @Override
    public HouseFragment getFragment() {
        return null;
    }

    @Override
    public void init2() {
        // Both methods dereference the fields set in initView, so if those fields are still null
        // they throw a NullPointerException.
        initNewHouseSellRecycler();
        initSellPointRecyclerView();
    }

    private void initSellPointRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Vertical is also LinearLayoutManager's default; here it is set explicitly.
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        sellPointRecyclerView.setLayoutManager(layoutManager);
        NewHouseSellPointAdapter adapter = new NewHouseSellPointAdapter(context);
        // Each PersonalTypeBean pairs a category title with its list of lines, and every line is
        // created with the flag false.
        List<PersonalTypeBean> list = new ArrayList<>();
        List<GoodBuinessBean> infoList1 = new ArrayList<>();
        infoList1.add(new GoodBuinessBean("公交：123,134,899,222,777", false));
        infoList1.add(new GoodBuinessBean("轻轨：3,2,1", false));
        List<GoodBuinessBean> infoList2 = new ArrayList<>();
        infoList2.add(new GoodBuinessBean("西南大学，重庆七中，树人小学", false));
        List<GoodBuinessBean> infoList3 = new ArrayList<>();
        infoList3.add(new GoodBuinessBean("西南医院", false));
        List<GoodBuinessBean> infoList4 = new ArrayList<>();
        infoList4.add(new GoodBuinessBean("永辉超市，沃尔玛，大融城，新世纪百货", false));
        List<GoodBuinessBean> infoList5 = new ArrayList<>();
        infoList5.add(new GoodBuinessBean("欢乐迪，VR体验馆，主题公园", false));
        List<GoodBuinessBean> infoList6 = new ArrayList<>();
        infoList6.add(new GoodBuinessBean("重庆XX有限责任公司", false));
        // Categories appear in the order they are added here, with transport first and the
        // developer brand last.
        list.add(new PersonalTypeBean("交通配套", infoList1));
        list.add(new PersonalTypeBean("教育资源", infoList2));
        list.add(new PersonalTypeBean("医疗健康", infoList3));
        list.add(new PersonalTypeBean("商场购物", infoList4));
        list.add(new PersonalTypeBean("生活娱乐", infoList5));
        list.add(new PersonalTypeBean("开发商品牌", infoList6));
        // The list is handed to the adapter before the adapter is attached to the view.
        adapter.setList(list);
        sellPointRecyclerView.setAdapter(adapter);
    }

    private void initNewHouseSellRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // The default LinearLayoutManager orientation is vertical.
        newHouseSellRecycler.setLayoutManager(layoutManager);
        NewHouseSellAdapter adapter = new NewHouseSellAdapter(context);
        List<NewHouseSellBean> list = new ArrayList<>();
        // The image is passed as the string form of a URI that points at a bundled drawable; all
        // three entries are identical.
        list.add(new NewHouseSellBean(GetUriUtils.getUriFromDrawableRes(getContext(), R.drawable.mine_category_bg
        ).toString(), "1室2厅1卫", "52平方米", "一房两厅一厨一卫（住宅）", "31万起", "在售"));
        list.add(new NewHouseSellBean(GetUriUtils.getUriFromDrawableRes(getContext(), R.drawable.mine_category_bg
        ).toString(), "1室2厅1卫", "52平方米", "一房两厅一厨一卫（住宅）", "31万起", "在售"));
        list.add(new NewHouseSellBean(GetUriUtils.getUriFromDrawableRes(getContext(), R.drawable.mine_category_bg
        ).toString(), "1室2厅1卫", "52平方米", "一房两厅一厨一卫（住宅）", "31万起", "在售"));
        newHouseSellRecycler.setAdapter(adapter);
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initView() {
        // $ finds each view by id, and the result is cast to RecyclerView.
        newHouseSellRecycler = (RecyclerView) $(R.id.new_house_sell_recycler);
        sellPointRecyclerView = (RecyclerView) $(R.id.sell_point_recyclerView);
    }

    @Override
    public void initWidget() {

    }


}
