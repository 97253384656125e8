/*
 * Binds name and info pairs from CustomerDetailBean to customer_detail_item cells. Each cell's
 * width is fixed at half the display width when the holder is created. Empty info is shown as "--"
 * instead of a blank.
 */
package com.ixsara.besthouse.adapter.aboutcustomer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.mylibrary.ViewUtil.AdaptationUtil;
import com.example.mylibrary.ViewUtil.StringUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseViewHolder;

public class CustomerDetailAdapter extends BaseRecyclerViewAdapter<CustomerDetailBean> {

    public CustomerDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View inflate = LayoutInflater.from(mContext).inflate(R.layout.customer_detail_item, parent, false);

        // Inflating with a parent but without attaching gives the view the parent's layout params,
        // so layoutParams is not null here.
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        // Half of the display width in pixels; for example a 1080 px wide display gives 540 px
        // cells.
        layoutParams.width = AdaptationUtil.getDisplay(mContext).x / 2;
        inflate.setLayoutParams(layoutParams);

        CustomerDetailViewHolder customerDetailViewHolder = new CustomerDetailViewHolder(inflate);


        return customerDetailViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        super.onBindViewHolder(baseViewHolder, position);

        CustomerDetailViewHolder customerDetailViewHolder = (CustomerDetailViewHolder) baseViewHolder;

        CustomerDetailBean infoBean = mList.get(position);


        String info = infoBean.getInfo();

        customerDetailViewHolder.name.setText(infoBean.getName());
        // When StringUtil.isEmpty reports the info empty, "--" is shown so the cell is never
        // blank; the name is always set as given.
        if (StringUtil.isEmpty(info)) {
            customerDetailViewHolder.info.setText("--");
        } else {
            customerDetailViewHolder.info.setText(info);
        }
    }


    /**
     * Holds the label view and value view of one detail cell.
     */
    class CustomerDetailViewHolder extends BaseViewHolder {
        TextView name, info;

        public CustomerDetailViewHolder(View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.name);
            info = itemView.findViewById(R.id.info);
        }
    }
}
