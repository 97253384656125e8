/*
 * Adapter that shows one thumbnail per Images item, loading Config.imgUrl followed by the item's
 * thumb path into the row's image_iv view through the holder's Glide helper.
 */
package com.ixsara.besthouse.adapter.recycleradapter;

import android.content.Context;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.abouthome.bean.PreparationDetailBean;
import com.ixsara.besthouse.config.Config;
import com.elvotec.zona.commponent.base.BaseRecycleAdapter;
import com.elvotec.zona.commponent.base.BaseViewHolder;

import java.util.List;

/**
 * 楼盘的图片列表
 */

public class ImagesRvAdapter extends BaseRecycleAdapter<PreparationDetailBean.Images> {

    private Context context;

    public ImagesRvAdapter(Context context, int layoutId, List<PreparationDetailBean.Images> infos) {
        super(context, layoutId, infos);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object bean, int position) {
        PreparationDetailBean.Images data = (PreparationDetailBean.Images) bean;
        // A null item is skipped, so that row's image view is left as it was.
        if (null != data) {
            holder.setGlideImageView(R.id.image_iv, Config.imgUrl + data.getThumb_img());
        }
    }
}
