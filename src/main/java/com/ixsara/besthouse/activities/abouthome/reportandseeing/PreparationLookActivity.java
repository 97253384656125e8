/*
 * Shows a paged list of the user's report-and-viewing records, filtered by a status code taken
 * from two rows of tabs and by a search term. The top row picks the review state, and only its
 * "approved" tab shows a second row that picks finer stages. Both tab listeners write the shared
 * mType field and then ask the base class to refresh. Refresh and load-more both end in loadMore,
 * which sends mType, the search text and a page offset to preparationList and hands the result to
 * onLoadSuccess or onLoadFailed. The title bar's add icon opens the new-report screen, but a
 * type-1 user without a real name or ID number is first offered real-name verification.
 */
package com.ixsara.besthouse.activities.abouthome.reportandseeing;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.abouthome.bean.PreparationLookBean;
import com.ixsara.besthouse.activities.abouthome.bean.PreparationStatus;
import com.ixsara.besthouse.activities.aboutmine.RealNameActivity;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.bean.user.ResultCode;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.ixsara.besthouse.view.MenDianDialog;
import com.elvotec.zona.commponent.Itemdecoration.UniversalItemDecoration;
import com.elvotec.zona.commponent.base.pullrefresh.Adapter.PullToRefreshRecycleAdapter;
import com.elvotec.zona.commponent.base.pullrefresh.RefreshRecycleViewActivity;
import com.elvotec.zona.commponent.base.pullrefresh.bean.PageListDto;
import com.elvotec.zona.commponent.other.OnTabSelectedCusListener;
import com.elvotec.zona.commponent.utils.ActivityUtils;
import com.elvotec.zona.commponent.utils.DensityUtils;
import com.elvotec.zona.commponent.views.AppTitleBar;
import com.elvotec.zona.commponent.views.ClearableEditText;
import com.elvotec.zona.commponent.views.CommonButton;

import io.reactivex.disposables.Disposable;

/**
 * 报备带看列表
 */
public class PreparationLookActivity extends RefreshRecycleViewActivity<PreparationLookBean> {
    /**
     * Holds the request from the most recent loadMore call; each new page or refresh replaces it.
     */
    Disposable mNetDisposable;
    @BindView(R.id.titlebar)
    AppTitleBar mAppTitleBar;
    // 列表查询类型，随所选标签变化
    int mType = 1;
    @BindView(R.id.search_et)
    ClearableEditText searchEt;

    @BindView(R.id.typetab_layout)
    TabLayout typetabLayout;
    @BindView(R.id.reviewpass_tab_layout)
    TabLayout reviewpassTabLayout;

    /**
     * Starts this screen with no extras, so the list always opens on the first top tab.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, PreparationLookActivity.class));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_preparation_look;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // Returning false after finish() leaves the back event to the title bar's own handling.
        mAppTitleBar.setBackListener(() -> {
            finish();
            return false;
        });
        mAppTitleBar.setTitle("报备带看");
        mAppTitleBar.setRightImageBar(com.elvotec.zona.commponent.R.drawable.title_add, v -> {
            ResultCode.Data userData = SaveCommand.getUserData();
            // A missing user record counts as group type 0, so it skips the verification prompt
            // and goes straight to the add screen.
            final int groupType = userData == null ? 0 : userData.getType();
            // Verification is required only for type-1 users whose name or ID card number is
            // empty; for example, type 1 with a name but an empty ID number gets the dialog.
            if (groupType == 1 && userData != null && (TextUtils.isEmpty(userData.getName()) || TextUtils.isEmpty(userData.getId_card_no()))) {
                final MenDianDialog dialog = new MenDianDialog(PreparationLookActivity.this);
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
                        // Opens verification without finishing this screen, so the user returns to
                        // the list afterwards.
                        startActivity(new Intent(PreparationLookActivity.this, RealNameActivity.class));
                        dialog.dismiss();
                    }
                });
            } else {
                AddPreparationCustomerActivity.launch(PreparationLookActivity.this);

            }
        });

        reviewpassTabLayout.setTabMode(TabLayout.MODE_FIXED);
        typetabLayout.setTabMode(TabLayout.MODE_FIXED);

        typetabLayout.addTab(typetabLayout.newTab().setCustomView(R.layout.tab_view_top).setText("待审核"));
        typetabLayout.addTab(typetabLayout.newTab().setCustomView(R.layout.tab_view_top).setText("审核通过"));
        typetabLayout.addTab(typetabLayout.newTab().setCustomView(R.layout.tab_view_top).setText("审核驳回"));
        typetabLayout.addTab(typetabLayout.newTab().setCustomView(R.layout.tab_view_top).setText("无效报备"));
        // Maps the tab position to a status code, then reloads from the first page so rows from
        // the old filter are dropped.
        typetabLayout.addOnTabSelectedListener(new OnTabSelectedCusListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        mType = 1;//待审核
                        break;
                    case 1:
                        mType = 2;//审核通过
                        // Resets the sub-row to its first tab, whose code is also 2, so entering
                        // "approved" always starts at "not yet viewed".
                        reviewpassTabLayout.getTabAt(0).select();
                        break;
                    case 2:
                        mType = 3;//审核驳回
                        break;

                    case 3:
                        mType = 4;//无效报备
                        break;
                }
                triggerRefresh(true, true);
                // The sub-row is visible only while "approved" (position 1) is selected.
                reviewpassTabLayout.setVisibility(tab.getPosition() == 1 ? View.VISIBLE : View.GONE);
            }
        });

        // Sets the starting code from the selected tab before any listener has fired; position 0
        // gives 1 and position 1 would give 2.
        mType = typetabLayout.getSelectedTabPosition() + 1;
        reviewpassTabLayout.setVisibility(typetabLayout.getSelectedTabPosition() == 1 ? View.VISIBLE : View.GONE);

        // The sub-tabs are added after the visibility check and before their listener is attached,
        // so adding them triggers no refresh.
        reviewpassTabLayout.addTab(reviewpassTabLayout.newTab().setCustomView(R.layout.tab_view_top).setText("未带看"));
        reviewpassTabLayout.addTab(reviewpassTabLayout.newTab().setCustomView(R.layout.tab_view_top).setText("已带看"));
        reviewpassTabLayout.addTab(reviewpassTabLayout.newTab().setCustomView(R.layout.tab_view_top).setText("已认购"));
        reviewpassTabLayout.addTab(reviewpassTabLayout.newTab().setCustomView(R.layout.tab_view_top).setText("已签约"));
        reviewpassTabLayout.addTab(reviewpassTabLayout.newTab().setCustomView(R.layout.tab_view_top).setText("已结佣"));

        reviewpassTabLayout.addOnTabSelectedListener(new OnTabSelectedCusListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Overrides the top tab's code with a stage code; these branches run only while
                // the sub-row is visible under "approved".
                switch (tab.getPosition()) {
                    case 0:
                        mType = 2;//未带看
                        break;
                    case 1:
                        mType = 5;//已带看
                        break;
                    case 2:
                        mType = 6;//已认购
                        break;

                    case 3:
                        mType = 7;//已签约
                        break;
                    case 4:
                        mType = 8;//已结佣
                        break;
                }
                triggerRefresh(true, true);
            }
        });

        //设置刷新
        mSmartRefreshLayout.setEnableLoadMore(true);

        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action reloads with the typed text; other editor
                // actions are passed on by returning false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索功能
                    ActivityUtils.hideKeyBoard(PreparationLookActivity.this);
                    mSmartRefreshLayout.autoRefresh();
                    return true;
                } else {
                    return false;
                }
            }
        });

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Clearing the box reloads the list without a search filter; typing alone does not
                // reload it.
                if (TextUtils.isEmpty(s)) {
                    mSmartRefreshLayout.autoRefresh();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected PullToRefreshRecycleAdapter onCreateAdapter(Context context) {
        return new DataAdapter();
    }

    @Override
    protected void refresh(int pageSize) {
        // A refresh is the first page, index 0, of the same request that load-more uses.
        loadMore(0, pageSize);
    }

    @Override
    protected void loadMore(int pageIndex, int pageSize) {
        // The offset is pageIndex × pageSize, so page 2 with size 10 asks for rows from offset 20;
        // the filter and search text are read when each request is sent.
        mNetDisposable = sendRequest(
                CommonServiceFactory.getInstance().commonService().preparationList(
                        Config.user_id, mType, searchEt.getText().toString(), pageSize, pageIndex * pageSize),
                r -> {
                    // Fills a page object from the base class with the returned rows, and the base
                    // class then adds or replaces the list contents.
                    PageListDto<PreparationLookBean> listDto = obtainPageListDto();
                    listDto.dataList = r.data;
                    onLoadSuccess(listDto);
                    System.out.println("--------------onLoadSuccess");
                },
                e -> {
                    onLoadFailed(e);
                    System.out.println("--------------onLoadFailed");
                }
        );
    }

    private class DataAdapter extends PullToRefreshRecycleAdapter<PreparationLookBean> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(PreparationLookActivity.this).inflate(R.layout.item_activity_preparation_look, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((MyViewHolder) holder).bind(position);
        }

        /**
         * Each row keeps its position and bean from the last bind so that a tap opens the record
         * it currently shows.
         */
        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            TextView nameSexTv, statusTv, phoneTv, addressTv, gradeTv;
            CommonButton markCbtn;
            int position;
            PreparationLookBean bean;

            public MyViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                nameSexTv = (TextView) itemView.findViewById(R.id.name_sex_tv);
                statusTv = (TextView) itemView.findViewById(R.id.status_tv);
                phoneTv = (TextView) itemView.findViewById(R.id.phone_tv);
                addressTv = (TextView) itemView.findViewById(R.id.address_tv);
                gradeTv = (TextView) itemView.findViewById(R.id.grade_tv);
                markCbtn = (CommonButton) itemView.findViewById(R.id.mark_tv);
            }

            public void bind(int position) {
                this.position = position;
                // The bean is stored for onClick; the status text comes from the PreparationStatus
                // lookup of the raw status code.
                bean = getItem(position);
                nameSexTv.setText(bean.getCustomer_name() + "  " + bean.getSex());
                statusTv.setText(PreparationStatus.getPreparationStatus(bean.getStatus()).statusType);
                phoneTv.setText(bean.getCustomer_tel());
                addressTv.setText(bean.getHouseTitle());
                gradeTv.setText(bean.getGrade());
                // The bean styles the mark button itself from its own house-type data.
                bean.setHouseType(markCbtn);
            }

            @Override
            public void onClick(View v) {
                PreparationDetailActivity.launch(PreparationLookActivity.this, bean);
            }
        }
    }

    @Override
    protected RecyclerView.LayoutManager forLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected RecyclerView.ItemDecoration forItemDecoration() {
        // Puts a 10 dp transparent gap below every row, whatever its position.
        return new UniversalItemDecoration() {
            @Override
            public UniversalItemDecoration.Decoration getItemOffsets(int position) {

                ColorDecoration decoration = new ColorDecoration();
                decoration.bottom = DensityUtils.dip2px(PreparationLookActivity.this, 10);
                //间隔使用透明色
                decoration.decorationColor = Color.TRANSPARENT;
                return decoration;
            }
        };
    }
}
