/*
 * Binds new-house search results to list rows: cover image, title, up to three trait labels,
 * subtitle, commission text, price and building area, all read from
 * NewHouseResultCode.NewHouseCommand. Image, traits, commission and price each have a fallback for
 * empty or missing values. The image is cleared, a trait label is hidden, the commission shows
 * only the scheme count and the price shows a placeholder. Images load through GlideImageLaoder
 * with Config.imgUrl as the base address.
 */
package com.ixsara.besthouse.adapter.aboutsearch;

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
import com.ixsara.besthouse.bean.newHouse.NewHouseResultCode;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.utils.GlideImageLaoder;

public class SearchHouseAdapter extends BaseRecyclerViewAdapter<NewHouseResultCode.NewHouseCommand> {
    public SearchHouseAdapter(Context context) {
        super(context);
    }

    /**
     * Rows are inflated at the size their layout defines; unlike the grid adapters, no width is
     * computed here.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.search_house_item, parent, false);
        SearchHouseViewHolder viewHolder = new SearchHouseViewHolder(inflate);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        super.onBindViewHolder(baseViewHolder, position);
        SearchHouseViewHolder searchViewHolder = (SearchHouseViewHolder) baseViewHolder;
        NewHouseResultCode.NewHouseCommand searchHouseBean = mList.get(position);

        String photo = searchHouseBean.getPhoto();
        // The image is only loaded when a photo path exists, and the path is added to the
        // configured base image URL; with no photo, the recycled view's image and load are cleared.
        if (!StringUtil.isEmpty(photo)) {
            GlideImageLaoder glideLoad = new GlideImageLaoder();
            glideLoad.displayImage(mContext, Config.imgUrl + photo, searchViewHolder.imgUrl);
        } else {
            Glide.with(mContext).clear(searchViewHolder.imgUrl);
        }

        searchViewHolder.houseName.setText(searchHouseBean.getTitle());

        // Each trait label is made visible for a non-empty value and hidden for an empty one.
        if (!TextUtils.isEmpty(searchHouseBean.getPropertyType())) {
            // The shared trait container is made visible whenever at least one of the three traits
            // has a value.
            searchViewHolder.trait_linear.setVisibility(View.VISIBLE);
            searchViewHolder.houseType.setVisibility(View.VISIBLE);
            searchViewHolder.houseType.setText(searchHouseBean.getPropertyType());
            // Each trait kind has its own fixed background color parsed from a hex string, so the
            // three kinds differ by color as well as by text.
            searchViewHolder.houseType.setBackgroundColor(Color.parseColor("#200db6e0"));
        } else {
            searchViewHolder.houseType.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(searchHouseBean.getSaleStatus())) {
            searchViewHolder.trait_linear.setVisibility(View.VISIBLE);
            searchViewHolder.isSeal.setVisibility(View.VISIBLE);
            searchViewHolder.isSeal.setText(searchHouseBean.getSaleStatus());
            searchViewHolder.isSeal.setBackgroundColor(Color.parseColor("#2020cf94"));
        } else {
            searchViewHolder.isSeal.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(searchHouseBean.getRenovate())) {
            searchViewHolder.trait_linear.setVisibility(View.VISIBLE);
            searchViewHolder.renovation.setVisibility(View.VISIBLE);
            searchViewHolder.renovation.setText(searchHouseBean.getRenovate());
            searchViewHolder.renovation.setBackgroundColor(Color.parseColor("#20f35d14"));
        } else {
            searchViewHolder.renovation.setVisibility(View.GONE);
        }

        searchViewHolder.subTitle.setText(searchHouseBean.getSubtitle());

        //佣金
        NewHouseResultCode.NewHouseCommand.CommissionCommand commission = searchHouseBean.getCommission();
        // With a commission object, the rate goes before the scheme count, e.g. rate "3%" and
        // count 2 give "3%/套(2个方案）". Without one, only the bracketed count is shown.
        if (commission != null) {
            searchViewHolder.commissionScheme.setText(commission.getCommission_rate() + "/套(" + searchHouseBean.getCommissionCount() + "个方案）");
        } else {
            searchViewHolder.commissionScheme.setText("(" + searchHouseBean.getCommissionCount() + "个方案）");
        }

        String price = searchHouseBean.getPrice();
        // An empty price and the literal "0" both show the pending-price text. Any other string,
        // even "0.0", gets the per-square-metre unit, e.g. "15000" becomes "15000元/㎡".
        if (!StringUtil.isEmpty(price) && !price.equals("0")) {
            searchViewHolder.housePrice.setText(price + "元/㎡");
        } else {
            searchViewHolder.housePrice.setText("价格待定");
        }

        String houseAreaBean = searchHouseBean.getHouseArea();
        // A non-empty area gets the building-area prefix and square-metre unit, e.g. "89-120"
        // becomes "建面89-120㎡". The no-data marker is shown unchanged. An empty value leaves the
        // text view as it was.
        if (!StringUtil.isEmpty(houseAreaBean)) {
            if (!houseAreaBean.equals("暂无数据"))
                searchViewHolder.houseArea.setText("建面" + houseAreaBean + "㎡");
            else {
                searchViewHolder.houseArea.setText(houseAreaBean);
            }
        }

    }

    /**
     * Caches the row's views once per holder, so binding only sets content and visibility.
     */
    class SearchHouseViewHolder extends BaseViewHolder {
        private ImageView imgUrl;
        private TextView houseName, houseType, isSeal, renovation, subTitle;
        private TextView commissionScheme, housePrice, houseArea;
        private LinearLayout trait_linear;

        public SearchHouseViewHolder(View itemView) {
            super(itemView);
            imgUrl = (ImageView) itemView.findViewById(R.id.imgUrl_imageView);
            houseName = (TextView) itemView.findViewById(R.id.houseName_textView);
            houseType = (TextView) itemView.findViewById(R.id.houseType_textView);
            isSeal = (TextView) itemView.findViewById(R.id.isSeal_textView);
            renovation = (TextView) itemView.findViewById(R.id.renovation_textView);
            // The subtitle is written into the view whose ID names the address, so that view shows
            // getSubtitle.
            subTitle = (TextView) itemView.findViewById(R.id.houseAddress_textView);
            commissionScheme = (TextView) itemView.findViewById(R.id.commissionScheme_textView);
            housePrice = (TextView) itemView.findViewById(R.id.housePrice_textView);
            houseArea = (TextView) itemView.findViewById(R.id.houseArea_textView);
            trait_linear = (LinearLayout) itemView.findViewById(R.id.trait_linear);
        }
    }
}
