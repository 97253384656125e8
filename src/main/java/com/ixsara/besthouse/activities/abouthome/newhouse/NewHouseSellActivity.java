/*
 * Shows a searchable, filterable list of new houses and loads it page by page from the
 * Config.newHouse endpoint. Each filter control writes its choice into activity fields and then
 * calls requestData: the two house-type rows, the area/subway, price, trait and sort popups, the
 * search box and the empty view's retry. requestData builds the request parameters from those
 * fields, signs them and posts them. The response is shown through initSearchRecyclerView and
 * stored in SaveCommand. Item clicks read that cached list, and init shows it on entry without a
 * request. Pull-to-refresh and load-more resend the last parameter maps kept in newHashMap and
 * newMap, with page tracking the next offset.
 */
package com.ixsara.besthouse.activities.abouthome.newhouse;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.AssetManager;
import android.support.annotation.NonNull;
import android.support.v4.util.SimpleArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.mylibrary.Http.HttpOK;
import com.example.mylibrary.Json.JsonUtils;
import com.example.mylibrary.ToastUtil.ToastUtil;
import com.example.mylibrary.ViewInjectLayout;
import com.example.mylibrary.ViewUtil.StringUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.main.HouseActivity;
import com.ixsara.besthouse.activities.main.MainActivity;
import com.ixsara.besthouse.adapter.abouthome.newhouse.NewHouseTypeAdapter;
import com.ixsara.besthouse.adapter.aboutmine.GoodBuinessBean;
import com.ixsara.besthouse.adapter.aboutsearch.SearchHouseAdapter;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.bean.newHouse.AreaInfo;
import com.ixsara.besthouse.bean.newHouse.NewHouseResultCode;
import com.ixsara.besthouse.bean.newHouse.SbwInfo;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.utils.MyUtils;
import com.ixsara.besthouse.utils.SoftKeyboardUtil;
import com.ixsara.besthouse.view.CommonEmptyView;
import com.ixsara.besthouse.view.JgPop;
import com.ixsara.besthouse.view.PxPop;
import com.ixsara.besthouse.view.TsPop;
import com.ixsara.besthouse.view.xfzzPop;
import com.elvotec.zona.commponent.popup.PopupUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The ids handled in widgetClick are the views that initWidget gives this activity as their click
 * listener; the refresh layout calls back into onRefresh and onLoadMore.
 */
@ViewInjectLayout(R.layout.activity_new_house_sell)
public class NewHouseSellActivity extends HouseActivity implements OnLoadMoreListener, OnRefreshListener {
    private EditText searchEditText;
    private RecyclerView searchRecyclerView;
    private RecyclerView newHouseTypeRecyclerView;
    private RecyclerView newHouseTypeRecyclerView1;
    private FrameLayout backFrameLayout;
    private TextView areaTextView;
    private TextView wuyeTextView;
    private TextView typeTextView;
    private TextView paixuTextView;
    private JgPop mJgPop;
    private TsPop mTsPop;
    private PxPop mPxPop;
    private LinearLayout popupLinearLayout;
    private CommonEmptyView emptyView;
    private NewHouseTypeAdapter adapter3;
    private NewHouseTypeAdapter adapter4;
    private SearchHouseAdapter adapter;
    private SmartRefreshLayout smartRefresh;
    private xfzzPop mAreaFilterPopup;
    private TextView more_tv;
    /**
     * Parent labels for the area tab of the area popup: the short name of each entry of city.json,
     * filled in init.
     */
    private ArrayList<String> mGroupnameList = new ArrayList<>();
    /**
     * Parent labels for the subway tab, one area name per entry of dt.json, filled in init.
     */
    private ArrayList<String> mGroupnameList_two = new ArrayList<>();
    private List<GoodBuinessBean> typeList1;
    private List<GoodBuinessBean> typeList2;
    /**
     * Rows of the most recent response page; replaced on every successful request.
     */
    private List<NewHouseResultCode.NewHouseCommand> list;
    /**
     * Rows currently displayed; a load-more page is appended to it, while a new query or a refresh
     * replaces it.
     */
    private List<NewHouseResultCode.NewHouseCommand> oldList;
    private List<AreaInfo.AreaBean> qyData;
    private List<SbwInfo.SbwBean> dtData;
    private List<GoodBuinessBean> priceList;
    /**
     * Price bounds sent as priceMin and priceMax, held as plain numbers with the 万 suffix of the
     * labels removed; empty means no bound.
     */
    private String minPrice = "";
    private String maxPrice = "";
    private List<AreaInfo.AreaBean> grouplist;
    private ImageView chat_iv;
    /**
     * Trait chosen in the trait popup, sent as trait; empty when none is chosen.
     */
    private String trait = "";
    private String limit = "";
    private String offset = "";
    /**
     * Search text sent as newHouseTitle; set by the text watcher and by the keyboard search
     * action.
     */
    private String search = "";
    private String price = "";
    /**
     * Code of the selected house type, 1 to 3 for the first row and 4 to 6 for the second, or
     * empty for no type filter.
     */
    private String houseTypeInt = "";
    /**
     * Time of the last text change; the keyboard search action compares against it so a search
     * right after typing is left to the delayed runnable.
     */
    private long startTime;
    private long entTime;
    /**
     * Holds a sentinel label until the first request replaces it with the saved location or an
     * empty string; the area popup later overwrites it with the locations it returns.
     */
    private String locationString = "当前定位";
    /**
     * Multiplier for the next load-more offset; reset to 1 by any request that is not a load-more.
     */
    private int page = 1;
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_frameLayout:
                finish();
                break;
            case R.id.chat_iv:
                // Hands result code 1 with currentItem 1 back to the caller and closes this
                // screen.
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("currentItem", 1);
                setResult(1, intent);
                finish();
                break;
            case R.id.more_tv:
                // iszhankai true means the second type row is hidden: the first tap shows it and
                // changes the label to 收起, and the next tap hides it and restores 更多.
                if (iszhankai) {
                    more_tv.setText("收起");
                    newHouseTypeRecyclerView1.setVisibility(View.VISIBLE);
                    iszhankai = !iszhankai;
                } else {
                    more_tv.setText("更多");
                    newHouseTypeRecyclerView1.setVisibility(View.GONE);
                    iszhankai = !iszhankai;
                }
                break;
            case R.id.area_textView://区域
                if (SoftKeyboardUtil.isSoftShowing(this)) {
                    SoftKeyboardUtil.closeKeyboard(this);
                } else {
                    // Width 0 is handed to the area popup, which is built only on the first tap
                    // and reused afterwards.
                    setShowPupWindow(mGroupnameList, qyData, mGroupnameList_two, dtData, v, 0);
                }
                break;
            case R.id.wuye_textView://价格
                if (SoftKeyboardUtil.isSoftShowing(this)) {
                    SoftKeyboardUtil.closeKeyboard(this);
                } else {
                    setShowPupPriceWindow();
                }
                break;
            case R.id.type_textView:
                if (SoftKeyboardUtil.isSoftShowing(this)) {
                    SoftKeyboardUtil.closeKeyboard(this);
                } else {
                    setShowPupSpecialWindow();
                }
                break;
            case R.id.paixu_textView:
                if (SoftKeyboardUtil.isSoftShowing(this)) {
                    SoftKeyboardUtil.closeKeyboard(this);
                } else {
                    setShowPupPaiXuWindow();
                }
                break;
        }

    }



    @Override
    public void initView() {
        searchEditText = (EditText) $(R.id.home_search_editText);
        searchRecyclerView = (RecyclerView) $(R.id.search_recyclerview);
        newHouseTypeRecyclerView = (RecyclerView) $(R.id.new_house_type_recyclerView);
        newHouseTypeRecyclerView1 = (RecyclerView) $(R.id.new_house_type_recyclerView1);
        backFrameLayout = (FrameLayout) $(R.id.back_frameLayout);
        areaTextView = (TextView) $(R.id.area_textView);
        wuyeTextView = (TextView) $(R.id.wuye_textView);
        typeTextView = (TextView) $(R.id.type_textView);
        paixuTextView = (TextView) $(R.id.paixu_textView);
        popupLinearLayout = (LinearLayout) $(R.id.popup_linearLayout);
        emptyView = (CommonEmptyView) $(R.id.common_empty);
        more_tv = (TextView) $(R.id.more_tv);
        chat_iv = (ImageView) $(R.id.chat_iv);
        smartRefresh = (SmartRefreshLayout) $(R.id.new_house_srl);
        // Load more stays off until a full page is known. init enables it for a cached list of at
        // least Config.limit rows, and each response sets it from the page size.
        smartRefresh.setEnableLoadMore(false);
        priceList = new ArrayList<>();
        priceList.add(new GoodBuinessBean("100万以下", false));
        priceList.add(new GoodBuinessBean("100-150万", false));
        priceList.add(new GoodBuinessBean("150-200万", false));
        priceList.add(new GoodBuinessBean("200-300万", false));
        priceList.add(new GoodBuinessBean("300-400万", false));
        priceList.add(new GoodBuinessBean("400-500万", false));
        priceList.add(new GoodBuinessBean("500-800万", false));
        priceList.add(new GoodBuinessBean("800万以上", false));
        // The maps are created here so the empty view retry, the filter callbacks and a first
        // onRefresh or onLoadMore never meet null; newHashMap and newMap are later replaced by
        // whatever maps requestData last received.
        newHashMap = new HashMap<>();
        newMap = new SimpleArrayMap<>();
        hashMap = new HashMap<>();
        map = new SimpleArrayMap<>();
        list = new ArrayList<>();
        oldList = new ArrayList<>();

    }

    /**
     * Rebuilds the first house-type row from scratch with a new adapter and all three options
     * unselected.
     */
    private void initNewHouseTypeRecyclerView() {
        //设置房屋类型列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        newHouseTypeRecyclerView.setLayoutManager(linearLayoutManager);
        //设置房屋类型适配器
        adapter3 = new NewHouseTypeAdapter(context);
        typeList1 = new ArrayList<>();
        typeList1.add(new GoodBuinessBean("住宅", false));
        typeList1.add(new GoodBuinessBean("别墅", false));
        typeList1.add(new GoodBuinessBean("写字楼", false));

        adapter3.setList(typeList1);
        adapter3.setRecyclerView(newHouseTypeRecyclerView);
        newHouseTypeRecyclerView.setAdapter(adapter3);
        adapter3.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Rebuilding the second row clears any selection there, so at most one type across
                // both rows is marked, matching the single houseTypeInt value.
                initNewHouseTypeRecyclerView1();
                for (int j = 0 ; j < typeList1.size(); j++) {
                    if (j != position) {
                        typeList1.get(j)
                                .setFlag(false);
                    }
                }
                // The other options were cleared above and the tapped one toggles, so tapping an
                // already selected type deselects it and removes the type filter.
                typeList1.get(position)
                        .setFlag(!typeList1.get(position)
                                .getFlag());
                adapter3.notifyDataSetChanged();
                Boolean flag = typeList1.get(position)
                        .getFlag();
                String houseType = typeList1.get(position)
                        .getGoodBuiness();
                // For example, tapping 别墅 while unselected sets its flag and sends house_type 2;
                // tapping it again clears the flag and sends an empty house_type.
                if (flag) {
                    if (!StringUtil.isEmpty(houseType)) {
                        switch (houseType) {
                            case "住宅":
                                houseTypeInt = "1";
                                break;
                            case "别墅":
                                houseTypeInt = "2";
                                break;
                            case "写字楼":
                                houseTypeInt = "3";
                                break;
                            default:
                                houseTypeInt = "";
                                break;
                        }
                    }
                } else {
                    houseTypeInt = "";
                }
                // Fresh maps carry no offset, and requestData stores them as the maps that later
                // paging reuses.
                HashMap<String, String> hashMap = new HashMap<>();
                SimpleArrayMap<String, String> map = new SimpleArrayMap<>();
                requestData(hashMap, map, true, 0);
            }

        });
    }

    /**
     * Works like the first row but for the codes 4 to 6, and it rebuilds the first row so its
     * selection is cleared.
     */
    private void initNewHouseTypeRecyclerView1() {
        //设置房屋种类列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        newHouseTypeRecyclerView1.setLayoutManager(linearLayoutManager);
        //设置房屋种类适配器
        adapter4 = new NewHouseTypeAdapter(context);
        typeList2 = new ArrayList<>();
        typeList2.add(new GoodBuinessBean("商铺", false));
        typeList2.add(new GoodBuinessBean("商业街", false));
        typeList2.add(new GoodBuinessBean("公寓", false));
        adapter4.setList(typeList2);
        adapter4.setRecyclerView(newHouseTypeRecyclerView1);
        newHouseTypeRecyclerView1.setAdapter(adapter4);
        adapter4.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                initNewHouseTypeRecyclerView();
                for (int j = 0; j < typeList2.size(); j++) {
                    if (j != position) {
                        typeList2.get(j).setFlag(false);
                    }
                }
                typeList2.get(position)
                        .setFlag(!typeList2.get(position)
                                .getFlag());
                adapter4.notifyDataSetChanged();
                Boolean flag = typeList2.get(position)
                        .getFlag();
                String houseType = typeList2.get(position)
                        .getGoodBuiness();
                if (flag) {
                    if (!StringUtil.isEmpty(houseType)) {
                        switch (houseType) {
                            case "商铺":
                                houseTypeInt = "4";
                                break;
                            case "商业街":
                                houseTypeInt = "5";
                                break;
                            case "公寓":
                                houseTypeInt = "6";
                                break;
                            default:
                                houseTypeInt = "";
                                break;
                        }
                    }
                } else {
                    houseTypeInt = "";
                }
                HashMap<String, String> hashMap = new HashMap<>();
                SimpleArrayMap<String, String> map = new SimpleArrayMap<>();
                requestData(hashMap, map, true, 0);
            }

        });
    }

    /**
     * Shows the given rows and switches the empty view between hidden and no-data; an empty or
     * null list shows no-data.
     */
    private void initSearchRecyclerView(List<NewHouseResultCode.NewHouseCommand> list) {
        adapter.setList(list);
        adapter.notifyDataSetChanged();
        if (list != null && list.size() != 0) {
            emptyView.setGone();
        } else {
            emptyView.setNoData();
        }
        // The click reads the row from SaveCommand's list rather than from the adapter. Callers
        // must keep SaveCommand in step with the list they pass, and every response branch stores
        // the same list it shows.
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onItemClick(View view, int position) {
                HouseDetailActivity.launch(context, SaveCommand.getNewHouseCommandList().get(position)
                        .getId() + "", SaveCommand.getNewHouseCommandList().get(position)
                        .getTitle(), "NewHouseSellActivity", SaveCommand.getNewHouseCommandList().get(position)
                        .getPhoneStatus());
            }
        });
    }

    @Override
    public void init() {
        // Both type rows start unselected, matching the empty initial houseTypeInt.
        initNewHouseTypeRecyclerView();
        initNewHouseTypeRecyclerView1();
        //设置房子信息列表
        adapter = new SearchHouseAdapter(context);
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        searchRecyclerView.setAdapter(adapter);
        searchRecyclerView.setNestedScrollingEnabled(false);


        // A list kept in SaveCommand from an earlier visit is shown at once with no request; only
        // a missing or empty cache triggers the first fetch.
        List<NewHouseResultCode.NewHouseCommand> list = SaveCommand.getNewHouseCommandList();
        if (list != null && list.size() != 0 ) {
            initSearchRecyclerView(list);
            // oldList must hold the shown rows so that a later load-more page is appended to them.
            oldList = list;
            if (list.size() >= Config.limit) {
                smartRefresh.setEnableLoadMore(true);
            }
        } else {
            HashMap<String, String> hashMap = new HashMap<>();
            SimpleArrayMap<String, String> map = new SimpleArrayMap<>();
            requestData(hashMap, map, true, 0);
        }


        // Area and subway data come from the bundled city.json and dt.json assets. Both parsed
        // objects are stored in SaveCommand, and their top-level names fill the popup's parent
        // lists.
        String qyJson = getJson("city.json");
        String dtJson = getJson("dt.json");
        AreaInfo areaInfo = JsonUtils.toObject(qyJson, AreaInfo.class);
        SbwInfo sbwInfo = JsonUtils.toObject(dtJson, SbwInfo.class);
        SaveCommand.setAreaInfo(areaInfo);
        SaveCommand.setSbwInfo(sbwInfo);
        qyData = areaInfo.getData();
        dtData = sbwInfo.getData();
        for (int i = 0; i < qyData.size(); i++) {
            mGroupnameList.add(qyData.get(i)
                    .getShortname());//将集合里的大类名称取出，添加到数组里面
        }
        for (int i = 0; i < dtData.size(); i++) {
            mGroupnameList_two.add(dtData.get(i)
                    .getArea_name());//将集合里的大类名称取出，添加到数组里面
        }
        // Sub-areas of the first city.json entry; the indexing requires at least one entry.
        grouplist = qyData.get(0)
                .getSonArea();
        // Retry from the empty view repeats a new query with the shared field maps and the current
        // filters.
        emptyView.setClick(new CommonEmptyView.Click() {
            @Override
            public void click(View v) {
                requestData(hashMap, map, true, 0);
            }
        });
    }


    @Override
    public void initWidget() {
        smartRefresh.setOnRefreshListener(this);
        smartRefresh.setOnLoadMoreListener(this);
        backFrameLayout.setOnClickListener(this);
        areaTextView.setOnClickListener(this);
        wuyeTextView.setOnClickListener(this);
        typeTextView.setOnClickListener(this);
        paixuTextView.setOnClickListener(this);
        chat_iv.setOnClickListener(this);
        more_tv.setOnClickListener(this);
        // The cursor is visible only while the box has focus.
        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    searchEditText.setCursorVisible(true);
                } else {
                    searchEditText.setCursorVisible(false);
                }
            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key trims the text and toasts on empty input. Otherwise it requests
                // only when more than 800 ms have passed since the last text change, because a
                // change within that window is already covered by the delayed runnable.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search = searchEditText.getText()
                            .toString()
                            .trim();
                    if (StringUtil.isEmpty(search)) {
                        ToastUtil.showToast(context, "请输入搜索的内容!");
                    } else {
                        entTime = System.currentTimeMillis();
                        if (entTime - startTime > 800) {
                            requestData(hashMap, map, true, 0);
                        }
                    }
                }
                // Returning false lets the editor's default handling of the action continue.
                return false;
            }
        });


        // Runs a new query with the search text current when it fires. An empty search sends
        // nothing, so clearing the box leaves the last results on screen.
        final Runnable delayRun = new Runnable() {

            @Override
            public void run() {
                if (!StringUtil.isEmpty(search)) {
                    requestData(hashMap, map, true, 0);
                }
            }
        };
        searchEditText.addTextChangedListener((new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change cancels the pending run and schedules a new one, so only the last of
                // a burst of keystrokes reaches the server, 800 ms after it. The text is kept
                // untrimmed here, unlike in the search action.
                if (delayRun != null) {
                    handler.removeCallbacks(delayRun);
                }
                search = s.toString();
                handler.postDelayed(delayRun, 800);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                startTime = System.currentTimeMillis();
            }
        }));
    }
    /**
     * Last maps passed to requestData, kept so onLoadMore and onRefresh resend the same filters
     * with only the offset changed.
     */
    private static HashMap<String, String> newHashMap;
    private static SimpleArrayMap<String, String> newMap;
    public static long lastRefreshTime;

    /**
     * Fills both maps from the current filter fields, signs them and posts them. alertShow shows
     * the loading view. flag picks how the result is merged: 0 is a new query that replaces the
     * list, 1 is a load-more that appends, and 2 is a pull-to-refresh that replaces the list and
     * ends the refresh animation.
     */
    private void requestData(HashMap<String, String> hashMap, SimpleArrayMap<String, String> map, final boolean alertShow, final int flag) {
        // The saved location is read only while locationString still holds its initial label, so
        // this runs once. An empty saved value and the fixed string 4.9E-324,4.9E-324 both become
        // an empty location.
        if (locationString.equals("当前定位")) {
            String jwdString = SaveCommand.getLocation();
            if (StringUtil.isEmpty(jwdString)) {
                locationString = "";
            } else if (jwdString.equals("4.9E-324,4.9E-324")) {
                locationString = "";
            } else {
                locationString = jwdString;
            }

        }
        // A sort label outside these three cases, including the empty initial one, leaves orderBy
        // and sortType at their earlier values, which start empty.
        switch (checkPaixu) {
            case "上架时间排序":
                orderBy = "create_time";
                sortType = "DESC";
                break;
            case "价格由低到高":
                orderBy = "price";
                sortType = "ASC";
                break;
            case "价格由高到低":
                orderBy = "price";
                sortType = "DESC";
                break;
        }
        // Any request other than load-more restarts paging from page 1.
        if (flag != 1) {
            page = 1;
        }
        // A new query drops an offset left in the reused maps by earlier paging; a refresh keeps
        // the key, which onRefresh has set to empty.
        if (flag == 0) {
            hashMap.remove("offset");
            map.remove("offset");
        }
        hashMap.put("house_type", houseTypeInt);
        hashMap.put("appid", Config.appid);
        hashMap.put("location", locationString);
        hashMap.put("limit", Config.limit + "");
        hashMap.put("trait", trait);
        hashMap.put("newHouseTitle", search);
        hashMap.put("priceMin", minPrice);
        hashMap.put("priceMax", maxPrice);
        hashMap.put("orderBy", orderBy);
        hashMap.put("sortType", sortType);
        //生成签名
        String sign = MyUtils.getSign(hashMap);
        //把参数和签名放到map里，参加请求

        map.put("house_type", houseTypeInt);
        // The sign is computed from hashMap alone, before map is filled, so it covers every key in
        // hashMap, offset included. map then carries the same values plus the sign itself.
        map.put("appid", Config.appid);
        map.put("location", locationString);
        map.put("limit", Config.limit + "");
        map.put("trait", trait);
        map.put("newHouseTitle", search);
        map.put("priceMin", minPrice);
        map.put("priceMax", maxPrice);
        map.put("orderBy", orderBy);
        map.put("sortType", sortType);
        map.put("sign", sign);
        // The filter callbacks pass the shared field maps while the type rows pass fresh ones, so
        // the saved maps may be either.
        newHashMap = hashMap;
        newMap = map;
        if (alertShow) {
            emptyView.setShowLoading();
        }
        HttpOK.postHttpMap(Config.newHouse, new HttpOK.HttpOkCallback() {
            @Override
            public void setHeader(Request.Builder builder) {

            }

            @Override
            public void onFailure(final Call call, IOException e) {
                // On failure the error state is shown, the pull animation matching flag is stopped
                // and a toast appears; flag 0 has no animation to stop.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (alertShow) {
                            emptyView.setGone();
                        }
                        emptyView.setError();
                        switch (flag) {
                            case 1:
                                smartRefresh.finishLoadMore();
                                break;
                            case 2:
                                smartRefresh.finishRefresh();
                                break;
                        }
                        ToastUtil.showToast(context, "网络请求失败，请检查！");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only HTTP 200 is parsed; any other code shows the error view.
                if (response.code() == 200) {
                    String result = response.body()
                            .string()
                            .toString();
                    final NewHouseResultCode newHouseResultCode = JsonUtils.toObject(result, NewHouseResultCode.class);
                    // A null parse result or a null status throws inside this try and is only
                    // printed, so the view keeps its earlier rows. The closing runnable below
                    // still hides the loading view and ends the animation.
                    try {

                        String status = newHouseResultCode.getStatus();
                        newHouseResultCode.getInfo();
                        // Only status y updates the list; any other status changes nothing beyond
                        // what the closing runnable does.
                        if (status.equals("y")) {
                            list = newHouseResultCode.getData();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A page shorter than Config.limit means the end is reached,
                                    // so load-more is turned off; a full page keeps it on.
                                    if (list.size() < Config.limit) {
                                        smartRefresh.setEnableLoadMore(false);
                                    } else {
                                        smartRefresh.setEnableLoadMore(true);
                                    }
                                    switch (flag) {
                                        case 0:
                                            initSearchRecyclerView(list);
                                            oldList = list;
                                            SaveCommand.setNewHouseCommandList(list);
                                            break;
                                        case 1:
                                            // A load-more page is appended to oldList, and the
                                            // whole grown list is shown and cached so item
                                            // positions stay aligned with SaveCommand.
                                            if (oldList.addAll(list)) {
                                                initSearchRecyclerView(oldList);
                                                SaveCommand.setNewHouseCommandList(oldList);
                                            }
                                            break;
                                        case 2:
                                            initSearchRecyclerView(list);
                                            oldList = list;
                                            SaveCommand.setNewHouseCommandList(list);
                                            break;
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            emptyView.setError();
                        }
                    });
                }
                // This is posted after the result runnable, so it runs after the list is updated.
                // It hides the loading view when one was shown and ends the load-more or refresh
                // animation for flags 1 and 2.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (alertShow) {
                            emptyView.setGone();
                        }
                        switch (flag) {
                            case 1:
                                smartRefresh.finishLoadMore();
                                break;
                            case 2:
                                smartRefresh.finishRefresh();
                                break;
                        }
                    }
                });

            }
        }, map);
    }

    /**
     * The popup is created once and kept, so the lists passed on later taps are not used again.
     */
    public void setShowPupWindow(List<String> mParentStringsqy, List<AreaInfo.AreaBean> mChildrenStringsqy, List<String> mParentStringsdt, List<SbwInfo.SbwBean> mChildrenStringsdt, View view, final int width) {
        if (mAreaFilterPopup == null) {
            mAreaFilterPopup = new xfzzPop(width, mParentStringsqy, mChildrenStringsqy, mParentStringsdt, mChildrenStringsdt, this, new xfzzPop.SureCategory() {
                @Override
                public void sureCategory(String checkParent, String checkChild, String locations, int flag) {
                    areaTextView.setSelected(false);
                    String checkInfo;
                    if (checkChild.equals("不限")) {
                        if (checkParent.equals("不限")) {
                            if (flag == 0) {
                                checkInfo = "区域";
                            } else {
                                checkInfo = "地铁";
                            }
                        } else {
                            checkInfo = checkParent;
                        }
                    } else {
                        checkInfo = checkChild;
                    }
                    // The label turns orange for a real choice and stays dark when it shows a tab
                    // name.
                    if (!checkInfo.equals("区域") && !checkInfo.equals("地铁")) {
                        areaTextView.setTextColor(getResources().getColor(R.color.orange1));
                    } else {
                        areaTextView.setTextColor(getResources().getColor(R.color.dark));
                    }
                    areaTextView.setText(checkInfo);
                    locationString = locations;
                    requestData(hashMap, map, true, 0);
                }
            }, new xfzzPop.CancelCategory() {
                @Override
                public void cancelCategory() {
                    areaTextView.setSelected(false);
                }


            });
        }
        PopupUtil.showPopup(this, mAreaFilterPopup, popupLinearLayout, 0, 0);
    }

    //读取assets内的json数据
    public String getJson(String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            final AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }


    /**
     * A new price popup is built on each tap and given checkPrice, the label currently shown.
     */
    private void setShowPupPriceWindow() {
        mJgPop = null;
        mJgPop = new JgPop(this, new JgPop.SelectPrice() {
            @Override
            public void SelectPrice(String checkInfo, String s_minPriceEt, String s_maxPriceEt) {
                // With both inputs empty the preset label is parsed. 100-150万 splits into 100 and
                // 150. 100万以下 gives 0 up to its first three characters, 100. 800万以上 gives 800 up
                // to 10000. Anything else, such as no choice, gives 0 to 10000.
                if (StringUtil.isEmpty(s_minPriceEt) && StringUtil.isEmpty(s_maxPriceEt)) {
                    if (checkInfo.contains("-")) {
                        String[] split = checkInfo.split("-");
                        minPrice = split[0];
                        maxPrice = split[1].replace("万", "");
                    } else if (checkInfo.contains("下")) {
                        minPrice = "0";
                        maxPrice = checkInfo.substring(0, 3);
                    } else if (checkInfo.contains("上")) {
                        minPrice = checkInfo.substring(0, 3);
                        maxPrice = "10000";
                    } else {
                        minPrice = "0";
                        maxPrice = "10000";
                    }
                } else {
                    // A minimum alone gets a maximum of 10000, and a maximum alone gets a minimum
                    // of 0.
                    if (!StringUtil.isEmpty(s_minPriceEt)) {
                        minPrice = s_minPriceEt;
                        if (StringUtil.isEmpty(s_maxPriceEt)) {
                            s_maxPriceEt = "10000";
                        }
                        maxPrice = s_maxPriceEt;
                    } else {
                        if (!StringUtil.isEmpty(s_maxPriceEt)) {
                            maxPrice = s_maxPriceEt;
                            s_minPriceEt = "0";
                            minPrice = "0";
                        }
                    }
                }
                // The label is the preset, or 价格, when nothing was typed. Otherwise it is built
                // from the typed bounds after the defaults above: a maximum of 500 alone shows
                // 0-500万, and a minimum of 300 alone shows 300-10000万.
                checkPrice = (StringUtil.isEmpty(s_minPriceEt) && StringUtil.isEmpty(s_maxPriceEt)) ? (StringUtil.isEmpty(checkInfo) ? "价格" : checkInfo) : s_minPriceEt + "-" + s_maxPriceEt + "万";
                wuyeTextView.setText(checkPrice);
                if (!checkPrice.equals("价格")) {
                    wuyeTextView.setTextColor(getResources().getColor(R.color.orange1));
                } else {
                    wuyeTextView.setTextColor(getResources().getColor(R.color.dark));
                }
                requestData(hashMap, map, true, 0);
            }

        }, checkPrice);
        PopupUtil.showPopup(this, mJgPop, popupLinearLayout, 0, 0);
    }

    /**
     * The trait popup is rebuilt on each tap with the current trait. An empty choice restores the
     * 特色 label and sends an empty trait.
     */
    private void setShowPupSpecialWindow() {
        mTsPop = null;
        mTsPop = new TsPop(this, new TsPop.SelectPrice() {
            @Override
            public void SelectPrice(String checkInfo) {
                String result = StringUtil.isEmpty(checkInfo) ? "特色" : checkInfo;
                typeTextView.setText(result);
                if (!result.equals("特色")) {
                    typeTextView.setTextColor(getResources().getColor(R.color.orange1));
                } else {
                    typeTextView.setTextColor(getResources().getColor(R.color.dark));
                }
                trait = checkInfo;
                requestData(hashMap, map, true, 0);
            }
        }, trait);
        PopupUtil.showPopup(this, mTsPop, popupLinearLayout, 0, 0);
    }

    /**
     * The sort popup is rebuilt on each tap with the current choice. The chosen label text is
     * matched in requestData to pick orderBy and sortType.
     */
    private void setShowPupPaiXuWindow() {
        mPxPop = null;
        mPxPop = new PxPop(1, this, new PxPop.SelectPrice() {
            @Override
            public void SelectPrice(String checkinfo) {
                checkPaixu = checkinfo;
                String result = StringUtil.isEmpty(checkinfo) ? "排序" : checkinfo;
                paixuTextView.setText(result);
                // The label turns orange for any choice, the empty one included.
                paixuTextView.setTextColor(getResources().getColor(R.color.orange1));
                requestData(hashMap, map, true, 0);
            }
        }, checkPaixu);
        PopupUtil.showPopup(this, mPxPop, popupLinearLayout, 0, 0);
    }

    /**
     * Sort label from the sort popup; requestData maps it to the orderBy and sortType values it
     * sends.
     */
    private String checkPaixu = "";
    private String orderBy = "";
    private String sortType = "";
    /**
     * Shared parameter maps used by the filter callbacks, the retry and the search. They are
     * reused across requests, which is why requestData removes a stale offset on flag 0.
     */
    SimpleArrayMap<String, String> map;
    HashMap<String, String> hashMap;
    /**
     * True while the second type row is hidden.
     */
    private boolean iszhankai = true;
    /**
     * Price label shown on the price filter, passed back to the next price popup.
     */
    private String checkPrice = "";

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        newHashMap.put("offset", (Config.limit * page) + "");
        newMap.put("offset", (Config.limit * page) + "");
        requestData(newHashMap, newMap, false, 1);
        page++;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        newHashMap.put("offset", "");
        newMap.put("offset", "");
        requestData(newHashMap, newMap, false, 2);
    }
}
