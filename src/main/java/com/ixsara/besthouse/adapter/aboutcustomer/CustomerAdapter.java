/*
 * Binds customer records from the base adapter's mList to rows of mine_customer_item2, showing
 * name, house type, intention, source and grade. The house type label gets a background and text
 * color chosen by its exact value. onBindViewHolder calls the base class first, then casts the
 * holder to CustomerViewHolder, which onCreateViewHolder always returns.
 */
package com.ixsara.besthouse.adapter.aboutcustomer;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseViewHolder;
import com.ixsara.besthouse.bean.customer.customerResultCode;

public class CustomerAdapter extends BaseRecyclerViewAdapter<customerResultCode.data.CustomerCommand> {


    public CustomerAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.mine_customer_item2, parent, false);
        CustomerViewHolder customerViewHolder = new CustomerViewHolder(inflate);
        return customerViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        super.onBindViewHolder(baseViewHolder, position);
        CustomerViewHolder customerViewHolder = (CustomerViewHolder) baseViewHolder;

        customerResultCode.data.CustomerCommand customerCommand = mList.get(position);
        customerViewHolder.customerName.setText(customerCommand.getCustomer_name());


        String houseType = customerCommand.getType();
        customerViewHolder.houseType.setText(houseType);
        // The type is compared with equals on the value itself, so it must be non-null. Each of
        // the three known values gets a translucent background (the leading 20 is the alpha in
        // Color.parseColor's AARRGGBB form) and a matching text color. Any other value leaves both
        // colors as they were, which on a reused row means the previous binding's colors.
        if (houseType.equals("新房")) {
            customerViewHolder.houseType.setBackgroundColor(Color.parseColor("#200db6e0"));
            customerViewHolder.houseType.setTextColor(mContext.getResources().getColor(R.color.blue));

        } else if (houseType.equals("二手房")) {
            customerViewHolder.houseType.setBackgroundColor(Color.parseColor("#2020cf94"));
            customerViewHolder.houseType.setTextColor(mContext.getResources().getColor(R.color.green));

        } else if (houseType.equals("租房")) {
            customerViewHolder.houseType.setBackgroundColor(Color.parseColor("#20f35d14"));
            customerViewHolder.houseType.setTextColor(mContext.getResources().getColor(R.color.orange1));

        }


        // Region, property type and area are joined with single spaces; by Java string
        // concatenation a null part appears as the text "null".
        customerViewHolder.intention.setText(customerCommand.getRegion() + " " + customerCommand.getProperty_type() + " " + customerCommand.getArea());
        // The source field is shown in the view named news.
        customerViewHolder.news.setText(customerCommand.getSource());
        customerViewHolder.grade.setText(customerCommand.getGrade());
    }

    /**
     * Looks up the five text views once, when the holder is created, so binding only sets text and
     * colors.
     */
    class CustomerViewHolder extends BaseViewHolder {

        private TextView customerName;
        private TextView houseType;
        private TextView intention;
        private TextView news;
        private TextView grade;

        public CustomerViewHolder(View itemView) {
            super(itemView);
            customerName = (TextView) itemView.findViewById(R.id.customerName_textView);
            houseType = (TextView) itemView.findViewById(R.id.houseType_textView);
            intention = (TextView) itemView.findViewById(R.id.intention_textView);
            news = (TextView) itemView.findViewById(R.id.news_textView);
            grade = (TextView) itemView.findViewById(R.id.grade_textView);
        }
    }
}
