/*
 * Shows a filterable, paged list of houses for sale, for rent, or in the same estate, depending on
 * the title_tag extra that launches the screen. Filter state lives in the activity's fields. Each
 * filter popup, the type checkboxes and the search box write into those fields and then call
 * getInfo, which returns to the first page and requests either HouseList or, for the same-estate
 * tag, recommend. Each response replaces or extends the shared list behind the adapter built in
 * setAdaper. Pull-to-refresh and load-more reuse the same fields through getLoadMoreInfo, with
 * offset as the page index. initViews runs initQyList first so the name lists and region data for
 * the area popup exist before it can be opened.
 */
package com.ixsara.besthouse.activities;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mylibrary.Json.JsonUtils;
import com.example.mylibrary.ToastUtil.ToastUtil;
import com.example.mylibrary.ViewUtil.StringUtil;
import com.example.mylibrary.handler.NoLeakHandler;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.details.SecondHouseDetailsActivity;
import com.ixsara.besthouse.activities.main.MainActivity;
import com.ixsara.besthouse.adapter.recycleradapter.SecondHouseAdaper;
import com.ixsara.besthouse.bean.HouseInfo;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.bean.newHouse.AreaInfo;
import com.ixsara.besthouse.bean.newHouse.SbwInfo;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.model.SecondHouseDetailsInfo;
import com.ixsara.besthouse.net.CommonService;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.ixsara.besthouse.view.CommonEmptyView;
import com.ixsara.besthouse.view.GdPop;
import com.ixsara.besthouse.view.HxPop;
import com.ixsara.besthouse.view.JgPop;
import com.ixsara.besthouse.view.ZfGdPop;
import com.ixsara.besthouse.view.ZjPop;
import com.ixsara.besthouse.view.xfzzPop;
import com.elvotec.zona.commponent.base.BaseActivity;
import com.elvotec.zona.commponent.base.BaseRecycleAdapter;
import com.elvotec.zona.commponent.base.BaseViewHolder;
import com.elvotec.zona.commponent.popup.PopupUtil;
import com.elvotec.zona.commponent.utils.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SecondHouseActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.back_frameLayout)
    FrameLayout backFrameLayout;
    @BindView(R.id.second_search_text)
    TextView secondSearchText;
    @BindView(R.id.second_search_editText)
    EditText secondSearchEditText;
    @BindView(R.id.cb_01)
    CheckBox cb01;
    @BindView(R.id.cb_02)
    CheckBox cb02;
    @BindView(R.id.cb_03)
    CheckBox cb03;
    @BindView(R.id.cb_04)
    CheckBox cb04;
    @BindView(R.id.cb_05)
    CheckBox cb05;
    @BindView(R.id.cb_06)
    CheckBox cb06;
    /**
     * Turns red when any preset in the "more" filter popup is chosen, and back to the normal text
     * colour when all of them are cleared.
     */
    @BindView(R.id.gengduo_tv)
    TextView gengduoTv;
    /**
     * Row of property-type checkboxes. It is hidden in rental mode and otherwise shown or hidden
     * by shouqiTextView.
     */
    @BindView(R.id.icon_ll_01)
    LinearLayout iconLl01;
    @BindView(R.id.shouqi_textView)
    TextView shouqiTextView;
    @BindView(R.id.second_house_rv)
    RecyclerView secondHouseRv;
    @BindView(R.id.second_house_srl)
    SmartRefreshLayout secondHouseSrl;
    @BindView(R.id.chat_iv)
    ImageView chatIv;
    /**
     * Shows loading, no data, error or nothing over the list. Its retry click calls getInfo again
     * with the current filters.
     */
    @BindView(R.id.common_empty)
    CommonEmptyView commonEmpty;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.area_tv)
    TextView areaTv;
    @BindView(R.id.type_tv)
    TextView typeTv;
    /**
     * Anchor that every filter popup is shown against through PopupUtil.showPopup.
     */
    @BindView(R.id.popup_linearLayout)
    LinearLayout popupLinearLayout;
    @BindView(R.id.area_textView)
    LinearLayout areaTextView;
    @BindView(R.id.wuye_textView)
    LinearLayout wuyeTextView;
    @BindView(R.id.type_textView)
    LinearLayout typeTextView;
    @BindView(R.id.paixu_textView)
    LinearLayout paixuTextView;
    /**
     * True while iconLl01 is visible. It starts true because the row is visible when the layout
     * loads in sale mode.
     */
    private boolean isZhanKai = true;
    /**
     * Parent names for the two tabs of the area popup, filled in initQyList in the same order as
     * qyData and dtData.
     */
    private ArrayList<String> mGroupnameList = new ArrayList<String>();
    private ArrayList<String> mGroupnameList_two = new ArrayList<String>();
    /**
     * The area popup is built on the first click and then reused, so later calls keep the lists it
     * was built with.
     */
    private PopupWindow mPopupWindow = null;
    private List<AreaInfo.AreaBean> qyData;
    private List<SbwInfo.SbwBean> dtData;
    private List<AreaInfo.AreaBean> grouplist;
    /**
     * Created in initViews. Besides delivering messages to bundleReturn, it schedules the delayed
     * search run by the text watcher.
     */
    private NoLeakHandler handler;
    /**
     * Sent as the location argument of every request. It starts from SaveCommand, is replaced by
     * the estate's location in same-estate mode, and becomes "" when the area popup reports the
     * current-location choice.
     */
    private String locationString = "";
    /**
     * Each popup is created on first use and kept, so it reopens with its previous state instead
     * of being rebuilt.
     */
    private GdPop mGdPop;
    private HxPop mHxPop;
    private JgPop mJgPop;
    private ZjPop mZjPop;
    private ZfGdPop mZfGdPop;
    private String checkPrice = "";
    int position = -1;
    /**
     * Selects the mode. It is compared against the sale, rent and same-estate labels in initViews,
     * the popups, getInfo, getLoadMoreInfo and the item binder.
     */
    private String title_tag;
    private String search = "";
    private String str_type = "全部";
    /**
     * 1 in sale mode and 2 in rental mode, set in initViews. It also decides which price and
     * "more" popups open and which codes the checkboxes send.
     */
    private int houseSellType = 1;
    /**
     * Type code sent with each request. The checkboxes set it, and 0 is written when the first
     * checkbox is chosen.
     */
    private int houseType = 0;
    private String layout = "";
    private String villageTitle = "";
    /**
     * Filter values sent with each request. When a filter is cleared, the popups write 0 or ""
     * back, so these defaults mean no filter.
     */
    private int renovate = 0;
    private int areaMin = 0;
    private int areaMax = 0;
    private int stairsRateMinMin = 0;
    private int stairsRateMinMax = 0;
    private int priceMin = 0;
    private int priceMax = 0;
    private String orientation = "";
    /**
     * Kept as strings and turned into ints with StringUtil.toInt only when the HouseList request
     * is built.
     */
    private String ageMax = "";
    private String ageMix = "";
    /**
     * Set to "1", "2" or "" by the rental "more" popup and passed to HouseList as is.
     */
    private  String rentingType="";
    /**
     * Page size. offset is a page index, not a row count: requests skip offset * limit rows, so
     * offset 2 with limit 10 skips 20 rows.
     */
    private int limit = 10;
    private int offset = 0;
    /**
     * startTime is the moment of the last edit in the search box. entTime is the moment the
     * keyboard search action fired. Together they decide whether that action sends its own
     * request.
     */
    private long startTime, entTime;
    /**
     * Total number of results, read from the first item of a first-page response. onLoadMore uses
     * it to decide whether another page exists.
     */
    private int count;
    /**
     * This same list object is handed to the adapter in setAdaper, so adding to it and calling
     * notifyDataSetChanged extends the visible list in place.
     */
    private ArrayList<HouseInfo> list = new ArrayList<HouseInfo>();
    private SecondHouseAdaper mSecondHouseAdaper;
    /**
     * Only set in same-estate mode from the intent extras. mHouseSellType also decides the price
     * unit shown in list rows.
     */
    private SecondHouseDetailsInfo.VillageDataBean mVillageData;
    private int mHouseSellType;
    private int village_id;

    /**
     * The content view must be set and bound before initViews, because initViews reads and
     * configures the bound views straight away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_house);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Hook from BaseActivity. It colours the status bar with the shared title colour and passes
     * false to the light-mode call.
     */
    @Override
    public void setStatusBar() {
        StatusBarUtil.setStatusBarColor(this, com.elvotec.zona.commponent.R.color.common_title_bg_color);
        StatusBarUtil.statusBarLightMode(this, false);
    }

    /**
     * Receives the data bundle of every message sent to handler. The body is empty, so such
     * messages change nothing here.
     */
    public void bundleReturn(Bundle bundle) {

    }

    private void initViews() {
        // Forwards each message's bundle to bundleReturn. The same handler also runs delayRun
        // through postDelayed and removeCallbacks.
        handler = new NoLeakHandler(this) {
            @Override
            public void handleMessage(Message msg) {
                Bundle bundle = msg.getData();
                SecondHouseActivity.this.bundleReturn(bundle);
            }
        };
        // This activity implements both listeners, so pull-down calls onRefresh and pull-up calls
        // onLoadMore.
        secondHouseSrl.setOnLoadMoreListener(this);
        secondHouseSrl.setOnRefreshListener(this);
        // Must run before any area click, because setShowPupWindow builds its popup from the lists
        // and data filled here.
        initQyList();
        locationString = SaveCommand.getLocation();

        //获取Vieget跳转时候的标题
        Bundle bundle = getIntent().getExtras();
        // Requires intent extras carrying title_tag. equals is called on it directly, so a launch
        // without that extra fails here.
        title_tag = bundle.getString("title_tag");

        // Same-estate mode. It reads the estate bean, configures the UI for sale or rent from the
        // bean's own sell type, and copies the filters the previous screen used.
        if (title_tag.equals("同小区房源")) {
            Serializable villageData = bundle.getSerializable("villageData");
            String location = bundle.getString("location");
            mVillageData = (SecondHouseDetailsInfo.VillageDataBean) villageData;
            //区分二手房与租房
            mHouseSellType = mVillageData.getHouseSellType();
            // Sell type 1 keeps the sale layout and only sets the price label.
            if (mHouseSellType == 1) {
                priceTv.setText("价格");
                houseSellType = 1;
            }

            // Sell type 2 switches to the rental layout. The checkbox labels are rewritten, the
            // type row and its toggle are hidden, and the first checkbox starts unchecked.
            if (mHouseSellType == 2) {
                priceTv.setText("租金");
                shouqiTextView.setVisibility(View.INVISIBLE);
                cb01.setText("住宅");
                cb01.setChecked(false);
                cb02.setText("公寓");
                cb03.setText("写字楼");
                iconLl01.setVisibility(View.GONE);
                houseSellType = 2;
            }
            // 搜索结果中的小区地址
            locationString = location;
            // In this mode the typed search box is replaced by a plain text view, which
            // getRecommendData clears after each successful load.
            secondSearchEditText.setVisibility(View.GONE);
            secondSearchText.setVisibility(View.VISIBLE);
            //获取从主页传过来的筛选条件
            village_id = mVillageData.getVillage_id();
            // The filters below come from the estate bean. The max values pass through
            // StringUtil.toInt while the min values are taken as they are, and getRecommendData
            // sends the max values back as strings.
            houseSellType = mVillageData.getHouseSellType();
            houseType = mVillageData.getHouseType();
            layout = mVillageData.getLayout();
            renovate = mVillageData.getRenovate();
            areaMin = mVillageData.getAreaMin();
            areaMax = StringUtil.toInt(mVillageData.getAreaMax());
            stairsRateMinMin = mVillageData.getStairsRateMinMin();
            stairsRateMinMax = StringUtil.toInt(mVillageData.getStairsRateMinMax());
            priceMin = mVillageData.getPriceMin();
            priceMax = StringUtil.toInt(mVillageData.getPriceMax());
            orientation = mVillageData.getOrientation();
            // Loads the estate's listings. getInfo, called below, also routes to getRecommendData
            // for this title.
            getRecommendData(village_id);
        } else {
            //title_tag = "二手房" or "租房"
            title_tag = getIntent().getStringExtra("title_tag");
            // Sale or rent mode set from title_tag alone. Any other title leaves houseSellType at
            // its default of 1 and the labels untouched.
            if (title_tag.equals("二手房")) {
                priceTv.setText("价格");
                houseSellType = 1;
            }

            if (title_tag.equals("租房")) {
                priceTv.setText("租金");
                shouqiTextView.setVisibility(View.INVISIBLE);
                cb01.setText("住宅");
                cb02.setText("公寓");
                cb03.setText("写字楼");
                cb01.setChecked(false);
                iconLl01.setVisibility(View.GONE);
                houseSellType = 2;
            }
        }
        // Initial load with the default or copied filters. getInfo resets offset to the first
        // page.
        getInfo();
        commonEmpty.setClick(new CommonEmptyView.Click() {
            @Override
            public void click(View view) {
                getInfo();
            }
        });

        // Shows the caret only while the search box has focus.
        secondSearchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    secondSearchEditText.setCursorVisible(true);
                } else {
                    secondSearchEditText.setCursorVisible(false);
                }
            }
        });

        // Returns false, so the keyboard's own handling of the action still runs after this
        // listener.
        secondSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An empty or whitespace-only query only shows a toast and sends no request.
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search = secondSearchEditText.getText().toString().trim();
                    if(StringUtil.isEmpty(search))
                        ToastUtil.showToast(getApplicationContext(), "请输入搜索的内容!");
                    else {
                        entTime = System.currentTimeMillis();
                        // If the last edit was less than 800 ms ago, delayRun is still pending and
                        // will send the request itself, so this path skips it. For example,
                        // pressing search 300 ms after typing leaves the request to delayRun,
                        // while pressing it 2 s later sends a new one here.
                        if (entTime - startTime > 800) {
                            villageTitle = search;
                            getInfo();
                        }
                    }
                }

                return false;
            }
        });

        // Debounced search. It runs 800 ms after the last text change and sends a request only
        // when the untrimmed text is non-empty.
        Runnable delayRun = new Runnable () {
            @Override
            public void run () {
                if(!StringUtil.isEmpty(search)) {
                    villageTitle = search;
                    getInfo();
                }
            }
        };

        secondSearchEditText.addTextChangedListener(new TextWatcher() {
            // Records when the text last changed, which the keyboard search action compares
            // against.
            public void afterTextChanged(Editable s) {
                startTime = System.currentTimeMillis();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Each keystroke cancels the pending delayRun and schedules it again 800 ms later, so
            // a request goes out only after typing pauses. The raw, untrimmed text is stored in
            // search.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (delayRun != null) {
                    handler.removeCallbacks(delayRun);
                }
                search = s.toString();
                handler.postDelayed(delayRun, 800);
            }
        });
    }

    /**
     * Same-estate query. It reuses every filter field plus village_id and pages with the same
     * limit and offset as HouseList.
     */
    private void getRecommendData(int village_id){
        commonEmpty.setShowLoading();
        CommonService service = CommonServiceFactory.getInstance().commonService();
        // Passes "" where HouseList takes villageTitle, so the search text does not narrow this
        // query.
        sendRequest(service.recommend(locationString,village_id,houseSellType,houseType,layout,"",renovate,areaMin,""+areaMax,stairsRateMinMin,""+stairsRateMinMax,priceMin,""+priceMax,orientation,limit,limit*offset),
                r -> {
                    // offset is read when the response arrives, not when the request was sent, so
                    // a load-more started meanwhile changes which branch runs.
                    ArrayList<HouseInfo> data = (ArrayList<HouseInfo>) r.data;
                    if (offset == 0) {
                        // count is only refreshed on the first page. An empty first page gives
                        // count 0, which stops further load-more calls.
                        count = data.size() > 0 ? data.get(0).getCount() : 0;
                        list.clear();
                        list.addAll(data);
                        // On the first page a result replaces the list and builds a new adapter.
                        // On later pages it is appended and the existing adapter is notified.
                        if (list.size() == 0) commonEmpty.setNoData();
                        else {
                            setAdaper(list);
                            commonEmpty.setGone();
                        }
                    } else {
                        list.addAll(data);
                        if (list.size() == 0) commonEmpty.setNoData();
                        else {
                            mSecondHouseAdaper.notifyDataSetChanged();
                            commonEmpty.setGone();
                        }
                    }
                    // Cleared after every successful load in this mode.
                    secondSearchText.setText("");
                },
                e -> {
                    // Any request failure switches the overlay to its error state, which offers a
                    // retry through getInfo.
                    commonEmpty.setError();
                    e.printStackTrace();
                });

    }
    /**
     * 地区数据json
     */
    private void initQyList() {
        // Reads two asset files, parses them, stores the parsed objects in SaveCommand, and builds
        // the parent name lists for the area popup.
        String qyJson = getJson("city.json");
        String dtJson = getJson("dt.json");
        AreaInfo areaInfo = JsonUtils.toObject(qyJson, AreaInfo.class);
        SbwInfo sbwInfo = JsonUtils.toObject(dtJson, SbwInfo.class);
        SaveCommand.setAreaInfo(areaInfo);
        SaveCommand.setSbwInfo(sbwInfo);
        qyData = areaInfo.getData();
        dtData = sbwInfo.getData();
        // Name lists keep the same order as qyData and dtData, so index i of a name list matches
        // index i of its data list.
        for (int i = 0; i < qyData.size(); i++) {
            mGroupnameList.add(qyData.get(i).getShortname());
        }
        for (int i = 0; i < dtData.size(); i++) {
            mGroupnameList_two.add(dtData.get(i).getArea_name());
        }
        // Requires at least one region in the asset data; get(0) throws IndexOutOfBoundsException
        // on an empty list.
        grouplist = qyData.get(0).getSonArea();
    }

    @OnClick({R.id.back_frameLayout, R.id.chat_iv, R.id.area_textView, R.id.wuye_textView, R.id.type_textView, R.id.paixu_textView, R.id.shouqi_textView, R.id.second_search_text})
    public void onViewClicked(View view) {
        // One handler for the back, home, filter, toggle and search-text views bound in the
        // annotation above.
        switch (view.getId()) {
            case R.id.back_frameLayout:
                finish();
                break;
            case R.id.chat_iv://跳转首页
                Intent intent = new Intent(SecondHouseActivity.this, MainActivity.class);
                intent.putExtra("currentItem", 1);
                // Returns result code 1 with currentItem 1 to the caller before closing. What
                // happens next is up to the activity that started this one.
                setResult(1, intent);
                finish();
                break;
            case R.id.area_textView://区域
                // Width 0 is passed to the popup; the area popup is only built on this first call.
                setShowPupWindow(mGroupnameList, qyData, mGroupnameList_two, dtData, view, 0);
                break;
            case R.id.wuye_textView://价格
                setShowPupPriceWindow();
                break;
            case R.id.type_textView://户型
                setShowPupHxWindow();
                break;
            case R.id.paixu_textView://更多
                setShowPupGdWindow();
                break;
            case R.id.shouqi_textView://收起

                // Flips the type row. The label shows the action the next click will take, so "更多"
                // is shown while the row is hidden.
                if (isZhanKai) {
                    shouqiTextView.setText("更多");
                    iconLl01.setVisibility(View.GONE);
                } else {
                    shouqiTextView.setText("收起");
                    iconLl01.setVisibility(View.VISIBLE);
                }
                isZhanKai = !isZhanKai;
                break;
        }
    }

    /**
     * 全部筛选
     */
    private void setShowPupGdWindow() {
        // Picks the popup by mode. In same-estate mode houseSellType alone decides, because
        // title_tag matches neither label.
        if (title_tag.equals("二手房") || houseSellType == 1) {
            // Built once, so this callback and its field writes serve every later opening of the
            // popup.
            if (mGdPop == null) {
                mGdPop = new GdPop(SecondHouseActivity.this, new GdPop.SelectPrice() {

                    @Override
                    public void SelectPrice(String strZhuangXiu, String strMianJi, final String s_minMianJiEt, final String s_maxMianJiEt, String strChaoXiang, String strLouNin, String strLouCeng) {
                        // Back to the first page. getInfo below resets offset again as well.
                        offset = 0;
                        // Maps the decoration label to the code the service takes. "" clears it to
                        // 0, and a label not listed here leaves the previous code.
                        if (strZhuangXiu.equals("毛胚")) renovate = 5;
                        if (strZhuangXiu.equals("普通装修")) renovate = 3;
                        if (strZhuangXiu.equals("精装修")) renovate = 1;
                        if (strZhuangXiu.equals("")) renovate = 0;

                        // Custom entry wins only when both boxes are filled. With one box empty
                        // the preset label decides. For example, "90-110" gives areaMin 90 and
                        // areaMax 110, while custom "60" and "85" give 60 and 85.
                        if (s_minMianJiEt.equals("")||s_maxMianJiEt.equals("")){
                            if (strMianJi.equals("")) {areaMin = 0; areaMax = 0;}
                            if (strMianJi.equals("50以下")) {areaMin = 0; areaMax = 50;}
                            if (strMianJi.equals("50-70")) {areaMin = 50; areaMax = 70;}
                            if (strMianJi.equals("70-90")) {areaMin = 70; areaMax = 90;}
                            if (strMianJi.equals("90-110")) {areaMin = 90; areaMax = 110;}
                            if (strMianJi.equals("110-130")) {areaMin = 110; areaMax = 130;}
                            if (strMianJi.equals("130-150")) {areaMin = 130; areaMax = 150;}
                            if (strMianJi.equals("150-170")) {areaMin = 150; areaMax = 170;}
                            // 10000 is the upper bound used for open-ended ranges, here and in the
                            // age, floor and price filters.
                            if (strMianJi.equals("170以上")) {areaMin = 170; areaMax = 10000;}
                        }else{
                            // Integer.valueOf throws NumberFormatException if either box holds
                            // anything but a whole number.
                            int Min = Integer.valueOf(s_minMianJiEt);
                            int Max = Integer.valueOf(s_maxMianJiEt);
                            areaMin = Min;
                            areaMax = Max;
                        }

                        if (strChaoXiang.equals("")) orientation = "";
                        else orientation = strChaoXiang;

                        // "" clears both age bounds to "". "5-10年内", for example, gives ageMix "5"
                        // and ageMax "10", which getInfo turns into ints.
                        if (strLouNin.equals("")){ageMix="";ageMax="";}else{
                            if (strLouNin.equals("2年内")) {ageMix="0";ageMax="2";}
                            if (strLouNin.equals("2-5年内")) {ageMix="2";ageMax="5";}
                            if (strLouNin.equals("5-10年内")) {ageMix="5";ageMax="10";}
                            if (strLouNin.equals("10年以上")) {ageMix="10";ageMax="10000";}
                        }

                        // Floor ranges map the same way. "6-12层" gives 6 and 12, and "" clears
                        // both to 0.
                        if (strLouCeng.equals("")){stairsRateMinMin = 0;stairsRateMinMax = 0;}else{
                            if (strLouCeng.equals("6层以下")) {stairsRateMinMin = 0;stairsRateMinMax = 6;}
                            if (strLouCeng.equals("6-12层")) {stairsRateMinMin = 6;stairsRateMinMax = 12;}
                            if (strLouCeng.equals("12层以上")) {stairsRateMinMin = 12;stairsRateMinMax = 10000;}
                        }

                        // Only the preset labels are checked here when choosing the colour of the
                        // "more" label.
                        if (strMianJi.equals("") && strZhuangXiu.equals("") && strChaoXiang.equals("") && strLouNin.equals("") && strLouCeng.equals(""))
                            gengduoTv.setTextColor(getResources().getColor(com.elvotec.zona.commponent.R.color.text_color_size_14));
                        else
                            gengduoTv.setTextColor(getResources().getColor(com.elvotec.zona.commponent.R.color.red));

                        getInfo();
                    }
                });
            }
            PopupUtil.showPopup(this, mGdPop, popupLinearLayout, 0, 0);
        }

        // Rental "more" popup. Its callback reads only the decoration label and strLouCeng; the
        // other arguments are ignored.
        if (title_tag.equals("租房") || houseSellType == 2) {

            if (mZfGdPop == null) {
                mZfGdPop = new ZfGdPop(SecondHouseActivity.this, new ZfGdPop.SelectPrice() {
                    @Override
                    public void SelectPrice(String strZhuangXiu, String strMianJi, final String s_minMianJiEt, final String s_maxMianJiEt, String strChaoXiang, String strLouNin, String strLouCeng) {
                        offset = 0;
                        if (strZhuangXiu.equals("毛胚")) renovate = 5;
                        if (strZhuangXiu.equals("普通装修")) renovate = 3;
                        if (strZhuangXiu.equals("精装修")) renovate = 1;
                        if (strZhuangXiu.equals("")) renovate = 0;

                        // strLouCeng carries the rental-type choice, sent as rentingType "1" or
                        // "2", with "" clearing it.
                        if (strLouCeng.equals("整租")) rentingType = "1";
                        if (strLouCeng.equals("合租")) rentingType = "2";
                        if (strLouCeng.equals("")) rentingType = "";
                        if (strZhuangXiu.equals("") && strLouCeng.equals(""))
                            gengduoTv.setTextColor(getResources().getColor(com.elvotec.zona.commponent.R.color.text_color_size_14));
                        else
                            gengduoTv.setTextColor(getResources().getColor(com.elvotec.zona.commponent.R.color.red));

                        getInfo();
                    }
                });
            }
            PopupUtil.showPopup(this, mZfGdPop, popupLinearLayout, 0, 0);
        }
    }

    /***
     * 价格和租金
     */
    private void setShowPupPriceWindow() {
        // Sale price popup. Preset labels are in units of 万, so priceMin and priceMax are sent in
        // those units as well.
        if (title_tag.equals("二手房") || houseSellType == 1) {
            if (mJgPop == null) {
                mJgPop = new JgPop(this, new JgPop.SelectPrice() {
                    @Override
                    public void SelectPrice(String mPrice, String s_minPriceEt, String s_maxPriceEt) {
                        offset = 0;
                        // With either custom box empty, the preset label decides. "150-200万" gives
                        // 150 and 200, and "" gives 0 and 0.
                        if (s_minPriceEt.equals("") || s_maxPriceEt.equals("")) {
                            if (mPrice.equals("")) {
                                priceMin = 0;
                                priceMax = 0;
                            }
                            if (mPrice.equals("100万以下")) {
                                priceMin = 0;
                                priceMax = 100;
                            }
                            if (mPrice.equals("100-150万")) {
                                priceMin = 100;
                                priceMax = 150;
                            }
                            if (mPrice.equals("150-200万")) {
                                priceMin = 150;
                                priceMax = 200;
                            }
                            if (mPrice.equals("200-300万")) {
                                priceMin = 200;
                                priceMax = 300;
                            }
                            if (mPrice.equals("300-400万")) {
                                priceMin = 300;
                                priceMax = 400;
                            }
                            if (mPrice.equals("400-500万")) {
                                priceMin = 400;
                                priceMax = 500;
                            }
                            if (mPrice.equals("500-800万")) {
                                priceMin = 500;
                                priceMax = 800;
                            }
                            if (mPrice.equals("800万以上")) {
                                priceMin = 800;
                                priceMax = 10000;
                            }

                            // The chosen preset becomes the label in red. It may be reset just
                            // below when nothing was really chosen.
                            priceTv.setText(mPrice);
                            priceTv.setTextColor(getResources().getColor(com.elvotec.zona.commponent.R.color.red));
                            getInfo();
                        } else {
                            // Both custom boxes are filled. They become the range and a label such
                            // as "120-180万". Integer.valueOf throws on non-numeric text.
                            int Min = Integer.valueOf(s_minPriceEt);
                            int Max = Integer.valueOf(s_maxPriceEt);
                            priceMin = Min;
                            priceMax = Max;
                            priceTv.setText(priceMin + "-" + priceMax + "万");
                            priceTv.setTextColor(getResources().getColor(com.elvotec.zona.commponent.R.color.red));
                            getInfo();
                        }
                        // Restores the plain label when no preset was chosen and at most one
                        // custom box is filled. For example, mPrice "" with only min "50" takes
                        // the preset path, sends 0 to 0 with an empty red label, then lands here
                        // and shows the grey default.
                        if ((mPrice.equals("") && s_minPriceEt.equals("") && s_maxPriceEt.equals("")) ||
                                (mPrice.equals("") && s_minPriceEt.equals("") && !s_maxPriceEt.equals("")) ||
                                (mPrice.equals("") && !s_minPriceEt.equals("") && s_maxPriceEt.equals(""))) {
                            priceTv.setText("价格");
                            priceTv.setTextColor(getResources().getColor(com.elvotec.zona.commponent.R.color.text_color_size_14));
                        }
                    }
                }, checkPrice);
            }
            PopupUtil.showPopup(this, mJgPop, popupLinearLayout, 0, 0);
        }
        // Rental price popup. Preset labels are plain amounts per month, and custom ranges are
        // labelled without a unit.
        if (title_tag.equals("租房") || houseSellType == 2) {
            // Resets the page index as soon as the popup opens, before any choice is made.
            offset = 0;
            if (mZjPop == null) {
                mZjPop = new ZjPop(this, new ZjPop.SelectPrice() {
                    @Override
                    public void SelectPrice(String mPrice, String s_minPriceEt, String s_maxPriceEt) {
                        offset = 0;
                        // Same rules as the sale popup. "1000-1500" gives 1000 and 1500, and
                        // "5000以上" gives 5000 and 10000.
                        if (s_minPriceEt.equals("") || s_maxPriceEt.equals("")) {
                            if (mPrice.equals("")) {
                                priceMin = 0;
                                priceMax = 0;
                            }
                            if (mPrice.equals("500以下")) {
                                priceMin = 0;
                                priceMax = 500;
                            }
                            if (mPrice.equals("500-800")) {
                                priceMin = 500;
                                priceMax = 800;
                            }
                            if (mPrice.equals("800-1000")) {
                                priceMin = 800;
                                priceMax = 1000;
                            }
                            if (mPrice.equals("1000-1500")) {
                                priceMin = 1000;
                                priceMax = 1500;
                            }
                            if (mPrice.equals("1500-2000")) {
                                priceMin = 1500;
                                priceMax = 2000;
                            }
                            if (mPrice.equals("2000-3000")) {
                                priceMin = 2000;
                                priceMax = 3000;
                            }
                            if (mPrice.equals("3000-5000")) {
                                priceMin = 3000;
                                priceMax = 5000;
                            }
                            if (mPrice.equals("5000以上")) {
                                priceMin = 5000;
                                priceMax = 10000;
                            }
                            priceTv.setText(mPrice);
                            priceTv.setTextColor(getResources().getColor(com.elvotec.zona.commponent.R.color.red));
                            getInfo();
                        } else {
                            int Min = Integer.valueOf(s_minPriceEt);
                            int Max = Integer.valueOf(s_maxPriceEt);
                            priceMin = Min;
                            priceMax = Max;
                            priceTv.setText(priceMin + "-" + priceMax);
                            priceTv.setTextColor(getResources().getColor(com.elvotec.zona.commponent.R.color.red));
                            getInfo();
                        }
                        // Same reset rule as the sale popup, restoring the rental label "租金".
                        if ((mPrice.equals("") && s_minPriceEt.equals("") && s_maxPriceEt.equals("")) ||
                                (mPrice.equals("") && s_minPriceEt.equals("") && !s_maxPriceEt.equals("")) ||
                                (mPrice.equals("") && !s_minPriceEt.equals("") && s_maxPriceEt.equals(""))) {
                            priceTv.setText("租金");
                            priceTv.setTextColor(getResources().getColor(com.elvotec.zona.commponent.R.color.text_color_size_14));

                        }

                    }
                });
            }
            PopupUtil.showPopup(this, mZjPop, popupLinearLayout, 0, 0);
        }

    }

    /***
     * 户型
     */
    private void setShowPupHxWindow() {
        // Layout popup. "不限" clears the filter, and any other label is sent verbatim as layout and
        // shown in red.
        if (mHxPop == null) {
            mHxPop = new HxPop(this, new HxPop.SelectPrice() {
                @Override
                public void SelectPrice(String mPrice, String s_minPriceEt, String s_maxPriceEt) {
                    offset = 0;
                    if (mPrice.equals("不限")) {
                        layout = "";
                        typeTv.setText("户型");
                        typeTv.setTextColor(getResources().getColor(com.elvotec.zona.commponent.R.color.text_color_size_14));
                    } else {
                        layout = mPrice;
                        typeTv.setText(mPrice);
                        typeTv.setTextColor(getResources().getColor(com.elvotec.zona.commponent.R.color.red));
                    }
                    getInfo();
                }
            });
        }
        PopupUtil.showPopup(this, mHxPop, popupLinearLayout, 0, 0);
    }

    /**
     * Type checkboxes. Each click makes its box the only checked one and reloads from the first
     * page.
     */
    @OnClick({R.id.cb_01, R.id.cb_02, R.id.cb_03, R.id.cb_04, R.id.cb_05, R.id.cb_06})
    public void onViewClicked02(View view) {
        switch (view.getId()) {
            case R.id.cb_01:
                str_type = "全部";
                setCbStates(cb01);
                houseType = 0;
                getInfo();
                break;
            case R.id.cb_02:
                str_type = "住宅";
                setCbStates(cb02);
                // The sent code depends on mode as well as on the box, because initViews relabels
                // the boxes for rental mode.
                houseType = houseSellType == 2 ? 6 : 1;
                getInfo();
                break;
            // In rental mode cb02 and cb03 show other labels and send the codes of those labels.
            case R.id.cb_03://公寓
                str_type = "公寓";
                houseType = houseSellType == 2 ? 3 : 6;
                setCbStates(cb03);
                getInfo();
                break;
            case R.id.cb_04://写字楼
                // These three boxes send the same code in both modes.
                houseType = 3;
                str_type = "写字楼";
                setCbStates(cb04);
                getInfo();
                break;
            case R.id.cb_05://商铺
                houseType =4;
                str_type = "商铺";
                setCbStates(cb05);
                getInfo();
                break;
            case R.id.cb_06:
                houseType = 2;
                str_type = "别野";
                setCbStates(cb06);
                getInfo();
                break;
        }
    }

    /**
     * 区域数据
     */
    public void setShowPupWindow(List<String> mParentStringsqy, List<AreaInfo.AreaBean> mChildrenStringsqy, List<String> mParentStringsdt, List<SbwInfo.SbwBean> mChildrenStringsdt, View v, int width) {
        // The listener and the lists are fixed when the popup is first built; later calls only
        // show it again.
        if (mPopupWindow == null) {
            mPopupWindow = new xfzzPop(width, mParentStringsqy, mChildrenStringsqy, mParentStringsdt, mChildrenStringsdt, this
                    , new xfzzPop.SureCategory() {
                @Override
                public void sureCategory(String parentString, String childString, String location, int flag) {
                    // The current-location choice clears locationString instead of sending its
                    // label.
                    if (location.equals("当前定位"))
                        locationString = "";
                    else
                        locationString = location;
                    // The child name is shown whenever it is not "不限", otherwise the parent name.
                    // Both "不限" restores the grey default label.
                    if (parentString.equals("不限") && childString.equals("不限")) {
                        areaTv.setText("区域");
                        areaTv.setTextColor(getResources().getColor(com.elvotec.zona.commponent.R.color.text_color_size_14));
                    }
                    if (parentString.equals("不限") && !childString.equals("不限")) {
                        areaTv.setText(childString);
                        areaTv.setTextColor(getResources().getColor(com.elvotec.zona.commponent.R.color.red));
                    }
                    if (!parentString.equals("不限") && childString.equals("不限")) {
                        areaTv.setText(parentString);
                        areaTv.setTextColor(getResources().getColor(com.elvotec.zona.commponent.R.color.red));
                    }
                    if (!parentString.equals("不限") && !childString.equals("不限")) {
                        areaTv.setText(childString);
                        areaTv.setTextColor(getResources().getColor(com.elvotec.zona.commponent.R.color.red));
                    }
                    // Only location changes the request; the parent and child names affect the
                    // label alone.
                    offset = 0;
                    getInfo();

                }
            }, new xfzzPop.CancelCategory() {
                @Override
                public void cancelCategory() {
                    // Dismissing without a choice only clears the selected state of the area tab.
                    areaTextView.setSelected(false);
                }
            });
        }
        PopupUtil.showPopup(this, mPopupWindow, popupLinearLayout, 0, 0);
    }

    /**
     * 初始化状态
     */
    private void setCbStates(CheckBox mCheckBox) {
        // A CheckBox toggles itself on click, so clicking the checked box again would uncheck it.
        // Clearing all of them and then checking the target keeps exactly one checked.
        cb01.setChecked(false);
        cb02.setChecked(false);
        cb03.setChecked(false);
        cb04.setChecked(false);
        cb05.setChecked(false);
        cb06.setChecked(false);
        mCheckBox.setChecked(true);
    }

    /**
     * 读取城市的json
     */
    public String getJson(String fileName) {
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        // Reads a text asset into one string. Lines are joined without separators, which JSON
        // parsing tolerates as whitespace.
        try {
            //获取assets资源管理器
            AssetManager assetManager = getApplicationContext().getAssets();
            //通过管理器打开文件并读取
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // On an IOException it returns whatever text was read before the failure.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        //判断是否可以加载
        int needOffset = count / limit;
        // Next page index. needOffset is count / limit, so with count 35 and limit 10 it is 3.
        // Pages 1 to 3 load, and the fourth pull finds 4 > 3 and stops at once. offset keeps
        // rising on each pull that does not load.
        offset = offset + 1;
        boolean isLoadMore = needOffset >= offset;
        if (isLoadMore) {
            getLoadMoreInfo();
            // Ends the load-more animation after a fixed 1000 ms, whether or not the response has
            // arrived.
            secondHouseSrl.finishLoadMore(1000);
        } else {
            secondHouseSrl.finishLoadMore(0);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh reloads the first page. It takes villageTitle from whatever is typed now, even
        // if it was never submitted.
        offset = 0;
        villageTitle = ""+secondSearchEditText.getText().toString();
        // Goes through getLoadMoreInfo. On this path count, the list stored in SaveCommand and the
        // loading overlay are left as they were.
        getLoadMoreInfo();
        secondHouseSrl.finishRefresh(1000);
    }

    /***
     * 主页传过来的二手房/租房的初始化数据
     */
    private void getInfo() {

        // Every filter change lands here, so the list always restarts from the first page.
        offset = 0;
        if (title_tag.equals("同小区房源")) {
            getRecommendData(village_id);
        } else {
            commonEmpty.setShowLoading();
            // The two age values are passed as ints, ageMax before ageMix. Paging uses offset *
            // limit as the skip.
            sendRequest(CommonServiceFactory.getInstance().commonService().HouseList(locationString, houseSellType, houseType, layout, villageTitle, renovate, areaMin, areaMax, stairsRateMinMin, stairsRateMinMax, priceMin, priceMax, orientation, StringUtil.toInt(ageMax),StringUtil.toInt(ageMix),rentingType, limit, offset * limit),
                    r -> {
                        ArrayList<HouseInfo> data = (ArrayList<HouseInfo>) r.data;
                        if (data.size() > 0) {
                            // Each item carries the total in getCount, so the first item supplies
                            // count. An empty page sets it to 0.
                            count = data.get(0).getCount();
                        } else {
                            count = 0;
                        }
                        // offset is read when the response arrives, so a load-more that moved it
                        // meanwhile sends this page to the append branch.
                        if (offset == 0) {
                            list.clear();
                            list.addAll(data);
                            // Publishes the current list to SaveCommand after both replace and
                            // append.
                            SaveCommand.setSecondHouseList(list);
                            if (list.size() == 0) commonEmpty.setNoData();
                            else {
                                setAdaper(list);
                                commonEmpty.setGone();
                            }
                        } else {
                            list.addAll(data);
                            SaveCommand.setSecondHouseList(list);
                            if (list.size() == 0) commonEmpty.setNoData();
                            else {
                                mSecondHouseAdaper.notifyDataSetChanged();
                                commonEmpty.setGone();
                            }
                        }
                    },
                    e -> {
                        commonEmpty.setError();
                        e.printStackTrace();
                    });
        }

    }

    /***
     * 加载更多的数据
     */
    private void getLoadMoreInfo() {

        // In same-estate mode, paging and refresh go through getRecommendData with the current
        // offset.
        if (title_tag.equals("同小区房源")) {
            getRecommendData(village_id);
        } else {
            sendRequest(
                    CommonServiceFactory.getInstance()
                            .commonService()
                            .HouseList(locationString, houseSellType, houseType, layout, villageTitle, renovate, areaMin, areaMax, stairsRateMinMin, stairsRateMinMax, priceMin, priceMax, orientation, StringUtil.toInt(ageMax),StringUtil.toInt(ageMix),rentingType,limit, offset * limit)
                    ,
                    r -> {
                        ArrayList<HouseInfo> data = (ArrayList<HouseInfo>) r.data;
                        // Page 0 replaces the list and rebuilds the adapter. Later pages are
                        // appended and the adapter is notified.
                        if (offset == 0) {
                            list.clear();
                            list.addAll(data);
                            if (list.size() == 0) commonEmpty.setNoData();
                            else {
                                setAdaper(list);
                                commonEmpty.setGone();
                            }
                        } else {
                            list.addAll(data);
                            if (list.size() == 0) commonEmpty.setNoData();
                            else
                                mSecondHouseAdaper.notifyDataSetChanged();
                        }
                    },
                    e -> {
                        commonEmpty.setError();
                        e.printStackTrace();
                    });
        }
    }

    /***
     * 列表数据填充
     */
    private void setAdaper(ArrayList<HouseInfo> data) {
        // Runs on every first-page load, replacing both the layout manager and the adapter.
        secondHouseRv.setLayoutManager(new LinearLayoutManager(this));
        // data is the activity's list field, so later appends to list show up after
        // notifyDataSetChanged.
        mSecondHouseAdaper = new SecondHouseAdaper(this.getApplicationContext(), R.layout.item_house, data) {
            @Override
            protected void convert(BaseViewHolder holder, Object bean, int position) {
                HouseInfo item = (HouseInfo) bean;
                // The image URL is Config.imgUrl followed by the item's photo path.
                holder.setGlideImageView(R.id.imgUrl_imageView, Config.imgUrl + item.getPhoto());

                // A price of 0 or less is shown as the "price pending" text in both row styles.
                int i = item.getPrice();
                // Only the sale title uses the sale row. Rental and same-estate rows both use the
                // other block, which shows subtitle and tags.
                if (title_tag.equals("二手房")) {
                    holder.getView().findViewById(R.id.esf_ll).setVisibility(View.VISIBLE);
                    TextView icon_tv01 = holder.getView().findViewById(R.id.icon_tv01);
                    TextView icon_tv02 = holder.getView().findViewById(R.id.icon_tv02);
                    TextView icon_tv03 = holder.getView().findViewById(R.id.icon_tv03);
                    TextView price_tv = holder.getView().findViewById(R.id.price_tv);
                    TextView layout_tv = holder.getView().findViewById(R.id.layout_tv);
                    LinearLayout esf_trait_linear = holder.getView().findViewById(R.id.esf_trait_linear);

                    List<String> trait = item.getTrait();
                    // Up to three trait tags are shown; a list of four or more matches none of
                    // these branches and shows none. Tag views are hidden first, then shown here.
                    esf_trait_linear.setVisibility(View.GONE);
                    icon_tv01.setVisibility(View.GONE);
                    icon_tv02.setVisibility(View.GONE);
                    icon_tv03.setVisibility(View.GONE);
                    // Each branch is true for one list size only, so each size sets exactly its
                    // own tags, each with a fixed tint.
                    if (trait.size() > 0 && trait.size() == 1) {
                        holder.setText(R.id.icon_tv01, trait.get(0) + "");
                        icon_tv01.setVisibility(View.VISIBLE);
                        esf_trait_linear.setVisibility(View.VISIBLE);
                        icon_tv01.setBackgroundColor(Color.parseColor("#200db6e0"));
                    }
                    if (trait.size() > 1 && trait.size() == 2) {
                        holder.setText(R.id.icon_tv01, trait.get(0) + "");
                        esf_trait_linear.setVisibility(View.VISIBLE);
                        icon_tv01.setVisibility(View.VISIBLE);
                        icon_tv01.setBackgroundColor(Color.parseColor("#200db6e0"));

                        holder.setText(R.id.icon_tv02, trait.get(1) + "");
                        icon_tv02.setVisibility(View.VISIBLE);
                        icon_tv02.setBackgroundColor(Color.parseColor("#2020cf94"));
                    }
                    if (trait.size() > 2 && trait.size() == 3) {
                        holder.setText(R.id.icon_tv01, trait.get(0) + "");
                        icon_tv01.setVisibility(View.VISIBLE);
                        esf_trait_linear.setVisibility(View.VISIBLE);
                        icon_tv01.setBackgroundColor(Color.parseColor("#200db6e0"));

                        holder.setText(R.id.icon_tv02, trait.get(1) + "");
                        icon_tv02.setVisibility(View.VISIBLE);
                        icon_tv02.setBackgroundColor(Color.parseColor("#2020cf94"));

                        holder.setText(R.id.icon_tv03, trait.get(2) + "");
                        icon_tv03.setVisibility(View.VISIBLE);
                        icon_tv03.setBackgroundColor(Color.parseColor("#20f35d14"));
                    }

                    // Layout and area are joined as in "3室2厅 89㎡", using the item's own layout
                    // text.
                    layout_tv.setText(item.getLayout() + " " + item.getArea() + "㎡");
                    holder.setText(R.id.houseName_textView, item.getTitle());
                    TextView commission_tv=holder.getView().findViewById(R.id.commission_tv01);
                    // The sale row shows the item's commission text in this slot.
                    commission_tv.setText(item.getCommission());
                    if (i > 0) price_tv.setText(i + "万");
                    else price_tv.setText("价格待定");

                } else {
                    // Rental and same-estate row. The subtitle goes where the sale row shows
                    // commission.
                    holder.getView().findViewById(R.id.zf_ll).setVisibility(View.VISIBLE);
                    TextView commission_tv=holder.getView().findViewById(R.id.commission_tv02);
                    commission_tv.setText(item.getSubtitle());
                    holder.setText(R.id.houseName_textView02, item.getTitle());
                    TextView price_tv02 = holder.getView().findViewById(R.id.price_tv02);
                    TextView layout_tv02 = holder.getView().findViewById(R.id.layout_tv02);

                    if (i > 0) {
                        // Same-estate rows take their unit from the estate's sell type: 万 for 1,
                        // 元/月 for 2, and no text for any other type. Rental rows always use 元/月.
                        if (title_tag.equals("同小区房源")) {
                            if (mHouseSellType == 1) {
                                price_tv02.setText(item.getPrice() + "万");
                            } else if (mHouseSellType == 2) {
                                price_tv02.setText(item.getPrice() + "元/月");
                            }
                        } else {
                            price_tv02.setText(item.getPrice() + "元/月");
                        }
                    } else price_tv02.setText("价格待定");

                    layout_tv02.setText(item.getLayout() + " " + item.getArea() + "㎡");
                    TextView icon_tv01 = holder.getView().findViewById(R.id.icon_tv0101);
                    TextView icon_tv02 = holder.getView().findViewById(R.id.icon_tv0202);
                    TextView icon_tv03 = holder.getView().findViewById(R.id.icon_tv0303);
                    LinearLayout zf_trait_linear = holder.getView().findViewById(R.id.zf_trait_linear);

                    List<String> trait = item.getTrait();
                    // The rental tag views are hidden before the size checks below, the same way
                    // as in the sale row.
                    zf_trait_linear.setVisibility(View.GONE);
                    icon_tv01.setVisibility(View.GONE);
                    icon_tv02.setVisibility(View.GONE);
                    icon_tv03.setVisibility(View.GONE);
                    if (trait.size() > 0 && trait.size() == 1) {
                        holder.setText(R.id.icon_tv0101, trait.get(0) + "");
                        zf_trait_linear.setVisibility(View.VISIBLE);
                        icon_tv01.setVisibility(View.VISIBLE);
                        icon_tv01.setBackgroundColor(Color.parseColor("#200db6e0"));
                    }
                    if (trait.size() > 1 && trait.size() == 2) {
                        holder.setText(R.id.icon_tv0101, trait.get(0) + "");
                        zf_trait_linear.setVisibility(View.VISIBLE);
                        icon_tv01.setVisibility(View.VISIBLE);
                        icon_tv01.setBackgroundColor(Color.parseColor("#200db6e0"));

                        holder.setText(R.id.icon_tv0202, trait.get(1) + "");
                        icon_tv02.setVisibility(View.VISIBLE);
                        icon_tv02.setBackgroundColor(Color.parseColor("#2020cf94"));
                    }
                    if (trait.size() > 2 && trait.size() == 3) {
                        holder.setText(R.id.icon_tv0101, trait.get(0) + "");
                        zf_trait_linear.setVisibility(View.VISIBLE);
                        icon_tv01.setVisibility(View.VISIBLE);
                        icon_tv01.setBackgroundColor(Color.parseColor("#200db6e0"));

                        holder.setText(R.id.icon_tv0202, trait.get(1) + "");
                        icon_tv02.setVisibility(View.VISIBLE);
                        icon_tv02.setBackgroundColor(Color.parseColor("#2020cf94"));

                        holder.setText(R.id.icon_tv0303, trait.get(2) + "");
                        icon_tv03.setVisibility(View.VISIBLE);
                        icon_tv03.setBackgroundColor(Color.parseColor("#20f35d14"));
                    }
                }
            }
        };
        // The adapter is set and then notified.
        secondHouseRv.setAdapter(mSecondHouseAdaper);
        mSecondHouseAdaper.notifyDataSetChanged();

        // The listener is attached to each new adapter, since setAdaper replaces it on every
        // first-page load.
        mSecondHouseAdaper.setOnItemClickListner(new BaseRecycleAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position) {
                Intent i1 = new Intent(getApplicationContext(), SecondHouseDetailsActivity.class);
                // Indexes the same list the adapter shows, so the position matches the tapped row.
                // The detail screen is told it was opened from here.
                i1.putExtra("house_id", list.get(position).getId());
                i1.putExtra("tag_activity", "SecondHouseActivity");
                startActivity(i1);
            }
        });
    }
}
