/*
 * Lists CommissionBean entries from a new-house detail response, one row each with a name, a label
 * derived from p_id, and the commission rate string. onCreateViewHolder inflates
 * new_house_yongjin_item, and the holder finds the three text views once. onBindViewHolder maps
 * p_id to a label and fills the views.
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
import com.ixsara.besthouse.bean.newHouse.NewHouseDetailResultCode;

public class NewHouseYongjinAdapter extends BaseRecyclerViewAdapter<NewHouseDetailResultCode.DataBean.HouseDetailBean.CommissionBean> {

    public NewHouseYongjinAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.new_house_yongjin_item, viewGroup, false);
        NewHouseYongjinViewHolder viewHolder = new NewHouseYongjinViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        super.onBindViewHolder(baseViewHolder, position);
        NewHouseYongjinViewHolder holder = (NewHouseYongjinViewHolder) baseViewHolder;
        NewHouseDetailResultCode.DataBean.HouseDetailBean.CommissionBean infoBean = mList.get(position);
        // Starts empty, so a p_id other than 1 or 2 leaves no label. With p_id 3, the label view
        // shows only the trailing space added below.
        String commission_pid = "";
        // The views are written only when the entry is non-null.
        if(mList.size()!=0&&infoBean!=null){
         // The value 1 selects the first label, 2 the second, and anything else keeps the empty
         // string.
         int commission_rate_pid = infoBean.getP_id();
         if (commission_rate_pid==1){
             commission_pid = "现拥";
         }else if (commission_rate_pid==2){
             commission_pid = "返拥";
         }

         String commission_rate = infoBean.getCommission_rate();
         holder.infoName.setText(infoBean.getName());
            // A single space is appended to whichever label was chosen, including the empty one.
            holder.commission_pid.setText(commission_pid+" ");
            // The rate is shown exactly as the bean's string, with no parsing or formatting.
            holder.infoContent.setText(commission_rate);

        }

    }

    class NewHouseYongjinViewHolder extends BaseViewHolder {
        TextView infoName;
        TextView commission_pid; //佣金提成 现拥/返拥
        TextView infoContent;

        public NewHouseYongjinViewHolder(View itemView) {
            super(itemView);
            infoName = (TextView) itemView.findViewById(R.id.new_house_infoName);
            commission_pid = (TextView) itemView.findViewById(R.id.commission_pid);
            infoContent = (TextView) itemView.findViewById(R.id.new_house_infoContent);
        }
    }
}
