/*
 * Renders one tappable label per business option, each cell a quarter of the screen wide, and
 * leaves at most one option highlighted after any tap. A label's colors come only from its bean's
 * flag, so the click handler changes flags in the list and then rebinds every row through
 * notifyDataSetChanged instead of restyling the tapped view directly.
 */
package com.ixsara.besthouse.adapter.aboutmine;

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

public class GoodBuinessItemAdapter extends BaseRecyclerViewAdapter<GoodBuinessBean> {

    /**
     * Keeps only the most recently created holder; each onCreateViewHolder call replaces it.
     */
    private GoodBuinessItemViewHolder viewHolder;

    public GoodBuinessItemAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.good_buiness_info_item, parent, false);

        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        // The width is a quarter of the display's x value, e.g. 1080 / 4 = 270, so four cells fill
        // a row of the four-span grid that PersonalTypeAdapter gives this adapter.
        layoutParams.width = AdaptationUtil.getDisplay(mContext).x / 4;
        inflate.setLayoutParams(layoutParams);

        viewHolder = new GoodBuinessItemViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, final int position) {
        super.onBindViewHolder(baseViewHolder, position);
        GoodBuinessItemViewHolder holder = (GoodBuinessItemViewHolder) baseViewHolder;
        final GoodBuinessBean goodBuinessBean = mList.get(position);

        holder.goodBuinessItem.setText(goodBuinessBean.getGoodBuiness());
        // A recycled view may still be selected by PersonalTypeAdapter's click handler, so the
        // selected state is reset before the flag-based styling is applied.
        holder.goodBuinessItem.setSelected(false);

        if (goodBuinessBean.getFlag()) {
            holder.goodBuinessItem.setTextColor(ContextCompat.getColor(mContext, R.color.orange1));
            holder.goodBuinessItem.setBackgroundResource(R.color.orangeBg);

        } else {
            holder.goodBuinessItem.setTextColor(ContextCompat.getColor(mContext, com.elvotec.zona.commponent.R.color.gray));
            holder.goodBuinessItem.setBackgroundResource(R.color.gray1);

        }
        holder.goodBuinessItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Other flags are cleared before this one is toggled. With flags [true, false,
                // false], tapping index 2 gives [false, false, true], and tapping it again clears
                // every flag.
                for (int i = 0; i < mList.size(); i++) {
                    if (i != position) {
                        mList.get(i).setFlag(false);
                    }
                }
                mList.get(position).setFlag(!mList.get(position).getFlag());
                notifyDataSetChanged();
            }
        });
    }

    class GoodBuinessItemViewHolder extends BaseViewHolder {
        TextView goodBuinessItem;

        public GoodBuinessItemViewHolder(View itemView) {
            super(itemView);
            goodBuinessItem = (TextView) itemView.findViewById(R.id.good_buiness_info_item);
        }
    }
}
