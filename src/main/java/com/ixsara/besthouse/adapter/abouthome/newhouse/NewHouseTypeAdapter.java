/*
 * Shows GoodBuinessBean entries as text tags whose colours reflect each entry's flag.
 * onCreateViewHolder inflates new_house_type_item, forces each item to one fifth of the display
 * width so five items span it, and builds the holder. onBindViewHolder sets the text, clears
 * selection and picks orange or gray styling from getFlag().
 */
package com.ixsara.besthouse.adapter.abouthome.newhouse;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.mylibrary.ViewUtil.AdaptationUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.aboutmine.GoodBuinessBean;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseViewHolder;

public class NewHouseTypeAdapter extends BaseRecyclerViewAdapter<GoodBuinessBean>{

    private GoodBuinessItemViewHolder viewHolder;

    public NewHouseTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.new_house_type_item, viewGroup, false);
        // The params exist because the view was inflated against the parent; only the width is
        // overridden. With an x of 1080, integer division gives 216 per item, and 1083 also gives
        // 216.
        ViewGroup.LayoutParams layoutParams=view.getLayoutParams();
        layoutParams.width= AdaptationUtil.getDisplay(mContext).x/5;
        view.setLayoutParams(layoutParams);
        viewHolder = new GoodBuinessItemViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        super.onBindViewHolder(baseViewHolder, position);
        GoodBuinessItemViewHolder holder = (GoodBuinessItemViewHolder) baseViewHolder;
        GoodBuinessBean goodBuinessBean = mList.get(position);
        holder.goodBuinessItem.setText(goodBuinessBean.getGoodBuiness());

        // Selection is cleared on every bind so a reused holder never carries a selected state
        // from an earlier row.
        holder.goodBuinessItem.setSelected(false);

        // Each branch sets both text colour and background, so a recycled view that showed a
        // flagged entry is fully restyled for an unflagged one, and the reverse.
        if (goodBuinessBean.getFlag()) {
            holder.goodBuinessItem.setTextColor(ContextCompat.getColor(mContext, R.color.orange1));
            holder.goodBuinessItem.setBackgroundResource(R.color.orangeBg);
        } else {
            // This gray comes from the com.elvotec.zona.commponent R class rather than this
            // module's R, so that module must define the colour.
            holder.goodBuinessItem.setTextColor(ContextCompat.getColor(mContext, com.elvotec.zona.commponent.R.color.gray));
            holder.goodBuinessItem.setBackgroundResource(R.color.gray1);
        }
    }

    class GoodBuinessItemViewHolder extends BaseViewHolder {
        TextView goodBuinessItem;
        public GoodBuinessItemViewHolder(View itemView) {
            super(itemView);
            goodBuinessItem = (TextView) itemView.findViewById(R.id.good_buiness_info_item);
        }
    }
}
