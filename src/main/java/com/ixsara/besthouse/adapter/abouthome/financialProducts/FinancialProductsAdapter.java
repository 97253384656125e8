/*
 * Shows financial products as cards. Each DataBean fills one inflated item: a logo image loaded
 * from a URL, plus title, rate, quota range, loan cycle, payout time and preferential-policy text.
 * The last four fields are shown after fixed Chinese label prefixes.
 */
package com.ixsara.besthouse.adapter.abouthome.financialProducts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseViewHolder;
import com.ixsara.besthouse.bean.home.FinancialProductsCommand;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.utils.GlideImageLaoder;

public class FinancialProductsAdapter extends BaseRecyclerViewAdapter<FinancialProductsCommand.DataBean> {

    public FinancialProductsAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.financial_products_item, viewGroup, false);
        NewHouseInfoViewHolder newHouseInfoViewHolder = new NewHouseInfoViewHolder(mView);
        return newHouseInfoViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        super.onBindViewHolder(baseViewHolder, position);
        NewHouseInfoViewHolder holder = (NewHouseInfoViewHolder) baseViewHolder;
        FinancialProductsCommand.DataBean infoBean = mList.get(position);
        // A new loader is made on every bind; the logo path is added to the base Config.imgUrl.
        GlideImageLaoder laoder = new GlideImageLaoder();
        laoder.displayImage(mContext, Config.imgUrl + infoBean.getLogo(), holder.photo_iv);
        holder.loanType_tv.setText(infoBean.getTitle());
        // Loan_rate goes into the monthly text view as is, with no label.
        holder.monthly_tv.setText(infoBean.getLoan_rate());
        // Prefixes are joined to the raw value; a null value appears as the text "null".
        holder.quotaRange_tv.setText("额度范围：" + infoBean.getQuota_range());
        holder.loanCycle_tv.setText("贷款周期：" + infoBean.getLoan_cycle());
        holder.moneyTime_tv.setText("下款时间："+infoBean.getNext_time());
        holder.favoured_tv.setText("优惠政策："+infoBean.getFavoured_policy());
    }



    /**
     * Holds the seven views of one product card, found once when the holder is created.
     */
    class NewHouseInfoViewHolder extends BaseViewHolder {
        ImageView photo_iv;
        TextView loanType_tv;
        TextView monthly_tv;
        TextView quotaRange_tv;
        TextView loanCycle_tv;
        TextView moneyTime_tv;
        TextView favoured_tv;

        public NewHouseInfoViewHolder(View itemView) {
            super(itemView);
            photo_iv = itemView.findViewById(R.id.photo_iv);
            loanType_tv = itemView.findViewById(R.id.loanType_tv);
            monthly_tv = itemView.findViewById(R.id.monthly_tv);
            quotaRange_tv = itemView.findViewById(R.id.quotaRange_tv);
            loanCycle_tv = itemView.findViewById(R.id.loanCycle_tv);
            moneyTime_tv = itemView.findViewById(R.id.moneyTime_tv);
            favoured_tv = itemView.findViewById(R.id.favoured_tv);
        }
    }
}
