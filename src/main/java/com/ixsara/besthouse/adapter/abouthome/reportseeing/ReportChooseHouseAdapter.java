/*
 * Lists NewHouseInfoBean entries as selectable rows with a name, a content line and a check view.
 * Each holder caches its three TextViews. onBindViewHolder fills them from the bean and mirrors
 * isChecked() into the check view's selected state. A change to a bean's checked flag therefore
 * appears only after that row is bound again.
 */
package com.ixsara.besthouse.adapter.abouthome.reportseeing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.abouthome.newhouse.NewHouseInfoBean;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseViewHolder;

public class ReportChooseHouseAdapter extends BaseRecyclerViewAdapter<NewHouseInfoBean>{
    public ReportChooseHouseAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.report_choose_house_item, viewGroup, false);
        ReportChooseHouseViewHolder viewHolder = new ReportChooseHouseViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        super.onBindViewHolder(baseViewHolder, position);
        ReportChooseHouseViewHolder holder = (ReportChooseHouseViewHolder) baseViewHolder;
        NewHouseInfoBean infoBean = mList.get(position);
        holder.infoName.setText(infoBean.getInfoName());
        // The content line is getInfoContent() followed directly by getInfo(), joined with + and
        // no separator.
        holder.infoContent.setText(infoBean.getInfoContent()+infoBean.getInfo());

        // Both branches set the state, so a reused holder that was selected for an earlier row is
        // cleared when it shows an unchecked one.
        if (infoBean.isChecked()) {
            holder.checked_textView.setSelected(true);
        }else {
            holder.checked_textView.setSelected(false);
        }


    }

    class ReportChooseHouseViewHolder extends BaseViewHolder {
        TextView infoName;
        TextView infoContent;
        /**
         * Its selected state, not its text, marks the row as chosen.
         */
        TextView checked_textView;

        public ReportChooseHouseViewHolder(View itemView) {
            super(itemView);
            infoName = (TextView) itemView.findViewById(R.id.new_house_infoName);
            infoContent = (TextView) itemView.findViewById(R.id.new_house_infoContent);
            checked_textView = (TextView)itemView.findViewById(R.id.checked_textView);
        }
    }
}
