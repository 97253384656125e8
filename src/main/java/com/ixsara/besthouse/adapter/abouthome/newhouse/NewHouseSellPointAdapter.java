/*
 * Shows grouped selling points as a two-level list. Each PersonalTypeBean in mList is one
 * good_buiness_type_item row with a group name and a nested RecyclerView. onBindViewHolder gives
 * that nested list a vertical LinearLayoutManager and a new NewHouseSellPointItemAdapter filled
 * with the bean's GoodBuinessBean items.
 */
package com.ixsara.besthouse.adapter.abouthome.newhouse;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.aboutmine.GoodBuinessBean;
import com.ixsara.besthouse.adapter.aboutmine.PersonalTypeBean;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseViewHolder;

import java.util.List;

/**
 *新房卖点的适配器
 */
public class NewHouseSellPointAdapter extends BaseRecyclerViewAdapter<PersonalTypeBean> {

    private List<Boolean> isCheckList;
    private static boolean flag;
    public NewHouseSellPointAdapter(Context context) {
        super(context);


    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.good_buiness_type_item,parent,false);
        PersonalTypeViewHolder homeViewHolder = new PersonalTypeViewHolder(itemView);
        return homeViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        PersonalTypeViewHolder homeViewHolder = (PersonalTypeViewHolder) holder;
        PersonalTypeBean personalTypeBean = mList.get(position);
        String goodBuinessType = personalTypeBean.getName();
        homeViewHolder.goodBuinessName.setText(goodBuinessType);
        List<GoodBuinessBean> items = personalTypeBean.getList();

      // The layout manager and item adapter are created anew on every bind, so a recycled row
      // always shows the items of the bean now at its position, not those of the bean it showed
      // before.
      homeViewHolder.goodBuinessInfoItemRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        NewHouseSellPointItemAdapter adpater = new NewHouseSellPointItemAdapter(mContext);
        // The inner adapter gets its items before it is attached to the nested RecyclerView.
        adpater.setList(items);
        homeViewHolder.goodBuinessInfoItemRecyclerView.setAdapter(adpater);

    }

    /**
     * Caches the group name view and the nested RecyclerView found in the row layout.
     */
    class PersonalTypeViewHolder extends BaseViewHolder {

        private TextView goodBuinessName;
        private RecyclerView goodBuinessInfoItemRecyclerView;
        public PersonalTypeViewHolder(View itemView) {
            super(itemView);
            goodBuinessName = (TextView) itemView.findViewById(R.id.good_buiness_type_item);
            goodBuinessInfoItemRecyclerView = (RecyclerView) itemView.findViewById(R.id.good_buiness_info_item_recyclerView);
        }
    }
}
