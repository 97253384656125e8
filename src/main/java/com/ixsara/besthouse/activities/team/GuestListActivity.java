/*
 * Lists customers from teamCustomerList page by page and filters them by a time range. onCreate
 * reads the list type from the intent and builds a title-bar popup whose choice sets timeType and
 * starts a reload. refresh and loadMore both send one paged request that carries the user id from
 * Config, type and timeType, and hand the result to the base class. Each row shows one Guest, and
 * tapping it opens CustomerDetailActivity for that guest's id.
 */
package com.ixsara.besthouse.activities.team;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.team.bean.Guest;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.elvotec.zona.baselib.network.httpbean.TResponse;
import com.elvotec.zona.commponent.Itemdecoration.UniversalItemDecoration;
import com.elvotec.zona.commponent.base.pullrefresh.Adapter.PullToRefreshRecycleAdapter;
import com.elvotec.zona.commponent.base.pullrefresh.RefreshRecycleViewActivity;
import com.elvotec.zona.commponent.base.pullrefresh.bean.PageListDto;
import com.elvotec.zona.commponent.popup.ConditionBean;
import com.elvotec.zona.commponent.popup.ConditionSinglePopup;
import com.elvotec.zona.commponent.popup.PopupUtil;
import com.elvotec.zona.commponent.popup.StrConditionBean;
import com.elvotec.zona.commponent.utils.DensityUtils;
import com.elvotec.zona.commponent.views.AppTitleBar;
import com.elvotec.zona.commponent.views.CommonButton;
import com.elvotec.zona.commponent.views.OnBackStackListener;

import java.util.ArrayList;

public class GuestListActivity extends RefreshRecycleViewActivity<Guest> {

    /**
     * The type extra is read back in onCreate, with 1 as its default.
     */
    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, GuestListActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    /**
     * List type sent with every request; 1 when the intent has no "type" extra.
     */
    int type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("type",1);
        AppTitleBar appTitleBar = (AppTitleBar) findViewById(R.id.titlebar);
        appTitleBar.setTitle("客源列表");
        appTitleBar.setBackListener(new OnBackStackListener() {
            @Override
            public boolean onBackStack() {
                finish();
                return false;
            }
        });
        conditionSinglePopup = new ConditionSinglePopup(this, -1, -1);
        // The four options map in order to timeType 0 to 3 in the callback below.
        ArrayList<ConditionBean> sublist = new ArrayList<>();
        sublist.add(new StrConditionBean("所有"));
        sublist.add(new StrConditionBean("今天"));
        sublist.add(new StrConditionBean("本周"));
        sublist.add(new StrConditionBean("本月"));
        conditionSinglePopup.setDataSource(sublist);
        conditionSinglePopup.setCallBack(new ConditionSinglePopup.CallBack() {
            @Override
            public void result(ConditionBean condition) {
                // Matching is by the shown text, so these labels must equal the ones added above;
                // an unmatched text leaves timeType unchanged. For example, picking 本周 sets
                // timeType to 2.
                switch (condition.getShowCondition()){
                    case "所有":
                        timeType=0;
                        break;
                    case "今天":
                        timeType =1;
                        break;
                    case "本周":
                        timeType =2;
                        break;
                    case "本月":
                        timeType =3;
                        break;
                }
                // The chosen label replaces the title bar's right text, and autoRefresh starts a
                // reload so the list reflects the new timeType.
                appTitleBar.setRightBar(condition.getShowCondition());
                mSmartRefreshLayout.autoRefresh();
            }
        });
        // Starts as 所有, matching the initial timeType of 0; a click opens the filter popup
        // anchored on the right bar.
        appTitleBar.setRightBar("所有", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupUtil.showPopup(GuestListActivity.this,conditionSinglePopup,v,0,0);
            }
        });
        TextView tv = (TextView) appTitleBar.getRightBar();
        Drawable drawable= ContextCompat.getDrawable(this,R.drawable.ic_shizhong);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // intrinsic size first; without them the icon would not appear.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        tv.setCompoundDrawables(null, null, drawable, null);//画在右边
        tv.setCompoundDrawablePadding(DensityUtils.dip2px(this,5));

    }
    ConditionSinglePopup conditionSinglePopup;
    /**
     * Time filter sent with each request, as set by the popup: 0 all, 1 today, 2 this week, 3 this
     * month.
     */
    int timeType = 0;

    @Override
    protected PullToRefreshRecycleAdapter onCreateAdapter(Context context) {
        return new GuestAdapter();
    }

    private class GuestAdapter extends PullToRefreshRecycleAdapter<Guest>{

        /**
         * Each holder listens for clicks on its whole row and remembers the guest it last bound,
         * so a click opens that guest.
         */
        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public ViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                nameTv = itemView.findViewById(R.id.name_tv);
                phoneTv = itemView.findViewById(R.id.phone_tv);
                houseTitleTv = itemView.findViewById(R.id.title_tv);
                levelTv = itemView.findViewById(R.id.level_tv);
                newHouseLable = itemView.findViewById(R.id.lable_tv);
                this.itemView = itemView;
            }
            int position;
            Guest guest;
            TextView nameTv;
            TextView phoneTv;
            TextView houseTitleTv;
            TextView levelTv;
            CommonButton newHouseLable;
            View itemView;

            public void  bind(int position){
                this.position=position;
                guest= getItem(position);
                // Name and sex are joined by two spaces in a single view.
                nameTv.setText(guest.getName()+"  "+guest.getSex());
                phoneTv.setText(guest.getMobile());
                houseTitleTv.setText(guest.getHouseTitle());
                levelTv.setText(guest.getGrade());
                newHouseLable.setText(guest.getHouseType());
            }

            @Override
            public void onClick(View v) {
                // Uses the guest stored by the latest bind.
                CustomerDetailActivity.launch(GuestListActivity.this,guest.getId());
            }
        }
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(GuestListActivity.this).inflate(R.layout.item_activity_guest_list,parent,false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((ViewHolder)holder).bind(position);
        }
    }

    @Override
    protected void refresh(int pageSize) {
        // A refresh is a load of page 0 with the same page size.
        loadMore(0,pageSize);
    }

    @Override
    protected void loadMore(int pageIndex, int pageSize) {
        // The last two arguments are the page size and the row offset pageIndex*pageSize; for
        // example, page 2 of size 20 starts at row 40.
        sendRequest(CommonServiceFactory.getInstance().commonService().teamCustomerList(Config.user_id,type,timeType,pageSize,pageIndex*pageSize),
                (TResponse response) ->{
                    PageListDto pageListDto = obtainPageListDto();
                    // The response data is cast unchecked to ArrayList and placed in the page DTO
                    // for the base class to show.
                    pageListDto.dataList=(ArrayList)response.data;
                    onLoadSuccess(pageListDto);

                },(e) -> {
                    onLoadFailed(e);
                });
    }

    @Override
    protected RecyclerView.LayoutManager forLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected RecyclerView.ItemDecoration forItemDecoration() {
        return new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                // Only the first row gets a 10dp top gap, while every row gets a 10dp bottom gap,
                // so rows sit 10dp apart rather than 20dp.
                if(position==0)
                    decoration.top= DensityUtils.dip2px(GuestListActivity.this,10);
                decoration.bottom= DensityUtils.dip2px(GuestListActivity.this,10);
                // Both sides get the same 15dp inset.
                decoration.right = decoration.left = DensityUtils.dip2px(GuestListActivity.this,15);
                //为了设置背景颜色
                decoration.decorationColor = 0x00000000;

                return decoration;
            }
        };
    }
}
