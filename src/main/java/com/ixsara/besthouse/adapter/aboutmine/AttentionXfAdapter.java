/*
 * Shows AttentionXf items as rows of the shared search_house_item layout, reading them from the
 * inherited mList. It differs from the list-based tag adapters: each of the three tags comes from
 * its own field (property type, sale status, renovation), and each tag shows only when its field
 * is non-empty. onBindViewHolder first resets the image and hides every tag, then fills title,
 * tags, subtitle, commission rate with the plan count, price per square metre and building area.
 */
package com.ixsara.besthouse.adapter.aboutmine;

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
import com.ixsara.besthouse.bean.mine.AttentionXfResultCode;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.utils.GlideImageLaoder;

/**
 * Item type is AttentionXfResultCode.AttentionXf; mList and mContext come from the base adapter.
 */
public class AttentionXfAdapter extends BaseRecyclerViewAdapter<AttentionXfResultCode.AttentionXf> {

    public AttentionXfAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against parent but not attached; the RecyclerView adds it when it
        // lays the row out.
        View view = LayoutInflater.from(mContext).inflate(R.layout.search_house_item,parent, false);

        SearchHouseViewHolder viewHolder = new SearchHouseViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        super.onBindViewHolder(baseViewHolder, position);
        // The cast holds because onCreateViewHolder in this adapter only creates
        // SearchHouseViewHolder.
        SearchHouseViewHolder searchViewHolder = (SearchHouseViewHolder) baseViewHolder;

        AttentionXfResultCode.AttentionXf newHouseCommand = mList.get(position);

        String photo = newHouseCommand.getPhoto();
        if (!StringUtil.isEmpty(photo)){
            // Here a new GlideImageLaoder is created on each bind and displayImage is called on
            // it, with the URL built as Config.imgUrl plus the photo path.
            GlideImageLaoder laoder = new GlideImageLaoder();
            laoder.displayImage(mContext, Config.imgUrl+photo,searchViewHolder.imgUrl);//加载大图
        }else {
            // No photo: any load still running is cancelled and a recycled row's image cleared.
            Glide.with(mContext).clear(searchViewHolder.imgUrl);
        }
        //楼盘名
        searchViewHolder.houseName.setText(newHouseCommand.getTitle());
        //标签
        searchViewHolder.trait_linear.setVisibility(View.GONE);
        searchViewHolder.houseType.setVisibility(View.GONE);
        searchViewHolder.isSeal.setVisibility(View.GONE);
        searchViewHolder.renovation.setVisibility(View.GONE);
        // Any single non-empty field is enough to show trait_linear; for example, with only a sale
        // status set, the container and isSeal become visible while houseType and renovation stay
        // GONE.
        if (!TextUtils.isEmpty(newHouseCommand.getPropertyType())){
            //显示
            searchViewHolder.trait_linear.setVisibility(View.VISIBLE);
            // Each tag is shown only when its field is non-empty; all tags are hidden first, so
            // recycled rows do not keep tags from an earlier item.
            searchViewHolder.houseType.setVisibility(View.VISIBLE);
            searchViewHolder.houseType.setText(newHouseCommand.getPropertyType());
            searchViewHolder.houseType.setBackgroundColor(Color.parseColor("#200db6e0"));
        }
        // The sale status goes to isSeal with the green-tinted background used for the second tag
        // in the other adapters.
        if (!TextUtils.isEmpty(newHouseCommand.getSaleStatus())){
            //显示销售状态
            searchViewHolder.trait_linear.setVisibility(View.VISIBLE);
            searchViewHolder.isSeal.setVisibility(View.VISIBLE);
            searchViewHolder.isSeal.setText(newHouseCommand.getSaleStatus());
            searchViewHolder.isSeal.setBackgroundColor(Color.parseColor("#2020cf94"));

        }
        // The renovation value goes to the third tag, tinted with alpha 0x20 like the others.
        if (!TextUtils.isEmpty(newHouseCommand.getRenovate())){
            //装修情况
            searchViewHolder.trait_linear.setVisibility(View.VISIBLE);
            searchViewHolder.renovation.setVisibility(View.VISIBLE);
            searchViewHolder.renovation.setText(newHouseCommand.getRenovate());
            searchViewHolder.renovation.setBackgroundColor(Color.parseColor("#20f35d14"));
        }
        //地址
        searchViewHolder.houseAddress.setText(newHouseCommand.getSubtitle());
        //分佣比例
        AttentionXfResultCode.AttentionXf.CommissionBean commission = newHouseCommand.getCommission();
        // With a commission object the text is the rate followed by the plan count, for example
        // "3%" and 2 give "3%(2个方案）"; without one, only the bracketed count is shown.
        if (commission!=null){
            searchViewHolder.commissionScheme.setText(commission.getCommission_rate()+"("+newHouseCommand.getCommissionCount()+"个方案）");
        }else {
            searchViewHolder.commissionScheme.setText("("+newHouseCommand.getCommissionCount()+"个方案）");
        }
        //均价
        if (newHouseCommand.getPrice().equals("售价待定")){
            searchViewHolder.housePrice.setText(newHouseCommand.getPrice());
        }else{
            searchViewHolder.housePrice.setText(newHouseCommand.getPrice()+"元/㎡");
        }

        //建面
        String houseArea = newHouseCommand.getHouseArea();
        // An empty area leaves the view's current text as it is.
        if (!StringUtil.isEmpty(houseArea)){
            // The "暂无数据" marker is shown alone; a value such as "89" becomes "建面89㎡".
            if (!houseArea.equals("暂无数据")){
                searchViewHolder.houseArea.setText("建面"+houseArea+"㎡");
            }else {
                searchViewHolder.houseArea.setText(houseArea);
            }
        }

    }

    /**
     * Caches the row's views once per holder so each bind only sets text and visibility.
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
