/*
 * Abstract adapter over HouseInfo items; the constructor forwards the context, layout id and data
 * to BaseRecycleAdapter, and subclasses fill each row in convert.
 */
package com.ixsara.besthouse.adapter.recycleradapter;

import android.content.Context;

import com.ixsara.besthouse.bean.HouseInfo;
import com.elvotec.zona.commponent.base.BaseRecycleAdapter;
import com.elvotec.zona.commponent.base.BaseViewHolder;

import java.util.List;

/**
 * 二手房adapter
 */

public abstract class SecondHouseAdaper extends BaseRecycleAdapter<HouseInfo> {
    public SecondHouseAdaper(Context mContext, int layoutId, List<HouseInfo> data) {
        super(mContext, layoutId, data);
    }

    @Override
    protected abstract void convert(BaseViewHolder holder, Object bean, int position);
}
