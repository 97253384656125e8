/*
 * Lists buildings from a paged server query, filtered by a name typed into the search box, and
 * lets the user pick one. The refresh and load-more base class drives paging: refresh restarts at
 * page zero, and loadMore turns a page index into a row offset for NewPropertyList and passes the
 * result to onLoadSuccess or the error to onLoadFailed. Every request reads the search text from
 * searchBuldingName, which a search key press or a cleared box updates before calling autoRefresh.
 * Tapping a row marks only that building as selected, posts a HouseBulidingSelectEvent with its
 * id, title and flag, and closes the screen.
 */
package com.ixsara.besthouse.activities.abouthome.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.abouthome.bean.BulidingHouse;
import com.ixsara.besthouse.activities.abouthome.event.HouseBulidingSelectEvent;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.elvotec.zona.baselib.event.EventBus;
import com.elvotec.zona.baselib.network.httpbean.TResponse;
import com.elvotec.zona.commponent.Itemdecoration.UniversalItemDecoration;
import com.elvotec.zona.commponent.base.pullrefresh.Adapter.PullToRefreshRecycleAdapter;
import com.elvotec.zona.commponent.base.pullrefresh.RefreshRecycleViewActivity;
import com.elvotec.zona.commponent.base.pullrefresh.bean.PageListDto;
import com.elvotec.zona.commponent.utils.ActivityUtils;
import com.elvotec.zona.commponent.utils.DensityUtils;
import com.elvotec.zona.commponent.views.AppTitleBar;
import com.elvotec.zona.commponent.views.ClearableEditText;
import com.elvotec.zona.commponent.views.CommonEmptyView;
import com.elvotec.zona.commponent.views.EmptyRecyclerView;
import com.elvotec.zona.commponent.views.OnBackStackListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

/**
 * 选择报备楼盘页面
 */
public class PreparationHouseActivity extends RefreshRecycleViewActivity<BulidingHouse> {

    /**
     * Starts this screen with an Intent that carries no extras; the building the user picks is
     * reported through the event posted in onClick.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, PreparationHouseActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.titlebar)
    AppTitleBar appTitleBar;
    @BindView(R.id.search_et)
    ClearableEditText searchEt;
    @BindView(R.id.content_rv)
    EmptyRecyclerView contentRv;
    @BindView(R.id.empty)
    CommonEmptyView empty;
    @BindView(R.id.content_root)
    FrameLayout contentRoot;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.save)
    Button save;

    /**
     * Name filter passed to every list request; it starts empty and changes only when a search is
     * submitted or the box is cleared.
     */
    private String searchBuldingName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listeners below use the bound fields, so binding has to happen before they are set
        // up.
        ButterKnife.bind(this);
        appTitleBar.setBackListener(new OnBackStackListener() {
            @Override
            public boolean onBackStack() {
                PreparationHouseActivity.this.finish();
                return false;
            }
        });
        appTitleBar.setTitle("选择报备楼盘");

        // Builds the right-hand title bar label in code: fixed text with the home_select icon on
        // its right and padding to match the screen's horizontal margin.
        TextView rightTv = new TextView(this);
        rightTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightTv.setTextColor(ContextCompat.getColor(this, com.elvotec.zona.commponent.R.color.font_gray_deep));
        rightTv.setText("重庆");
        rightTv.setGravity(Gravity.CENTER);
        Drawable right = ContextCompat.getDrawable(this, R.drawable.home_select);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to its intrinsic size first.
        right.setBounds(0, 0, right.getIntrinsicWidth(), right.getIntrinsicHeight());
        rightTv.setCompoundDrawables(null, null, right, null);
        rightTv.setCompoundDrawablePadding(DensityUtils.dip2px(this, 2));
        rightTv.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.common_horizon_margin), 0);
        appTitleBar.setRightViewBar(rightTv, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                boolean handled = false;
                // Only the keyboard's search action starts a query; for any other action this
                // returns false so the default handling still applies.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    ActivityUtils.hideKeyBoard(PreparationHouseActivity.this); //隐藏键盘
                    // The filter is copied from the box before autoRefresh so the request made by
                    // the refresh uses the new text.
                    searchBuldingName = searchEt.getText().toString();
                    smartRefreshLayout.autoRefresh();
                    handled = true;
                }
                return handled;
            }
        });
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clearing the box resets the filter and reloads the list at once, without waiting
                // for a search key press; other edits change nothing until search is pressed.
                if (TextUtils.isEmpty(charSequence)) {
                    searchBuldingName = "";
                    smartRefreshLayout.autoRefresh();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1,
                                          int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_preparation_house;
    }

    @Override
    protected PullToRefreshRecycleAdapter onCreateAdapter(Context context) {
        return new HouseAdapter();
    }

    /**
     * A refresh is page zero of loadMore, so with pageSize 20 it asks for offset 0.
     */
    @Override
    protected void refresh(int pageSize) {
        loadMore(0, pageSize);
    }

    /**
     * pageIndex counts pages from zero, so the offset argument is pageIndex * pageSize: page 2
     * with pageSize 20 asks for offset 40. The fixed first argument and the name filter go with
     * every request, and the other filter parameters are passed as null. The response data is cast
     * to ArrayList<BulidingHouse> and placed in the page object from obtainPageListDto before
     * onLoadSuccess; any error goes to onLoadFailed.
     */
    @Override
    protected void loadMore(int pageIndex, int pageSize) {
        sendRequest(CommonServiceFactory.getInstance().commonService()
                .NewPropertyList("106.510452,29.544823", null, null, searchBuldingName, null, null, null, pageSize, pageIndex * pageSize), (TResponse r) -> {
            PageListDto<BulidingHouse> pageListDto = obtainPageListDto();
            pageListDto.dataList = (ArrayList<BulidingHouse>) r.data;
            onLoadSuccess(pageListDto);
        }, (Throwable e) -> onLoadFailed(e));
    }

    @Override
    protected RecyclerView.LayoutManager forLayoutManager() {
        return new LinearLayoutManager(this);
    }

    /**
     * Gives every row a 10 dp bottom gap; decorationColor 0 is a fully transparent ARGB value, so
     * the gap shows whatever lies behind the list.
     */
    @Override
    protected RecyclerView.ItemDecoration forItemDecoration() {
        return new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int i) {
                ColorDecoration colorDecoration = new ColorDecoration();
                colorDecoration.bottom = DensityUtils.dip2px(PreparationHouseActivity.this, 10);
                colorDecoration.decorationColor = 0;
                return colorDecoration;
            }
        };
    }

    /**
     * Adapter over the base class's item list; getItem and getItemCount come from
     * PullToRefreshRecycleAdapter.
     */
    class HouseAdapter extends PullToRefreshRecycleAdapter<BulidingHouse> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Inflates with attachToRoot false because RecyclerView attaches the row itself; the
            // parent is still passed so the layout's size parameters apply.
            return new ViewHolder(LayoutInflater.from(PreparationHouseActivity.this).inflate(R.layout.item_activity_preparation_house, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            ((ViewHolder) viewHolder).bind(i);
        }

        /**
         * Each holder keeps the building it last bound so a tap knows which item was chosen;
         * holders are reused, so bind replaces that building every time.
         */
        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            BulidingHouse house;
            TextView titleTv;
            TextView commisionTv;
            View commisionLayout;
            View status;
            /**
             * Holds the same view that the inherited itemView field refers to, assigned in the
             * constructor.
             */
            View itemView;

            public ViewHolder(View itemView) {
                super(itemView);
                titleTv = itemView.findViewById(R.id.titlename_tv);
                commisionTv = itemView.findViewById(R.id.commision_tv);
                commisionLayout = itemView.findViewById(R.id.commision_layout);
                status = itemView.findViewById(R.id.status);
                this.itemView = itemView;
            }

            private void bind(int i) {
                house = getItem(i);
                titleTv.setText(house.getTitle());
                // The row's look follows the item's selected flag, which onClick sets so that
                // after a tap only the tapped building is marked.
                itemView.setSelected(house.isSelected());

                // The commission line is hidden when there is no commission object or its rate
                // text is null or empty. Otherwise it shows the rate per unit and adds the plan
                // count only when there is more than one plan: rate "2%" with count 3 gives "2%/套
                // (3个方案)", while count 1 gives "2%/套".
                if (house.getCommission() == null ||
                        TextUtils.isEmpty(house.getCommission().getCommission_rate())) {
                    commisionLayout.setVisibility(View.GONE);
                } else {
                    commisionLayout.setVisibility(View.VISIBLE);
                    BulidingHouse.CommissionBean commissionBean = house.getCommission();
                    commisionTv.setText(commissionBean.getCommission_rate() + "/套" +
                            (house.getCommissionCount() > 1 ? ("  (" + house.getCommissionCount() + "个方案)") : ""));
                }

                itemView.setOnClickListener(this);
            }

            /**
             * Items are compared by reference, so only the exact object bound to this holder
             * becomes selected, even if another item has equal fields. All rows are redrawn, then
             * the id, title and isSupportQianSanHouSi flag are posted in a
             * HouseBulidingSelectEvent to any registered subscriber, and the screen closes.
             */
            @Override
            public void onClick(View view) {
                for (int i = 0; i < getItemCount(); i++) {
                    getItem(i).setSelected(getItem(i) == house);
                }
                notifyDataSetChanged();
                EventBus.getDefault().post(new HouseBulidingSelectEvent(house.getId(), house.getTitle(), house.isSupportQianSanHouSi()));
                PreparationHouseActivity.this.finish();
            }
        }
    }
}
