/*
 * Builds a two-level list: each row shows a category name above a nested four-column grid of that
 * category's GoodBuinessBean options, rendered by GoodBuinessItemAdapter. Binding a row creates a
 * fresh inner adapter and layout manager, then attaches an item-click listener that toggles the
 * tapped label's selected state and background. Those visual changes last only until the inner
 * adapter rebinds, because its bind resets the selection and recolors each label from its bean's
 * flag.
 */
package com.ixsara.besthouse.adapter.aboutmine;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseViewHolder;

import java.util.List;

public class PersonalTypeAdapter extends BaseRecyclerViewAdapter<PersonalTypeBean> {

    private List<Boolean> isCheckList;
    /**
     * Declared static, so a single value is shared by every instance of this adapter and every
     * row.
     */
    private static boolean flag;

    public PersonalTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.good_buiness_type_item, parent, false);

        PersonalTypeViewHolder personalTypeViewHolder = new PersonalTypeViewHolder(inflate);
        return personalTypeViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        super.onBindViewHolder(baseViewHolder, position);
        PersonalTypeViewHolder personalTypeViewHolder = (PersonalTypeViewHolder) baseViewHolder;
        PersonalTypeBean personalTypeBean = mList.get(position);

        personalTypeViewHolder.goodBuinessName.setText(personalTypeBean.getName());

        List<GoodBuinessBean> list = personalTypeBean.getList();
        // A new four-span GridLayoutManager is created on every bind, matching the quarter-screen
        // cell width the inner adapter sets. One manager cannot be attached to two RecyclerViews,
        // so the instances are not shared.
        personalTypeViewHolder.goodBuinessInfoItemRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        GoodBuinessItemAdapter goodBuinessItemAdapter = new GoodBuinessItemAdapter(mContext);
        goodBuinessItemAdapter.setList(list);
        personalTypeViewHolder.goodBuinessInfoItemRecyclerView.setAdapter(goodBuinessItemAdapter);
        goodBuinessItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                flag = true;
                TextView tv = (TextView) view.findViewById(R.id.good_buiness_info_item);
                if (flag) {
                    // The toggle follows the label's current selected state. An unselected label
                    // becomes selected with the orange background, and a selected one goes back to
                    // the gray background.
                    if (!tv.isSelected()) {
                        tv.setSelected(true);
                        tv.setBackgroundResource(com.elvotec.zona.commponent.R.color.orange);
                        flag = false;

                    } else {
                        tv.setSelected(false);
                        tv.setBackgroundResource(R.color.gray1);
                        flag = true;

                    }
                }
            }
        });
    }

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
