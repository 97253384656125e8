/*
 * Shows GoodBuinessBean entries as rows of text, one TextView per entry, using the base adapter's
 * mContext and mList. onCreateViewHolder inflates new_house_sell_point_item and wraps it in a
 * holder that looks the text view up once. onBindViewHolder then only copies the entry's
 * getGoodBuiness() value into that view.
 */
package com.ixsara.besthouse.adapter.abouthome.newhouse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.aboutmine.GoodBuinessBean;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseViewHolder;

public class NewHouseSellPointItemAdapter extends BaseRecyclerViewAdapter<GoodBuinessBean> {
    public NewHouseSellPointItemAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row layout params from
        // the RecyclerView without adding it, since RecyclerView attaches rows itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.new_house_sell_point_item, viewGroup, false);
        NewHouseSellPointItemViewHolder viewHolder = new NewHouseSellPointItemViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        super.onBindViewHolder(baseViewHolder, position);
        NewHouseSellPointItemViewHolder holder = (NewHouseSellPointItemViewHolder) baseViewHolder;
        GoodBuinessBean goodBuinessBean = mList.get(position);
        holder.goodBuinessItem.setText(goodBuinessBean.getGoodBuiness());
    }

    class NewHouseSellPointItemViewHolder extends BaseViewHolder {
        TextView goodBuinessItem;
        public NewHouseSellPointItemViewHolder(View itemView) {
            super(itemView);
            // The lookup runs once per holder, so rebinding a recycled row costs only a setText
            // call.
            goodBuinessItem = (TextView) itemView.findViewById(R.id.good_buiness_info_item);
        }
    }
}
