/*
 * Adapter for the log entries of a preparation record. Each row shows an entry's time in tv_time01
 * and its status text in tv_content01.
 */
package com.ixsara.besthouse.adapter.recycleradapter;

import android.content.Context;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.abouthome.bean.PreparationDetailBean;
import com.elvotec.zona.commponent.base.BaseRecycleAdapter;
import com.elvotec.zona.commponent.base.BaseViewHolder;

import java.util.List;

public class ReortAuditDetailsRvAdapter extends BaseRecycleAdapter<PreparationDetailBean.PreparationLog> {

    public ReortAuditDetailsRvAdapter(Context context, int layoutId, List<PreparationDetailBean.PreparationLog> infos) {
        super(context, layoutId, infos);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object bean, int position) {
        // There is no null check here, so every list entry must be non-null or getTime() throws.
        PreparationDetailBean.PreparationLog data = (PreparationDetailBean.PreparationLog) bean;
        holder.setText(R.id.tv_time01, data.getTime());
        holder.setText(R.id.tv_content01, data.getStatus());
    }
}
