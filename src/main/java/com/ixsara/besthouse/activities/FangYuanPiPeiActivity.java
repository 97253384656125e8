/*
 * Collects house-matching criteria from a row of pickers and, on submit, sends them in one request
 * and opens the list of matches. Each picker is a popup or dialog. Its callback writes both the
 * visible label in a row TextView and a private field that getInfo later sends, so labels and
 * request fields are the state shared across all methods. Most popups are built on first use and
 * then reused, so they keep their earlier selections. onCreate loads the area and subway JSON
 * assets before any picker can open. The submit button requires that the type, community and
 * deadline labels no longer show the "请选择" placeholder.
 */
package com.ixsara.besthouse.activities;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mylibrary.Json.JsonUtils;
import com.example.mylibrary.ViewUtil.StringUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.release.VillageListActivity;
import com.ixsara.besthouse.activities.release.event.VillageSelectEvent;
import com.ixsara.besthouse.activities.roommatch.HouseMatchBean;
import com.ixsara.besthouse.activities.roommatch.HouseMatchListActivity;
import com.ixsara.besthouse.adapter.abouthome.newhouse.AreaListViewAdapter;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.bean.houseType.HouseSort;
import com.ixsara.besthouse.bean.houseType.HouseType;
import com.ixsara.besthouse.bean.newHouse.AreaInfo;
import com.ixsara.besthouse.bean.newHouse.SbwInfo;
import com.ixsara.besthouse.config.C;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.ixsara.besthouse.utils.AssetHelper;
import com.ixsara.besthouse.view.HuXingPop;
import com.ixsara.besthouse.view.JgPop;
import com.ixsara.besthouse.view.WantPop;
import com.ixsara.besthouse.view.xfzzPop;
import com.elvotec.zona.baselib.network.httpbean.TResponse;
import com.elvotec.zona.baselib.utils.DateTimeUtils;
import com.elvotec.zona.commponent.base.BaseActivity;
import com.elvotec.zona.commponent.pickerwheel.TimePickerDialog;
import com.elvotec.zona.commponent.pickerwheel.data.Type;
import com.elvotec.zona.commponent.pickerwheel.listener.OnDateSetListener;
import com.elvotec.zona.commponent.popup.ConditionBean;
import com.elvotec.zona.commponent.popup.ConditionThreeColPopup;
import com.elvotec.zona.commponent.popup.StrConditionBean;
import com.elvotec.zona.commponent.utils.DensityUtils;
import com.elvotec.zona.commponent.views.AppTitleBar;
import com.elvotec.zona.commponent.views.OnBackStackListener;

import io.reactivex.functions.Consumer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 房源匹配
 */
public class FangYuanPiPeiActivity extends BaseActivity {
    /**
     * Each row's label shows the current choice; the submit check reads the labels' text rather
     * than the backing fields.
     */
    @BindView(R.id.fypp_tv_01)
    TextView fyppTv01;
    @BindView(R.id.fypp_tv_02)
    TextView fyppTv02;
    @BindView(R.id.fypp_tv_03)
    TextView fyppTv03;
    @BindView(R.id.fypp_tv_04)
    TextView fyppTv04;
    @BindView(R.id.fypp_tv_05)
    TextView fyppTv05;
    @BindView(R.id.fypp_tv_06)
    TextView fyppTv06;
    @BindView(R.id.fypp_tv_07)
    TextView fyppTv07;
    @BindView(R.id.btn_tj)
    Button btnTj;
    /**
     * Built lazily on the first click of their row and reused afterwards, so a popup reopens with
     * its previous state.
     */
    private HuXingPop mHuXingPop;
    private JgPop mJgPop;
    private WantPop mWantPop;

    /**
     * houseSort holds one HouseSort per saleTypes entry, and each one receives the same houseTpye
     * list.
     */
    private List<HouseSort> houseSort;
    private List<HouseType> houseTpye;

    /**
     * Static, so the values are shared by every instance of this activity; in this file they are
     * only read, at the adapter setup in initViews.
     */
    private static int oldPosition1 = 0;
    private static int oldPosition2 = 0;

    /**
     * A second HuXingPop instance, used for the surrounding-facilities options instead of room
     * layouts.
     */
    private HuXingPop mZhouBianPeiTaoPop;

    private String houseType = "";
    private String typeInt = "";
    /**
     * The last WantPop selection, used to build the type label and to map type and house_type.
     */
    private String houseSortString = "";
    private String houseTypeString = "";
    /**
     * Handed to JgPop when it is created; in this file it stays empty.
     */
    private String checkPrice = "";


    private AreaListViewAdapter<HouseSort> areaAdapter1;
    private AreaListViewAdapter<String> areaAdapter2;
    /**
     * The exact strings here are the ones the switch in showType02 compares against, so renaming
     * one changes the mapped type code.
     */
    final String[] saleTypes = {"二手房", "租房"};
    final String[] secondHouseTypes = {"住宅", "写字楼", "公寓", "别墅", "商铺"};
    final String[] newHouseTypes = {"住宅", "写字楼", "公寓"};

    @BindView(R.id.fypp_ll_01)
    LinearLayout fyppLl01;
    @BindView(R.id.fypp_ll_02)
    LinearLayout fyppLl02;
    @BindView(R.id.fypp_ll_03)
    LinearLayout fyppLl03;
    @BindView(R.id.fypp_ll_04)
    LinearLayout fyppLl04;
    @BindView(R.id.fypp_ll_05)
    LinearLayout fyppLl05;
    @BindView(R.id.fypp_ll_06)
    LinearLayout fyppLl06;
    @BindView(R.id.fypp_ll_07)
    LinearLayout fyppLl07;
    /**
     * Filled in initQyList: short names of the areas from city.json and area names from dt.json,
     * in file order.
     */
    private ArrayList<String> mGroupnameList = new ArrayList<>();
    private ArrayList<String> mGroupnameList_two = new ArrayList<>();
    /**
     * Sub-areas of the first entry in city.json, so that file must contain at least one area.
     */
    private List<AreaInfo.AreaBean> grouplist;
    private List<AreaInfo.AreaBean> qyData;
    private List<SbwInfo.SbwBean> dtData;
    /**
     * Request parameters sent by getInfo; the picker callbacks overwrite them, and the defaults
     * are sent for any picker the user skips.
     */
    private String matching_time = "";//匹配截止时间
    private String mArea = "";//区域
    private String layout = "";//户型
    private int type = 1;//1二手房，2租房
    private int house_type = 1;//房源分类
    /**
     * Stays 0 until a VillageSelectEvent with resouceType 3 arrives.
     */
    private int village_id = 0;//小区id
    /**
     * Price bounds in units of 万; both are reset to 0 each time the price popup reports a
     * selection.
     */
    private int priceMin = 0;//最少价格
    private int priceMax = 0;//最大价格
    private String matching = "";//周边配套
    private int limit = 30;//条数
    /**
     * A page index, not an item offset: getInfo sends offset * limit, so offset 2 with limit 30
     * skips 60 items.
     */
    private int offset = 0;//分页页数

    /**
     * Built once in setShowPupWindow and reused by later calls.
     */
    private PopupWindow mPopupWindow = null;
    /**
     * Set by the xfzzPop callback; the "当前定位" choice stores an empty string. getInfo does not send
     * it.
     */
    private String locationString = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fang_yuan_pi_pei);

        // Binding must follow setContentView so the annotated views exist, and must precede
        // initViews, whose callbacks use them.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        AppTitleBar appTitleBar = (AppTitleBar) findViewById(R.id.titlebar);
        appTitleBar.setTitle("房源匹配");
        // Finishes the activity and returns false from the back-stack callback.
        appTitleBar.setBackListener(new OnBackStackListener() {
            @Override
            public boolean onBackStack() {
                finish();
                return false;
            }
        });

        // Copies the arrays into lists; add(i, ...) with i equal to the current size appends, so
        // order is preserved.
        List<String> newHouseItemList = new ArrayList<String>();
        for (int i = 0; i < newHouseTypes.length; i++) {
            newHouseItemList.add(i, newHouseTypes[i]);
        }
        List<String> secondHouseItemList = new ArrayList<>();
        for (int i = 0; i < secondHouseTypes.length; i++) {
            secondHouseItemList.add(i, secondHouseTypes[i]);
        }


        // Index 0 holds the five second-hand types and index 1 the three-item list; WantPop
        // receives both.
        houseTpye = new ArrayList<>();
        houseTpye.add(new HouseType(getApplicationContext(), secondHouseItemList));//二手房-具体类型
        houseTpye.add(new HouseType(getApplicationContext(), newHouseItemList));//租房-具体类型

        houseSort = new ArrayList<>();
        for (int i = 0; i < saleTypes.length; i++) {
            houseSort.add(new HouseSort(getApplicationContext(), houseTpye, saleTypes[i]));//二手租房-简单类型
        }

        areaAdapter1 = new AreaListViewAdapter<>(houseSort, getApplicationContext());
        // Lists the entries for houseSort[oldPosition1] and type list [oldPosition2]; with both at
        // 0 that is the first sort's first type list.
        areaAdapter2 = new AreaListViewAdapter<>(houseSort.get(oldPosition1).getHouseTypeList().get(oldPosition2).getList(), getApplication());

        // Only events with resouceType 3 are handled, which matches the 3 passed to
        // VillageListActivity.launch, so selections made for other screens leave this one
        // unchanged. The event id is converted to an int with StringUtil.toInt.
        subscribeEvent(VillageSelectEvent.class, new Consumer<VillageSelectEvent>() {
            @Override
            public void accept(VillageSelectEvent e) throws Exception {
                if (e.resouceType == 3) {
                    fyppTv04.setText(e.getName());
                    fyppTv04.setTextColor(getResources().getColor(com.elvotec.zona.commponent.R.color.text_color_size_14));
                    String communityName = e.getId();
                    village_id = StringUtil.toInt(communityName);

                }

            }
        });
        // Parses the JSON assets during onCreate, before any click can happen.
        initQyList();

    }

    /**
     * Reads an asset line by line and joins the lines without separators, which is harmless for
     * JSON. On an IOException it prints the stack trace and returns whatever was read, possibly an
     * empty string.
     */
    public String getJson(String fileName) {
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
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
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * Parses city.json into AreaInfo and dt.json into SbwInfo and publishes both through
     * SaveCommand. It then builds the name lists and keeps the first area's sub-areas in
     * grouplist.
     */
    private void initQyList() {

        String qyJson = getJson("city.json");
        String dtJson = getJson("dt.json");

        AreaInfo areaInfo = JsonUtils.toObject(qyJson, AreaInfo.class);
        SbwInfo sbwInfo = JsonUtils.toObject(dtJson, SbwInfo.class);
        SaveCommand.setAreaInfo(areaInfo);
        SaveCommand.setSbwInfo(sbwInfo);

        qyData = areaInfo.getData();
        dtData = sbwInfo.getData();

        for (int i = 0; i < qyData.size(); i++) {
            mGroupnameList.add(qyData.get(i).getShortname());

        }
        for (int i = 0; i < dtData.size(); i++) {
            mGroupnameList_two.add(dtData.get(i).getArea_name());
        }
        grouplist = qyData.get(0).getSonArea();

    }

    /**
     * One handler for all seven criterion rows and the submit button, dispatched on view id.
     */
    @OnClick({R.id.fypp_ll_01, R.id.fypp_ll_02, R.id.fypp_ll_03, R.id.fypp_ll_04, R.id.fypp_ll_05, R.id.fypp_ll_06, R.id.fypp_ll_07, R.id.btn_tj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fypp_ll_01://选择区域
                showSelectArea01();
                break;
            case R.id.fypp_ll_02://想要类型
                showType02();
                break;
            case R.id.fypp_ll_03://户型
                showHuXing03();
                break;
            case R.id.fypp_ll_04://小区
                // The 3 here is the resource type that the VillageSelectEvent subscription in
                // initViews filters on.
                VillageListActivity.launch(FangYuanPiPeiActivity.this, 3);
                break;
            case R.id.fypp_ll_05://周边配套
                showHuXing05();
                break;
            case R.id.fypp_ll_06://价格
                showPrice06();
                break;
            case R.id.fypp_ll_07://时间
                showTime07();
                break;
            case R.id.btn_tj://匹配房源
                // Only type, community and deadline are required; area, layout, facilities and
                // price may stay unset and their fields keep their defaults.
                String s_Area = fyppTv01.getText().toString().trim();
                String s_type = fyppTv02.getText().toString().trim();
                String s_village_id = fyppTv04.getText().toString().trim();
                String s_matching_time = fyppTv07.getText().toString().trim();
                if (s_type.equals("请选择") || s_village_id.equals("请选择") || s_matching_time.equals("请选择")) {
                    // Each missing field gets its own toast, checked as deadline, then community,
                    // then type, so up to three toasts can queue before returning.
                    if (s_matching_time.equals("请选择")) {
                        C.showToastShort(getApplicationContext(), "请选择匹配截止时间");
                    }
                    if (s_village_id.equals("请选择")) {
                        C.showToastShort(getApplicationContext(), "请选择指定小区");
                    }
                    if (s_type.equals("请选择")) {
                        C.showToastShort(getApplicationContext(), "请选择类型");
                    }
                    return;
                } else {
                    // Sends whatever the fields currently hold; the offset is not reset here.
                    getInfo();
                }

                break;
        }
    }


    /**
     * Builds the xfzzPop only on the first call, so later calls reuse it and their list arguments
     * have no effect. Its confirm callback chooses the label from the two "不限" flags and then
     * immediately re-runs the match from page 0.
     */
    public void setShowPupWindow(List<String> mParentStringsqy,
                                 List<AreaInfo.AreaBean> mChildrenStringsqy,
                                 List<String> mParentStringsdt,
                                 List<SbwInfo.SbwBean> mChildrenStringsdt,
                                 View view, int width) {

        if (mPopupWindow == null) {
            mPopupWindow = new xfzzPop(width, mParentStringsqy, mChildrenStringsqy,
                    mParentStringsdt, mChildrenStringsdt, this,
                    new xfzzPop.SureCategory() {
                        @Override
                        public void sureCategory(String parentString, String childString, String location, int flag) {
                            if (location.equals("当前定位")) {
                                locationString = "";
                            } else {
                                locationString = location;
                            }
                            // Label rules: both unlimited resets to the gray placeholder; only the
                            // parent unlimited shows the child; only the child unlimited shows the
                            // parent; neither unlimited shows the child. For example, parent "A"
                            // with child "不限" shows "A".
                            if (parentString.equals("不限") && childString.equals("不限")) {
                                fyppTv01.setText("请选择");
                                fyppTv01.setTextColor(FangYuanPiPeiActivity.this.getResources().getColor(com.elvotec.zona.commponent.R.color.text_color_size_12));
                            }
                            if (parentString.equals("不限") && !childString.equals("不限")) {
                                fyppTv01.setText(childString);
                                fyppTv01.setTextColor(FangYuanPiPeiActivity.this.getResources().getColor(com.elvotec.zona.commponent.R.color.text_color_size_14));

                            }

                            if (!parentString.equals("不限") && childString.equals("不限")) {
                                fyppTv01.setText(parentString);
                                fyppTv01.setTextColor(FangYuanPiPeiActivity.this.getResources().getColor(com.elvotec.zona.commponent.R.color.text_color_size_14));

                            }
                            if (!parentString.equals("不限") && !childString.equals("不限")) {
                                fyppTv01.setText(childString);
                                fyppTv01.setTextColor(FangYuanPiPeiActivity.this.getResources().getColor(com.elvotec.zona.commponent.R.color.text_color_size_14));

                            }

                            // Resets paging to the first page before the new request.
                            offset = 0;
                            getInfo();
                        }
                    }, new xfzzPop.CancelCategory() {
                @Override
                public void cancelCategory() {
                    fyppTv01.setSelected(false);
                }
            });
        }
        // Anchored at the bottom centre of main_layout with no offset, as are the other popups
        // here.
        mPopupWindow.showAtLocation((View) findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /*匹配房源*/
    private void getInfo() {
        // Sends the stored criteria with Config.user_id through sendRequest. Success casts r.data
        // to a list of HouseMatchBean and opens HouseMatchListActivity with it; failure shows the
        // throwable's message as a toast.
        sendRequest(CommonServiceFactory.getInstance().commonService()
                        .matching(Config.user_id, matching_time, mArea, layout, type, house_type, village_id, priceMin, priceMax, matching, limit, offset * limit),
                new Consumer<TResponse>() {
                    @Override
                    public void accept(TResponse r) throws Exception {
                        ArrayList<HouseMatchBean> data = (ArrayList<HouseMatchBean>) r.data;

                        HouseMatchListActivity.launch(FangYuanPiPeiActivity.this, data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        C.showToastShort(getApplicationContext(), e.getMessage());
                    }
                });

    }

    /**
     * Builds a new date-hour picker on every click, so it does not remember the previous choice.
     */
    private void showTime07() {
        TimePickerDialog.Builder builder = new TimePickerDialog.Builder(this);
        builder.setType(Type.YEAR_MONTH_DAY_HOURS);
        builder.setWheelItemTextSize(13);
        builder.setCallBack(new OnDateSetListener() {
            @Override
            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                // The same seconds-free string goes into both the label and matching_time, so the
                // request sends exactly what the user sees.
                String date = DateTimeUtils.formatDateTimeNoSecond(millseconds);
                fyppTv07.setText(date);
                fyppTv07.setTextColor(getResources().getColor(com.elvotec.zona.commponent.R.color.text_color_size_14));

                matching_time = date;

            }
        });
        TimePickerDialog timePickerDialog = builder.build();
        timePickerDialog.setTitle("匹配截止时间");
        timePickerDialog.show();
    }


    /**
     * Created once with checkPrice. Each callback first clears both bounds, so a preset that
     * matches no known text leaves 0 to 0 instead of a stale range.
     */
    private void showPrice06() {
        if (mJgPop == null) {
            mJgPop = new JgPop(this, new JgPop.SelectPrice() {
                @Override
                public void SelectPrice(String mPrice, String s_minPriceEt, String s_maxPriceEt) {
                    priceMin=0;
                    priceMax=0;
                    //自定义价格，
                    if (!s_minPriceEt.equals("") && !s_maxPriceEt.equals("")) {
                        int Min = Integer.valueOf(s_minPriceEt);
                        int Max = Integer.valueOf(s_maxPriceEt);

                        priceMin=Min;
                        priceMax= Max;

                        fyppTv06.setText(priceMin+"-"+priceMax+"万");
                        fyppTv06.setTextColor(getResources().getColor(com.elvotec.zona.commponent.R.color.text_color_size_14));

                    }else{
                        //预设价格区间
                        if (mPrice.equals("100万以下")) {
                            priceMin=0;
                            priceMax=100;
                        }
                        if (mPrice.equals("100-150万")) {
                            priceMin=100;
                            priceMax=150;
                        }
                        if (mPrice.equals("150-200万")) {
                            priceMin=150;
                            priceMax=200;
                        }
                        if (mPrice.equals("200-300万")) {
                            priceMin=200;
                            priceMax=300;

                        }
                        if (mPrice.equals("300-400万")) {
                            priceMin=300;
                            priceMax=400;

                        }
                        if (mPrice.equals("400-500万")) {
                            priceMin=400;
                            priceMax=500;
                        }
                        if (mPrice.equals("500-800万")) {
                            priceMin=500;
                            priceMax=800;

                        }
                        if (mPrice.equals("800万以上")) {
                            priceMin=800;
                            priceMax=10000;

                        }
                        fyppTv06.setText(mPrice);
                        fyppTv06.setTextColor(getResources().getColor(com.elvotec.zona.commponent.R.color.text_color_size_14));

                    }
                    // With no preset and at most one custom bound, the label reverts to the gray
                    // placeholder and both bounds stay 0. This overwrites the empty preset text
                    // set just above.
                    if ((mPrice.equals("") && s_minPriceEt.equals("") && s_maxPriceEt.equals("")) || (mPrice.equals("") && s_minPriceEt.equals("") &&
                            !s_maxPriceEt.equals("")) || (mPrice.equals("") && !s_minPriceEt.equals("") && s_maxPriceEt.equals(""))) {
                        fyppTv06.setText("请选择");
                        fyppTv06.setTextColor(getResources().getColor(com.elvotec.zona.commponent.R.color.text_color_size_12));
                    }
                }
            }, checkPrice);
            // Configures which sections of the shared JgPop layout this screen shows; it runs only
            // once, when the popup is created.
            mJgPop.cancelLinear.setVisibility(View.GONE);
            mJgPop.cancelLinear02.setVisibility(View.VISIBLE);
            mJgPop.jgLl03.setVisibility(View.GONE);
            mJgPop.wantTypeLl02.setVisibility(View.VISIBLE);
        }
        mJgPop.showAtLocation((View) findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * The chosen text, including "不限", is stored verbatim in matching and sent as is.
     */
    private void showHuXing05() {
        if (mZhouBianPeiTaoPop == null) {
            mZhouBianPeiTaoPop = new HuXingPop(this, new HuXingPop.SelectPrice() {
                @Override
                public void SelectPrice(String string) {
                    fyppTv05.setText(string);
                    fyppTv05.setTextColor(getResources().getColor(com.elvotec.zona.commponent.R.color.text_color_size_14));
                    matching = string;

                }
            }, "不限", "地铁", "学校", "医院", "商场", "银行");
            // Set only on creation; the title is what distinguishes this popup from the layout
            // popup, which uses the same class.
            mZhouBianPeiTaoPop.titleTv.setText("周边配套");
            mZhouBianPeiTaoPop.showAtLocation((View) findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            mZhouBianPeiTaoPop.showAtLocation((View) findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    private void showHuXing03() {
        if (mHuXingPop == null) {
            mHuXingPop = new HuXingPop(this, new HuXingPop.SelectPrice() {
                @Override
                public void SelectPrice(String string) {
                    // An empty pick becomes the placeholder, and layout takes the same value as
                    // the label, so that text is what getInfo sends.
                    if (string.equals("")) {
                        string = "请选择";
                    }
                    fyppTv03.setText(string);
                    layout = string;

                    fyppTv03.setTextColor(getResources().getColor(com.elvotec.zona.commponent.R.color.text_color_size_14));

                }
            }, "不限", "一室", "二室", "三室", "四室", "五室及以上");
            mHuXingPop.showAtLocation((View) findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            mHuXingPop.showAtLocation((View) findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }

    }

    /**
     * WantPop is built once with the current sort and type strings, which are empty at that point.
     * Later selections update the two string fields and recompute type and house_type.
     */
    private void showType02() {

        if (mWantPop == null) {
            mWantPop = new WantPop(this, houseTpye, houseSort, new WantPop.SelectPrice() {
                @Override
                public void SelectPrice(String sortString, String typeString) {
                    houseSortString = sortString;
                    houseTypeString = typeString;
                    String result = "";
                    // An empty type yields the placeholder whether or not a sort was chosen, so
                    // both inner branches give the same text.
                    if (StringUtil.isEmpty(houseTypeString)) {
                        if (StringUtil.isEmpty(houseSortString)) {
                            result = "请选择";
                        } else {
                            result = "请选择";
                        }
                    } else {
                        // For example, "租房" and "公寓" give the label "租房-公寓", with type 2 and
                        // house_type 6 from the switches below.
                        result = houseSortString + "-" + houseTypeString;
                    }
                    fyppTv02.setText(result);
                    if (!result.equals("请选择")) {
                        fyppTv02.setTextColor(getResources().getColor(com.elvotec.zona.commponent.R.color.text_color_size_14));

                    } else {
                        fyppTv02.setTextColor(getResources().getColor(com.elvotec.zona.commponent.R.color.text_color_size_12));
                    }


                    // Only "租房" maps to 2; any other sort text, including empty, maps to 1.
                    switch (houseSortString) {
                        case "二手房"://二手房-具体类型
                            type = 1;
                            break;
                        case "租房"://租房--具体类型
                            type = 2;
                            break;

                        default:
                            type = 1;
                            break;
                    }
                    // Unknown or empty type text falls back to 1, the same code as "住宅".
                    switch (houseTypeString) {
                        case "住宅":
                            house_type = 1;
                            break;
                        case "别墅":
                            house_type = 2;
                            break;
                        case "写字楼":
                            house_type = 3;
                            break;
                        case "商铺":
                            house_type = 4;
                            break;
                        case "商业街":
                            house_type = 5;
                            break;
                        case "公寓":
                            house_type = 6;
                            break;

                        default:
                            house_type = 1;
                            break;
                    }
                }
            }, houseSortString, houseTypeString);
            // Shows only the sections this screen needs; like the price popup, this runs only when
            // the popup is first created.
            mWantPop.cancel_linear2.setVisibility(View.GONE);
            mWantPop.wantTypeLl01.setVisibility(View.GONE);
            mWantPop.wantTypeLl02.setVisibility(View.VISIBLE);
            mWantPop.popupBgLinear02.setVisibility(View.VISIBLE);
            mWantPop.showAtLocation((View) findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        } else {
            mWantPop.showAtLocation((View) findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Unlike the other pickers, this builds a new three-column popup on every click. Its data
     * comes from AssetHelper, not from the lists parsed in initQyList. The top level has two
     * groups, areas and subway, each filtered through removeInvalid.
     */
    private void showSelectArea01() {
        AreaInfo arearInfo = AssetHelper.getArearInfo(this);
        SbwInfo sbwInfo = AssetHelper.getSbwInfo(this);

        ArrayList<ConditionBean> data = new ArrayList<>();
        StrConditionBean area = new StrConditionBean("区域");

        StrConditionBean ditie = new StrConditionBean("地铁");
        ArrayList<ConditionBean> arearList = new ArrayList<>();
        arearList.addAll(AreaInfo.removeInvalid(arearInfo.getData()));

        area.setSubitems(arearList);

        ArrayList<ConditionBean> sbwList = new ArrayList<>();
        sbwList.addAll(SbwInfo.removeInvalid(sbwInfo.getData()));
        ditie.setSubitems(sbwList);
        data.add(area);
        data.add(ditie);
        // The popup's height is 280dp converted to pixels for this device.
        ConditionThreeColPopup mulConditionPopup = new ConditionThreeColPopup(this, -1, DensityUtils.dip2px(this, 280));
        mulConditionPopup.setDataSource(data);
        mulConditionPopup.setTitle("选择地区");
        mulConditionPopup.setCallBack(new ConditionThreeColPopup.CallBack() {
            @Override
            public void result(ConditionBean oneBean, ConditionBean twoBean, ConditionBean threeBean) {
                // A third-column area bean yields its area name; any other bean is cast to a
                // subway bean. Either name is stored in mArea, so a subway choice is sent in the
                // area parameter.
                if (threeBean instanceof AreaInfo.AreaBean) {
                    fyppTv01.setText(((AreaInfo.AreaBean) threeBean).getArea_name());
                    mArea = ((AreaInfo.AreaBean) threeBean).getArea_name();
                } else {
                    fyppTv01.setText(((SbwInfo.SbwBean) threeBean).getArea_name());
                    mArea = ((SbwInfo.SbwBean) threeBean).getArea_name();
                }
                fyppTv01.setTextColor(getResources().getColor(com.elvotec.zona.commponent.R.color.text_color_size_14));
            }
        });

        mulConditionPopup.showAtLocation(findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
