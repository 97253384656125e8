/*
 * Adapter that binds MyProjectInfo.DataBean rows. convert copies the title, subtitle, property
 * type, sale status and renovation text straight into their views, builds a commission line,
 * formats price and area with units, and loads the photo from Config.imgUrl plus the photo path.
 */
package com.ixsara.besthouse.adapter.recycleradapter;

import android.content.Context;
import android.graphics.Color;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.model.MyProjectInfo;
import com.elvotec.zona.commponent.base.BaseRecycleAdapter;
import com.elvotec.zona.commponent.base.BaseViewHolder;

import java.util.List;

/**
 * 首页楼盘、代理的ListView adapter
 */

public class MyProjectRvAdapter extends BaseRecycleAdapter<MyProjectInfo.DataBean> {
    public MyProjectRvAdapter(Context context, int layoutId, List<MyProjectInfo.DataBean> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object bean, int position) {
        MyProjectInfo.DataBean data= (MyProjectInfo.DataBean) bean;
        holder.setText(R.id.houseName_textView,data.getTitle());
        holder.setText(R.id.houseAddress_textView,data.getSubtitle());
        holder.setText(R.id.houseType_textView,data.getPropertyType());
        holder.setText(R.id.isSeal_textView,data.getSaleStatus());
        holder.setText(R.id.renovation_textView,data.getRenovate());

        // With at least one scheme, the first scheme's name and rate are shown; for example, name
        // "A" with rate 3 gives "A(3套方案)".
        if (data.getCommission().size()>0) {
            holder.setText(R.id.commissionScheme_textView, data.getCommission().get(0).getName() +
                    "(" + data.getCommission().get(0).getCommission_rate() + "套方案)");
        }
        // With an empty list, the count field is shown instead; for example, 5 gives "(5种方案)".
        // Together the two checks cover every list size.
        if (data.getCommission().size()==0) {
            holder.setText(R.id.commissionScheme_textView, "(" + data.getCommissionCount() + "种方案)");
        }
        holder.setText(R.id.housePrice_textView,data.getPrice() + "元/㎡");
        // The price colour is set on every bind, not just once per view.
        holder.setTextColor(R.id.housePrice_textView, Color.rgb(248,113,48));
        holder.setText(R.id.houseArea_textView,"建面 " + data.getHouseArea() + "㎡");
        holder.setGlideImageView(R.id.imgUrl_imageView, Config.imgUrl + data.getPhoto());
    }
}
