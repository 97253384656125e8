/*
 * Abstract adapter for a list of ReviewListInfo items; its constructor only forwards the context,
 * row layout and list to BaseRecycleAdapter, and subclasses do the row binding.
 */
package com.ixsara.besthouse.adapter.recycleradapter;

import android.content.Context;

import com.ixsara.besthouse.model.ReviewListInfo;
import com.elvotec.zona.commponent.base.BaseRecycleAdapter;
import com.elvotec.zona.commponent.base.BaseViewHolder;

import java.util.List;

/**
 * 楼评列表
 */

public abstract class HousingReviewAdapter extends BaseRecycleAdapter<ReviewListInfo> {

    public HousingReviewAdapter(Context mContext, int layoutId, List<ReviewListInfo> list) {
        super(mContext, layoutId, list);
    }

    @Override
    protected abstract void convert(BaseViewHolder holder, Object bean, int position);
}
