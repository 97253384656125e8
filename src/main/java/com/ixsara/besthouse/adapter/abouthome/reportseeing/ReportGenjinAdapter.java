/*
 * Renders ReportGenjinBean entries as rows with three text fields: a time, a house name and an
 * info text. onCreateViewHolder inflates report_genjin_item, and the holder finds the three views
 * once. onBindViewHolder copies the three bean values into them without formatting.
 */
package com.ixsara.besthouse.adapter.abouthome.reportseeing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseViewHolder;

public class  ReportGenjinAdapter extends BaseRecyclerViewAdapter<ReportGenjinBean> {
    public ReportGenjinAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.report_genjin_item, viewGroup, false);
        ReportGenjinViewHolder viewHolder = new ReportGenjinViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        super.onBindViewHolder(baseViewHolder, position);
        ReportGenjinViewHolder holder = (ReportGenjinViewHolder) baseViewHolder;
        ReportGenjinBean infoBean = mList.get(position);
        // All three views are overwritten on each bind, so no text from a recycled row remains.
        holder.time.setText(infoBean.getTime());
        holder.HouseName.setText(infoBean.getHouseName());
        holder.info.setText(infoBean.getInfo());


    }

    class ReportGenjinViewHolder extends BaseViewHolder {
        TextView time;
        TextView HouseName;
        TextView info;

        public ReportGenjinViewHolder(View itemView) {
            super(itemView);
            // The time and info ids come from the com.jkb.slidemenu library's R class, while
            // house_name comes from this module's R. The report_genjin_item layout must use those
            // library ids, or findViewById returns null and setText fails when binding.
            time = (TextView) itemView.findViewById(com.jkb.slidemenu.R.id.time);
            HouseName = (TextView) itemView.findViewById(R.id.house_name);
            info = (TextView) itemView.findViewById(com.jkb.slidemenu.R.id.info);
        }
    }
}
