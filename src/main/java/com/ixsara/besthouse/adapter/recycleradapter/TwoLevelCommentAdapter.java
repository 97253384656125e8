/*
 * Abstract adapter for TwoLevelCommentInfo items; it forwards the context, layout id and data to
 * BaseRecycleAdapter, while subclasses supply the row binding in convert.
 */
package com.ixsara.besthouse.adapter.recycleradapter;

import android.content.Context;

import com.ixsara.besthouse.model.TwoLevelCommentInfo;
import com.elvotec.zona.commponent.base.BaseRecycleAdapter;
import com.elvotec.zona.commponent.base.BaseViewHolder;

import java.util.List;

/**
 * 二级评论
 */

public abstract class TwoLevelCommentAdapter extends BaseRecycleAdapter<TwoLevelCommentInfo> {

    public TwoLevelCommentAdapter(Context mContext, int layoutId, List<TwoLevelCommentInfo> data) {
        super(mContext, layoutId, data);
    }

    @Override
    protected abstract void convert(BaseViewHolder holder, Object bean, int position);
}
