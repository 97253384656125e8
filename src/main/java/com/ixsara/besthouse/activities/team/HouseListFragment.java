/*
 * Shows one tab's page of team houses as a pull-to-refresh list. The pool type and house type come
 * from the fragment arguments, and the time filter comes from the host activity. refresh and
 * loadMore both send a teamHouseList request with the user id, the three filters, the page size
 * and an offset. On success, the returned list is wrapped in the base class's PageListDto, and a
 * failure goes to onLoadFailed. HouseListAdapter turns each TeamHouseItem into a row.
 */
package com.ixsara.besthouse.activities.team;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.team.bean.TeamHouseItem;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.elvotec.zona.commponent.Itemdecoration.UniversalItemDecoration;
import com.elvotec.zona.commponent.base.pullrefresh.Adapter.PullToRefreshRecycleAdapter;
import com.elvotec.zona.commponent.base.pullrefresh.RefreshRecycleViewFragment;
import com.elvotec.zona.commponent.base.pullrefresh.bean.PageListDto;
import com.elvotec.zona.commponent.views.CommonButton;

import java.util.ArrayList;

public class HouseListFragment extends RefreshRecycleViewFragment<TeamHouseItem> {
    public static  final String EXTRA_TYPE     = "extra_type";
    public static final String EXTRA_HOUSE_TYPE ="extra_house_type";
    /**
     * These defaults only hold until onViewCreated overwrites them from the arguments and the
     * host.
     */
    int type = 1;
    int  timeType = 0;
    int houseType=0;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_house_list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments and the host's time filter are read here, so a request made before
        // onViewCreated would use the field defaults.
        this.type = getArguments().getInt(EXTRA_TYPE);
        this.houseType=getArguments().getInt(EXTRA_HOUSE_TYPE);
        // The cast requires the host to be HouseListActivity. Any other host throws
        // ClassCastException.
        this.timeType = ((HouseListActivity) getActivity()).timeType;

    }

    /**
     * Stores the new filter first so the refresh triggered on the next line already queries with
     * it.
     */
    public void setTimeType(int type) {
        this.timeType=type;
       mSmartRefreshLayout.autoRefresh();
    }


    @Override
    protected PullToRefreshRecycleAdapter onCreateAdapter(Context context) {
        return new HouseListAdapter();
    }

    @Override
    protected void refresh(int pageSize) {
        // A refresh is always a load of page 0.
        loadMore(0, pageSize);
    }

    @Override
    protected void loadMore(int pageIndex, int pageSize) {
        // The offset is pageIndex * pageSize: for example, page 2 with a size of 20 asks for rows
        // starting at 40. Argument order is user id, pool type, time type, house type, size,
        // offset.
        sendRequest(CommonServiceFactory.getInstance().commonService().teamHouseList(Config.user_id, type, timeType,houseType,pageSize, pageIndex * pageSize), (response) -> {
            PageListDto pageListDto = obtainPageListDto();
            // The response data is cast to a raw ArrayList to fit PageListDto.dataList.
            pageListDto.dataList = (ArrayList) response.data;
            onLoadSuccess(pageListDto);
        }, (throwable) -> onLoadFailed(throwable));
    }

    @Override
    protected RecyclerView.LayoutManager forLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected RecyclerView.ItemDecoration forItemDecoration() {

        return new UniversalItemDecoration(){
            @Override
            public Decoration getItemOffsets(int position) {
                // Every row gets a 1-unit bottom gap with a fully transparent color, so it
                // separates rows without drawing a visible line.
                ColorDecoration decoration = new ColorDecoration();
                decoration.bottom = 1;
                decoration.decorationColor = 0x00000000;
                return decoration;
            }
        };
    }

    private class HouseListAdapter extends PullToRefreshRecycleAdapter<TeamHouseItem> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating against the parent without attaching applies the RecyclerView's layout
            // params and leaves attaching to the RecyclerView.
            return new ViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_activity_house_list, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((ViewHolder) holder).bind(position);
        }

        /**
         * Holds the row's views and the item and position it was last bound to.
         */
        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TeamHouseItem bean;
            int           position;

            ImageView houseIv;

            TextView     titleTv;
            TextView     addrTv;
            TextView     commisionTv;
            TextView     priceTv;
            TextView     houstTypeSizeTv;
            CommonButton lableTv1;
            CommonButton lableTv2;
            CommonButton lableTv3;

            public ViewHolder(View itemView) {
                super(itemView);
                // The whole row is the click target.
                itemView.setOnClickListener(this);
                this.houseIv = (ImageView) itemView.findViewById(R.id.image_iv);
                this.titleTv = (TextView) itemView.findViewById(R.id.title_tv);
                this.addrTv = (TextView) itemView.findViewById(R.id.addr_tv);
                this.commisionTv = (TextView) itemView.findViewById(R.id.commision_tv);
                this.priceTv = (TextView) itemView.findViewById(R.id.money_tv);
                this.houstTypeSizeTv = (TextView) itemView.findViewById(R.id.house_type_size_tv);
                this.lableTv1 = (CommonButton) itemView.findViewById(R.id.lable_tv1);
                this.lableTv2 = (CommonButton) itemView.findViewById(R.id.lable_tv2);
                this.lableTv3 = (CommonButton) itemView.findViewById(R.id.lable_tv3);
            }

            @SuppressLint("SetTextI18n")
            public void bind(int position) {
                this.position = position;
                // The item comes from the base adapter's data and is cast to TeamHouseItem.
                bean = (TeamHouseItem) getItem(position);

                // Glide loads the photo tied to this fragment's lifecycle and shows the launcher
                // icon until the photo arrives.
                Glide.with(HouseListFragment.this).load(bean.getPhoto()).apply(new RequestOptions().placeholder(R.mipmap.ic_launcher)).into(houseIv);
                titleTv.setText(bean.getTitle());

                // A null or empty subtitle hides the line. The else branch makes it visible again
                // because holders are reused for other items.
                if(TextUtils.isEmpty(bean.getSubtitle())){
                    addrTv.setVisibility(View.GONE);
                }else{
                    addrTv.setText(bean.getSubtitle());
                    addrTv.setVisibility(View.VISIBLE);
                }
                // The plan count is appended only above 1: a count of 3 gives the commission
                // followed by "  (3个方案)".
                commisionTv.setText(bean.getCommission()+(bean.getCommissionCount()>1?"  ("+bean.getCommissionCount()+"个方案)":""));
                // Layout and area are joined with two spaces and an area unit, for example the
                // layout, then "  89㎡".
                String houstSTypeSize=bean.getLayout()+"  "+bean.getArea()+"㎡";
                houstTypeSizeTv.setText(houstSTypeSize);
                // type 2 is the rent houses' pool: a monthly rent, as the rent list shows it
                priceTv.setText(bean.getPrice() + (type == 2 ? "元/月" : "万"));
                // All three labels are hidden first, so a reused holder does not keep labels from
                // a previous item.
                lableTv1.setVisibility(View.GONE);
                lableTv2.setVisibility(View.GONE);
                lableTv3.setVisibility(View.GONE);
                // At most three traits are shown. With a trait size of 2, only the first two
                // labels become visible.
                for(int i=0; i<3 && i<bean.getTraitSize() ;i++){
                    switch (i){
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

            @Override
            public void onClick(View v) {
                getActivityHelper().toast(position + "", getActivity());

            }
        }
    }
}
