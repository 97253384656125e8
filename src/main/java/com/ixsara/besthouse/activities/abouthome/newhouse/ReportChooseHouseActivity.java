/*
 * Lets the user pick one building or listing from a server-fed list and returns its name and
 * photo, plus an id for new-house entries, to the calling activity. The "type" extra decides the
 * data source. "newHouse" uses requestData, which posts to the new-house endpoint, and "1" or "2"
 * use requestData2, which posts to the second-hand endpoint with that value as houseSellType.
 * Every trigger routes through that same three-way switch: first load, typed or submitted search,
 * retry, pull-to-refresh and load-more. Each request builds signed parameters, and its callbacks
 * hand the returned list to initRv or initRv2 on the UI thread, which rebuild the adapter and
 * attach single-row selection. The search, page, oldList and selection fields are shared by these
 * callbacks and are read when save is tapped.
 */
package com.ixsara.besthouse.activities.abouthome.newhouse;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.util.SimpleArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.mylibrary.Http.HttpOK;
import com.example.mylibrary.Json.JsonUtils;
import com.example.mylibrary.ToastUtil.ToastUtil;
import com.example.mylibrary.ViewInjectLayout;
import com.example.mylibrary.ViewUtil.StringUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.main.HouseActivity;
import com.ixsara.besthouse.adapter.abouthome.newhouse.NewHouseInfoBean;
import com.ixsara.besthouse.adapter.abouthome.reportseeing.ReportChooseHouseAdapter;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.bean.newHouse.NewHouseResultCode;
import com.ixsara.besthouse.bean.newHouse.SecondHouseResultCode;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.utils.MyUtils;
import com.ixsara.besthouse.utils.ToolbarHelper;
import com.ixsara.besthouse.view.CommonEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Description:选择方案中要报备的楼盘
 *
 */
@ViewInjectLayout(R.layout.activity_report_choose_house)
public class ReportChooseHouseActivity extends HouseActivity implements OnLoadMoreListener, OnRefreshListener {
    private RecyclerView report_choose_house_recyclerView;
    private TextView save_choose_house;
    private Toolbar toolbar;
    private FrameLayout backFrameLayout;
    private EditText searchEditText;
    /**
     * Delays the search-as-you-type request; created in initWidget and used only by the text
     * watcher's postDelayed and removeCallbacks.
     */
    private Handler handler;
    private CommonEmptyView emptyView;
    private SmartRefreshLayout smartRefresh;
    public static long lastRefreshTime;

    private ReportChooseHouseAdapter adapter;
    /**
     * Debounce timestamps. startTime is stamped after each text change, and entTime when the
     * keyboard search action fires.
     */
    private long startTime, entTime;
    /**
     * Form body that is actually posted. It mirrors hashMap and also carries the sign. Reused by
     * first load, search, retry and refresh, so later puts overwrite the earlier values.
     */
    private SimpleArrayMap<String, String> map;
    private String url, locationString = "", type;
    /**
     * Multiplier for the load-more offset. Starts at 1 because the first page is fetched without
     * an offset, and refresh resets it to 1.
     */
    private int page = 1;
    private String search = "";//搜索关键字
    /**
     * The list currently shown for new houses. Load-more appends the next page into this same list
     * object before it is redrawn.
     */
    private List<NewHouseResultCode.NewHouseCommand> oldList;//新房已有列表
    private List<SecondHouseResultCode.DataBean> oldList2;//二手房已有列表
    /**
     * Parameters fed to MyUtils.getSign. They must hold the same keys and values as map, minus the
     * sign itself, so the signature matches what is sent.
     */
    private HashMap<String, String> hashMap;
    /**
     * Values of the last checked row. Save sends these back, and a list rebuild does not clear
     * them.
     */
    private String infoName, photo, houseId;//楼盘名
    /**
     * Whether a row is currently checked; used together with checkedPosition to toggle selection
     * in the click handlers.
     */
    private boolean isChecked = false;
    private int checkedPosition = -1;

    /**
     * Opens this screen for a result under requestcode, so the chosen entry reaches the caller's
     * onActivityResult.
     */
    public static void lauch(Activity context, int requestcode) {
        Intent intent = new Intent(context, ReportChooseHouseActivity.class);
        context.startActivityForResult(intent, requestcode);
    }

    @Override
    public void widgetClick(View v) {
        // Back finishes without setResult, so the caller gets RESULT_CANCELED. Save returns
        // RESULT_OK with the stored selection.
        switch (v.getId()) {
            case R.id.back_frameLayout:
                finish();
                break;
            case R.id.save_choose_house://保存
                // The intent carries infoName and photo (and a building's id) back to the caller
                // through setResult.
                // The component class set on it does not decide who receives the result.
                switch (type) {
                    // If no row was ever checked, infoName, photo and houseId are still null when
                    // they are put into the result.
                    case "newHouse":
                        Intent intent1 = new Intent(context, ReportCustomerActivity.class);
                        intent1.putExtra("infoName", infoName);
                        intent1.putExtra("photo", photo);
                        intent1.putExtra("id", houseId);
                        setResult(RESULT_OK, intent1);
                        finish();
                        break;
                    // The second-hand and rental branches send only infoName and photo. houseId is
                    // never filled for these types because initRv2 does not set it.
                    case "1"://type==1(二手房)
                        Intent intent2 = new Intent(context, PosterEditActivity.class);
                        intent2.putExtra("infoName", infoName);
                        intent2.putExtra("photo", photo);
                        setResult(RESULT_OK, intent2);
                        finish();
                        break;
                    case "2"://type==2(租房)
                        Intent intent3 = new Intent(context, PosterEditActivity.class);
                        intent3.putExtra("infoName", infoName);
                        intent3.putExtra("photo", photo);
                        setResult(RESULT_OK, intent3);
                        finish();
                        break;
                }
                break;
        }
    }

    @Override
    public void initView() {
        report_choose_house_recyclerView = $(R.id.report_choose_house_recyclerView);
        save_choose_house = $(R.id.save_choose_house);
        toolbar = $(R.id.toolbar);
        backFrameLayout = $(R.id.back_frameLayout);
        searchEditText = $(R.id.home_search_editText);
        emptyView = $(R.id.common_empty);
        smartRefresh = $(R.id.report_choose_house_srl);
        // Load-more is turned on again only when a response returns a full page of Config.limit
        // items.
        smartRefresh.setEnableLoadMore(false);//取消上拉加载功能
        hashMap = new HashMap<>();
        map = new SimpleArrayMap<>();
        Intent intent = getIntent();
        if (intent != null) {
            // The type read here is used for the rest of the screen's life to choose the endpoint
            // in every request switch. The first request uses flag 0.
            type = intent.getStringExtra("type");
            switch (type) {
                case "newHouse":
                    requestData(hashMap, map, true, 0);
                    break;
                case "1":
                    requestData2(hashMap, map, true, 0, 1);
                    break;
                case "2":
                    requestData2(hashMap, map, true, 0, 2);
                    break;
            }
        }
    }

    /**
     * Posts a signed request for new-house entries. alertShow controls the loading view, and flag
     * says what triggered the call: 0 for first load, search or retry, 1 for load-more, 2 for
     * pull-to-refresh. The callbacks use flag to stop the right animation and to decide whether
     * the result replaces the list or is appended to oldList.
     */
    private void requestData(final HashMap<String, String> hashMap, final SimpleArrayMap<String, String> map, final boolean alertShow, final int flag) {
        // A stored location that is empty, or equals the exact pair in the check below, is sent as
        // an empty "location" value. Any other stored value is sent as-is.
        String jwdString = SaveCommand.getLocation();//从sp中取出保存的经纬度字符串,要判断是否有值
        if (StringUtil.isEmpty(jwdString)) {
            locationString = "";
        } else {
            if (jwdString.equals("4.9E-324,4.9E-324")) {
                locationString = "";
            } else {
                locationString = jwdString;
            }
        }
        // The keys placed in hashMap decide the signature, so any parameter added to map must also
        // be added here. Otherwise the sign will not cover it.
        hashMap.put("appid", Config.appid);
        hashMap.put("location", locationString);
        hashMap.put("limit", Config.limit + "");
        hashMap.put("newHouseTitle", search);

        //产生的sign签名
        String sign = MyUtils.getSign(hashMap);

        // Same four values as hashMap, plus the computed sign. With the shared field map, repeated
        // calls overwrite these keys rather than add new ones.
        map.put("appid", Config.appid);
        map.put("location", locationString);
        map.put("limit", Config.limit + "");
        map.put("newHouseTitle", search);
        map.put("sign", sign);

        // Only calls with alertShow true show the loading state. The callbacks use the same flag
        // to hide it again.
        if (alertShow) {
            emptyView.setShowLoading();
        }

        // The response is handled in two steps. First a UI-thread runnable stops the loading and
        // refresh or load-more animations, whatever the outcome. Then the body is parsed and the
        // list is applied in a second runnable.
        HttpOK.postHttpMap(Config.newHouse, new HttpOK.HttpOkCallback() {
            @Override
            public void setHeader(Request.Builder builder) {
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // Network failure. Hides the loading view, stops the matching animation, and then
                // shows the error view with a toast.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (alertShow) {
                            emptyView.setGone();
                        }
                        switch (flag) {
                            //flag为1代表上拉加载
                            case 1:
                                smartRefresh.finishLoadMore();
                                // Undoes the page++ that onLoadMore made when it sent this
                                // request. The next load-more then asks for the same offset again.
                                page--;
                                break;
                            //flag为2代表下拉刷新
                            case 2:
                                smartRefresh.finishRefresh();
                                break;
                        }
                        emptyView.setError();
                        ToastUtil.showToast(context, "网络请求失败，请检查！");
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // This runs for every HTTP response, including non-200 ones, so the spinners stop
                // before any parsing happens.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (alertShow) {
                            emptyView.setGone();
                        }

                        switch (flag) {
                            //flag为1代表上拉加载
                            case 1:
                                smartRefresh.finishLoadMore();
                                break;
                            //flag为2代表下拉刷新
                            case 2:
                                smartRefresh.finishRefresh();
                                break;
                        }
                    }
                });

                // Only HTTP 200 is parsed. Any other code shows the error view and leaves the
                // current list as it was.
                if (response.code() == 200) {
                    // The body is read here in the callback, not on the UI thread. Only the UI
                    // updates below are posted with runOnUiThread.
                    String result = response.body().string().toString();
                    NewHouseResultCode newHouseResultCode = JsonUtils.toObject(result, NewHouseResultCode.class);
                    try {
                        String status = newHouseResultCode.getStatus();
                        newHouseResultCode.getInfo();
                        // A status other than "y" changes nothing further. The list and empty view
                        // stay as the first runnable left them.
                        if (status.equals("y")) {
                            final List<NewHouseResultCode.NewHouseCommand> list = newHouseResultCode.getData();
                            //请求到的列表数据
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A page shorter than Config.limit means there is nothing
                                    // further to page through. With a limit of 10, seven items
                                    // turn load-more off and ten turn it on. A missing list turns
                                    // it off as well.
                                    if (list == null || list.size() < Config.limit) {//代表加载完所有数据,取消上拉加载功能
                                        smartRefresh.setEnableLoadMore(false);
                                    } else {
                                        smartRefresh.setEnableLoadMore(true);
                                    }
                                    // Flags 0 and 2 replace the whole list and show the no-data
                                    // view for a null or empty page. Flag 1 merges the page into
                                    // oldList and leaves the empty view alone.
                                    switch (flag) {
                                        //flag为0代表刚进来
                                        case 0:
                                            if (list == null || list.size() == 0) {
                                                emptyView.setNoData();
                                            } else {
                                                emptyView.setGone();
                                            }
                                            // initRv rebuilds the adapter from this list, so
                                            // notifyDataSetChanged acts on the new adapter.
                                            initRv(list);
                                            adapter.notifyDataSetChanged();
                                            break;
                                        //flag为1代表上拉加载
                                        case 1:
                                            // addAll returns false for an empty page, so an empty
                                            // load-more result leaves the list untouched instead
                                            // of redrawing it.
                                            if (list != null && oldList.addAll(list)) {//将新加载到的和已存在的合并
                                                initRv(oldList);
                                                adapter.notifyDataSetChanged();
                                            }
                                            break;
                                        //flag为2代表下拉刷新
                                        case 2:
                                            if (list == null || list.size() == 0) {
                                                emptyView.setNoData();
                                            } else {
                                                emptyView.setGone();
                                            }
                                            initRv(list);
                                            adapter.notifyDataSetChanged();
                                            break;
                                    }

                                }
                            });

                        }
                    } catch (Exception e) {
                        // Any exception while reading the status or the data is printed and
                        // swallowed. The list then stays as it was.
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
            }
        }, map);
    }

    /**
     * Same flow as requestData, but aimed at the second-hand endpoint. The search keyword is sent
     * as villageTitle, and the extra type argument, 1 or 2, is sent as houseSellType. Results go
     * to initRv2 and oldList2.
     */
    private void requestData2(final HashMap<String, String> hashMap, final SimpleArrayMap<String, String> map, final boolean alertShow, final int flag, int type) {
        String jwdString = SaveCommand.getLocation();//从sp中取出保存的经纬度字符串,要判断是否有值
        if (StringUtil.isEmpty(jwdString)) {
            locationString = "";
        } else {
            if (jwdString.equals("4.9E-324,4.9E-324")) {
                locationString = "";
            } else {
                locationString = jwdString;
            }
        }
        hashMap.put("appid", Config.appid);
        hashMap.put("location", locationString);
        hashMap.put("limit", Config.limit + "");
        // houseSellType is part of both the signed set and the posted form, so the sign covers the
        // 1 or 2 value.
        hashMap.put("villageTitle", search);
        hashMap.put("houseSellType", "" + type);

        //产生的sign签名
        String sign = MyUtils.getSign(hashMap);

        map.put("appid", Config.appid);
        map.put("location", locationString);
        map.put("limit", Config.limit + "");
        map.put("villageTitle", search);
        map.put("houseSellType", "" + type);
        map.put("sign", sign);

        if (alertShow) {
            emptyView.setShowLoading();
        }

        // Callback structure and flag handling match requestData; only the parsed result type and
        // the list setters differ.
        HttpOK.postHttpMap(Config.secondHouse, new HttpOK.HttpOkCallback() {
            @Override
            public void setHeader(Request.Builder builder) {
            }

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (alertShow) {
                            emptyView.setGone();
                        }
                        switch (flag) {
                            //flag为1代表上拉加载
                            case 1:
                                smartRefresh.finishLoadMore();
                                page--;
                                break;
                            //flag为2代表下拉刷新
                            case 2:
                                smartRefresh.finishRefresh();
                                break;
                        }
                        emptyView.setError();
                        ToastUtil.showToast(context, "网络请求失败，请检查！");
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (alertShow) {
                            emptyView.setGone();
                        }

                        switch (flag) {
                            //flag为1代表上拉加载
                            case 1:
                                smartRefresh.finishLoadMore();
                                break;
                            //flag为2代表下拉刷新
                            case 2:
                                smartRefresh.finishRefresh();
                                break;
                        }
                    }
                });

                // Non-200 responses show the error view without touching the list.
                if (response.code() == 200) {
                    String result = response.body().string().toString();
                    SecondHouseResultCode secondHouseResultCode = JsonUtils.toObject(result, SecondHouseResultCode.class);
                    try {
                        String status = secondHouseResultCode.getStatus();
                        secondHouseResultCode.getInfo();
                        if (status.equals("y")) {
                            final List<SecondHouseResultCode.DataBean> list = secondHouseResultCode.getData();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (list == null || list.size() < Config.limit) {//代表加载完所有数据,取消上拉加载功能
                                        smartRefresh.setEnableLoadMore(false);
                                    } else {
                                        smartRefresh.setEnableLoadMore(true);
                                    }
                                    switch (flag) {
                                        //flag为0代表刚进来
                                        case 0:
                                            if (list == null || list.size() == 0) {
                                                emptyView.setNoData();
                                            } else {
                                                emptyView.setGone();
                                            }
                                            initRv2(list);
                                            adapter.notifyDataSetChanged();
                                            break;
                                        //flag为1代表上拉加载
                                        case 1:
                                            // Load-more merges into oldList2, the list object last
                                            // passed to initRv2, and then rebuilds the adapter
                                            // over the combined list.
                                            if (list != null && oldList2.addAll(list)) {//将新加载到的和已存在的合并
                                                initRv2(oldList2);
                                                adapter.notifyDataSetChanged();
                                            }
                                            break;
                                        //flag为2代表下拉刷新
                                        case 2:
                                            if (list == null || list.size() == 0) {
                                                emptyView.setNoData();
                                            } else {
                                                emptyView.setGone();
                                            }
                                            initRv2(list);
                                            adapter.notifyDataSetChanged();
                                            break;
                                    }

                                }
                            });

                        }
                    } catch (Exception e) {
                        // Parsing or status exceptions are printed and otherwise ignored.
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

            }
        }, map);
    }

    @Override
    public void init() {
        // Sets the toolbar's centered title for this screen.
        ToolbarHelper.addMiddleTitle(context, "选择报备楼盘", toolbar);
    }

    /**
     * Turns the new-house entries into rows, attaches a fresh adapter and wires single selection.
     * userList becomes oldList so load-more can append to it.
     */
    private void initRv(List<NewHouseResultCode.NewHouseCommand> userList) {
        oldList = userList;
        // Clearing checkedPosition to -1 makes the first tap after a rebuild always check a row.
        // For example, with isChecked still true and a tap on position 2, !(true && -1 == 2)
        // evaluates to true.
        checkedPosition = -1;
        report_choose_house_recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ReportChooseHouseAdapter(context);
        List<NewHouseInfoBean> list = new ArrayList<>();
        // Only a non-empty list is converted, attached to the RecyclerView and given a click
        // handler.
        if (userList != null && userList.size() != 0) {
            for (int i = 0; i < userList.size(); i++) {
                String title = userList.get(i).getTitle();
                NewHouseResultCode.NewHouseCommand.CommissionCommand commission = userList.get(i).getCommission();
                String photo = userList.get(i).getPhoto();
                // With a commission, the rate plus "/套" fills the third slot and the plan count
                // fills the fourth. For example, a rate of "2%" and 3 plans give "2%/套" and
                // "(3个方案)". Without one, the plan count moves to the third slot and the fourth is
                // empty.
                if (commission != null) {
                    list.add(new NewHouseInfoBean(title, photo, commission.getCommission_rate() + "/套",
                            "(" + userList.get(i).getCommissionCount() + "个方案)", false));
                } else {
                    list.add(new NewHouseInfoBean(title, photo,
                            "(" + userList.get(i).getCommissionCount() + "个方案)", "", false));
                }
            }

            adapter.setList(list);
            report_choose_house_recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // isChecked and checkedPosition track the one checked row, so tapping another
                    // row moves the check to it and tapping the checked row unchecks it. infoName, photo and
                    // houseId keep the last row that was checked, even after it is unchecked.
                    isChecked = !(isChecked && checkedPosition == position);
                    // Every row is unchecked first, so at most one row stays checked after the
                    // tap.
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setChecked(false);
                    }
                    if (isChecked) {
                        checkedPosition = position;
                        list.get(position).setChecked(true);
                        adapter.notifyDataSetChanged();
                        infoName = list.get(position).getInfoName();
                        photo = list.get(position).getPhoto();
                        // The rows were built one-to-one from userList, so the same position gives
                        // the matching entry's id.
                        houseId = userList.get(position).getId() + "";
                    } else {
                        list.get(position).setChecked(false);
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Second-hand counterpart of initRv: builds rows from userList2, stores it as oldList2 and
     * wires the same single selection.
     */
    private void initRv2(List<SecondHouseResultCode.DataBean> userList2) {
        oldList2 = userList2;
        checkedPosition = -1;
        report_choose_house_recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ReportChooseHouseAdapter(context);
        List<NewHouseInfoBean> list2 = new ArrayList<>();
        if (userList2 != null && userList2.size() != 0) {
            for (int i = 0; i < userList2.size(); i++) {
                String title2 = userList2.get(i).getTitle();
                // Here the commission is a plain string. An empty one is handled like a missing
                // commission object in initRv, with the plan count moved into the third slot.
                String commission2 = userList2.get(i).getCommission();
                String photo = userList2.get(i).getPhoto();
                if (!StringUtil.isEmpty(commission2)) {
                    list2.add(new NewHouseInfoBean(title2, photo, commission2+"",
                            "(" + userList2.get(i).getCommissionCount() + "个方案)", false));
                } else {
                    list2.add(new NewHouseInfoBean(title2, photo,
                            "(" + userList2.get(i).getCommissionCount() + "个方案)", "", false));
                }
            }

            adapter.setList(list2);
            report_choose_house_recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The same selection handling as in initRv.
                    isChecked = !(isChecked && checkedPosition == position);
                    for (int i = 0; i < list2.size(); i++) {
                        list2.get(i).setChecked(false);
                    }
                    if (isChecked) {
                        checkedPosition = position;
                        list2.get(position).setChecked(true);
                        adapter.notifyDataSetChanged();
                        // Only the name and photo are stored here. houseId keeps whatever value an
                        // earlier new-house selection gave it, if any.
                        infoName = list2.get(position).getInfoName();
                        photo = list2.get(position).getPhoto();
                    } else {
                        list2.get(position).setChecked(false);
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    public void initWidget() {
        // Both views are routed through widgetClick, which tells them apart by id.
        save_choose_house.setOnClickListener(this);
        backFrameLayout.setOnClickListener(this);

        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The cursor is shown only while the search box has focus.
                if (hasFocus) {
                    searchEditText.setCursorVisible(true);
                } else {
                    searchEditText.setCursorVisible(false);
                }
            }
        });

        //编辑框输入关键字回车搜索
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Keyboard search submits the trimmed text right away. An empty box only shows a
                // toast.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //在这里编写搜索的代码
                    search = searchEditText.getText().toString().trim();
                    if (StringUtil.isEmpty(search)) {
                        ToastUtil.showToast(context, "请输入搜索的内容!");
                    } else {
                        entTime = System.currentTimeMillis();
                        // Skips the immediate request if the text changed less than 800 ms ago,
                        // because the delayed search posted by the text watcher will run instead.
                        // For example, text last changed at t=0 and search pressed at t=500 gives
                        // 500 and is skipped. Pressing at t=1200 gives 1200 and sends a request.
                        if (entTime - startTime > 800) {//防抖
                            switch (type) {
                                case "newHouse":
                                    requestData(hashMap, map, true, 0);
                                    break;
                                case "1":
                                    requestData2(hashMap, map, true, 0, 1);
                                    break;
                                case "2":
                                    requestData2(hashMap, map, true, 0, 2);
                                    break;
                            }
                        }
                    }
                }
                // Returning false leaves the action unconsumed by this listener.
                return false;
            }
        });

        handler = new Handler();

        //构造延迟去搜索的任务
        final Runnable delayRun = new Runnable() {
            @Override
            public void run() {
                //这里用于延迟搜索
                if (!StringUtil.isEmpty(search)) {
                    // An empty keyword sends no request, so clearing the box keeps the last
                    // results on screen.
                    switch (type) {
                        case "newHouse":
                            requestData(hashMap, map, true, 0);
                            break;
                        case "1":
                            requestData2(hashMap, map, true, 0, 1);
                            break;
                        case "2":
                            requestData2(hashMap, map, true, 0, 2);
                            break;
                    }
                }
            }
        };

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //移除先前的任务，添加新的延迟任务
                if (delayRun != null) {
                    // Each keystroke cancels the pending search and starts a new 800 ms wait, so
                    // only a pause in typing triggers a request.
                    handler.removeCallbacks(delayRun);
                }
                // Stored untrimmed here, unlike the keyboard-search path, so spaces typed in the
                // box are sent as part of the keyword.
                search = s.toString();
                handler.postDelayed(delayRun, 800);//先输入，停留0.8秒再去提交搜索搜索
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stamp read by the keyboard-search debounce above.
                startTime = System.currentTimeMillis();
            }

        });

        // This activity is both listeners; the callbacks are onLoadMore and onRefresh below.
        smartRefresh.setOnLoadMoreListener(this);
        smartRefresh.setOnRefreshListener(this);

        //异常文字的点击刷新监听
        emptyView.setClick(new CommonEmptyView.Click() {
            @Override
            public void click(View view) {
                // Retry from the error or empty view reloads the first page with the current
                // search keyword.
                switch (type) {
                    case "newHouse":
                        requestData(hashMap, map, true, 0);
                        break;
                    case "1":
                        requestData2(hashMap, map, true, 0, 1);
                        break;
                    case "2":
                        requestData2(hashMap, map, true, 0, 2);
                        break;
                }
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Fresh maps keep the offset out of the shared field maps, so refresh, search and retry
        // still request the first page. requestData fills in the remaining keys and signs them
        // together with the offset.
        HashMap<String, String> hashMap = new HashMap<>();
        SimpleArrayMap<String, String> map = new SimpleArrayMap<>();

        //limit次数分页
        hashMap.put("offset", "" + Config.limit * page);
        // With Config.limit 10 and page 1, the offset is 10. After page++ the next load-more asks
        // for 20.
        map.put("offset", "" + Config.limit * page);

        switch (type) {
            case "newHouse":
                requestData(hashMap, map, true, 1);
                break;
            case "1":
                requestData2(hashMap, map, true, 1, 1);
                break;
            case "2":
                requestData2(hashMap, map, true, 1, 2);
                break;
        }

        // page goes up as soon as the request is sent and steps back if the request fails.
        page++;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting page makes the next load-more start again at offset Config.limit.
        page = 1;
        switch (type) {
            case "newHouse":
                // The shared field maps carry no offset, so refresh fetches the first page. Flag 2
                // then replaces the list and stops the refresh animation.
                requestData(hashMap, map, true, 2);
                break;
            case "1":
                requestData2(hashMap, map, true, 2, 1);
                break;
            case "2":
                requestData2(hashMap, map, true, 2, 2);
                break;
        }
    }

}
