/*
 * Binds CustomerFollowBean entries from the base adapter's mList to customer_follow_item rows,
 * copying time, name type, name and info into four text views. The base onBindViewHolder runs
 * first, then the holder is cast to CustomerFollowViewHolder, the only type onCreateViewHolder
 * returns.
 */
package com.ixsara.besthouse.adapter.aboutcustomer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseViewHolder;

public class CustomerFollowAdapter extends BaseRecyclerViewAdapter<CustomerFollowBean> {

    public CustomerFollowAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View inflate = LayoutInflater.from(mContext).inflate(R.layout.customer_follow_item, parent, false);
        CustomerFollowViewHolder customerFollowViewHolder = new CustomerFollowViewHolder(inflate);
        return customerFollowViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        super.onBindViewHolder(baseViewHolder, position);

        CustomerFollowViewHolder customerFollowViewHolder = (CustomerFollowViewHolder) baseViewHolder;

        CustomerFollowBean infoBean = mList.get(position);

        // Each field is set as given, with no check for empty values, so every row shows exactly
        // what its bean holds.
        customerFollowViewHolder.time.setText(infoBean.getTime());
        customerFollowViewHolder.nameType.setText(infoBean.getNameType());
        customerFollowViewHolder.name.setText(infoBean.getName());
        customerFollowViewHolder.info.setText(infoBean.getInfo());


    }

    /**
     * Finds the four text views once per holder, so binding only sets their text.
     */
    class CustomerFollowViewHolder extends BaseViewHolder {
        TextView time, nameType, name, info;

        public CustomerFollowViewHolder(View itemView) {
            super(itemView);

            time = itemView.findViewById(R.id.time);
            nameType = itemView.findViewById(R.id.name_type);
            name = itemView.findViewById(R.id.name);
            info = itemView.findViewById(R.id.info);
        }
    }
}
