/*
 * Displays a timeline of audit log entries for a commission record. Each UserAuditLogsBean in
 * mList becomes one commission_detail_item row. onBindViewHolder copies the entry's time and audit
 * status strings into two TextViews. CommissionDetaiViewHolder finds those views once, when the
 * row is created.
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
import com.ixsara.besthouse.bean.mine.MyCommissionResultCode;

/**
 *新房时间轴的适配器
 */
public class CommissionDetailAdapter extends BaseRecyclerViewAdapter<MyCommissionResultCode.DataBean.UserListBean.UserAuditLogsBean> {

    public CommissionDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.commission_detail_item , parent, false);
        CommissionDetaiViewHolder newHouseViewHolder = new CommissionDetaiViewHolder(itemView);
        return newHouseViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The cast holds because onCreateViewHolder only creates CommissionDetaiViewHolder
        // instances.
        CommissionDetaiViewHolder detailViewHolder = (CommissionDetaiViewHolder) holder;
        MyCommissionResultCode.DataBean.UserListBean.UserAuditLogsBean infoBean = mList.get(position);

        String time = infoBean.getTime();
        String status = infoBean.getAuditStatus();
        detailViewHolder.time.setText(time);
        detailViewHolder.StatusName.setText(status);


    }

    class CommissionDetaiViewHolder extends BaseViewHolder {
        TextView time;
        TextView StatusName;

        public CommissionDetaiViewHolder(View itemView) {
            super(itemView);
            // The time view's id comes from the com.jkb.slidemenu library's R class, while the
            // status view uses the app's own R class. Both ids must match views inside
            // commission_detail_item for these lookups to return a view.
            time = (TextView) itemView.findViewById(com.jkb.slidemenu.R.id.time);
            StatusName = (TextView) itemView.findViewById(R.id.status_name);
        }
    }
}
