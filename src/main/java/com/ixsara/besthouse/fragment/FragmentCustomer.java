/*
 * Shows the user's customer list and lets it be narrowed by intent (house sort and property type),
 * sort order, grade and layout, a search box, pull-to-refresh and load-more. Every popup callback,
 * search and list gesture ends in requestData, which turns the chosen labels (held as codes in
 * fields such as houseType, typeInt, level and huxingInt) into a signed form, posts it to
 * Config.myCustomer and, on the UI thread, replaces or extends the CustomerAdapter list. The
 * signing HashMap and the posted SimpleArrayMap are kept in step, and the pair used by the last
 * request is kept in the static newHashMap and newMap so onResume, onRefresh and onLoadMore can
 * resend it. page counts loaded pages and goes back to 1 whenever a filter changes or a refresh
 * starts. initView must run before init2 and initWidget, since both use the views it looks up.
 */
package com.ixsara.besthouse.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.mylibrary.Http.HttpOK;
import com.example.mylibrary.Json.JsonUtils;
import com.example.mylibrary.Suspension.SuspensionWindow;
import com.example.mylibrary.ToastUtil.ToastUtil;
import com.example.mylibrary.ViewInjectLayout;
import com.example.mylibrary.ViewUtil.StringUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.aboutcustomer.AddCustomerActivity;
import com.ixsara.besthouse.activities.aboutcustomer.CustomerDetailActivity;
import com.ixsara.besthouse.adapter.aboutcustomer.CustomerAdapter;
import com.ixsara.besthouse.adapter.aboutcustomer.CustomerPopupChooseAdapter;
import com.ixsara.besthouse.adapter.abouthome.newhouse.AreaListViewAdapter;
import com.ixsara.besthouse.adapter.aboutmine.GoodBuinessBean;
import com.ixsara.besthouse.adapter.aboutmine.PersonalTypeBean;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.bean.customer.customerResultCode;
import com.ixsara.besthouse.bean.houseType.HouseSort;
import com.ixsara.besthouse.bean.houseType.HouseType;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.utils.MyUtils;
import com.ixsara.besthouse.utils.SoftKeyboardUtil;
import com.ixsara.besthouse.view.ChoosePop;
import com.ixsara.besthouse.view.CommonEmptyView;
import com.ixsara.besthouse.view.PxPop;
import com.ixsara.besthouse.view.WantPop;
import com.elvotec.zona.commponent.popup.PopupUtil;
import com.elvotec.zona.commponent.utils.StatusBarUtil;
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

@ViewInjectLayout(R.layout.main_customer)
@SuppressLint("ValidFragment")
public class FragmentCustomer extends HouseFragment implements OnLoadMoreListener, OnRefreshListener {

    /**
     * Layout labels; the first entry means no restriction and has no case in the huxing switch, so
     * choosing it sends an empty layout.
     */
    String[] huXing = {"不限", "一室", "二室", "三室", "四室", "五室及以上"};
    /**
     * Grade labels; the filter callback maps A级, B级 and C级 to level codes 1, 2 and 3.
     */
    String[] dengJi = {"A级", "B级", "C级"};
    /**
     * Follow-up and viewing labels, turned into popup entries by initList in the same way as the
     * other arrays.
     */
    final String[] genJin = {"全部", "3天内跟进", "7天内跟进", "7天未跟进"};
    String[] daiKan = {"全部", "已带看", "即将带看"};
    private SuspensionWindow choosePopup;
    private LinearLayout popupLinearLayout;
    private FrameLayout add_customer_frameLayout;
    private RecyclerView customerRecyclerView;
    private CustomerAdapter customerAdapter;
    private Toolbar customer_toolbar;
    private EditText customerSearchEditText;
    private TextView customerPaixuTextView;
    private TextView customerAreaTextView;
    private TextView customerChooseTextView;
    private PxPop mPxPop;
    private WantPop mWantPop;
    /**
     * Static, so one set of option beans is shared by all instances; initList rebuilds them with
     * every flag false each time init2 runs.
     */
    private static List<GoodBuinessBean> huXingList;
    private static List<GoodBuinessBean> dengJiList;
    private static List<GoodBuinessBean> genJinList;
    private static List<GoodBuinessBean> daiKanList;
    private List<PersonalTypeBean> chooselist;
    private ChoosePop mChoosePop;
    private CustomerPopupChooseAdapter adapter;
    private SmartRefreshLayout smartRefresh;
    private CommonEmptyView emptyView;
    private TextView info_tv;
    private TextView setIntnet_tv;
    private TextView refresh_tv;
    /**
     * Labels last chosen in the intent popup; they are passed back into WantPop so it reopens
     * showing the same choice.
     */
    private String houseSortString = "";
    private String houseTypeString = "";
    /**
     * grade, huxing, following and daikanString hold the labels returned by ChoosePop under the
     * keys of the same names.
     */
    private String grade = "";
    private String huxing = "";
    /**
     * Never assigned in this class, so both stay 0 and areaAdapter2 is always built from the first
     * entries.
     */
    private static int oldPosition1;
    private static int oldPosition2;
    private AreaListViewAdapter<HouseSort> areaAdapter1;
    private AreaListViewAdapter<String> areaAdapter2;
    private List<HouseType> houseTpye;
    private List<HouseSort> houseSort;
    /**
     * Budget bounds, read again from SaveCommand on every request rather than set by a callback
     * here.
     */
    private String minPrice = "";
    private String maxPrice = "";
    private String following = "";
    private String daikanString = "";
    /**
     * map is the form that is posted and hashMap holds the same pairs without the sign, for
     * computing it; both live across requests, so any key requestData does not overwrite, such as
     * offset, keeps its last value.
     */
    private SimpleArrayMap<String, String> map;
    private HashMap<String, String> hashMap;
    private String search = "";
    /**
     * Sort label from PxPop; only 默认排序 and 录入时间排序 change orderBy and sortType, and any other value
     * leaves the previous ones in place.
     */
    private String checkPaixu = "";

    /**
     * Codes actually sent as order_by, sortType, house_type, property_type, grade and layout; each
     * starts empty, so the first request carries no filter or ordering.
     */
    private String orderBy = "";
    private String sortType = "";
    private String houseType = "";
    private String typeInt = "";
    private String level = "";
    private String huxingInt = "";
    /**
     * Times of the last text change and the last search-key press; a key press within 800 ms of
     * typing is left to the delayed search so the request is not sent twice.
     */
    private long startTime;
    private long entTime;
    private Handler handler;
    /**
     * Static: the maps of the most recent request, shared by every instance and resent by
     * onResume, onRefresh and onLoadMore.
     */
    private static HashMap<String, String> newHashMap;
    private static SimpleArrayMap<String, String> newMap;

    @Override
    public HouseFragment getFragment() {
        return null;
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public void init2() {
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) customer_toolbar.getLayoutParams(); //取toolbar当前的布局参数
        // Adds the status bar height as a top margin so the toolbar starts below the status bar;
        // the cast needs the toolbar's parent to be a LinearLayout, and customer_toolbar must
        // already be set by initView.
        linearParams.setMargins(0, StatusBarUtil.getStatusBarHeight(getContext()), 0, 0);
        customer_toolbar.setLayoutParams(linearParams); //使设置好的布局参数应用到toolbar
        // Must come first, because the beans below wrap the lists it creates.
        initList();
        PersonalTypeBean personalTypeBean = new PersonalTypeBean("户型", huXingList);
        PersonalTypeBean personalTypeBean1 = new PersonalTypeBean("等级", dengJiList);
        // Budget has no option list, so its bean holds null; the budget values are instead read
        // from SaveCommand in requestData.
        PersonalTypeBean personalTypeBean2 = new PersonalTypeBean("预算", null);
        PersonalTypeBean personalTypeBean3 = new PersonalTypeBean("跟进", genJinList);
        PersonalTypeBean personalTypeBean4 = new PersonalTypeBean("带看", daiKanList);

        // Order matters: the filter click handler reads indexes 0, 1, 3 and 4 and skips 2, the
        // budget entry with the null list.
        chooselist = new ArrayList<>();
        chooselist.add(personalTypeBean);
        chooselist.add(personalTypeBean1);
        chooselist.add(personalTypeBean2);
        chooselist.add(personalTypeBean3);
        chooselist.add(personalTypeBean4);

        String[] str1 = {"新房", "二手房", "租房"};
        String[] str2 = {"住宅", "写字楼", "公寓", "别墅", "商铺"};
        String[] str3 = {"住宅", "写字楼", "公寓"};

        List<String> list2 = new ArrayList<>();
        for (int i = 0; i < str2.length; i++) {
            list2.add(i, str2[i]);
        }
        List<String> list3 = new ArrayList<>();
        for (int i = 0; i < str3.length; i++) {
            list3.add(i, str3[i]);
        }
        // Three type lists: the first two share the five labels of list2, the third has the three
        // labels of list3; every HouseSort below is given this whole list.
        houseTpye = new ArrayList<>();
        houseTpye.add(new HouseType(context, list2));
        houseTpye.add(new HouseType(context, list2));
        houseTpye.add(new HouseType(context, list3));

        houseSort = new ArrayList<>();
        for (int i = 0; i < str1.length; i++) {
            houseSort.add(new HouseSort(context, houseTpye, str1[i]));
        }

        areaAdapter1 = new AreaListViewAdapter<HouseSort>(houseSort, context);
        // With oldPosition1 and oldPosition2 both 0 this takes the first sort's first type list,
        // which requires houseSort and that type list to be non-empty.
        areaAdapter2 = new AreaListViewAdapter<>(houseSort.get(oldPosition1).getHouseTypeList().get(oldPosition2).getList(), context);

    }

    /**
     * Builds one unflagged GoodBuinessBean per label for each option array, replacing the static
     * lists so earlier marks are dropped.
     */
    private void initList() {
        //户型
        huXingList = new ArrayList<>();
        //等级
        dengJiList = new ArrayList<>();
        //跟进
        genJinList = new ArrayList<>();
        //带看
        daiKanList = new ArrayList<>();

        for (int i = 0; i < huXing.length; i++) {
            huXingList.add(new GoodBuinessBean(huXing[i], false));
        }
        for (int i = 0; i < dengJi.length; i++) {
            dengJiList.add(new GoodBuinessBean(dengJi[i], false));
        }
        for (int i = 0; i < genJin.length; i++) {
            genJinList.add(new GoodBuinessBean(genJin[i], false));
        }
        for (int i = 0; i < daiKan.length; i++) {
            daiKanList.add(new GoodBuinessBean(daiKan[i], false));
        }

    }

    /**
     * Builds and posts one page request. hashMap and map receive the same filter pairs, sign is
     * computed from hashMap and added only to map, and both are saved as newHashMap and newMap.
     * alertShow decides whether emptyView shows a loading state; flag picks the result handling: 0
     * replaces the list, 1 appends a load-more page, 2 replaces it after a pull refresh. Any
     * offset must already be in both maps before the call.
     */
    private void requestData(final HashMap<String, String> hashMap, final SimpleArrayMap<String, String> map, final boolean alertShow, final int flag) {

        //判断当前选择的是否是默认选项

        switch (checkPaixu) {
            case "默认排序":
                orderBy = "id";
                sortType = "DESC";
                break;
            case "录入时间排序":
                orderBy = "create_time";
                sortType = "DESC";
                break;
            default:
                break;
        }

        // A null or empty stored budget becomes an empty string, so neither map holds null for it.
        minPrice = StringUtil.isEmpty(SaveCommand.getMinPricePop()) ? "" : SaveCommand.getMinPricePop();
        maxPrice = StringUtil.isEmpty(SaveCommand.getMaxPricePop()) ? "" : SaveCommand.getMaxPricePop();
        // Every key here is rewritten on each call; offset is never set in this method, so it
        // keeps whatever resetOffset, onRefresh or onLoadMore last stored.
        hashMap.put("appid", Config.appid);
        hashMap.put("limit", Config.limit + "");
        hashMap.put("user_id", Config.user_id + "");
        hashMap.put("order_by", orderBy);
        hashMap.put("sortType", sortType);
        hashMap.put("search_value", search);
        hashMap.put("house_type", houseType);
        hashMap.put("property_type", typeInt);
        hashMap.put("grade", level);
        hashMap.put("layout", huxingInt);
        hashMap.put("budget_money_min", minPrice);
        hashMap.put("budget_money_max", maxPrice);

        // Must run before sign is put into map; hashMap never holds sign, so the signature covers
        // only the parameters, offset included when present.
        final String sign = MyUtils.getSign(hashMap);

        map.put("appid", Config.appid);
        map.put("limit", Config.limit + "");
        map.put("user_id", Config.user_id + "");
        map.put("order_by", orderBy);
        map.put("sortType", sortType);
        map.put("search_value", search);
        map.put("house_type", houseType);
        map.put("property_type", typeInt);
        map.put("grade", level);
        map.put("layout", huxingInt);
        map.put("budget_money_min", minPrice);
        map.put("budget_money_max", maxPrice);
        map.put("sign", sign);

        // From here on, refresh and load-more resend these same map objects, so later writes to
        // them also change what those calls send.
        newHashMap = hashMap;
        newMap = map;

        // Only user-driven requests show the loading state; the first load, resume, refresh and
        // load-more all pass false.
        if (alertShow) {
            emptyView.setShowLoading();
        }

        // The form posted is map; the header hook adds nothing.
        HttpOK.postHttpMap(Config.myCustomer, new HttpOK.HttpOkCallback() {
            @Override
            public void setHeader(Request.Builder builder) {

            }

            @Override
            public void onFailure(Call call, IOException e) {
                //                 请求超时未连接服务器
                final FragmentActivity failActivity = getActivity();
                if (failActivity == null) {
                    return;
                }
                failActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (alertShow) {
                            // setGone only undoes the loading shown when alertShow was true;
                            // setError then runs on every failure.
                            emptyView.setGone();
                        }
                        emptyView.setError();
                        // For flags 1 and 2 the load-more or refresh animation must be ended here,
                        // or SmartRefreshLayout keeps showing it; flag 0 started none.
                        switch (flag) {
                            case 0:
                                break;
                            case 1:
                                smartRefresh.finishLoadMore();
                                break;
                            case 2:
                                smartRefresh.finishRefresh();
                                break;
                            default:
                                break;
                        }
                        ToastUtil.showToast(context, "网络请求失败，请检查！");
                        // Clearing the box also runs the text watcher, which sets search to empty
                        // and queues a delayed search that sends nothing for empty text.
                        customerSearchEditText.setText("");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // Same activity check as onFailure; when the fragment is detached the response is
                // dropped unread.
                final FragmentActivity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (alertShow) {
                                emptyView.setGone();
                            }
                            switch (flag) {
                                case 0:
                                    break;
                                case 1:
                                    smartRefresh.finishLoadMore();
                                    break;
                                case 2:
                                    smartRefresh.finishRefresh();
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    // The first runOnUiThread above has already cleared the loading state and ended
                    // refresh or load-more, whatever the status code
                    // turns out to be. This branch only handles the data.
                    if (response.code() == 200) {
                        // The body is read and parsed on the callback's thread; only view changes
                        // are posted to the UI thread.
                        String body = response.body().string().toString();
                        customerResultCode caseNewHouseResultCode = JsonUtils.toObject(body, customerResultCode.class);
                        try {

                            String status = caseNewHouseResultCode.getStatus();
                            final String info = caseNewHouseResultCode.getInfo();
                            // Only status y counts as success; any other status shows the server's
                            // info text and leaves the list unchanged.
                            if (status.equals("y")) {
                                customerResultCode.data dataList = caseNewHouseResultCode.getData();
                                // The raw page is stored before the UI update; for load-more the
                                // stored list is replaced again below by the merged list.
                                SaveCommand.setCustomerData(dataList);
                                final List<customerResultCode.data.CustomerCommand> list = dataList.getList() != null ? dataList.getList() : new ArrayList<customerResultCode.data.CustomerCommand>();
                                SaveCommand.setCustomerCommandList(list);
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Load-more is only enabled when this page came back full.
                                        // For example, with Config.limit of 10, a page of 7
                                        // disables it and a page of 10 leaves it on. A null list
                                        // from the server has already been replaced by an empty
                                        // one.
                                        if (list.size() < Config.limit) {
                                            smartRefresh.setEnableLoadMore(false);
                                        } else {
                                            smartRefresh.setEnableLoadMore(true);
                                        }
                                        switch (flag) {
                                            // Initial, filter, search and retry loads: the page
                                            // replaces the list and the count shows the page size.
                                            case 0:
                                                if (list != null && list.size() != 0) {
                                                    emptyView.setGone();
                                                } else {
                                                    emptyView.setNoData();
                                                }
                                                customerAdapter.setList(list);
                                                info_tv.setVisibility(View.VISIBLE);
                                                info_tv.setText("为您找到" + list.size() + "个客户");
                                                customerAdapter.notifyDataSetChanged();
                                                SaveCommand.setCustomerCommandList(list);
                                                break;
                                            // Load-more appends the page to the adapter's own
                                            // list; for example 10 rows plus a page of 4 shows 14.
                                            // An empty page makes addAll return false, so the
                                            // count and the stored list stay as they were.
                                            case 1:
                                                List<customerResultCode.data.CustomerCommand> oldList = customerAdapter.getList();
                                                if (oldList.addAll(list)) {
                                                    customerAdapter.setList(oldList);
                                                    info_tv.setVisibility(View.VISIBLE);
                                                    info_tv.setText("为您找到" + oldList.size() + "个客户");
                                                    customerAdapter.notifyDataSetChanged();
                                                    SaveCommand.setCustomerCommandList(oldList);
                                                }
                                                break;
                                            // Pull refresh: the same replacement as case 0.
                                            case 2:
                                                if (list != null && list.size() != 0) {
                                                    emptyView.setGone();
                                                } else {
                                                    emptyView.setNoData();
                                                }
                                                customerAdapter.setList(list);
                                                info_tv.setVisibility(View.VISIBLE);
                                                info_tv.setText("为您找到" + list.size() + "个客户");
                                                customerAdapter.notifyDataSetChanged();
                                                SaveCommand.setCustomerCommandList(list);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                });
                            } else {
                                // The refresh or load-more state was already ended above, so only
                                // the server message is shown here.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showToast(context, info);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            // A missing status or data field ends here, after the loading and
                            // refresh states were cleared, so the list simply stays as it was.
                            e.printStackTrace();
                        }


                    } else {
                        // Any HTTP status other than 200 shows the error view without touching the
                        // list.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                emptyView.setError();
                            }
                        });
                    }
                }
            }
        }, map);
    }

    /**
     * First and retry load with the field maps, no loading state and replace mode.
     */
    private void initData() {
        requestData(hashMap, map, false, 0);
    }

    /**
     * 点击事件
     *
     * @param v
     */

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            // Link in the error view that opens the system wireless settings.
            case R.id.setIntnet_tv:
                startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                break;
            case R.id.refresh_tv: {
                // Retry uses new, empty maps, so no offset is sent and these maps become
                // newHashMap and newMap for later refresh and load-more.
                HashMap<String, String> hashMap = new HashMap<>();
                SimpleArrayMap<String, String> map = new SimpleArrayMap<>();
                requestData(hashMap, map, true, 0);
                break;
            }
            // Tapping the search box or the add button first hides the suspension popup if it is
            // showing.
            case R.id.customer_search_editText:
                closePopupWindow();
                break;
            case R.id.add_customer_frameLayout:
                closePopupWindow();
                startActivity(new Intent(context, AddCustomerActivity.class));
                break;
            case R.id.customer_want_textView:
                //收起软键盘
                if (SoftKeyboardUtil.isSoftShowing(getActivity())) {
                    // While the keyboard is up a tap only closes it; the popup opens on the next
                    // tap. The sort and filter buttons behave the same way.
                    SoftKeyboardUtil.closeKeyboard(getActivity());
                } else {
                    mWantPop = null;
                    // The popup is rebuilt on each tap and seeded with the last labels so it shows
                    // the current choice.
                    mWantPop = new WantPop(getActivity(), houseTpye, houseSort, new WantPop.SelectPrice() {
                        @Override
                        public void SelectPrice(String sortString, String typeString) {
                            houseSortString = sortString;
                            houseTypeString = typeString;
                            // The label prefers the type over the sort and falls back to 意向; for
                            // example sort 二手房 with type 公寓 shows 公寓 and sends house_type 2 and
                            // property_type 6.
                            String str = "";
                            if (StringUtil.isEmpty(houseTypeString)) {
                                if (StringUtil.isEmpty(houseSortString)) {
                                    str = "意向";
                                } else {
                                    str = houseSortString;
                                }
                            } else {
                                str = houseTypeString;
                            }
                            customerAreaTextView.setText(str);
                            if (!str.equals("意向")) {
                                customerAreaTextView.setTextColor(getResources().getColor(R.color.orange1));
                            } else {
                                customerAreaTextView.setTextColor(getResources().getColor(R.color.dark));
                            }

                            // Labels outside these cases, the empty one included, clear the code
                            // so that filter is dropped.
                            switch (houseSortString) {
                                case "新房":
                                    houseType = "1";
                                    break;
                                case "二手房":
                                    houseType = "2";
                                    break;
                                case "租房":
                                    houseType = "3";
                                    break;
                                default:
                                    houseType = "";
                                    break;
                            }
                            switch (houseTypeString) {
                                case "住宅":
                                    typeInt = "1";
                                    break;
                                case "别墅":
                                    typeInt = "2";
                                    break;
                                case "写字楼":
                                    typeInt = "3";
                                    break;
                                case "商铺":
                                    typeInt = "4";
                                    break;
                                case "商业街":
                                    typeInt = "5";
                                    break;
                                case "公寓":
                                    typeInt = "6";
                                    break;
                                default:
                                    typeInt = "";
                                    break;
                            }

                            // A changed filter always restarts from the first page before the
                            // request.
                            resetOffset();
                            requestData(hashMap, map, true, 0);
                        }
                    }
                            , houseSortString,
                            houseTypeString);
                    PopupUtil.showPopup(getActivity(), mWantPop, popupLinearLayout, 0, 0);
                }
                break;
            case R.id.customer_paixu_textView:
                //收起软键盘
                if (SoftKeyboardUtil.isSoftShowing(getActivity())) {
                    SoftKeyboardUtil.closeKeyboard(getActivity());
                } else {
                    mPxPop = null;
                    // Sort popup seeded with the current label; an empty result shows 排序 again.
                    mPxPop = new PxPop(2, getActivity(), new PxPop.SelectPrice() {
                        @Override
                        public void SelectPrice(String checkinfo) {
                            // checkPaixu is only turned into order_by and sortType inside
                            // requestData.
                            checkPaixu = checkinfo;
                            String str = "";
                            if (StringUtil.isEmpty(checkinfo)) {
                                str = "排序";
                            } else {
                                str = checkinfo;
                            }
                            customerPaixuTextView.setText(str);
                            customerPaixuTextView.setTextColor(getResources().getColor(R.color.orange1));
                            resetOffset();
                            requestData(hashMap, map, true, 0);
                        }
                    }, checkPaixu);
                    PopupUtil.showPopup(getActivity(), mPxPop, popupLinearLayout, 0, 0);
                }
                break;
            case R.id.customer_choose_textView:
                // Indexes 0, 1, 3 and 4 are the layout, grade, follow-up and viewing entries built
                // in init2; index 2, budget, is skipped because its list is null.
                List<GoodBuinessBean> list = chooselist.get(0).getList();
                List<GoodBuinessBean> list1 = chooselist.get(1).getList();
                List<GoodBuinessBean> list3 = chooselist.get(3).getList();
                List<GoodBuinessBean> list4 = chooselist.get(4).getList();
                // These marks are set before the keyboard check, so they are applied even when
                // this tap only closes the keyboard.
                for (int i = 0; i < list.size(); i++) {
                    if (grade.equals(list.get(i).getGoodBuiness())) {
                        list.get(i).setFlag(true);
                    }
                }
                for (int i = 0; i < list1.size(); i++) {
                    if (huxing.equals(list1.get(i).getGoodBuiness())) {
                        list1.get(i).setFlag(true);
                    }
                }
                for (int i = 0; i < list3.size(); i++) {
                    if (following.equals(list3.get(i).getGoodBuiness())) {
                        list3.get(i).setFlag(true);
                    }
                }
                for (int i = 0; i < list4.size(); i++) {
                    if (following.equals(list4.get(i).getGoodBuiness())) {
                        list4.get(i).setFlag(true);
                    }
                }

                //收起软键盘
                if (SoftKeyboardUtil.isSoftShowing(getActivity())) {
                    SoftKeyboardUtil.closeKeyboard(getActivity());
                } else {
                    mChoosePop = null;
                    mChoosePop = new ChoosePop(getActivity(), chooselist, new ChoosePop.SelectPrice() {
                        @Override
                        public void SelectPrice(SimpleArrayMap<String, String> checkMap) {
                            // The button reads 筛选 only when all four returned values are empty,
                            // and 如下条件 otherwise.
                            grade = checkMap.get("grade");
                            huxing = checkMap.get("huxing");
                            following = checkMap.get("following");
                            daikanString = checkMap.get("daikanString");

                            if (StringUtil.isEmpty(grade) && StringUtil.isEmpty(huxing) && StringUtil.isEmpty(following) && StringUtil.isEmpty(daikanString)) {
                                customerChooseTextView.setText("筛选");
                                customerChooseTextView.setTextColor(getResources().getColor(R.color.dark));
                            } else {
                                customerChooseTextView.setText("如下条件");
                                customerChooseTextView.setTextColor(getResources().getColor(R.color.orange1));
                            }

                            // Grade label to level code: A级 1, B级 2, C级 3; anything else clears
                            // it.
                            switch (grade) {
                                case "A级":
                                    level = "1";
                                    break;
                                case "B级":
                                    level = "2";
                                    break;
                                case "C级":
                                    level = "3";
                                    break;
                                default:
                                    level = "";
                                    break;
                            }
                            // Layout label to code 1 to 5; 不限 and empty fall to the default and
                            // send no layout.
                            switch (huxing) {
                                case "一室":
                                    huxingInt = "1";
                                    break;
                                case "二室":
                                    huxingInt = "2";
                                    break;
                                case "三室":
                                    huxingInt = "3";
                                    break;
                                case "四室":
                                    huxingInt = "4";
                                    break;
                                case "五室及以上":
                                    huxingInt = "5";
                                    break;
                                default:
                                    huxingInt = "";
                                    break;
                            }

                            resetOffset();
                            requestData(hashMap, map, true, 0);
                        }
                    });
                    PopupUtil.showPopup(getActivity(), mChoosePop, popupLinearLayout, 0, 0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Drops the offset from both field maps and restarts paging; it affects newHashMap and newMap
     * only while they still point at these same maps.
     */
    private void resetOffset() {
        hashMap.put("offset", "");
        map.put("offset", "");
        page = 1;
    }

    /**
     * Acts only while the suspension popup is displayed, and clears the filter button's selected
     * state along with it.
     */
    private void closePopupWindow() {
        if (choosePopup.isDisplay()) {
            choosePopup.hidePopupWindow();
            customerChooseTextView.setSelected(false);
        }
    }

    @Override
    public void initView() {
        // Looks up every view before anything uses it, then creates the four maps before initData,
        // since requestData writes into them.
        customer_toolbar = $(R.id.customer_toolbar);
        customerSearchEditText = $(R.id.customer_search_editText);
        customerRecyclerView = $(R.id.customer_recyclerView);
        customerPaixuTextView = $(R.id.customer_paixu_textView);
        customerAreaTextView = $(R.id.customer_want_textView);
        customerChooseTextView = $(R.id.customer_choose_textView);
        add_customer_frameLayout = $(R.id.add_customer_frameLayout);
        emptyView = $(R.id.common_empty);
        info_tv = $(R.id.info_tv);
        setIntnet_tv = $(R.id.setIntnet_tv);
        refresh_tv = $(R.id.refresh_tv);
        popupLinearLayout = $(R.id.popup_linearLayout);
        choosePopup = new SuspensionWindow(context);
        smartRefresh = $(R.id.customer_srl);
        // Load-more stays off until a response brings back a full page.
        smartRefresh.setEnableLoadMore(false);
        hashMap = new HashMap<>();
        map = new SimpleArrayMap<>();
        newHashMap = new HashMap<>();
        newMap = new SimpleArrayMap<>();
        // initData only sends the request; the adapter its response fills is created by the next
        // call.
        initData();
        initCustomerRecyclerView();
    }

    private void initCustomerRecyclerView() {
        customerAdapter = new CustomerAdapter(context);
        customerRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        customerRecyclerView.setAdapter(customerAdapter);
        customerRecyclerView.setNestedScrollingEnabled(false);

        customerAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Only the row position is sent, under key; the adapter's list is the one each
                // successful response also stores with SaveCommand.setCustomerCommandList.
                Intent intent = new Intent(getActivity(), CustomerDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("key", position);
                intent.putExtras(bundle);
                startActivity(intent, bundle);
            }
        });
    }

    @Override
    public void initWidget() {
        // This fragment handles both gestures in onRefresh and onLoadMore.
        smartRefresh.setOnRefreshListener(this);
        smartRefresh.setOnLoadMoreListener(this);

        emptyView.setClick(new CommonEmptyView.Click() {
            @Override
                               public void click(View v) {
                                   // Tapping the empty or error view repeats the first request
                                   // without a loading state.
                                   initData();
                               }
                           }
        );
        customerSearchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus shows the cursor and hides the suspension popup; losing focus hides the
                // cursor.
                if (hasFocus) {
                    customerSearchEditText.setCursorVisible(true);// 再次点击显示光标
                    closePopupWindow();
                } else {
                    customerSearchEditText.setCursorVisible(false);
                }
            }
        });
        customerSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key uses the trimmed text; empty text only shows a prompt.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search = customerSearchEditText.getText().toString().trim();
                    if (StringUtil.isEmpty(search)) {
                        ToastUtil.showToast(context, "请输入搜索的内容!");
                    } else {
                        entTime = System.currentTimeMillis();
                        // For example, typing ends at time 0 and the key is pressed at 500 ms: 500
                        // is not over 800, so nothing is sent here and the delayed search at 800
                        // ms sends the request; pressed at 1000 ms, this sends one as well.
                        if (entTime - startTime > 800) {
                            resetOffset();
                            requestData(hashMap, map, true, 0);
                        }
                    }
                }
                // Returning false leaves the action to the editor's default handling.
                return false;
            }
        });

        //延迟0.8s搜索
        handler = new Handler();
        // Sends a search once typing pauses for 800 ms; emptied text sets search to empty but
        // sends nothing, so the list keeps the last results.
        final Runnable delayRun = new Runnable() {
            @Override
            public void run() {
                if (!StringUtil.isEmpty(search)) {
                    resetOffset();
                    requestData(hashMap, map, true, 0);
                }
            }
        };
        customerSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (delayRun != null) {
                    //移除之前的任务，等待新任务延时执行
                    handler.removeCallbacks(delayRun);
                }
                // Each change cancels the pending search and schedules a new one, so only the last
                // change within 800 ms sends a request; the text is stored untrimmed.
                search = s.toString();
                handler.postDelayed(delayRun, 800); //延时0.8s
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Records the time of the last change for the search-key check.
                startTime = System.currentTimeMillis();
            }
        });
        // widgetClick switches on the ids of these views.
        customerPaixuTextView.setOnClickListener(this);
        customerChooseTextView.setOnClickListener(this);
        add_customer_frameLayout.setOnClickListener(this);
        customerAreaTextView.setOnClickListener(this);
        customerSearchEditText.setOnClickListener(this);
        setIntnet_tv.setOnClickListener(this);
        refresh_tv.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resends the last request's maps as they stand, offset included, in replace mode without
        // a loading state.
        requestData(newHashMap, newMap, false, 0);
    }

    @Override
    public boolean onBackPressed() {
        boolean flag = true;
        // While the suspension popup is displayed, back only hides it and reports the press as
        // handled.
        if (choosePopup.isDisplay()) {
            choosePopup.hidePopupWindow();
            customerChooseTextView.setSelected(false);
        } else {
            flag = super.onBackPressed();
        }
        return flag;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Refresh clears the offset in the shared maps and restarts paging before resending them
        // in refresh mode.
        newHashMap.put("offset", "");
        newMap.put("offset", "");
        page = 1;
        requestData(newHashMap, newMap, false, 2);

    }

    /**
     * Pages loaded since the last reset; 1 means only the first page.
     */
    private int page = 1;

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // The offset is the page size times the number of pages already loaded. For example, with
        // limit 10, the first load-more sends 10 and the next sends 20. page goes up as soon as
        // the request is sent, whether or not it succeeds, and onRefresh resets it.
        newHashMap.put("offset", Config.limit * page + "");
        newMap.put("offset", Config.limit * page + "");
        requestData(newHashMap, newMap, false, 1);
        page++;
    }
}
