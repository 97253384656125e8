/*
 * Lists showing-review records for the current user, filtered by a status code kept in mType and
 * fetched page by page through the base refresh fragment. The upper tab row sets codes 1 to 4 from
 * its position. The lower row is shown only while the second upper tab is selected, and it changes
 * the code to 2 or to 5 through 8. Both tab listeners dispose the running request and start a
 * refresh, and loadMore always reads the current mType, so a tab change reloads the list for the
 * new code. Views are bound in onCreateView, set up in onViewCreated, and the list is refreshed on
 * every resume.
 */
package com.ixsara.besthouse.activities.station;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.station.bean.LookReviewItem;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.elvotec.zona.baselib.network.httpbean.TResponse;
import com.elvotec.zona.commponent.Itemdecoration.UniversalItemDecoration;
import com.elvotec.zona.commponent.base.pullrefresh.Adapter.PullToRefreshRecycleAdapter;
import com.elvotec.zona.commponent.base.pullrefresh.RefreshRecycleViewFragment;
import com.elvotec.zona.commponent.base.pullrefresh.bean.PageListDto;
import com.elvotec.zona.commponent.other.OnTabSelectedCusListener;
import com.elvotec.zona.commponent.utils.DensityUtils;
import com.elvotec.zona.commponent.views.AppTitleBar;
import com.elvotec.zona.commponent.views.CommonButton;
import com.elvotec.zona.commponent.views.CommonEmptyView;
import com.elvotec.zona.commponent.views.CusSmartRefreshLayout;
import com.elvotec.zona.commponent.views.EmptyRecyclerView;
import com.elvotec.zona.commponent.views.OnBackStackListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * 带看审核
 */
public class LookReviewFragment extends RefreshRecycleViewFragment<LookReviewItem> {

    @BindView(R.id.content_root)
    FrameLayout contentRoot;

    /**
     * Kept from onCreateView so that onDestroyView can clear the bindings of this view.
     */
    Unbinder unbinder;
    @BindView(R.id.smart_refresh_layout)
    CusSmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.content_rv)
    EmptyRecyclerView contentRv;
    @BindView(R.id.titlebar)
    AppTitleBar mAppTitleBar;
    @BindView(R.id.typetab_layout)
    TabLayout typetabLayout;
    @BindView(R.id.empty)
    CommonEmptyView empty;

    //1:待审核，2：审核通过，3：审核驳回 4：无效报备
    int mType =1;
    /**
     * A second tab row for the approved status. Its tabs turn code 2 into finer codes.
     */
    @BindView(R.id.reviewpass_tab_layout)
    TabLayout reviewpassTabLayout;
    /**
     * The handle of the latest list request. Each loadMore replaces it, and both tab listeners
     * dispose it before they reload.
     */
    Disposable mNetDisposable;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_look_review;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Back on the title bar closes the whole host activity, not only this fragment.
        mAppTitleBar.setBackListener(new OnBackStackListener() {
            @Override
            public boolean onBackStack() {
                getActivity().finish();
                return false;
            }
        });
        mAppTitleBar.setTitle("带看审核");

        reviewpassTabLayout.setTabMode(TabLayout.MODE_FIXED);
        typetabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The order of these four tabs is the order the switch below turns into codes 1 to 4.
        typetabLayout.addTab(typetabLayout.newTab().setCustomView(R.layout.tab_view_top).setText("待审核"));
        typetabLayout.addTab(typetabLayout.newTab().setCustomView(R.layout.tab_view_top).setText("审核通过"));
        typetabLayout.addTab(typetabLayout.newTab().setCustomView(R.layout.tab_view_top).setText("审核驳回"));
        typetabLayout.addTab(typetabLayout.newTab().setCustomView(R.layout.tab_view_top).setText("无效报备"));
        typetabLayout.addOnTabSelectedListener(new OnTabSelectedCusListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position n gives code n+1; for example the third tab, 审核驳回, sets 3.
                switch (tab.getPosition()) {
                    case 0:
                        mType = 1;
                        break;
                    case 1:
                        mType = 2;
                        break;
                    case 2:
                        mType = 3;
                        break;
                    case 3:
                        mType = 4;
                        break;
                }
                // Stops a response for the previous code from reaching the list after the code has
                // changed.
                if(!mNetDisposable.isDisposed()){
                    mNetDisposable.dispose();
                }
                ((CusSmartRefreshLayout) mSmartRefreshLayout).refresh();
                // The sub-tab row shows only for the approved tab, at position 1, and is hidden
                // for the other three.
                reviewpassTabLayout.setVisibility(tab.getPosition()==1 ? View.VISIBLE:View.GONE);
            }
        });
        // The first tab added to an empty TabLayout is selected, so this normally gives 1, the
        // same as the field's starting value.
        mType = typetabLayout.getSelectedTabPosition()+1;
        reviewpassTabLayout.setVisibility(typetabLayout.getSelectedTabPosition()==1 ? View.VISIBLE:View.GONE);
        // Five sub-stages of an approved record; the listener below turns each position into a
        // code.
        reviewpassTabLayout.addTab(reviewpassTabLayout.newTab().setCustomView(R.layout.tab_view_top).setText("未带看"));
        reviewpassTabLayout.addTab(reviewpassTabLayout.newTab().setCustomView(R.layout.tab_view_top).setText("已带看"));
        reviewpassTabLayout.addTab(reviewpassTabLayout.newTab().setCustomView(R.layout.tab_view_top).setText("已认购"));
        reviewpassTabLayout.addTab(reviewpassTabLayout.newTab().setCustomView(R.layout.tab_view_top).setText("已签约"));
        reviewpassTabLayout.addTab(reviewpassTabLayout.newTab().setCustomView(R.layout.tab_view_top).setText("已结佣"));
        reviewpassTabLayout.addOnTabSelectedListener(new OnTabSelectedCusListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 keeps code 2, the plain approved list. Positions 1 to 4 give 5 to 8,
                // so the last tab, 已结佣, sets 8.
                switch (tab.getPosition()) {
                    case 0:
                        mType = 2;
                        break;
                    case 1:
                        mType = 5;
                        break;
                    case 2:
                        mType = 6;
                        break;
                    case 3:
                        mType = 7;
                        break;
                    case 4:
                        mType = 8;
                        break;
                }

                if(!mNetDisposable.isDisposed()){
                    mNetDisposable.dispose();
                }

                ((CusSmartRefreshLayout) mSmartRefreshLayout).refresh();

            }

        });

        // Turns on load-more for the refresh layout held by the base class, so pages after the
        // first can be requested.
        mSmartRefreshLayout.setEnableLoadMore(true);
    }

    @Override
    protected PullToRefreshRecycleAdapter onCreateAdapter(Context context) {
        return new DataAdapter();
    }

    /**
     * A refresh is a load of page index 0, so the request always starts from the first record.
     */
    @Override
    protected void refresh(int pageSize) {
        loadMore(0,pageSize);
    }

    @Override
    protected void loadMore(int pageIndex, int pageSize) {
        // Passes the user id, the current code, the page size and the product pageSize*pageIndex.
        // With page size 10, page 2 passes 10 and 20, and a refresh passes 10 and 0.
        mNetDisposable = sendRequest(CommonServiceFactory.getInstance().commonService().StationedInTheFieldList(Config.user_id, mType,pageSize, pageSize*pageIndex),
                new Consumer<TResponse<ArrayList<LookReviewItem>>>(){
                    @Override
                    public void accept(TResponse<ArrayList<LookReviewItem>> r) throws Exception {
                        // Wraps the response's data list in the base class's page object and hands
                        // it to onLoadSuccess.
                        PageListDto<LookReviewItem> listDto = obtainPageListDto();
                        listDto.dataList = r.data;
                        onLoadSuccess(listDto);
                    }
                },
                new Consumer<Throwable>(){

                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Any failure of the request goes to the base class through onLoadFailed.
                        onLoadFailed(e);
                    }
                });

    }

    @Override
    protected RecyclerView.LayoutManager forLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected RecyclerView.ItemDecoration forItemDecoration() {
        // Leaves a transparent gap of 10dp below each card, converted to pixels with dip2px.
        return new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                decoration.bottom = DensityUtils.dip2px(getActivity(), 10);
                decoration.decorationColor = Color.TRANSPARENT;
                return decoration;
            }
        };
    }

    private class DataAdapter extends PullToRefreshRecycleAdapter<LookReviewItem> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_activity_preparation_look, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((MyViewHolder) holder).bind(position);
        }

        /**
         * Holds one record row and opens that record's details when the row is tapped.
         */
        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

            TextView nameSexTv, statusTv, phoneTv, addressTv, gradeTv;
            CommonButton markCbtn;

            int position;
            LookReviewItem bean;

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
                // Takes the item from the adapter's own data at this position, not from a field of
                // the fragment.
                bean = getItem(position);

                // Name and sex are joined with two spaces, so "张三" and "男" show as "张三  男".
                nameSexTv.setText(bean.getName()+"  "+bean.getSex());
                statusTv.setText(bean.getStatus());
                phoneTv.setText(bean.getTel());
                addressTv.setText(bean.getTitle());
                gradeTv.setText(bean.getGrade());

                // The bean sets up the mark button itself from its own data.
                bean.setHouseType(markCbtn);
            }

            @Override
            public void onClick(View v) {
                // Opens the detail screen with the bean from the latest bind, so a recycled row
                // opens the record it currently shows.
                StationLookDetailActivity.launch(getActivity(),bean);
            }
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binds the annotated fields against the root view made by the base class. Because this
        // runs before onViewCreated, the title bar and tab rows are ready there.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. Each new view gets a new unbinder in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list each time the fragment resumes, for example after returning from a
        // detail screen.
        triggerRefresh(true,true);
    }

}
