/*
 * Shows AttentionEsf items as rows of the search_house_item layout, reading them from the
 * inherited list mList and inflating with the inherited mContext. onCreateViewHolder builds a
 * SearchHouseViewHolder, which finds each row view once. onBindViewHolder then fills those views
 * for one position: the photo, title, up to three trait tags, subtitle, commission, price and
 * area. Rows are recycled, so each bind first resets the image and the tag visibility and only
 * then writes the new item's values.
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
import com.ixsara.besthouse.bean.mine.AttentionEsfResultCode;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.utils.GlideImageLaoder;

import java.util.List;

/**
 * Item type is AttentionEsfResultCode.AttentionEsf; the base adapter supplies mList and mContext.
 */
public class AttentionEsfAdapter extends BaseRecyclerViewAdapter<AttentionEsfResultCode.AttentionEsf> {

    public AttentionEsfAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row use the layout params from its XML
        // while leaving attachment to the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.search_house_item,
                parent, false);

        SearchHouseViewHolder viewHolder = new SearchHouseViewHolder(view);


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        super.onBindViewHolder(baseViewHolder, position);
        // The cast holds because onCreateViewHolder above only ever creates SearchHouseViewHolder
        // instances.
        SearchHouseViewHolder searchViewHolder = (SearchHouseViewHolder) baseViewHolder;

        AttentionEsfResultCode.AttentionEsf newHouseCommand = mList.get(position);

        String photo = newHouseCommand.getPhoto();
        // An empty photo cancels any load still running and clears the image, so a recycled row
        // shows no previous picture.
        if (!StringUtil.isEmpty(photo)){
            // The full URL is Config.imgUrl with the photo value appended directly, so photo must
            // be the part of the path that follows that base.
            GlideImageLaoder.loadViewNO(mContext,Config.imgUrl+photo,searchViewHolder.imgUrl);
        }else {
            Glide.with(mContext).clear(searchViewHolder.imgUrl);
        }

        searchViewHolder.houseName.setText(newHouseCommand.getTitle());


        /**
         * 详情
         */
        List<String> trait = newHouseCommand.getTrait();
        // Tag views are hidden first so a recycled row shows only this item's tags; a list of
        // more than three traits shows the first three.
        searchViewHolder.trait_linear.setVisibility(View.GONE);
        searchViewHolder.houseType.setVisibility(View.GONE);
        searchViewHolder.isSeal.setVisibility(View.GONE);
        searchViewHolder.renovation.setVisibility(View.GONE);
        // A null or empty trait list leaves all tags in the GONE state set just above, including
        // the trait_linear container.
        if (trait==null||trait.size()==0){

        }else {
            // One trait fills houseType only; isSeal and renovation stay hidden from the reset.
            // Alpha 0x20 in the #AARRGGBB colour gives a faint tint behind the text.
            if (trait.size()==1){
                searchViewHolder.houseType.setText(trait.get(0));
                //设置显示
                searchViewHolder.trait_linear.setVisibility(View.VISIBLE);
                searchViewHolder.houseType.setVisibility(View.VISIBLE);
                //设置背景颜色透明
                searchViewHolder.houseType.setBackgroundColor(Color.parseColor("#200db6e0"));
            }
            // Two traits, for example ["a","b"], put "a" in houseType and "b" in isSeal, each with
            // its own faint background.
            if (trait.size()==2){
                searchViewHolder.houseType.setText(trait.get(0));
                searchViewHolder.isSeal.setText(trait.get(1));
                searchViewHolder.trait_linear.setVisibility(View.VISIBLE);
                searchViewHolder.houseType.setVisibility(View.VISIBLE);
                searchViewHolder.isSeal.setVisibility(View.VISIBLE);

                searchViewHolder.houseType.setBackgroundColor(Color.parseColor("#200db6e0"));
                searchViewHolder.isSeal.setBackgroundColor(Color.parseColor("#2020cf94"));
            }
            // With three or more traits, index 0 to 2 go to houseType, isSeal and renovation in
            // that order; any further entries are not shown.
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
        searchViewHolder.houseAddress.setText(newHouseCommand.getSubtitle());
        String commission = newHouseCommand.getCommission();
        // An empty commission leaves the view's current text unchanged rather than clearing it.
        if (!StringUtil.isEmpty(commission)){
            searchViewHolder.commissionScheme.setText(commission);
        }
        // The marker text is shown as is; any other price is read as a whole number and shown in
        // units of ten thousand.
        if (newHouseCommand.getPrice().equals("售价待定")){
            searchViewHolder.housePrice.setText(newHouseCommand.getPrice());
        }else{
            // Integer division drops the remainder, for example "1234567" gives 123 and the row
            // shows "123万".
            searchViewHolder.housePrice.setText(Long.parseLong(newHouseCommand.getPrice())/10000+"万");
        }
        // Layout and area are joined by a space, for example "3室2厅" and "89" give "3室2厅 89㎡".
        searchViewHolder.houseArea.setText(newHouseCommand.getLayout()+" "+newHouseCommand.getHouseArea()+"㎡");


    }

    /**
     * Holds references to the row views so binding does not repeat findViewById for every item.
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
        private LinearLayout trait_linear;

        public SearchHouseViewHolder(View itemView) {
            super(itemView);


            // The IDs must exist in search_house_item, because onCreateViewHolder inflates that
            // layout for every row.
            imgUrl = (ImageView) itemView.findViewById(R.id.imgUrl_imageView);
            houseName = (TextView) itemView.findViewById(R.id.houseName_textView);
            houseType = (TextView) itemView.findViewById(R.id.houseType_textView);
            isSeal = (TextView) itemView.findViewById(R.id.isSeal_textView);
            renovation = (TextView) itemView.findViewById(R.id.renovation_textView);
            houseAddress = (TextView) itemView.findViewById(R.id.houseAddress_textView);
            commissionScheme = (TextView) itemView.findViewById(R.id.commissionScheme_textView);
            housePrice = (TextView) itemView.findViewById(R.id.housePrice_textView);
            houseArea = (TextView) itemView.findViewById(R.id.houseArea_textView);
            trait_linear = (LinearLayout) itemView.findViewById(R.id.trait_linear);

        }
    }
}
