/*
 * Lists bank cards from ResultCode.Data.BankCommand entries, filling each row with the bank title,
 * a card-type label and the card number. Rows are inflated at their layout size, and each bind
 * writes only those three texts.
 */
package com.ixsara.besthouse.adapter.aboutmine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseViewHolder;
import com.ixsara.besthouse.bean.user.ResultCode;

public class MoneyCardItemAdapter extends BaseRecyclerViewAdapter<ResultCode.Data.BankCommand> {

    public MoneyCardItemAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.money_card_item, parent, false);

        MoneyCardItemViewHolder moneyCardItemViewHolder = new MoneyCardItemViewHolder(inflate);
        return moneyCardItemViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        super.onBindViewHolder(baseViewHolder, position);

        MoneyCardItemViewHolder moneyCardItemViewHolder = (MoneyCardItemViewHolder) baseViewHolder;
        ResultCode.Data.BankCommand moneyCardBean = mList.get(position);

        moneyCardItemViewHolder.cardName.setText(moneyCardBean.getBank_title());
        // The type label is the same fixed string for every card; nothing in the bean changes it.
        moneyCardItemViewHolder.cardType.setText("储蓄卡");
        // The number is shown exactly as getBank_number returns it, with no masking or formatting
        // here.
        moneyCardItemViewHolder.cardNumber.setText(moneyCardBean.getBank_number());
    }

    class MoneyCardItemViewHolder extends BaseViewHolder {

        private ImageView imageUrl;
        private LinearLayout imageBgUrl;
        private TextView cardName, cardType, cardNumber;

        /**
         * All five child views are looked up once per holder, so binding avoids repeated searches.
         * The logo and background are found here, but binding sets only the three text views.
         */
        public MoneyCardItemViewHolder(View itemView) {
            super(itemView);
            imageUrl = (ImageView) itemView.findViewById(R.id.cardLogo);
            imageBgUrl = (LinearLayout) itemView.findViewById(R.id.cardBg);
            cardName = (TextView) itemView.findViewById(R.id.cardName);
            cardType = (TextView) itemView.findViewById(R.id.cardType);
            cardNumber = (TextView) itemView.findViewById(R.id.cardNumber);
        }
    }

}
