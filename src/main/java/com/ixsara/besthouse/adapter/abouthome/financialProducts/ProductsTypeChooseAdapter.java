/*
 * Shows product-type choices as cells one fifth of the screen wide, each with its name. Cells
 * whose bean flag is set are drawn in orange, and the rest in gray.
 */
package com.ixsara.besthouse.adapter.abouthome.financialProducts;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.mylibrary.ViewUtil.AdaptationUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseViewHolder;

public class ProductsTypeChooseAdapter extends BaseRecyclerViewAdapter<ProductsTypeChooseBean> {

    private ProductsTypeChooseViewHolder viewHolder;

    public ProductsTypeChooseAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.good_buiness_info_item, viewGroup, false);
        ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
        // Integer division by 5 lets five cells fill the display width, e.g. 1080 px gives 216 px
        // per cell. This relies on the inflated root already having layout params.
        layoutParams.width = AdaptationUtil.getDisplay(mContext).x/5;
        mView.setLayoutParams(layoutParams);
        // The field keeps only the holder created last; each earlier one is replaced.
        viewHolder = new ProductsTypeChooseViewHolder(mView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        super.onBindViewHolder(baseViewHolder, position);
        final ProductsTypeChooseViewHolder holder = (ProductsTypeChooseViewHolder) baseViewHolder;
        ProductsTypeChooseBean goodBuinessBean = mList.get(position);
        holder.goodBuinessItem.setText(goodBuinessBean.getName());
        // Selected state is cleared on every bind; only getFlag decides how the cell is
        // highlighted.
        holder.goodBuinessItem.setSelected(false);
        // Both branches set text and background, so a recycled cell never keeps the colors of the
        // item it showed before.
        if (goodBuinessBean.getFlag()) {
            holder.goodBuinessItem.setTextColor(ContextCompat.getColor(mContext, R.color.orange1));
            holder.goodBuinessItem.setBackgroundResource(R.color.orangeBg);
        } else{
            // This gray comes from the R class of another module, not from this app's resources.
            holder.goodBuinessItem.setTextColor(ContextCompat.getColor(mContext, com.elvotec.zona.commponent.R.color.gray));
            holder.goodBuinessItem.setBackgroundResource(R.color.gray1);
        }
    }


    class ProductsTypeChooseViewHolder extends BaseViewHolder {
        TextView goodBuinessItem;

        public ProductsTypeChooseViewHolder(View itemView) {
            super(itemView);
            goodBuinessItem = itemView.findViewById(R.id.good_buiness_info_item);
        }
    }

}
