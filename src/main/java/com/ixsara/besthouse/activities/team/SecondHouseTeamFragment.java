/*
 * Shows team commission figures in a pull-to-refresh fragment whose layout is
 * fragment_newhouse_team. refresh requests the current user's team data with flag 2, then sets
 * three CompletedView dials and four counters and reports success. A failed request is reported
 * through onLoadFailed instead. Views are bound by ButterKnife in onCreateView once the super call
 * has inflated the layout, and they are unbound in onDestroyView. Three of the four buttons open
 * list activities, and the follow button does nothing.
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

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class SecondHouseTeamFragment extends PllToRefreshBaseFragment<Object> {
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
    @BindView(R.id.guest_source_tv)
    TextView guestSourceTv;
    @BindView(R.id.look_record_btn)
    CommonButton lookRecordBtn;
    @BindView(R.id.look_num_tv)
    TextView lookNumTv;
    @BindView(R.id.follow_btn)
    CommonButton followBtn;
    @BindView(R.id.follow_num_tv)
    TextView followNumTv;
    @BindView(R.id.house_source_btn)
    CommonButton houseSourceBtn;
    @BindView(R.id.new_house_tv)
    TextView newHouseTv;
    @BindView(R.id.empty)
    CommonEmptyView empty;
    @BindView(R.id.content_root)
    FrameLayout contentRoot;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.new_house_layout)
    RelativeLayout newHouseLayout;
    /**
     * Assigned in onCreateView. onDestroyView dereferences it, so that method relies on
     * onCreateView having run first.
     */
    Unbinder unbinder;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_newhouse_team;
    }

    @Override
    public int getContentView() {
        return -1;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    protected void refresh() {
        // Local constant sent as the second argument of myTeamCommission, together with the user
        // id from Config.
        int USER_ALL = 2;
        Observable<TResponse<TeamInfo>> observable = CommonServiceFactory.getInstance().commonService().myTeamCommission(Config.user_id, USER_ALL);
        // sendRequest receives the request with one consumer for a successful response and one for
        // an error.
        sendRequest(observable, new Consumer<TResponse<TeamInfo>>() {
            @Override
            public void accept(TResponse<TeamInfo> teamInfoTResponse) throws Exception {
                // data is used without a null check; a response with null data throws here before
                // any view is updated.
                TeamInfo teamInfo = teamInfoTResponse.data;
                // Amounts from 10000 up take the unit "万" and smaller ones "元". Only the label
                // changes here; the amount in 元 is passed to setProgress, and CompletedView
                // shows it in the unit, e.g. 25000 as "2.5万".
                if (teamInfo.getAchievementPrice() >= 10000) {
                    curMonthAchievementCv.setTextUnit("万");
                } else {
                    curMonthAchievementCv.setTextUnit("元");
                }
                curMonthAchievementCv.setProgress(teamInfo.getAchievementPrice());
                // The order count gets no unit label here, unlike the two amounts around it.
                curMonthOrderCv.setProgress(teamInfo.getOrderCount());
                // The receipts amount uses the same 10000 threshold on its own, so the two dials
                // can show different units; for example, an achievement of 12000 gets "万" while
                // receipts of 8000 get "元".
                if (teamInfo.getAchievementReceiptsPrice() >= 10000) {
                    curMonthReceiveCv.setTextUnit("万");
                } else {
                    curMonthReceiveCv.setTextUnit("元");
                }
                curMonthReceiveCv.setProgress(teamInfo.getAchievementReceiptsPrice());
                // Concatenating with "" turns the count into text; if the count is an int, passing
                // it bare to setText would be read as a string resource id.
                guestSourceTv.setText("" + teamInfo.getSonUserCustomerCount());
                lookNumTv.setText("" + teamInfo.getPreparationRuleCount());
                followNumTv.setText("" + teamInfo.getPreparationFollowUpCount());
                newHouseTv.setText("" + teamInfo.getHouseCount());
                // Called only after every view has been filled. null is passed because the
                // fragment's data type is Object and the response has already been used.
                onLoadSuccess(null);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Any error from the request goes to the base class, so the fragment keeps
                // whatever values it showed before.
                onLoadFailed(throwable);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The super call inflates the view, and binding happens after it because the ids are
        // looked up inside that view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the super call nulls the view fields. A second call would throw, because
        // the binding object refuses to be cleared twice.
        unbinder.unbind();
    }

    @OnClick({R.id.guest_source_btn, R.id.look_record_btn, R.id.follow_btn, R.id.house_source_btn})
    public void onViewClicked(View view) {
        // follow_btn matches a case but has no action. The guest and look-record screens receive
        // 2, and the house list receives 1, exactly as written.
        switch (view.getId()) {
            case R.id.guest_source_btn:
                GuestListActivity.launch(getActivity(), 2);
                break;
            case R.id.look_record_btn:
                LookRecordListActivity.launch(getActivity(), 2);
                break;
            case R.id.follow_btn:
                break;
            case R.id.house_source_btn:
                HouseListActivity.launch(getActivity(), 1);
                break;
        }
    }
}
