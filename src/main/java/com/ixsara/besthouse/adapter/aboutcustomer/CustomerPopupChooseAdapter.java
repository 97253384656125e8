/*
 * Adapter for a customer filter popup whose rows are either a price-range row or a business-type
 * group showing its entries in a nested four-column grid. The row type comes only from the row's
 * position, and the matching holder is created and bound here. The price row reads its starting
 * range from the min and max price strings kept in SaveCommand. Moving the double slider writes
 * the new range back there, so a later bind shows the same values.
 */
package com.ixsara.besthouse.adapter.aboutcustomer;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.mylibrary.ViewUtil.StringUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.aboutmine.GoodBuinessBean;
import com.ixsara.besthouse.adapter.aboutmine.GoodBuinessItemAdapter;
import com.ixsara.besthouse.adapter.aboutmine.PersonalTypeBean;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseViewHolder;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.view.SeekBarPressure;

import java.util.List;

public class CustomerPopupChooseAdapter extends BaseRecyclerViewAdapter<PersonalTypeBean> {

    /**
     * Price that matches 100% on the slider; slider progress is a percentage of this value.
     */
    private static final int PRICE_SEEKBAR_MAX = 800;
    private EditText minPriceEt;
    private EditText maxPriceEt;

    private static boolean flag;

    private List<Boolean> isCheckList;
    private String seekBarMin;
    private String seekBarMax;


    public CustomerPopupChooseAdapter(Context context) {
        super(context);
    }

    /**
     * The ordinals act as view types: 0 for the price row, 1 for a business-type row.
     */
    private enum ITEM_TYPE {
        ITEM_TYPE_Theme,
        ITEM_TYPE_Video
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Stays null only for a view type other than the two ordinals that getItemViewType
        // returns.
        BaseViewHolder baseViewHolder=null;
        if (viewType == ITEM_TYPE.ITEM_TYPE_Theme.ordinal()) {
            View mView = LayoutInflater.from(mContext).inflate(R.layout.choose_price_item, viewGroup, false);
            baseViewHolder = new PriceViewHolder(mView);
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_Video.ordinal()) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.good_buiness_type_item, viewGroup, false);
            baseViewHolder = new PersonalTypeViewHolder(view);
        }
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        super.onBindViewHolder(baseViewHolder, position);

        if (baseViewHolder instanceof PriceViewHolder) {
            final PriceViewHolder holder = (PriceViewHolder) baseViewHolder;
            // With no stored minimum, the text shows 0 and the low thumb keeps its current
            // progress.
            if (StringUtil.isEmpty(SaveCommand.getMinPricePop())){
                holder.minPriceEt.setText("0");
            } else {
                holder.minPriceEt.setText(SaveCommand.getMinPricePop() + "");
                // Converts the stored price to a percentage, e.g. "200" gives 200 / 800 * 100 =
                // 25.0. The stored string must parse as a number, or parseDouble throws.
                Double progress = Double.parseDouble(SaveCommand.getMinPricePop()) / PRICE_SEEKBAR_MAX * 100;
                holder.seekBarPressure.setProgressLow(progress);
            }

            // With no stored maximum, the text shows the full 800 and the high thumb is left
            // alone.
            if (StringUtil.isEmpty(SaveCommand.getMaxPricePop())){
                holder.maxPriceEt.setText(PRICE_SEEKBAR_MAX + "");
            } else {
                holder.maxPriceEt.setText(SaveCommand.getMaxPricePop() + "");
                Double progress = Double.parseDouble(SaveCommand.getMaxPricePop()) / PRICE_SEEKBAR_MAX * 100;
                holder.seekBarPressure.setProgressHigh(progress);
            }


            // A new listener is set on every bind, so it always updates the holder that was bound
            // last.
            holder.seekBarPressure.setOnSeekBarChangeListener(new SeekBarPressure.OnSeekBarChangeListener() {
                @Override
                public void onProgressBefore() {

                }

                @Override
                public void onProgressChanged(SeekBarPressure seekBar, double progressLow, double progressHigh) {
                    // Turns the percentage back into a whole price, e.g. 25.0 gives 200 and 33.3
                    // gives 266 (the int cast drops the fraction). The same value goes to the
                    // EditText and to SaveCommand.
                    holder.minPriceEt.setText((int) (progressLow / 100 * PRICE_SEEKBAR_MAX) + "");
                    SaveCommand.setMinPricePop((int) (progressLow / 100 * PRICE_SEEKBAR_MAX) + "");
                    holder.maxPriceEt.setText((int) (progressHigh / 100 * PRICE_SEEKBAR_MAX) + "");
                    SaveCommand.setMaxPricePop((int) (progressHigh / 100 * PRICE_SEEKBAR_MAX) + "");
                }

                @Override
                public void onProgressAfter() {

                }
            });


        } else if (baseViewHolder instanceof PersonalTypeViewHolder) {
            PersonalTypeViewHolder holder = (PersonalTypeViewHolder) baseViewHolder;
            // Each bind creates a new GridLayoutManager and a new GoodBuinessItemAdapter for the
            // inner grid, and passes that grid to the adapter.
            PersonalTypeBean personalTypeBean = mList.get(position);
            holder.goodBuinessName.setText(personalTypeBean.getName());
            List<GoodBuinessBean> list = personalTypeBean.getList();
            holder.goodBuinessInfoItemRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
            GoodBuinessItemAdapter goodBuinessItemAdapter = new GoodBuinessItemAdapter(mContext);
            goodBuinessItemAdapter.setList(list);
            goodBuinessItemAdapter.setRecyclerView(holder.goodBuinessInfoItemRecyclerView);
            holder.goodBuinessInfoItemRecyclerView.setAdapter(goodBuinessItemAdapter);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only a position whose remainder by the list size is 2 becomes the price row. For
        // positions below the size this means position 2, e.g. with 5 items, rows 0, 1, 3 and 4
        // are business types.
        return position % mList.size() == 2 ? ITEM_TYPE.ITEM_TYPE_Theme.ordinal() : ITEM_TYPE.ITEM_TYPE_Video.ordinal();
    }

    class PersonalTypeViewHolder extends BaseViewHolder {

        private TextView goodBuinessName;
        private RecyclerView goodBuinessInfoItemRecyclerView;

        public PersonalTypeViewHolder(View itemView) {
            super(itemView);
            goodBuinessName = itemView.findViewById(R.id.good_buiness_type_item);
            goodBuinessInfoItemRecyclerView = itemView.findViewById(R.id.good_buiness_info_item_recyclerView);
        }
    }


    class PriceViewHolder extends BaseViewHolder {

        private EditText minPriceEt;
        private EditText maxPriceEt;
        private SeekBarPressure seekBarPressure;

        public PriceViewHolder(View itemView) {
            super(itemView);
            minPriceEt = itemView.findViewById(R.id.minPrice_et);
            maxPriceEt = itemView.findViewById(R.id.maxPrice_et);
            seekBarPressure = itemView.findViewById(R.id.seekBar_price);
        }
    }
}
