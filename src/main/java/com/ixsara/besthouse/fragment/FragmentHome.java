/*
 * Builds the home screen: a category grid, an image banner, and a two-tab news feed with load-more
 * paging. initView sends three signed POST requests: categories, banner images, and a single
 * advert image that is only saved to shared storage. Their callbacks hand results to the UI thread
 * through the host activity, and return early if it is gone. The feed is filled by loadData, which
 * serves the first load, tab taps, the empty-view retry and load-more alike. Its flag picks
 * replace or append, while typeId and page record which tab is shown and how far it has been
 * paged. Every request carries the parameters that were passed to MyUtils.getSign, plus the
 * resulting sign.
 */
package com.ixsara.besthouse.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.SimpleArrayMap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.mylibrary.Http.HttpOK;
import com.example.mylibrary.Json.JsonUtils;
import com.example.mylibrary.ToastUtil.ToastUtil;
import com.example.mylibrary.ViewInjectLayout;
import com.example.mylibrary.ViewUtil.AdaptationUtil;
import com.example.mylibrary.ViewUtil.ShareUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.FangYuanPiPeiActivity;
import com.ixsara.besthouse.activities.MapFindHouseActivity;
import com.ixsara.besthouse.activities.SecondHouseActivity;
import com.ixsara.besthouse.activities.abouthome.commission.CommissionActivity;
import com.ixsara.besthouse.activities.abouthome.financialproducts.FinancialProductsActivity;
import com.ixsara.besthouse.activities.abouthome.home.BannerAdvActivity;
import com.ixsara.besthouse.activities.abouthome.home.ChooseCityActivity;
import com.ixsara.besthouse.activities.abouthome.home.SearchActivity;
import com.ixsara.besthouse.activities.abouthome.invitation.InvitationActivity;
import com.ixsara.besthouse.activities.abouthome.newhouse.NewHouseSellActivity;
import com.ixsara.besthouse.activities.abouthome.reportandseeing.PreparationLookActivity;
import com.ixsara.besthouse.activities.abouthome.taxationcount.TaxationCountingUrlActivity;
import com.ixsara.besthouse.activities.aboutmine.RealNameActivity;
import com.ixsara.besthouse.activities.main.MainActivity;
import com.ixsara.besthouse.activities.release.ReleaseHouseActivity;
import com.ixsara.besthouse.adapter.abouthome.home.HomeCollectionAdapter;
import com.ixsara.besthouse.adapter.abouthome.home.HomePustAdapter;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.bean.home.HomeAdvResultCode;
import com.ixsara.besthouse.bean.home.HomeBannerCommand;
import com.ixsara.besthouse.bean.home.HomeBannerResultCode;
import com.ixsara.besthouse.bean.home.HomeFyNewsResultCode;
import com.ixsara.besthouse.bean.home.HomeTypeCommand;
import com.ixsara.besthouse.bean.home.HomeTypeResultCode;
import com.ixsara.besthouse.bean.user.ResultCode;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.utils.GetUriUtils;
import com.ixsara.besthouse.utils.GlideImageLaoder;
import com.ixsara.besthouse.utils.MyUtils;
import com.ixsara.besthouse.view.CommonEmptyView;
import com.ixsara.besthouse.view.MenDianDialog;
import com.orhanobut.logger.Logger;
import com.elvotec.zona.commponent.utils.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 首页
 */

@ViewInjectLayout(R.layout.main_home)
public class FragmentHome extends HouseFragment implements OnLoadMoreListener {

    private TextView homeCityChooseTextView;
    private TextView homeSearchTextView;
    private RecyclerView homeCollectionRecyclerView;
    private TabLayout homeResourceTab;
    private RecyclerView typeContentRecyclerView;
    private CommonEmptyView emptyView;
    private SmartRefreshLayout xrefresh;

    private List<String> titleList;
    private Banner homeBanner;
    private LinearLayout search_liear;
    /**
     * Banner records from the type-1 banner response, kept so a banner tap can look up its link by
     * position; it stays null until that response arrives with status "y".
     */
    private List<HomeBannerCommand> data;
    /**
     * Full banner image URLs, each built as Config.imgUrl plus the record's image path; the banner
     * callback only appends to this list and never clears it.
     */
    private List<String> list_path;
    private HomePustAdapter adapter;
    /**
     * Page size used for paging arithmetic; loadData sends a literal 21 as "limit", so the two
     * values must be changed together.
     */
    private final int limit = 21;
    /**
     * Groups returned by the latest feed response for tab type 1; each element is itself a list of
     * commands.
     */
    private List<List<HomeFyNewsResultCode.HomeFyNewsCommand>> data1;
    private List<List<HomeFyNewsResultCode.HomeFyNewsCommand>> data2;
    /**
     * The adapter's list after a load-more append for type 1 (oldList2 does the same for type 2).
     */
    private List<List<HomeFyNewsResultCode.HomeFyNewsCommand>> oldList1;
    private List<List<HomeFyNewsResultCode.HomeFyNewsCommand>> oldList2;
    /**
     * 0 for the first tab, 1 for the second; retry and load-more map it to loadData type 1 or 2.
     */
    private int typeId;

    /**
     * Parameter maps reused for every non-paged feed load; loadData writes appid, limit, type and
     * sign into them, so those keys are simply overwritten on each call and no offset is ever put
     * here.
     */
    HashMap<String, String> hashMap;
    SimpleArrayMap<String, String> map;
    /**
     * This is the number of pages already loaded for load-more. It is reset to 1 when the tab
     * changes or the feed is reloaded.
     */
    private int page = 1;
    private List<String> advList;

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public HouseFragment getFragment() {
        return null;
    }

    /**
     * Creates the shared maps and feed lists before the feed's first loadData uses them, and it
     * relies on search_liear having been bound already by initView.
     */
    @Override
    public void init2() {
        hashMap = new HashMap<>();
        map = new SimpleArrayMap<>();
        data1 = new ArrayList<>();
        data2 = new ArrayList<>();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) search_liear.getLayoutParams();
        // Pushes the search bar down by the status bar height plus 10dp, so it sits below the
        // status bar.
        params.setMargins(0, StatusBarUtil.getStatusBarHeight(context) + AdaptationUtil.dip2px(context, 10), 0, 0);
        search_liear.setLayoutParams(params);
        initTypeContentRecyclerView();
    }

    @Override
    public void widgetClick(View view) {
        // Reached through setOnClickListener(this), which initWidget sets on the city label and
        // the search box.
        switch (view.getId()) {
            case R.id.home_search_textview://搜索
                startActivity(new Intent(context, SearchActivity.class));
                break;
            case R.id.home_cityChoose_textView://选择城市
                Intent intent = new Intent(context, ChooseCityActivity.class);
                // Request code 1 is also used by several category screens; onActivityResult
                // ignores the request code.
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 with non-null data is handled, taking the "city" extra as the new
        // label; any screen started for a result that returns code 2 with that extra updates the
        // city text.
        if (data != null) {
            switch (resultCode) {
                case 2:
                    homeCityChooseTextView.setText(data.getStringExtra("city"));
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void initView() {
        homeBanner = $(R.id.home_banner);
        search_liear = $(R.id.search_liear);
        homeCityChooseTextView = $(R.id.home_cityChoose_textView);
        homeSearchTextView = $(R.id.home_search_textview);
        homeCollectionRecyclerView = $(R.id.home_collection_recyclerView);
        homeResourceTab = $(R.id.home_push_tab);
        typeContentRecyclerView = $(R.id.type_content_recyclerView);
        emptyView = $(R.id.common_empty);
        xrefresh = $(R.id.xrefresh);
        // Both gestures start disabled; loadData turns load-more on only after a response fills a
        // whole page.
        xrefresh.setEnableLoadMore(false);
        xrefresh.setEnableRefresh(false);
        list_path = new ArrayList<>();
        // The first tab is added already selected, which matches typeId's default 0 and the type-1
        // load started in init2.
        homeResourceTab.addTab(homeResourceTab.newTab().setText("房源动态"), 0, true);
        homeResourceTab.addTab(homeResourceTab.newTab().setText("经纪学堂"), 1);
        // Child 0 of a TabLayout is the strip that holds the tab views, so the divider drawable is
        // drawn between the two tabs.
        LinearLayout linear = (LinearLayout) homeResourceTab.getChildAt(0);
        linear.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linear.setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.layout_divider_vertical));
        // Local maps shadow the fields; the sign is computed over appid alone, and the sent map
        // holds that same key plus sign.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("appid", Config.appid);
        String sign = MyUtils.getSign(hashMap);
        SimpleArrayMap<String, String> map = new SimpleArrayMap<>();
        map.put("appid", Config.appid);
        map.put("sign", sign);
        // Category request: on HTTP 200 the parsed list goes to initHomeCollectionRecyclerView on
        // the UI thread, and any other code shows a toast with that code.
        HttpOK.postHttpMap(Config.homeType, new HttpOK.HttpOkCallback() {
            @Override
            public void setHeader(Request.Builder builder) {
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The activity is captured before the body is read; if it is null or destroyed by
                // the time parsing finishes, the parsed data is dropped.
                final FragmentActivity activity = getActivity();
                if (response.code() == 200) {
                    final String result = response.body().string().toString();
                    HomeTypeResultCode homeTypeResultCode = JsonUtils.toObject(result, HomeTypeResultCode.class);
                    final List<HomeTypeCommand> data = homeTypeResultCode.getData();
                    if (activity == null || activity.isDestroyed()) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            initHomeCollectionRecyclerView(data);
                        }
                    });
                } else {
                    if (activity == null || activity.isDestroyed()) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(context, "服务器响应" + response.code());
                        }
                    });
                }
            }
        }, map);

        // Banner request with type "1"; type takes part in the sign as well as being sent.
        HashMap<String, String> hashMap1 = new HashMap<>();
        hashMap1.put("appid", Config.appid);
        hashMap1.put("type", "1");
        String sign1 = MyUtils.getSign(hashMap1);
        SimpleArrayMap<String, String> map1 = new SimpleArrayMap<>();
        map1.put("appid", Config.appid);
        map1.put("sign", sign1);
        map1.put("type", "1");
        HttpOK.postHttpMap(Config.homeBanner, new HttpOK.HttpOkCallback() {
            @Override
            public void setHeader(Request.Builder builder) {
            }

            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() == 200) {
                    String result = response.body().string().toString();
                    HomeBannerResultCode bannerResultCode = JsonUtils.toObject(result, HomeBannerResultCode.class);
                    // If the status is not "y", nothing is added, but initHomeBanner still runs
                    // and falls back to the placeholder image when list_path is empty.
                    if (bannerResultCode.getStatus().equals("y")) {
                        data = bannerResultCode.getData();
                        for (int i = 0; i < data.size(); i++) {
                            String image = data.get(i).getImage();
                            String url = data.get(i).getAdv_name();
                            list_path.add(Config.imgUrl + image);//图片
                        }
                    }
                    // Like the category request, this one returns if the fragment has detached.
                    FragmentActivity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            initHomeBanner(list_path);
                        }
                    });
                } else {
                    FragmentActivity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(context, "服务器响应" + response.code());
                        }
                    });
                }
            }
        }, map1);

        // Advert request with type "2"; it never touches the UI on success.
        HashMap<String, String> hashMap2 = new HashMap<>();
        hashMap2.put("appid", Config.appid);
        hashMap2.put("type", "2");
        String sign2 = MyUtils.getSign(hashMap2);
        SimpleArrayMap<String, String> map2 = new SimpleArrayMap<>();
        map2.put("appid", Config.appid);
        map2.put("sign", sign2);
        map2.put("type", "2");
        HttpOK.postHttpMap(Config.homeBanner, new HttpOK.HttpOkCallback() {
            @Override
            public void setHeader(Request.Builder builder) {
            }

            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() == 200) {
                    String result = response.body().string().toString();
                    HomeAdvResultCode advResultCode = JsonUtils.toObject(result, HomeAdvResultCode.class);
                    if (advResultCode.getStatus().equals("y")) {
                        List<HomeAdvResultCode.DataBean> data = advResultCode.getData();
                        // An empty or missing list returns without saving, so any "adv" value
                        // saved earlier is left in place.
                        if (data == null || data.size() == 0) {
                            return;
                        }
                        // Only the first record's image is kept, stored raw under key "adv"
                        // without the Config.imgUrl prefix that banner images get.
                        String image = data.get(0).getImage();
                        SimpleArrayMap<String, String> map = new SimpleArrayMap<>();
                        map.put("adv", image);
                        ShareUtil.SaveData(context, "adv", map);
                    }
                } else {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(context, "服务器响应" + response.code());
                        }
                    });
                }
            }
        }, map2);
    }

    private void initTypeContentRecyclerView() {
        // Nested scrolling is turned off so the list does not take nested scroll events itself.
        typeContentRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new HomePustAdapter(context);
        typeContentRecyclerView.setNestedScrollingEnabled(false);
        typeContentRecyclerView.setAdapter(adapter);
        // The first feed load: type 1 with flag 0 replaces the adapter's contents, with no offset
        // sent.
        loadData(hashMap, map, 1, 0);
    }


    /**
     * 初始化收藏RecyclerView
     *
     * @param itemList
     */
    private void initHomeCollectionRecyclerView(List<HomeTypeCommand> itemList) {
        // A new adapter is made on each call, replacing any earlier one on the grid.
        HomeCollectionAdapter adapter = new HomeCollectionAdapter(context);
        Logger.d(context);
        adapter.setList(itemList);
        // Four columns, so twelve categories fill three rows; positions count left to right, row
        // by row.
        homeCollectionRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        homeCollectionRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent;
                // The positions are fixed menu slots matched by index, not by any id in itemList.
                // If the server changes the order of categories, each slot opens a different
                // screen.
                switch (position) {
                    case 0: //新房
                        intent = new Intent(context, NewHouseSellActivity.class);
                        startActivityForResult(intent, 1);
                        break;
                    case 1: //二手房
                        Intent intent1 = new Intent(getActivity(), SecondHouseActivity.class);
                        intent1.putExtra("title_tag", "二手房");
                        startActivityForResult(intent1, 1);
                        break;
                    case 2: //租房
                        Intent intent2 = new Intent(getActivity(), SecondHouseActivity.class);
                        intent2.putExtra("title_tag", "租房");
                        startActivityForResult(intent2, 1);
                        break;
                    case 3: //房源匹配
                        Intent intent3 = new Intent(getActivity(), FangYuanPiPeiActivity.class);
                        startActivity(intent3);
                        break;
                    case 4: //地图找房
                        startActivity(new Intent(context, MapFindHouseActivity.class));
                        break;
                    case 5: //金融服务
                        startActivity(new Intent(context, FinancialProductsActivity.class));
                        break;
                    case 6: //邀请好友
                        startActivity(new Intent(context, InvitationActivity.class));
                        break;
                    case 7:
                        // Publishing checks the saved user: type-1 users whose name or ID card
                        // number is empty get a prompt to verify their real name instead.
                        ResultCode.Data userData = SaveCommand.getUserData();
                        if (userData != null) {
                            int groupType = userData.getType();
                            if (groupType == 1) {
                                // 未实名认证时先提示去认证
                                if (userData != null && (TextUtils.isEmpty(userData.getName()) || TextUtils.isEmpty(userData.getId_card_no()))) {
                                    final MenDianDialog dialog = new MenDianDialog(getContext());
                                    dialog.show();
                                    dialog.setCanceledOnTouchOutside(true);
                                    dialog.setTitleText("请先实名认证");
                                    dialog.setINfoText("是否跳转到实名认证？");
                                    dialog.setLeftButton("否", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.setRightButton("是", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            startActivity(new Intent(getContext(), RealNameActivity.class));
                                            dialog.dismiss();
                                        }
                                    });
                                    // This break leaves the whole switch, so the release screen
                                    // does not open while the prompt is shown.
                                    break;
                                }
                            }
                        }
                        //发布房源
                        ReleaseHouseActivity.launch(context, 0);
                        break;
                    case 8: //税费计算
                        startActivity(new Intent(context, TaxationCountingUrlActivity.class));
                        break;
                    case 9: //房源动态
                        ((MainActivity) getActivity()).gotoFragmentCustomer(2);
                        break;
                    case 10: //预约看房
                        PreparationLookActivity.launch(getActivity());
                        break;
                    case 11: //佣金
                        intent = new Intent(context, CommissionActivity.class);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 初始化BannerView
     */
    private void initHomeBanner(List<String> list_path) {
        //设置指示器样式和图片加载方式
        homeBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        homeBanner.setImageLoader(new GlideImageLaoder());
        // With no banner URLs, a single local drawable URI is shown, so the banner never starts
        // with an empty image list.
        if (list_path == null || list_path.size() == 0) {
            list_path.add(GetUriUtils.getUriFromDrawableRes(getContext(), R.drawable.mine_category_bg).toString());
            homeBanner.setImages(list_path);
        } else {
            homeBanner.setImages(list_path);
        }
        // 设置动画效果
        homeBanner.setBannerAnimation(Transformer.DepthPage);
        //设置自动切换时间
        homeBanner.setDelayTime(2000);
        //设置指示符位置（当banner模式中有指示器时）
        homeBanner.setIndicatorGravity(BannerConfig.CENTER);
        // A tapped banner with a link opens it in the advert page.
        homeBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The position is checked against data's size, and links that are empty are
                // ignored, so placeholder slides and records without a link do nothing when
                // tapped.
                if (data != null && position < data.size() && !TextUtils.isEmpty(data.get(position).getAdv_href())) {
                    startActivity(new Intent(context, BannerAdvActivity.class).putExtra("advUrl", data.get(position).getAdv_href()));
                }
            }
        });
        //banner设置方法全部调用完毕时最后调用
        homeBanner.start();
    }

    @Override
    public void initWidget() {
        // Both clicks go to widgetClick.
        homeCityChooseTextView.setOnClickListener(this);
        homeSearchTextView.setOnClickListener(this);

        // 通过反射取得每个Tab的View，以便重复点击当前Tab时也能刷新
        Field field;
        // TabLayout.Tab exposes no view getter here, so its private "view" field is read by
        // reflection to attach a click listener per tab.
        for (int i = 0; i < homeResourceTab.getTabCount(); i++) {
            TabLayout.Tab tab = homeResourceTab.getTabAt(i);
            if (tab == null) {
                // This returns from initWidget itself, which also skips the empty-view and
                // load-more wiring below.
                return;
            }
            Class clazz = tab.getClass();
            try {
                field = clazz.getDeclaredField("view");
                field.setAccessible(true);
                View view = (View) field.get(tab);
                if (view == null) {
                    return;
                }
                // The tab's index is stored as a tag, so the listener can read which tab it
                // belongs to.
                view.setTag(i);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int i = (int) view.getTag();
                        // Any tab tap restarts paging and reloads the tab with flag 0, even if
                        // that tab is already showing.
                        page = 1;
                        switch (i) {
                            case 0: //房源动态
                                typeId = 0;
                                loadData(FragmentHome.this.hashMap, FragmentHome.this.map, 1, 0);
                                break;
                            case 1: //经纪学堂
                                typeId = 1;
                                loadData(FragmentHome.this.hashMap, FragmentHome.this.map, 2, 0);
                                break;
                            default:
                                break;
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        emptyView.setClick(new CommonEmptyView.Click() {
            @Override
            public void click(View view) {
                // This retries the current tab with flag 0, so the response replaces what
                // the adapter already holds.
                page = 1;
                switch (typeId) {
                    case 0: //房源动态
                        loadData(FragmentHome.this.hashMap, FragmentHome.this.map, 1, 0);
                        break;
                    case 1: //经纪学堂
                        loadData(FragmentHome.this.hashMap, FragmentHome.this.map, 2, 0);
                        break;
                    default:
                        break;
                }
            }
        });
        // Load-more fires only after loadData has enabled it following a full page.
        xrefresh.setOnLoadMoreListener(this);
    }

    /**
     * Posts a feed request for type 1 or 2 using the caller's maps, which it changes in place.
     * Flag 0 replaces the adapter list and updates the empty view, while flag 1 appends and ends
     * the load-more animation. hashMap gets the same keys as map, except sign.
     */
    public void loadData(HashMap<String, String> hashMap, SimpleArrayMap<String, String> map, int type, final int flag) {
        hashMap.put("appid", Config.appid);
        hashMap.put("limit", 21 + "");
        hashMap.put("type", type + "");
        String sign = MyUtils.getSign(hashMap);
        map.put("appid", Config.appid);
        map.put("limit", 21 + "");
        map.put("type", type + "");
        // sign is put into map only, after being computed from hashMap, so it is never part of its
        // own input.
        map.put("sign", sign);
        HttpOK.postHttpMap(Config.homeFyNews, new HttpOK.HttpOkCallback() {
            @Override
            public void setHeader(Request.Builder builder) {
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure the load-more spinner stops for flag 1, and the error view
                // is shown for either flag.
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        switch (flag) {
                            case 1:
                                xrefresh.finishLoadMore();
                                break;
                        }
                        emptyView.setError();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The load-more spinner is stopped first, whatever the status code or
                        // response body turns out to be.
                        switch (flag) {
                            case 1:
                                xrefresh.finishLoadMore();
                                break;
                        }
                    }
                });
                if (response.code() == 200) {
                    String result = response.body().string().toString();
                    final HomeFyNewsResultCode homeFyNewsResultCode = JsonUtils.toObject(result, HomeFyNewsResultCode.class);
                    if (homeFyNewsResultCode.getStatus().equals("y")) {
                        // type picks which field holds the result: data1 for type 1 and data2 for
                        // type 2.
                        switch (type) {
                            case 1: //房源动态
                                data1 = homeFyNewsResultCode.getData();
                                if (data1 == null) {
                                    data1 = new ArrayList<>();
                                }
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The integer arithmetic gives 21 / 3, which is 7
                                        // groups on every page. If a response holds fewer
                                        // groups than this, load-more is turned off.
                                        if (data1.size() < limit / 3) {
                                            xrefresh.setEnableLoadMore(false);
                                        } else {
                                            xrefresh.setEnableLoadMore(true);
                                        }
                                        // Flag 0 (first load, tab tap, retry) replaces the list;
                                        // flag 1 (load-more) adds the new groups after those
                                        // already shown.
                                        switch (flag) {
                                            case 0:
                                                // data1 is never null here: a missing list was
                                                // replaced by an empty one above.
                                                if (data1.size() == 0 || data1 == null) {
                                                    emptyView.setNoData();
                                                } else {
                                                    emptyView.setGone();
                                                }
                                                adapter.setList(data1);
                                                adapter.notifyDataSetChanged();
                                                break;
                                            case 1:
                                                // Appends to whatever list the adapter returns, then
                                                // hands it back, so the earlier pages stay on
                                                // screen.
                                                oldList1 = adapter.getList();
                                                oldList1.addAll(data1);
                                                adapter.setList(oldList1);
                                                adapter.notifyDataSetChanged();
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                });
                                // setType runs here on the callback thread, not inside the posted
                                // runnable that changes the list.
                                adapter.setType(1);
                                break;
                            case 2: //经纪学堂
                                data2 = homeFyNewsResultCode.getData();
                                if (data2 == null) {
                                    data2 = new ArrayList<>();
                                }
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Same page-full test as for type 1: fewer than 7 groups
                                        // turns load-more off.
                                        if (data2.size() < limit / 3) {
                                            xrefresh.setEnableLoadMore(false);
                                        } else {
                                            xrefresh.setEnableLoadMore(true);
                                        }
                                        switch (flag) {
                                            case 0:
                                                if (data2.size() == 0 || data2 == null) {
                                                    emptyView.setNoData();
                                                } else {
                                                    emptyView.setGone();
                                                }
                                                adapter.setList(data2);
                                                adapter.notifyDataSetChanged();
                                                break;
                                            case 1:
                                                oldList2 = adapter.getList();
                                                oldList2.addAll(data2);
                                                adapter.setList(oldList2);
                                                adapter.notifyDataSetChanged();
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                });
                                adapter.setType(2);
                                break;
                            default:
                                break;
                        }
                    } else {
                        // A status other than "y" shows the server's info as a toast; string
                        // concatenation turns a null info into the text "null".
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(context, homeFyNewsResultCode.getInfo() + "");
                            }
                        });
                    }
                } else {
                    // A non-200 status code shows the error view; its retry click reloads the
                    // current tab with flag 0.
                    getActivity().runOnUiThread(new Runnable() {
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
    public void onResume() {
        // Banner auto-play resumes each time the fragment returns to the foreground.
        super.onResume();
        //开始轮播
        homeBanner.startAutoPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //结束轮播
        homeBanner.stopAutoPlay();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Fresh maps are used so that "offset" never gets into the shared maps that reloads use;
        // loadData adds the other keys and the sign.
        HashMap<String, String> hashMap = new HashMap<>();
        SimpleArrayMap<String, String> map = new SimpleArrayMap<>();
        // The offset is page times 21: the first load-more sends 21, and since page then becomes
        // 2, the next one sends 42.
        hashMap.put("offset", page * limit + "");
        map.put("offset", page * limit + "");
        switch (typeId) {
            case 0: //房源动态
                loadData(hashMap, map, 1, 1);
                break;
            case 1: //经纪学堂
                loadData(hashMap, map, 2, 1);
                break;
            default:
                break;
        }
        // page goes up as soon as the request is queued, whether or not it later succeeds; tab
        // taps and retries set it back to 1.
        page++;
    }
}
