/*
 * Shows the same team-figures screen as NewHouseTeamFragment and reuses its layout. It requests
 * team commission data with argument 3 and wires three buttons to other screens. refresh() fills
 * three CompletedView gauges and four counters from TeamInfo, then signals success, or hands
 * errors to onLoadFailed. Views are bound through ButterKnife in onCreateView and released in
 * onDestroyView, so view access is valid only between those calls. Unlike the new-house fragment,
 * this one does not hide the new_house_layout block.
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

public class RentHouseTeamFragment extends PllToRefreshBaseFragment<Object> {
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.empty)
    CommonEmptyView empty;
    @BindView(R.id.content_root)
    FrameLayout contentRoot;
    /**
     * Holds the result of ButterKnife.bind. onDestroyView unbinds through it, so it must be
     * assigned before then.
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
        // fragment_newhouse_team is shared with NewHouseTeamFragment, so every id bound here must
        // exist in that one layout, and a change to it affects both fragments.
        return R.layout.fragment_newhouse_team;
    }

    @Override
    public int getContentView() {
        return -1;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // This only delegates to super. newHouseLayout keeps whatever visibility the layout
        // declares.
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void refresh() {
        // Only the argument differs from NewHouseTeamFragment, which passes 1 instead of 3. The
        // callbacks fill the same views in the same order.
        sendRequest(CommonServiceFactory.getInstance().commonService()
                        .myTeamCommission(Config.user_id, 3),
                (TResponse<TeamInfo> response) -> {
                    TeamInfo teamInfo = response.data;
                    //业绩
                    if (teamInfo.getAchievementPrice() >= 10000) {
                        // At 10000 or more the unit is 万, below that it is 元. For example, 25000
                        // takes 万 and 800 takes 元. setProgress still receives the raw number.
                        curMonthAchievementCv.setTextUnit("万");
                    } else {
                        curMonthAchievementCv.setTextUnit("元");
                    }
                    curMonthAchievementCv.setProgress(teamInfo.getAchievementPrice());
                    //单量
                    curMonthOrderCv.setProgress(teamInfo.getOrderCount());
                    //回款
                    if (teamInfo.getAchievementReceiptsPrice() >= 10000) {
                        // The receipts amount uses the same 10000 threshold, checked independently
                        // of the achievement amount.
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
                    // Concatenating with "" turns the count into a String. An int passed to
                    // setText would be read as a resource id.
                    newHouseTv.setText(teamInfo.getHouseCount() + "");
                    // Reached only after every view is set. null is passed because nothing is
                    // stored as loaded data.
                    onLoadSuccess(null);
                }, this::onLoadFailed);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the view returned by super.onCreateView. It fills the @BindView fields and
        // attaches the button listeners.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.guest_source_btn, R.id.look_record_btn, R.id.follow_btn, R.id.house_source_btn})
    public void onViewClicked(View view) {
        // Guest source and look record pass 3, the same value as the request argument. House
        // source passes 2 to HouseListActivity. follow_btn has no case and falls to default.
        switch (view.getId()) {
            case R.id.guest_source_btn:
                //客源
                GuestListActivity.launch(getActivity(), 3);
                break;
            case R.id.look_record_btn:
                //看房记录
                LookRecordListActivity.launch(getActivity(), 3);
                break;
            case R.id.house_source_btn:
                //房源
                HouseListActivity.launch(getActivity(), 2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super. It nulls every bound field and detaches the listeners, and it throws
        // if the bindings were already cleared.
        unbinder.unbind();
    }
}
