/*
 * Shows one row per ReportSeeingCustomerItemBean with seven text fields: customer name, gender,
 * jinDu, phone number, house name, house type and grade. onCreateViewHolder inflates
 * report_seeing_customer_item, and the holder resolves all seven TextViews once by id.
 * onBindViewHolder then only copies the bean's seven getters into them. Every field is written on
 * every bind, so no text from an earlier row survives in a recycled holder.
 */
package com.ixsara.besthouse.adapter.abouthome.reportseeing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseViewHolder;

public class ReportSeeingCustomerItemAdapter extends BaseRecyclerViewAdapter<ReportSeeingCustomerItemBean> {
    public ReportSeeingCustomerItemAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.report_seeing_customer_item, viewGroup, false);
        ReportSeeingCustomerItemViewHolder viewHolder = new ReportSeeingCustomerItemViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        super.onBindViewHolder(baseViewHolder, position);
        // The cast holds because this adapter's onCreateViewHolder only ever returns this holder
        // type.
        ReportSeeingCustomerItemViewHolder customerViewHolder = (ReportSeeingCustomerItemViewHolder) baseViewHolder;
        // The position comes from RecyclerView and indexes the base adapter's mList directly.
        ReportSeeingCustomerItemBean itemBean  = mList.get(position);
        customerViewHolder.customerName.setText(itemBean.getCustomerName());
        customerViewHolder.customerGender.setText(itemBean.getCustomerGender());
        customerViewHolder.jinDu.setText(itemBean.getJinDu());
        customerViewHolder.phoneNumber.setText(itemBean.getPhoneNumber());
        customerViewHolder.houseName.setText(itemBean.getHouseName());
        customerViewHolder.houseType.setText(itemBean.getHouseType());
        customerViewHolder.grade.setText(itemBean.getGrade());
    }

    class ReportSeeingCustomerItemViewHolder extends BaseViewHolder {
        /**
         * These fields are private, yet the enclosing adapter reads them directly, which Java
         * allows for members of an inner class.
         */
        private TextView customerName;
        private TextView customerGender;
        private TextView jinDu;
        private TextView phoneNumber;
        private TextView houseName;
        private TextView houseType;
        private TextView grade;
        public ReportSeeingCustomerItemViewHolder(View itemView) {
            super(itemView);
            customerName = (TextView) itemView.findViewById(R.id.customerName);
            customerGender = (TextView) itemView.findViewById(R.id.customerGender);
            // The jinDu field is found through the lower-case id jindu, while each of the other
            // ids matches its field name.
            jinDu = (TextView) itemView.findViewById(R.id.jindu);
            phoneNumber = (TextView) itemView.findViewById(R.id.phoneNumber);
            houseName = (TextView) itemView.findViewById(R.id.houseName);
            houseType = (TextView) itemView.findViewById(R.id.houseType);
            grade = (TextView) itemView.findViewById(R.id.grade);

        }
    }
}
