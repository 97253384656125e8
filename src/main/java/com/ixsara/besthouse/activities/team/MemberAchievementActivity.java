/*
 * Shows one team member's performance for the month: three gauges and a paged list of customers,
 * filtered by a house-type tab. launch puts the Member into the Intent, and onCreate reads it
 * back, so it must run before any load. Selecting a tab triggers the base class's refresh. refresh
 * asks for the first page through loadMore. loadMore sends the member id, the tab's type code and
 * paging values in one request; its reply fills the gauges and hands the customer list to the base
 * class's paging.
 */
package com.ixsara.besthouse.activities.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.team.bean.Customer;
import com.ixsara.besthouse.activities.team.bean.Member;
import com.ixsara.besthouse.activities.team.bean.MemberAchiInfo;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.elvotec.zona.baselib.network.httpbean.TResponse;
import com.elvotec.zona.commponent.Itemdecoration.UniversalItemDecoration;
import com.elvotec.zona.commponent.base.pullrefresh.Adapter.PullToRefreshRecycleAdapter;
import com.elvotec.zona.commponent.base.pullrefresh.RefreshRecycleViewActivity;
import com.elvotec.zona.commponent.base.pullrefresh.bean.PageListDto;
import com.elvotec.zona.commponent.other.OnTabSelectedCusListener;
import com.elvotec.zona.commponent.utils.DensityUtils;
import com.elvotec.zona.commponent.views.AppTitleBar;
import com.elvotec.zona.commponent.views.CompletedView;
import com.elvotec.zona.commponent.views.EmptyRecyclerView;
import com.elvotec.zona.commponent.views.OnBackStackListener;

import java.util.ArrayList;

public class MemberAchievementActivity extends RefreshRecycleViewActivity<Customer> {

    /**
     * Type codes sent to the server; getType maps tab positions 0, 1 and 2 to 1, 2 and 3 in the
     * order the tabs are added.
     */
    private static final int TYPE_RENT=3;
    private static final int TYPE_SECONT=2;
    private static final int TYPE_NEW=1;

    /**
     * The Member travels as a Parcelable under the key "member", which onCreate reads back with
     * the same key.
     */
    public static void launch(Context context, Member member){
        Intent intent=new Intent(context,MemberAchievementActivity.class);
        intent.putExtra("member",member);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout .activity_member_achievement;
    }

    @BindView(R.id.titlebar)
    AppTitleBar appTitleBar;

    @BindView(R.id.typetab_layout)
    TabLayout typetabLayout;

    @BindView(R.id.cur_month_achievement_cv)
    CompletedView curMonthAchievementCv;

    @BindView(R.id.cur_month_receive_cv)
    CompletedView curMonthReceiveCv;

    @BindView(R.id.cur_month_order_cv)
    CompletedView curMonthOrderCv;

    @BindView(R.id.content_rv)
    EmptyRecyclerView contentRv;


    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @BindView(R.id.top_view)
    View topView;

    /**
     * Set in onCreate from the launch Intent; if the extra is missing it is null, and the title
     * line throws.
     */
    Member mMember;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mMember=this.getIntent().getParcelableExtra("member");
        // The title is the member's name with a fixed suffix appended.
        appTitleBar.setTitle(mMember.getName()+"的业绩");
        appTitleBar.setBackListener(new OnBackStackListener() {
            @Override
            public boolean onBackStack() {
                finish();
                return false;
            }
        });


        // Fixed mode gives the three tabs equal width across the bar.
        typetabLayout.setTabMode(TabLayout.MODE_FIXED);

        // Tab order matters: getType converts the selected position into a type code, so
        // reordering these lines changes which data each tab requests.
        typetabLayout.addTab(typetabLayout.newTab().setCustomView(R.layout.tab_view_top).setText("新房"));
        typetabLayout.addTab(typetabLayout.newTab().setCustomView(R.layout.tab_view_top).setText("二手房"));
        typetabLayout.addTab(typetabLayout.newTab().setCustomView(R.layout.tab_view_top).setText("租房"));

        typetabLayout.addOnTabSelectedListener(new OnTabSelectedCusListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Any tab change asks the base class's refresh layout to refresh, so data for the
                // newly selected type is requested.
                MemberAchievementActivity.this.mSmartRefreshLayout.autoRefresh();
            }
        });

        // setHasFixedSize tells RecyclerView that adapter changes do not alter its own size, which
        // avoids a full re-layout on each update.
        mContentRv.setHasFixedSize(true);
        mContentRv.setNestedScrollingEnabled(false);



    }

    private int getType(){
        // Position 0 gives TYPE_NEW (1) and 1 gives TYPE_SECONT (2); any other value, including -1
        // when no tab is selected, falls through to TYPE_RENT (3).
        return typetabLayout.getSelectedTabPosition()==0?TYPE_NEW:typetabLayout.getSelectedTabPosition()==1?TYPE_SECONT:TYPE_RENT;
    }



    private class AchievementAdapter extends PullToRefreshRecycleAdapter<Customer>{

        /**
         * Each row shows one Customer and opens its detail screen when tapped.
         */
        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            TextView nameSexTv;

            TextView statusTv;

            TextView phoneTv;

            TextView addressTv;

            Customer bean;
            int position;

            public ViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                nameSexTv=itemView.findViewById(R.id.name_tv);
                statusTv=itemView.findViewById(R.id.status_tv);
                phoneTv=itemView.findViewById(R.id.phone_tv);
                addressTv=itemView.findViewById(R.id.title_tv);
            }

            /**
             * Stores the bound Customer so onClick opens the row that is currently shown, even
             * after the holder is recycled.
             */
            public void bind(int position){
                this.position=position;
                this.bean=AchievementAdapter.this.getItem(position);

                // Name and sex share one TextView, joined by two spaces.
                nameSexTv.setText(bean.getUser()+"  " +bean.getSex());
                statusTv.setText(bean.getStatus());
                phoneTv.setText(bean.getPhone());
                addressTv.setText(bean.getHouseTitle());
            }

            @Override
            public void onClick(View v) {
                // Uses the bean from the latest bind call.
                AchievementDetailActivity.launch(MemberAchievementActivity.this,bean);
            }
        }


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating against the parent without attaching gives the row the parent's layout
            // params; RecyclerView attaches the view itself.
            return new ViewHolder(LayoutInflater.from(MemberAchievementActivity.this).inflate(R.layout.item_activity_member_achievement,parent,false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((ViewHolder) holder).bind(position);

        }
    }

    @Override
    protected PullToRefreshRecycleAdapter onCreateAdapter(Context context) {
        return new AchievementAdapter();
    }

    @Override
    protected void refresh(int pageSize) {
        // A refresh is a load of page 0, so it requests the records starting at offset 0.
        loadMore(0,pageSize);
    }

    @Override
    protected void loadMore(int pageIndex, int pageSize) {
        // The last two arguments are the page size and the offset pageIndex*pageSize; for example,
        // page 2 with size 20 asks from record 40.
        sendRequest(CommonServiceFactory.getInstance().commonService().sonUserCommission(mMember.getSon_user_id(),getType(),pageSize,pageIndex*pageSize),
                r->{
                    // The reply's data must be a MemberAchiInfo; any other type makes this cast
                    // throw.
                    MemberAchiInfo achiInfo=(MemberAchiInfo)r.data;
                    // The unit switches to 万 at 10000 or more; setProgress gets the amount in 元,
                    // which CompletedView shows in that unit (23000 as "2.3万").
                    if (achiInfo.getAchievementPrice()>=10000){
                        curMonthAchievementCv.setTextUnit("万");
                    }else {
                        curMonthAchievementCv.setTextUnit("元");
                    }
                    curMonthAchievementCv.setProgress(achiInfo.getAchievementPrice());

                    // Received amount follows the same rule as achievement: 10000 or more switches
                    // the unit.
                    if (achiInfo.getAchievementReceiptsPrice()>=10000){
                        curMonthReceiveCv.setTextUnit("万");
                    }else {
                        curMonthReceiveCv.setTextUnit("元");
                    }
                    curMonthReceiveCv.setProgress(achiInfo.getAchievementReceiptsPrice());

                    // The order count has no unit switch; it is passed as is.
                    curMonthOrderCv.setProgress(achiInfo.getOrderCount());
                    PageListDto<Customer> listDto=obtainPageListDto();
                    // The user list must be an ArrayList for this cast to succeed.
                    listDto.dataList = (ArrayList<Customer>) achiInfo.getUserList();
                    onLoadSuccess(listDto);
                },e->onLoadFailed(e));
    }

    @Override
    protected RecyclerView.LayoutManager forLayoutManager() {
        // Auto-measure lets the list size itself to its content when it is measured with
        // wrap-content.
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        return layoutManager;
    }

    @Override
    protected RecyclerView.ItemDecoration forItemDecoration() {
        return new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration=new ColorDecoration();
                // Every item gets a 10dp gap below it, converted to pixels for this screen.
                decoration.bottom= DensityUtils.dip2px(MemberAchievementActivity.this,10);
                // Colour 0 is fully transparent ARGB, so the gap shows the background.
                decoration.decorationColor=0;
                return decoration;
            }
        };
    }
}
