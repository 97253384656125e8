/*
 * Turns a list of SearchListEzf.DataBean entries into item_house rows. Each row holds two
 * sections, and houseType picks which one shows: 1 fills the resale section and 2 fills the rental
 * section. onCreateViewHolder inflates the row and builds a NewHouseSellViewHolder that looks up
 * every child view once. onBindViewHolder then reads the entry at the position from mList and
 * writes the title, commission or subtitle, price, area, photo and up to three trait tags. Both
 * sections share one image view.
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

import butterknife.BindView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseViewHolder;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.utils.GlideImageLaoder;

import java.util.List;

/**
 *
 * describe:二手房搜索详情
 */
public class SearchDetailEsfAdapter extends BaseRecyclerViewAdapter<SearchListEzf.DataBean> {
    /**
     * Holds the most recently created holder. onBindViewHolder declares a local of the same name,
     * so binding does not go through this field.
     */
    private NewHouseSellViewHolder homeViewHolder;

    public SearchDetailEsfAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating with the parent but with attachToRoot false lets the row take its layout
        // params from the RecyclerView, which adds the view itself later.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_house, viewGroup, false);
        SearchDetailEsfAdapter.NewHouseSellViewHolder myViewHolder = new SearchDetailEsfAdapter.NewHouseSellViewHolder(inflate);
        homeViewHolder = myViewHolder;
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        // The cast relies on onCreateViewHolder having built this adapter's holders as
        // NewHouseSellViewHolder.
        SearchDetailEsfAdapter.NewHouseSellViewHolder homeViewHolder = (SearchDetailEsfAdapter.NewHouseSellViewHolder) viewHolder;
        SearchListEzf.DataBean out = mList.get(position);
        // Only 1 and 2 are handled. Any other value leaves a reused holder's visibility and texts
        // as the previous bind set them.
        int houseType = out.getHouseType();
        if (houseType == 1) {
            // One section is shown and the other hidden on every bind, because a recycled holder
            // may last have shown the other house type.
            homeViewHolder.esfLl.setVisibility(View.VISIBLE);
            homeViewHolder.zfLl.setVisibility(View.GONE);

            homeViewHolder.houseNameTextView.setText(out.getTitle()+"");
            // For example, commission "2%" with a count of 3 gives "2%/套(3个方案）". An empty or null
            // commission drops the rate and gives "(3个方案）".
            String commission_rate = out.getCommission();
            if (!TextUtils.isEmpty(commission_rate)) {
                homeViewHolder.commissionTv01.setText(commission_rate+ "/套("+out.getCommissionCount()+"个方案）");
            } else {
                homeViewHolder.commissionTv01.setText("("+out.getCommissionCount()+"个方案）");
            }
            //价格
            if (!TextUtils.isEmpty(out.getPrice())) {
                // The price gets the unit 万 appended, so "150" shows as "150万". An empty or null
                // price falls back to the no-data text.
                homeViewHolder.priceTv.setText(out.getPrice() + "万");
            } else {
                homeViewHolder.priceTv.setText("暂无数据");
            }
            //面积
            if (!TextUtils.isEmpty(out.getHouseArea())) {
                // The layout is always written and only the area part falls back. Layout "3室2厅"
                // with area "89" gives "3室2厅 89㎡"; with no area it gives "3室2厅 暂无数据".
                homeViewHolder.layoutTv.setText(out.getLayout() + " " + out.getHouseArea() + "㎡");
            } else {
                homeViewHolder.layoutTv.setText(out.getLayout()+" 暂无数据");
            }
            //图片
            GlideImageLaoder laoder = new GlideImageLaoder();
            // The image URL is Config.imgUrl with the photo path appended as is.
            laoder.displayImage(mContext, Config.imgUrl + out.getPhoto(), homeViewHolder.imgUrlImageView);

            List<String> trait = out.getTrait();
            // Only lists of exactly one, two or three entries fill the tags. Each larger case
            // rewrites the earlier tags, and an empty list or more than three entries leaves the
            // tags hidden.
            homeViewHolder.iconTv01.setVisibility(View.GONE);
            homeViewHolder.iconTv02.setVisibility(View.GONE);
            homeViewHolder.iconTv03.setVisibility(View.GONE);
            if (trait.size() > 0) {
                if (trait.size()==1) {
                    homeViewHolder.esfTraitLinear.setVisibility(View.VISIBLE);
                    homeViewHolder.iconTv01.setVisibility(View.VISIBLE);
                    homeViewHolder.iconTv01.setText(""+ trait.get(0));
                    // Each tag slot always gets the same fixed colour, so a tag's colour depends
                    // on its position, not on its text.
                    homeViewHolder.iconTv01.setBackgroundColor(Color.parseColor("#200db6e0"));

                }
            }
            if (trait.size() > 1) {
                if (trait.size()==2) {
                    homeViewHolder.esfTraitLinear.setVisibility(View.VISIBLE);
                    homeViewHolder.iconTv01.setVisibility(View.VISIBLE);
                    homeViewHolder.iconTv01.setText(""+ trait.get(0));
                    homeViewHolder.iconTv01.setBackgroundColor(Color.parseColor("#200db6e0"));
                    homeViewHolder.iconTv02.setVisibility(View.VISIBLE);
                    homeViewHolder.iconTv02.setText(""+trait.get(1));
                    homeViewHolder.iconTv02.setBackgroundColor(Color.parseColor("#2020cf94"));
                }
            }
            if (trait.size() > 2) {
                if (trait.size()==3) {
                    homeViewHolder.esfTraitLinear.setVisibility(View.VISIBLE);
                    homeViewHolder.iconTv01.setVisibility(View.VISIBLE);
                    homeViewHolder.iconTv01.setText(""+ trait.get(0));
                    homeViewHolder.iconTv01.setBackgroundColor(Color.parseColor("#200db6e0"));
                    homeViewHolder.iconTv02.setVisibility(View.VISIBLE);
                    homeViewHolder.iconTv02.setText(""+trait.get(1));
                    homeViewHolder.iconTv02.setBackgroundColor(Color.parseColor("#2020cf94"));
                    homeViewHolder.iconTv03.setVisibility(View.VISIBLE);
                    homeViewHolder.iconTv03.setText(""+trait.get(2));
                    homeViewHolder.iconTv03.setBackgroundColor(Color.parseColor("#20f35d14"));
                }
            }

        } else if (houseType == 2) {
            // The rental section follows the resale layout but shows the subtitle where resale
            // shows commission, and it prices per month.
            homeViewHolder.esfLl.setVisibility(View.GONE);
            homeViewHolder.zfLl.setVisibility(View.VISIBLE);

            homeViewHolder.houseNameTextView02.setText(out.getTitle()+"");
            homeViewHolder.commissionTv02.setText(out.getSubtitle()+"");
            //价格
            if (!TextUtils.isEmpty(out.getPrice())) {
                // For example, price "3500" shows as "3500元/月". An empty or null price gives the
                // no-data text.
                homeViewHolder.priceTv02.setText(out.getPrice() + "元/月");
            } else {
                homeViewHolder.priceTv02.setText("暂无数据");
            }
            //面积
            if (!TextUtils.isEmpty(out.getHouseArea())) {
                // Uses the same layout and area rule as the resale branch, written to the rental
                // section's own views.
                homeViewHolder.layoutTv02.setText(out.getLayout() + " " + out.getHouseArea() + "㎡");
            } else {
                homeViewHolder.layoutTv02.setText(out.getLayout() + " 暂无数据");
            }
            //图片
            GlideImageLaoder laoder = new GlideImageLaoder();
            // Writes into the same image view as the resale branch, since both sections share it.
            laoder.displayImage(mContext, Config.imgUrl + out.getPhoto(), homeViewHolder.imgUrlImageView);

            List<String> trait = out.getTrait();
            // The rental tags follow the same count rules as the resale tags, using their own
            // three views and zfTraitLinear. All three start hidden, so a recycled row drops tags
            // it showed before.
            homeViewHolder.iconTv0101.setVisibility(View.GONE);
            homeViewHolder.iconTv0202.setVisibility(View.GONE);
            homeViewHolder.iconTv0303.setVisibility(View.GONE);
            if (trait.size() > 0) {
                if (trait.size()==1) {
                    // In this branch the tags get visibility, trait text and colour.
                    homeViewHolder.zfTraitLinear.setVisibility(View.VISIBLE);
                    homeViewHolder.iconTv0101.setVisibility(View.VISIBLE);
                    homeViewHolder.iconTv0101.setText(""+ trait.get(0));
                    homeViewHolder.iconTv0101.setBackgroundColor(Color.parseColor("#200db6e0"));

                }
            }
            if (trait.size() > 1) {
                if (trait.size()==2) {
                    homeViewHolder.zfTraitLinear.setVisibility(View.VISIBLE);
                    homeViewHolder.iconTv0101.setVisibility(View.VISIBLE);
                    homeViewHolder.iconTv0101.setText(""+ trait.get(0));
                    homeViewHolder.iconTv0101.setBackgroundColor(Color.parseColor("#200db6e0"));
                    homeViewHolder.iconTv0202.setVisibility(View.VISIBLE);
                    homeViewHolder.iconTv0202.setText(""+trait.get(1));
                    homeViewHolder.iconTv0202.setBackgroundColor(Color.parseColor("#2020cf94"));
                }
            }
            if (trait.size() > 2) {
                if (trait.size()==3) {
                    homeViewHolder.zfTraitLinear.setVisibility(View.VISIBLE);
                    homeViewHolder.iconTv0101.setVisibility(View.VISIBLE);
                    homeViewHolder.iconTv0101.setText(""+ trait.get(0));
                    homeViewHolder.iconTv0101.setBackgroundColor(Color.parseColor("#200db6e0"));
                    homeViewHolder.iconTv0202.setVisibility(View.VISIBLE);
                    homeViewHolder.iconTv0202.setText(""+trait.get(1));
                    homeViewHolder.iconTv0202.setBackgroundColor(Color.parseColor("#2020cf94"));
                    homeViewHolder.iconTv0303.setVisibility(View.VISIBLE);
                    homeViewHolder.iconTv0303.setText(""+trait.get(2));
                    homeViewHolder.iconTv0303.setBackgroundColor(Color.parseColor("#20f35d14"));
                }
            }

        }
    }

    class NewHouseSellViewHolder extends BaseViewHolder {
        TextView iconTv03;
        TextView priceTv02;
        TextView layoutTv02;
        @BindView(R.id.houseName_textView02)
        TextView houseNameTextView02;
        @BindView(R.id.icon_tv0101)
        TextView iconTv0101;
        TextView iconTv0202;
        TextView iconTv0303;
        @BindView(R.id.zf_trait_linear)
        LinearLayout zfTraitLinear;
        ImageView imgUrlImageView;
        TextView houseNameTextView;
        TextView commissionTv01;
        TextView priceTv;
        TextView layoutTv;
        TextView iconTv01;
        @BindView(R.id.icon_tv02)
        TextView iconTv02;
        LinearLayout esfTraitLinear;
        LinearLayout zfLl;
        LinearLayout esfLl;
        TextView commissionTv02;

        public NewHouseSellViewHolder(View itemView) {
            super(itemView);
            esfLl = (LinearLayout)itemView.findViewById(R.id.esf_ll);
            imgUrlImageView = (ImageView) itemView.findViewById(R.id.imgUrl_imageView);
            houseNameTextView = (TextView) itemView.findViewById(R.id.houseName_textView);
            esfTraitLinear = (LinearLayout)itemView.findViewById(R.id.esf_trait_linear);
            commissionTv01 = (TextView) itemView.findViewById(R.id.commission_tv01);
            iconTv01 = (TextView) itemView.findViewById(R.id.icon_tv01);
            iconTv02 = (TextView) itemView.findViewById(R.id.icon_tv02);
            iconTv03 = (TextView) itemView.findViewById(R.id.icon_tv03);
            priceTv = (TextView) itemView.findViewById(R.id.price_tv);
            layoutTv = (TextView) itemView.findViewById(R.id.layout_tv);

            // Views from here down belong to the rental section and are the ones written by the
            // houseType 2 branch.
            zfLl = (LinearLayout)itemView.findViewById(R.id.zf_ll);
            houseNameTextView02 = (TextView) itemView.findViewById(R.id.houseName_textView02);
            zfTraitLinear = (LinearLayout)itemView.findViewById(R.id.zf_trait_linear);
            commissionTv02 = (TextView) itemView.findViewById(R.id.commission_tv02);
            iconTv0101 = (TextView) itemView.findViewById(R.id.icon_tv0101);
            iconTv0202 = (TextView) itemView.findViewById(R.id.icon_tv0202);
            iconTv0303 = (TextView) itemView.findViewById(R.id.icon_tv0303);
            priceTv02 = (TextView) itemView.findViewById(R.id.price_tv02);
            layoutTv02 = (TextView) itemView.findViewById(R.id.layout_tv02);
        }
    }
}
