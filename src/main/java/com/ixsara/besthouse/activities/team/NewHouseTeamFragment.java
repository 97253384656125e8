/*
 * Shows one team's monthly figures in a pull-to-refresh fragment. refresh() asks the common
 * service for team commission data with the user id from Config and argument 1, writes the
 * returned TeamInfo into three CompletedView gauges and four counters, then reports success to the
 * base class. Request errors go to onLoadFailed instead. Views are bound through ButterKnife in
 * onCreateView and released in onDestroyView, so results and clicks may only touch views between
 * those two calls. Here the new_house_layout block is hidden, and only the guest and
 * viewing-record buttons open other screens.
 */
package com.ixsara.besthouse.activities.team;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.team.bean.TeamInfo;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.elvotec.zona.baselib.network.httpbean.TResponse;
import com.elvotec.zona.commponent.base.pullrefresh.PllToRefreshBaseFragment;
import com.elvotec.zona.commponent.views.CommonButton;
import com.elvotec.zona.commponent.views.CommonEmptyView;
import com.elvotec.zona.commponent.views.CompletedView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewHouseTeamFragment extends PllToRefreshBaseFragment<Object> {
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.empty)
    CommonEmptyView empty;
    @BindView(R.id.content_root)
    FrameLayout contentRoot;
    /**
     * Holds the result of ButterKnife.bind. onDestroyView calls unbind on it, which clears every
     * bound field, so it must be set before then.
     */
    Unbinder unbinder;
    @BindView(R.id.cur_month_achievement_cv)
    CompletedView curMonthAchievementCv;
    @BindView(R.id.cur_month_achievement_layout)
    LinearLayout curMonthAchievementLayout;
    @BindView(R.id.cur_month_order_cv)
    CompletedView curMonthOrderCv;
    @BindView(R.id.cur_month_order_layout)
    LinearLayout curMonthOrderLayout;
    @BindView(R.id.cur_month_receive_cv)
    CompletedView curMonthReceiveCv;
    @BindView(R.id.cur_month_receive_layout)
    LinearLayout curMonthReceiveLayout;
    @BindView(R.id.guest_source_btn)
    CommonButton guestSourceBtn;
    @BindView(R.id.look_record_btn)
    CommonButton lookRecordBtn;
    @BindView(R.id.follow_btn)
    CommonButton followBtn;
    @BindView(R.id.house_source_btn)
    CommonButton houseSourceBtn;
    @BindView(R.id.guest_source_tv)
    TextView guestSourceTv;
    @BindView(R.id.look_num_tv)
    TextView lookNumTv;
    @BindView(R.id.follow_num_tv)
    TextView followNumTv;
    @BindView(R.id.new_house_tv)
    TextView newHouseTv;
    @BindView(R.id.new_house_layout)
    RelativeLayout newHouseLayout;

    @Override
    protected int getLayoutResId() {
        // RentHouseTeamFragment uses this same layout, so both fragments bind identical view ids.
        return R.layout.fragment_newhouse_team;
    }

    @Override
    public int getContentView() {
        return -1;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // INVISIBLE hides the block but keeps its space in the layout. newHouseLayout is already
        // bound here, because onCreateView runs before onViewCreated.
        newHouseLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void refresh() {
        // Argument 1 is passed as is. Each refresh is closed either by onLoadSuccess at the end of
        // the success lambda or by onLoadFailed on the error path.
        sendRequest(CommonServiceFactory.getInstance().commonService()
                        .myTeamCommission(Config.user_id, 1),
                (TResponse<TeamInfo> response) -> {
                    TeamInfo teamInfo = response.data;
                    //业绩
                    if (teamInfo.getAchievementPrice() >= 10000) {
                        // An amount of 10000 or more gets the unit 万, and anything smaller keeps
                        // 元. For example, 9999 shows 元 and 10000 shows 万. setProgress still
                        // receives the raw amount unchanged, so any scaling to match the unit is
                        // left to CompletedView.
                        curMonthAchievementCv.setTextUnit("万");
                    } else {
                        curMonthAchievementCv.setTextUnit("元");
                    }
                    curMonthAchievementCv.setProgress(teamInfo.getAchievementPrice());
                    //单量
                    curMonthOrderCv.setProgress(teamInfo.getOrderCount());
                    //回款
                    if (teamInfo.getAchievementReceiptsPrice() >= 10000) {
                        // The receipts amount follows the same 10000 threshold but is checked on
                        // its own, so the two gauges can show different units.
                        curMonthReceiveCv.setTextUnit("万");
                    } else {
                        curMonthReceiveCv.setTextUnit("元");
                    }
                    curMonthReceiveCv.setProgress(teamInfo.getAchievementReceiptsPrice());


                    //客源
                    guestSourceTv.setText(teamInfo.getSonUserCustomerCount() + "");
                    //看房
                    lookNumTv.setText(teamInfo.getPreparationRuleCount() + "");
                    //跟进
                    followNumTv.setText(teamInfo.getPreparationFollowUpCount() + "");
                    // Each count is turned into text with + "" so setText receives a String. An
                    // int passed directly would be treated as a string resource id.
                    newHouseTv.setText(teamInfo.getHouseCount() + "");
                    // This runs only after every view is filled. It passes null as the loaded
                    // data, matching the Object type parameter.
                    onLoadSuccess(null);

                }, this::onLoadFailed);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife.bind builds NewHouseTeamFragment_ViewBinding on the view returned by
        // super.onCreateView. That binding fills the @BindView fields and attaches the click
        // listeners, so it must come after super.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets every bound field to null and detaches the button listeners. A second unbind
        // would throw IllegalStateException.
        unbinder.unbind();
    }

    @OnClick({R.id.guest_source_btn, R.id.look_record_btn, R.id.follow_btn, R.id.house_source_btn})
    public void onViewClicked(View view) {
        // Only the guest source and look record buttons navigate, each with argument 1. Clicks on
        // follow and house source reach default and do nothing.
        switch (view.getId()) {
            case R.id.guest_source_btn:
                GuestListActivity.launch(getActivity(), 1);
                break;
            case R.id.look_record_btn:
                LookRecordListActivity.launch(getActivity(), 1);
                break;
            default:
                break;
        }
    }
}
