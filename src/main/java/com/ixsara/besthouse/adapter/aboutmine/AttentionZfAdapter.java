/*
 * Shows AttentionZf items as rows of the shared search_house_item layout, reading them from the
 * inherited mList. onCreateViewHolder creates a SearchHouseViewHolder that looks up the row views
 * once. onBindViewHolder fills one row: it loads the photo or clears the image, maps up to three
 * trait strings onto the three tag views after hiding them all, and sets subtitle, commission
 * text, a monthly price unless the price is the "价格待定" marker, and layout with area. Hiding tags
 * before each bind keeps a recycled row from showing another item's tags.
 */
package com.ixsara.besthouse.adapter.aboutmine;

import android.content.Context;
import android.graphics.Color;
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
import com.ixsara.besthouse.bean.mine.AttentionZfResultCode;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.utils.GlideImageLaoder;

import java.util.List;

/**
 * 我的关注
 */
public class AttentionZfAdapter extends BaseRecyclerViewAdapter<AttentionZfResultCode.AttentionZf> {

    /**
     * Passes the context to the base adapter, which holds it as mContext for inflation and image
     * loading.
     */
    public AttentionZfAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the RecyclerView, not the inflater, adds the row to its
        // parent.
        View view = LayoutInflater.from(mContext).inflate(R.layout.search_house_item,
                parent, false);

        SearchHouseViewHolder viewHolder = new SearchHouseViewHolder(view);


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        super.onBindViewHolder(baseViewHolder, position);
        // The cast holds because this adapter's onCreateViewHolder only returns
        // SearchHouseViewHolder.
        SearchHouseViewHolder searchViewHolder = (SearchHouseViewHolder) baseViewHolder;

        AttentionZfResultCode.AttentionZf newHouseCommand = mList.get(position);

        String photo = newHouseCommand.getPhoto();
        // An empty photo cancels any load still running and clears the image, so a recycled row
        // shows no previous picture.
        if (!StringUtil.isEmpty(photo)){
            // The image URL is Config.imgUrl with the photo value appended unchanged, loaded
            // through the same static helper as AttentionEsfAdapter.
            GlideImageLaoder.loadViewNO(mContext,Config.imgUrl+photo,searchViewHolder.imgUrl);
        }else {
            Glide.with(mContext).clear(searchViewHolder.imgUrl);
        }

        searchViewHolder.houseName.setText(newHouseCommand.getTitle());
        List<String> trait = newHouseCommand.getTrait();
        // The first three traits map to houseType, isSeal and renovation; tags are hidden first so
        // a reused row shows only the current listing's tags.
        searchViewHolder.trait_linear.setVisibility(View.GONE);
        searchViewHolder.houseType.setVisibility(View.GONE);
        searchViewHolder.isSeal.setVisibility(View.GONE);
        searchViewHolder.renovation.setVisibility(View.GONE);
        // A null or empty trait list keeps all three tags and their container hidden by the reset
        // above.
        if (trait==null||trait.size()==0){

        }else {

            // A single trait is shown in houseType only, on a background whose alpha of 0x20 keeps
            // it faint.
            if (trait.size()==1){
                searchViewHolder.houseType.setText(trait.get(0));
                //正常显示
                searchViewHolder.trait_linear.setVisibility(View.VISIBLE);
                searchViewHolder.houseType.setVisibility(View.VISIBLE);

                searchViewHolder.houseType.setBackgroundColor(Color.parseColor("#200db6e0"));
            }
            // Two traits fill houseType and isSeal; renovation stays GONE from the reset.
            if (trait.size()==2){
                searchViewHolder.houseType.setText(trait.get(0));
                searchViewHolder.isSeal.setText(trait.get(1));

                searchViewHolder.trait_linear.setVisibility(View.VISIBLE);
                searchViewHolder.houseType.setVisibility(View.VISIBLE);
                searchViewHolder.isSeal.setVisibility(View.VISIBLE);

                searchViewHolder.houseType.setBackgroundColor(Color.parseColor("#200db6e0"));
                searchViewHolder.isSeal.setBackgroundColor(Color.parseColor("#2020cf94"));
            }
            // Three or more traits fill all three tag views from indexes 0, 1 and 2; later entries
            // are ignored.
            if (trait.size()>=3){
                searchViewHolder.houseType.setText(trait.get(0));
                searchViewHolder.isSeal.setText(trait.get(1));
                searchViewHolder.renovation.setText(trait.get(2));

                searchViewHolder.trait_linear.setVisibility(View.VISIBLE);
                searchViewHolder.houseType.setVisibility(View.VISIBLE);
                searchViewHolder.isSeal.setVisibility(View.VISIBLE);
                searchViewHolder.renovation.setVisibility(View.VISIBLE);

                searchViewHolder.houseType.setBackgroundColor(Color.parseColor("#200db6e0"));
                searchViewHolder.isSeal.setBackgroundColor(Color.parseColor("#2020cf94"));
                searchViewHolder.renovation.setBackgroundColor(Color.parseColor("#20f35d14"));
            }

        }
        //小标题　
        searchViewHolder.houseAddress.setText(newHouseCommand.getSubtitle());

        //预计佣金
        searchViewHolder.commissionScheme.setText(newHouseCommand.getCommission());

        // The "价格待定" marker is shown unchanged; any other value is shown as a monthly price, for
        // example "2500" becomes "2500元/月".
        if (newHouseCommand.getPrice().equals("价格待定")){
            searchViewHolder.housePrice.setText(newHouseCommand.getPrice());
        }else {
            // The price string is used as is, with no parsing or scaling, unlike the ten-thousand
            // division in AttentionEsfAdapter.
            searchViewHolder.housePrice.setText(newHouseCommand.getPrice()+"元/月");
        }
        //建面
        searchViewHolder.houseArea.setText(newHouseCommand.getLayout()+" "+newHouseCommand.getHouseArea()+"㎡");


    }

    /**
     * Looks up the search_house_item views once per holder; it also finds textView3 and danjia_tv
     * from the same layout.
     */
    class SearchHouseViewHolder extends BaseViewHolder {

        private ImageView imgUrl;
        private TextView houseName;
        private TextView houseType;
        private TextView isSeal;
        private TextView renovation;
        private TextView houseAddress;
        private TextView commissionScheme;
        private TextView housePrice;
        private TextView houseArea;
        private TextView textView3;
        private TextView danjia_tv;
        private LinearLayout trait_linear;

        public SearchHouseViewHolder(View itemView) {
            super(itemView);


            // Each ID must be present in search_house_item, the layout inflated for every row of
            // this adapter.
            imgUrl = (ImageView) itemView.findViewById(R.id.imgUrl_imageView);
            houseName = (TextView) itemView.findViewById(R.id.houseName_textView);
            houseType = (TextView) itemView.findViewById(R.id.houseType_textView);
            isSeal = (TextView) itemView.findViewById(R.id.isSeal_textView);
            renovation = (TextView) itemView.findViewById(R.id.renovation_textView);
            houseAddress = (TextView) itemView.findViewById(R.id.houseAddress_textView);
            commissionScheme = (TextView) itemView.findViewById(R.id.commissionScheme_textView);
            housePrice = (TextView) itemView.findViewById(R.id.housePrice_textView);
            houseArea = (TextView) itemView.findViewById(R.id.houseArea_textView);
            textView3 = (TextView) itemView.findViewById(R.id.textView3);
            danjia_tv = (TextView) itemView.findViewById(R.id.danjia_tv);
            trait_linear = (LinearLayout) itemView.findViewById(R.id.trait_linear);

        }
    }
}
