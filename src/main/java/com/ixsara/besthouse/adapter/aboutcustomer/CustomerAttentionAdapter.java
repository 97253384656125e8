/*
 * Shows one row per PersonalTypeBean: a group name and a nested four-column grid of that group's
 * GoodBuinessBean items. On each bind a new GridLayoutManager and a new GoodBuinessItemAdapter are
 * created for the inner RecyclerView, so a reused row loses its previous inner adapter. Items come
 * from the base adapter's mList after the base onBindViewHolder has run.
 */
package com.ixsara.besthouse.adapter.aboutcustomer;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.aboutmine.GoodBuinessBean;
import com.ixsara.besthouse.adapter.aboutmine.GoodBuinessItemAdapter;
import com.ixsara.besthouse.adapter.aboutmine.PersonalTypeBean;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseViewHolder;

import java.util.List;

public class CustomerAttentionAdapter extends BaseRecyclerViewAdapter<PersonalTypeBean> {
    private List<Boolean> isCheckList;
    private static boolean flag;

    public CustomerAttentionAdapter(Context context) {
        super(context);

    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View inflate = LayoutInflater.from(mContext).inflate(R.layout.good_buiness_type_item, viewGroup, false);

        PersonalTypeViewHolder personalTypeViewHolder = new PersonalTypeViewHolder(inflate);

        return personalTypeViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        super.onBindViewHolder(baseViewHolder, i);
        PersonalTypeViewHolder personalTypeViewHolder = (PersonalTypeViewHolder) baseViewHolder;
        final PersonalTypeBean personalTypeBean = mList.get(i);
        personalTypeViewHolder.goodBuinessName.setText(personalTypeBean.getName());

        List<GoodBuinessBean> goodBuinessBeanList = personalTypeBean.getList();
        // The inner grid is rebuilt on every bind rather than kept in the holder, so the inner
        // list always matches the bean now at this position.
        personalTypeViewHolder.goodBuinessInfoItemRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        GoodBuinessItemAdapter goodBuinessItemAdapter = new GoodBuinessItemAdapter(mContext);
        goodBuinessItemAdapter.setList(goodBuinessBeanList);

        // The item adapter gets its list and the RecyclerView first; only after that is it
        // attached as the inner adapter.
        goodBuinessItemAdapter.setRecyclerView(personalTypeViewHolder.goodBuinessInfoItemRecyclerView);
        personalTypeViewHolder.goodBuinessInfoItemRecyclerView.setAdapter(goodBuinessItemAdapter);


    }

    /**
     * Holds the group title view and the inner RecyclerView that shows the group's items.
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
