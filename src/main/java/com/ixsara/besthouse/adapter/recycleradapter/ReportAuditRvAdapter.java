/*
 * Abstract adapter for AuditListInfo items in the report audit list; it just passes the context,
 * row layout id and list to BaseRecycleAdapter and leaves row binding to subclasses.
 */
package com.ixsara.besthouse.adapter.recycleradapter;

import android.content.Context;

import com.ixsara.besthouse.model.AuditListInfo;
import com.elvotec.zona.commponent.base.BaseRecycleAdapter;
import com.elvotec.zona.commponent.base.BaseViewHolder;

import java.util.List;

/**
 * 我的->报备审核 列表
 */

public abstract class ReportAuditRvAdapter extends BaseRecycleAdapter<AuditListInfo> {
    public ReportAuditRvAdapter(Context context, int layoutId, List<AuditListInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected abstract void convert(BaseViewHolder holder, Object bean, int position);
}
