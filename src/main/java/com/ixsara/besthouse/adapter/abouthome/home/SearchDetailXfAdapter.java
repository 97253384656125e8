/*
 * Turns a list of SearchListXf.DataBean entries into search_house_item rows for new houses.
 * onCreateViewHolder inflates a row, and its SearchDetailXfViewHolder looks up the ten child views
 * once. onBindViewHolder then fills the image, title, up to three tags, subtitle, commission,
 * price and area from the entry at the position. Each optional value has an empty case that hides
 * or blanks its view, so a recycled row does not keep values from the entry it showed before.
 */
package com.ixsara.besthouse.adapter.abouthome.home;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.mylibrary.ViewUtil.StringUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseViewHolder;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.utils.GlideImageLaoder;

public class SearchDetailXfAdapter extends BaseRecyclerViewAdapter<SearchListXf.DataBean> {

    /**
     * Set to each newly created holder. Binding uses its own local of the same name instead.
     */
    private  SearchDetailXfViewHolder homeViewHolder;

    public SearchDetailXfAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.search_house_item, parent,false);
        homeViewHolder = new SearchDetailXfViewHolder(inflate);
        return homeViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        SearchDetailXfViewHolder homeViewHolder = (SearchDetailXfViewHolder) holder;
        SearchListXf.DataBean out = mList.get(position);
        String photo = out.getPhoto();
        // With a photo, the URL is Config.imgUrl plus the path. Without one, Glide clears the
        // view, cancelling any load still pending for it, so a recycled row does not show the
        // previous entry's picture.
        if (!StringUtil.isEmpty(photo)) {
            GlideImageLaoder laoder = new GlideImageLaoder();
            laoder.displayImage(mContext, Config.imgUrl+photo, homeViewHolder.imgUrl);
        } else {
            Glide.with(mContext).clear(homeViewHolder.imgUrl);
        }
        homeViewHolder.houseName.setText(out.getTitle());
        //方式： [一手房 新房]
        homeViewHolder.traitLinear.setVisibility(View.GONE);
        // The container was just hidden, and each non-empty tag below shows it again. It therefore
        // appears when at least one of property type, sale status or renovation has text. For
        // example, a sale status of "在售" alone shows the container with only the second tag.
        if (!TextUtils.isEmpty(out.getPropertyType())) {
            homeViewHolder.traitLinear.setVisibility(View.VISIBLE);
            homeViewHolder.houseType.setVisibility(View.VISIBLE);
            homeViewHolder.houseType.setText(out.getPropertyType());
            // Each tag keeps a fixed colour for its slot: the same three colours, in the same
            // order, as the resale and rental tags.
            homeViewHolder.houseType.setBackgroundColor(Color.parseColor("#200db6e0"));
        } else {
            homeViewHolder.houseType.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(out.getSaleStatus())) {
            homeViewHolder.traitLinear.setVisibility(View.VISIBLE);
            homeViewHolder.isSeal.setVisibility(View.VISIBLE);
            homeViewHolder.isSeal.setText(out.getSaleStatus());
            homeViewHolder.isSeal.setBackgroundColor(Color.parseColor("#2020cf94"));
        } else {
            homeViewHolder.isSeal.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(out.getRenovate())) {
            homeViewHolder.traitLinear.setVisibility(View.VISIBLE);
            homeViewHolder.renovation.setVisibility(View.VISIBLE);
            homeViewHolder.renovation.setText(out.getRenovate());
            homeViewHolder.renovation.setBackgroundColor(Color.parseColor("#20f35d14"));
        } else {
            homeViewHolder.renovation.setVisibility(View.GONE);
        }

        //小区地址：
        homeViewHolder.subTitle.setText(out.getSubtitle());
        //佣金方案
        SearchListXf.DataBean.CommissionBean commission1 = out.getCommission();
        // A commission object with rate "3%" and a count of 5 gives "3%/套(5个方案）". With no object
        // the rate is left out, giving "(5个方案）".
        if (commission1!=null) {
            String commission_rate = commission1.getCommission_rate();
            homeViewHolder.commissionScheme.setText(commission_rate + "/套(" + out.getCommissionCount() + "个方案）");
        } else {
            homeViewHolder.commissionScheme.setText("(" + out.getCommissionCount() + "个方案）");
        }
        //房价
        if (!StringUtil.isEmpty(out.getPrice())) {
            // For example, price "18000" is shown as "18000元/㎡". An empty price clears the text.
            homeViewHolder.housePrice.setText(out.getPrice()+"元/㎡");
        } else {
            homeViewHolder.housePrice.setText("");
        }
        //面积
        String houseArea = out.getHouseArea();
        if (!StringUtil.isEmpty(houseArea)) {
            // Area "120" shows as "建面120㎡". An empty area clears the text, so a recycled row loses
            // its old value.
            homeViewHolder.houseArea.setText("建面"+houseArea+"㎡");
        } else {
            homeViewHolder.houseArea.setText("");
        }
    }

    /**
     * Looks up all ten child views in its constructor and keeps them for every later bind of this
     * row.
     */
    class SearchDetailXfViewHolder extends BaseViewHolder {
        private ImageView imgUrl;
        private TextView houseName;
        private TextView houseType;
        private TextView isSeal;
        private TextView renovation;
        private TextView subTitle;
        private TextView commissionScheme;
        private TextView housePrice;
        private TextView houseArea;
        private LinearLayout traitLinear;

        public SearchDetailXfViewHolder(View itemView) {
            super(itemView);
            imgUrl = (ImageView) itemView.findViewById(R.id.imgUrl_imageView);
            houseName = (TextView) itemView.findViewById(R.id.houseName_textView);
            houseType = (TextView) itemView.findViewById(R.id.houseType_textView);
            isSeal = (TextView) itemView.findViewById(R.id.isSeal_textView);
            renovation = (TextView) itemView.findViewById(R.id.renovation_textView);
            subTitle = (TextView) itemView.findViewById(R.id.houseAddress_textView);
            commissionScheme = (TextView) itemView.findViewById(R.id.commissionScheme_textView);
            housePrice = (TextView) itemView.findViewById(R.id.housePrice_textView);
            houseArea = (TextView) itemView.findViewById(R.id.houseArea_textView);
            traitLinear = (LinearLayout) itemView.findViewById(R.id.trait_linear);
        }
    }

}
