/*
 * Abstract list adapter for VillageInfoBean items. The constructor hands the context, row layout
 * id and item list to BaseRecycleAdapter, and each subclass binds one row in convert.
 */
package com.ixsara.besthouse.adapter.recycleradapter;

import android.content.Context;

import com.ixsara.besthouse.model.SecondHouseDetailsInfo;
import com.elvotec.zona.commponent.base.BaseRecycleAdapter;
import com.elvotec.zona.commponent.base.BaseViewHolder;

import java.util.List;

/**
 * 横向的首页楼盘的ListView适配器
 */

public abstract class HorListViewAdapter extends BaseRecycleAdapter<SecondHouseDetailsInfo.VillageInfoBean> {
    public HorListViewAdapter(Context mContext, int layoutId, List<SecondHouseDetailsInfo.VillageInfoBean> infos) {
        super(mContext, layoutId, infos);
    }

    /**
     * Each item arrives as Object, so subclasses must cast it to VillageInfoBean themselves.
     */
    @Override
    public abstract void convert(BaseViewHolder holder, Object bean, int position);
}
