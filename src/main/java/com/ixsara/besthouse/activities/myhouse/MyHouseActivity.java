/*
 * Lists the current user's own house listings in a pull-to-refresh list, filtered by four values:
 * sale state, second-hand or rental, property type and time range. Tabs, two popups and the
 * title-bar button each write one of the fields type, houseType, propertyType or timeType, then
 * ask the base class to refresh. The base class calls refresh or loadMore, which sends all four
 * fields with paging to myReleaseHouse and hands the rows back through onLoadSuccess. The inner
 * adapter reads the same fields while binding, so the price unit and the slide menu follow the
 * current filter. A click on a row opens its details, and on the on-sale tab the slide menu's
 * action takes the listing off sale and removes its row.
 */
package com.ixsara.besthouse.activities.myhouse;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.mylibrary.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.details.SecondHouseDetailsActivity;
import com.ixsara.besthouse.activities.myhouse.bean.MyhouseBean;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.elvotec.zona.commponent.Itemdecoration.UniversalItemDecoration;
import com.elvotec.zona.commponent.base.pullrefresh.Adapter.PullToRefreshRecycleAdapter;
import com.elvotec.zona.commponent.base.pullrefresh.Adapter.SlidePullToRefreshRecyclerAdaper;
import com.elvotec.zona.commponent.base.pullrefresh.RefreshRecycleViewActivity;
import com.elvotec.zona.commponent.base.pullrefresh.bean.PageListDto;
import com.elvotec.zona.commponent.other.OnTabSelectedCusListener;
import com.elvotec.zona.commponent.popup.ConditionBean;
import com.elvotec.zona.commponent.popup.ConditionSinglePopup;
import com.elvotec.zona.commponent.popup.PopupUtil;
import com.elvotec.zona.commponent.popup.StrConditionBean;
import com.elvotec.zona.commponent.utils.DensityUtils;
import com.elvotec.zona.commponent.views.AppTitleBar;
import com.elvotec.zona.commponent.views.CommonButton;
import com.elvotec.zona.commponent.views.CommonEmptyView;
import com.elvotec.zona.commponent.views.CusSmartRefreshLayout;
import com.elvotec.zona.commponent.views.EmptyRecyclerView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

// 我的房源
public class MyHouseActivity extends RefreshRecycleViewActivity<MyhouseBean> {

//    type	String	订单类型  (3在售 4房源下架)

    public static final String HOUSE_TYPE_SECOND = "1";//二手房
    /**
     * These two codes are sent as houseType in the list request, and bind also uses them to pick
     * the price unit.
     */
    public static final String HOUSE_TYPE_RENT = "2";//租房

    /**
     * Property codes are chosen by the label picked in propertyTypePopup, and the matching switch
     * maps each label to one code.
     */
    public static final String PROPERTY_TYPE_ZHUCHAI = "1";//住宅
    public static final String PROPERTY_TYPE_BIESHU = "2";//别墅
    public static final String PROPERTY_TYPE_XIEZILOU = "3";//写字楼
    public static final String PROPERTY_TYPE_SHANGPU = "4";//商铺
    public static final String PROPERTY_TYPE_SHANGYEJIE = "5";//商业街
    public static final String PROPERTY_TYPE_GONGYU = "6";//公寓
    /**
     * Null is the starting value and is passed to the request unchanged. The popup has no entry
     * that maps back to it, so once a type is picked it stays set until the activity is recreated.
     */
    public static final String PROPERTY_TYPE_SUOYOU = null;//所有


    /**
     * Sale-state codes are sent as type. They also decide the adapter's view type, so the slide
     * menu is only built for on-sale rows.
     */
    public static final String TYPE_ON_SALE = "3";//在售
    public static final String TYPE_LOWER_FRAME = "4";//下架


    /**
     * Time codes are chosen by label in the time popup's callback and sent as timeType.
     */
    private static final int TIME_ALL = 1;    // 时间分类 （1.所有  2.今天  3本周  4月） type:int
    private static final int TIME_TODAY = 2;
    private static final int TIME_WEEK = 3;
    private static final int TIME_MONTH = 4;
    //第一排
    @BindView(R.id.titlebar)
    AppTitleBar appTitleBar;
    /**
     * The time-range popup opens from the title bar's right button, and its pick is shown as that
     * button's text.
     */
    ConditionSinglePopup conditionSinglePopup;
    //第二排
    @BindView(R.id.house_type_tab_layout)
    LinearLayout houseTypeTabLayout;
    @BindView(R.id.house_type_second_layout)
    LinearLayout houseTypeSecondLayout;//二手房
    @BindView(R.id.house_type_rent_layout)
    LinearLayout houseTypeRentLayout;//租房
    @BindView(R.id.house_type_tv)
    TextView houseTypeTv;//二手房/租房
    @BindView(R.id.property_type_tv)
    TextView propertyTypeTv;
    /**
     * The property-type popup is anchored under houseTypeTabLayout and opened by either house-type
     * tab.
     */
    ConditionSinglePopup propertyTypePopup;

    @BindView(R.id.typetab_layout)
    TabLayout typetabLayout;

    @BindView(R.id.content_root)
    FrameLayout contentRoot;
    @BindView(R.id.content_rv)
    EmptyRecyclerView contentRv;
    @BindView(R.id.smart_refresh_layout)
    CusSmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.empty)
    CommonEmptyView empty;
    Unbinder unbinder;

    /**
     * Each loadMore call overwrites this with the handle of the newest list request.
     */
    Disposable mNetDisposable;

    /**
     * The defaults match the first screen: the first tab (on sale), the second-hand layout marked
     * selected, all property types, and a right-bar label reading "所有".
     */
    String type = TYPE_ON_SALE;
    String houseType = HOUSE_TYPE_SECOND;
    String propertyType = PROPERTY_TYPE_SUOYOU;
    int timeType = TIME_ALL;

    /**
     * Starts the activity with no extras, because every filter starts from its field default.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, MyHouseActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_my_project;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields are only read after this line, so nothing earlier in onCreate may
        // touch them.
        unbinder = ButterKnife.bind(this);

        appTitleBar.setBackListener(() -> {
            finish();
            return false;
        });
        appTitleBar.setTitle("我的房源");

        // Tab positions 0 and 1 are added in the order the listener's switch expects.
        typetabLayout.setTabMode(TabLayout.MODE_FIXED);
        typetabLayout.addTab(typetabLayout.newTab().setCustomView(R.layout.tab_view_top).setText("在售"));
        typetabLayout.addTab(typetabLayout.newTab().setCustomView(R.layout.tab_view_top).setText("下架"));
        typetabLayout.addOnTabSelectedListener(new OnTabSelectedCusListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Any position other than 0 or 1 leaves type unchanged, but the list still
                // refreshes.
                switch (tab.getPosition()) {
                    case 0:
                        type = TYPE_ON_SALE;
                        break;
                    case 1:
                        type = TYPE_LOWER_FRAME;
                        break;
                    default:
                        break;
                }
                // Refreshing matters beyond the request, because getItemViewType reads type for
                // every row, so the rows are rebuilt with or without the slide menu.
                triggerRefresh(true, true);
            }
        });


        //房型
        propertyTypePopup = new ConditionSinglePopup(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Each label must match a case string in the callback exactly. An unmatched label leaves
        // propertyType unchanged and only triggers a refresh.
        ArrayList<ConditionBean> sublist = new ArrayList<>();
        sublist.add(new StrConditionBean("住宅"));
        sublist.add(new StrConditionBean("别墅"));
        sublist.add(new StrConditionBean("写字楼"));
        sublist.add(new StrConditionBean("商铺"));
        sublist.add(new StrConditionBean("商业街"));
        sublist.add(new StrConditionBean("公寓"));
        propertyTypePopup.setDataSource(sublist);
        propertyTypePopup.setCallBack(new ConditionSinglePopup.CallBack() {
            @Override
            public void result(ConditionBean conditio) {
                // Switching on the label text ties the mapping to the displayed strings. Renaming
                // an entry in sublist without updating this switch silently drops that choice.
                switch (conditio.getShowCondition()) {
                    case "住宅":
                        propertyType = PROPERTY_TYPE_ZHUCHAI;
                        break;
                    case "别墅":
                        propertyType = PROPERTY_TYPE_BIESHU;
                        break;
                    case "写字楼":
                        propertyType = PROPERTY_TYPE_XIEZILOU;
                        ;
                        break;
                    case "商铺":
                        propertyType = PROPERTY_TYPE_SHANGPU;
                        break;
                    case "商业街":
                        propertyType = PROPERTY_TYPE_SHANGYEJIE;
                        break;
                    case "公寓":
                        propertyType = PROPERTY_TYPE_GONGYU;
                        break;
                    default:
                        break;
                }
                triggerRefresh(true, true);
            }
        });
        // Closing the popup starts the reload, which reads propertyType only once the pick above
        // has set it.
        propertyTypePopup.setOnDismissListener(() -> triggerRefresh(true, true));


//二手房租房
        houseTypeSecondLayout.setSelected(true);
        //时间
        conditionSinglePopup = new ConditionSinglePopup(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The order and text of these labels must match the callback's cases. For example,
        // choosing "本周" sets timeType to TIME_WEEK, which is 3.
        ArrayList<ConditionBean> timelist = new ArrayList<>();
        timelist.add(new StrConditionBean("所有"));
        timelist.add(new StrConditionBean("今天"));
        timelist.add(new StrConditionBean("本周"));
        timelist.add(new StrConditionBean("本月"));
        conditionSinglePopup.setDataSource(timelist);
        conditionSinglePopup.setCallBack(new ConditionSinglePopup.CallBack() {


            @Override
            public void result(ConditionBean conditio) {
                // Unknown labels keep the previous timeType, yet the right-bar text below still
                // changes to the picked label.
                switch (conditio.getShowCondition()) {
                    case "所有":
                        timeType = TIME_ALL;
                        break;
                    case "今天":
                        timeType = TIME_TODAY;
                        break;
                    case "本周":
                        timeType = TIME_WEEK;
                        ;
                        break;
                    case "本月":
                        timeType = TIME_MONTH;
                        break;
                    default:
                        break;
                }
                // Showing the picked label keeps the button text in step with timeType without
                // extra state.
                appTitleBar.setRightBar(conditio.getShowCondition());
                triggerRefresh(true, true);

            }
        });
        // The initial label "所有" matches the default TIME_ALL. The click handler reopens the same
        // popup instance each time, anchored to the button.
        appTitleBar.setRightBar("所有", v -> {
            PopupUtil.showPopup(this, conditionSinglePopup, v, 0, 0);
        });
        TextView tv_titlebar_right = (TextView) appTitleBar.getRightBar();
        // setCompoundDrawables draws nothing for a drawable without bounds, so the intrinsic size
        // is set first. The 5 dp padding is converted to pixels for the current screen density.
        Drawable myImage = ContextCompat.getDrawable(this, R.drawable.ic_shizhong);
        myImage.setBounds(0, 0, myImage.getIntrinsicWidth(), myImage.getIntrinsicHeight());
        tv_titlebar_right.setCompoundDrawables(null, null, myImage, null);
        tv_titlebar_right.setCompoundDrawablePadding(DensityUtils.dip2px(this, 5));

    }


    /**
     * Either tab switches houseType at once and then opens the property popup. The list reloads
     * when the popup closes, whether or not a property type is picked.
     */
    @OnClick({R.id.house_type_second_layout, R.id.house_type_rent_layout})
    public void onViewClicked(View view) {
        // Only the two tab views reach this handler. The selected states are set as a pair, so
        // exactly one tab looks active.
        switch (view.getId()) {
            case R.id.house_type_second_layout:
                houseTypeSecondLayout.setSelected(true);
                houseTypeRentLayout.setSelected(false);
                houseType = HOUSE_TYPE_SECOND;
                break;
            case R.id.house_type_rent_layout:
                houseTypeSecondLayout.setSelected(false);
                houseTypeRentLayout.setSelected(true);
                houseType = HOUSE_TYPE_RENT;

                break;
            default:
                break;
        }
        // The popup opens even when the tapped tab was already selected, so the user can change
        // the property type without switching house type.
        PopupUtil.showPopup(this, propertyTypePopup, houseTypeTabLayout, 0, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first show and again after returning from another screen, such as the details
        // page, so the list always reloads from page 0.
        triggerRefresh(true, true);
    }

    @Override
    protected PullToRefreshRecycleAdapter onCreateAdapter(Context context) {
        return new DataAdapter();
    }

    @Override
    protected void refresh(int pageSize) {
        // Refresh is simply loading page index 0, so the offset sent is 0.
        loadMore(0, pageSize);
    }

    @Override
    protected void loadMore(int pageIndex, int pageSize) {
        // The service takes an offset, not a page number. For example, pageIndex 2 with pageSize
        // 10 sends an offset of 20.
        mNetDisposable = sendRequest(CommonServiceFactory.getInstance().
                        commonService().myReleaseHouse(Config.user_id, type, timeType, houseType, propertyType, pageSize, pageIndex * pageSize),
                r -> {

                    // obtainPageListDto supplies the page container that onLoadSuccess consumes.
                    // Only its dataList is filled here, from r.data cast to
                    // ArrayList<MyhouseBean>.
                    PageListDto<MyhouseBean> listDto = obtainPageListDto();
                    listDto.dataList = (ArrayList<MyhouseBean>) r.data;
                    onLoadSuccess(listDto);
                },
                e -> onLoadFailed(e));
    }

    @Override
    protected RecyclerView.LayoutManager forLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected RecyclerView.ItemDecoration forItemDecoration() {
        // Every row gets the same bottom divider of 1 in the divider color, regardless of
        // position.
        return new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                decoration.bottom = 1;
                decoration.decorationColor = ContextCompat.getColor(MyHouseActivity.this, R.color.common_divider_color);
                return decoration;
            }
        };
    }

    /**
     * The adapter reads the activity's filter fields directly, so it must be rebound after any of
     * them changes.
     */
    class DataAdapter extends SlidePullToRefreshRecyclerAdaper<MyhouseBean> {
        private final static int VIEW_TYPE_ON_SALE = 1;
        private final static int VIEW_TYPE_LOWER_FRAME = 2;

        private DataAdapter() {

        }

        /**
         * Every row gets the same view type, taken from the current type rather than from the
         * row's data.
         */
        @Override
        public int getItemViewType(int position) {
            //item 支持编辑
            return type.equals(TYPE_ON_SALE) ? VIEW_TYPE_ON_SALE : VIEW_TYPE_LOWER_FRAME;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // On-sale rows get the slide_menu_my_house layout as their right menu. Other rows pass
            // -1 instead of a menu layout.
            return new ChildHolder(MyHouseActivity.this, parent, R.layout.item_activity_house_list, viewType == VIEW_TYPE_ON_SALE ? R.layout.slide_menu_my_house : -1);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ChildHolder childHolder = (ChildHolder) holder;
            childHolder.bind(position);
        }

        public class ChildHolder extends SlidePullToRefreshRecyclerAdaper.SlideViewHolder implements View.OnClickListener {
            ImageView houseIv;
            TextView titleTv;
            TextView addrTv;
            TextView commisionTv;
            TextView priceTv;
            TextView houstTypeSizeTv;
            CommonButton lableTv1;
            CommonButton lableTv2;
            CommonButton lableTv3;

            public ChildHolder(Context context, ViewGroup recyclerView, int contentViewRes, int rightMenuRes) {
                super(context, recyclerView, contentViewRes, rightMenuRes);
            }

            View menuXiaJia;
            MyhouseBean bean;
            int position;

            @Override
            public void initView() {
                // menuXiaJia is looked up with the other views. It can be null when no menu was
                // inflated, and bind checks for that.
                houseIv = itemView.findViewById(R.id.image_iv);
                titleTv = itemView.findViewById(R.id.title_tv);
                addrTv = itemView.findViewById(R.id.addr_tv);
                commisionTv = itemView.findViewById(R.id.commision_tv);
                priceTv = itemView.findViewById(R.id.money_tv);
                houstTypeSizeTv = itemView.findViewById(R.id.house_type_size_tv);
                lableTv1 = itemView.findViewById(R.id.lable_tv1);
                lableTv2 = itemView.findViewById(R.id.lable_tv2);
                lableTv3 = itemView.findViewById(R.id.lable_tv3);
                menuXiaJia = itemView.findViewById(R.id.xiajia);
            }

            public void bind(int position) {
                this.position = position;
                // bean and position are stored so onClick acts on the row this holder was last
                // bound to.
                bean = getItem(position);

                // The image URL is Config.imgUrl followed by the item's photo path. The launcher
                // icon shows while loading, and the image is center-cropped.
                Glide.with(MyHouseActivity.this).load(Config.imgUrl + bean.getPhoto())
                        .apply(new RequestOptions().placeholder(R.mipmap.ic_launcher).centerCrop())
                        .into(houseIv);
                titleTv.setText(bean.getTitle());
                // The subtitle view is hidden when the subtitle is null or empty, and made visible
                // again otherwise, because holders are reused.
                if (TextUtils.isEmpty(bean.getSubtitle())) {
                    addrTv.setVisibility(View.GONE);
                } else {
                    addrTv.setText(bean.getSubtitle());
                    addrTv.setVisibility(View.VISIBLE);
                }
                commisionTv.setText(bean.getCommission());
                // For example, layout "3室2厅" with area "89" shows "3室2厅  89㎡", with two spaces
                // between the parts.
                String typeSize = bean.getLayout() + "  " + bean.getArea() + "㎡";
                houstTypeSizeTv.setText(typeSize);

                // The unit comes from the activity-wide houseType, not from the item. A price of
                // "120" shows "120万" for second-hand and "120元/月" for rent.
                switch (houseType) {
                    case HOUSE_TYPE_SECOND:
                        priceTv.setText(bean.getPrice() + "万");
                        break;
                    case HOUSE_TYPE_RENT:
                        priceTv.setText(bean.getPrice() + "元/月");
                        break;
                    default:
                        break;
                }

                // All three labels are hidden first, so a reused holder shows none left over from
                // an earlier row.
                lableTv1.setVisibility(View.GONE);
                lableTv2.setVisibility(View.GONE);
                lableTv3.setVisibility(View.GONE);

                if (bean.getTrait() != null) {
                    // Up to three traits are shown, in list order. With five traits only the first
                    // three appear, and with one only lableTv1 appears.
                    for (int i = 0; i < 3 && i < bean.getTrait().size(); i++) {
                        switch (i) {
                            case 0:
                                lableTv1.setVisibility(View.VISIBLE);
                                lableTv1.setText(bean.getTrait().get(i));
                                break;
                            case 1:
                                lableTv2.setVisibility(View.VISIBLE);
                                lableTv2.setText(bean.getTrait().get(i));
                                break;
                            case 2:
                                lableTv3.setVisibility(View.VISIBLE);
                                lableTv3.setText(bean.getTrait().get(i));
                                break;
                            default:
                                break;
                        }
                    }
                }
                // Listeners are set again on every bind. A null menuXiaJia means the row has no
                // take-off-sale action.
                contentView.setOnClickListener(this);
                if (menuXiaJia != null)
                    menuXiaJia.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // Only the slide menu's action view has this id. Every other click routed here
                // opens the details page.
                if (v.getId() == R.id.xiajia) {
                    showProgress("");
                    // The holder may be rebound to another row before the response arrives, so the
                    // bean at click time is kept apart from the field.
                    final MyhouseBean item = bean;
                    sendRequest(CommonServiceFactory.getInstance().commonService().myUserEndAudit(Config.user_id, item.getId()),
                            r -> {
                                // Progress is dismissed on both success and failure.
                                dismissProgress();
                                ToastUtil.showToast(MyHouseActivity.this, "下架成功");
                                // The item captured at click time identifies the row to drop, and
                                // its current index is looked up when the request completes.
                                int index = mData.indexOf(item);
                                // The index is -1 when the item is no longer in mData, for example
                                // after a refresh, and then nothing is removed.
                                if (index >= 0) {
                                    mData.remove(index);
                                    mAdapter.notifyItemRemoved(index);
                                }
                            },
                            e -> {
                                dismissProgress();
                                ToastUtil.showToast(MyHouseActivity.this, "下架失败");
                            });
                } else {
                    // The details screen receives the listing id, a tag string, a flag marking the
                    // call as coming from this list, and the current sale-state code.
                    Intent i = new Intent(MyHouseActivity.this, SecondHouseDetailsActivity.class);
                    i.putExtra("house_id", bean.getId());
                    i.putExtra("tag_activity", "MyProjectFragment");
                    i.putExtra("fromMyHouse", true);
                    i.putExtra("type", type);
                    startActivity(i);
                }
            }
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Bindings are released after the base class finishes its own teardown.
        unbinder.unbind();
    }
}
