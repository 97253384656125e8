/*
 * Shows label and value pairs describing a new house. Each NewHouseInfoBean in mList is bound to
 * one new_house_info_item row: getInfoName goes into the name view and getInfoContent into the
 * content view. The bean's other fields are not read here.
 */
package com.ixsara.besthouse.adapter.abouthome.newhouse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseViewHolder;

/**
 *新房信息的适配器
 */
public class NewHouseInfoAdapter extends BaseRecyclerViewAdapter<NewHouseInfoBean> {

    public NewHouseInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.new_house_info_item , parent, false);
        NewHouseInfoViewHolder homeViewHolder = new NewHouseInfoViewHolder(itemView);
        return homeViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        NewHouseInfoViewHolder homeViewHolder = (NewHouseInfoViewHolder) holder;
        // position indexes mList directly, so it has to be within the list's current size.
        NewHouseInfoBean infoBean = mList.get(position);

        String infoName = infoBean.getInfoName();
        String infoContent = infoBean.getInfoContent();

        homeViewHolder.infoName.setText(infoName);
        homeViewHolder.infoContent.setText(infoContent);


    }

    /**
     * Caches the name and content text views of one info row.
     */
    class NewHouseInfoViewHolder extends BaseViewHolder {
        TextView infoName;
        TextView infoContent;

        public NewHouseInfoViewHolder(View itemView) {
            super(itemView);
            infoName = (TextView) itemView.findViewById(R.id.new_house_infoName);
            infoContent = (TextView) itemView.findViewById(R.id.new_house_infoContent);
        }
    }
}
