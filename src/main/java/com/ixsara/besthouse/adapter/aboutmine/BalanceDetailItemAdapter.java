/*
 * Shows BalanceDetail entries in rows inflated from balance_detail_item, one entry per position of
 * the inherited mList. onCreateViewHolder wraps each row in a holder that looks up four text views
 * once, and onBindViewHolder copies the entry's title, time, balance and deal amount into them as
 * given, with no formatting.
 */
package com.ixsara.besthouse.adapter.aboutmine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseViewHolder;
import com.ixsara.besthouse.bean.mine.BalanceDetailResultCode;

/**
 * Item type is BalanceDetailResultCode.BalanceDetail; the list and context are held by the base
 * adapter.
 */
public class BalanceDetailItemAdapter extends BaseRecyclerViewAdapter<BalanceDetailResultCode.BalanceDetail>{

    public BalanceDetailItemAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.balance_detail_item,
                parent, false);

        BalanceDetailItemViewHolder viewHolder = new BalanceDetailItemViewHolder(view);


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        super.onBindViewHolder(baseViewHolder, position);
        BalanceDetailItemViewHolder customerViewHolder = (BalanceDetailItemViewHolder) baseViewHolder;
        // The cast above holds because onCreateViewHolder only creates
        // BalanceDetailItemViewHolder; the item comes from mList at the position RecyclerView asks
        // for.
        BalanceDetailResultCode.BalanceDetail itemBean = mList.get(position);
        //名字
        customerViewHolder.name_tv.setText(itemBean.getTitle());
        //时间
        customerViewHolder.time_tv.setText(itemBean.getTime());
        //余额
        customerViewHolder.ye_tv.setText(itemBean.getBalance());
        // The deal amount goes into number_tv with no sign or unit added here.
        customerViewHolder.number_tv.setText(itemBean.getDealMoney());



    }

    /**
     *内部类
     */
    class BalanceDetailItemViewHolder extends BaseViewHolder {
        /**
         * name_tv, time_tv, ye_tv and number_tv map to the matching IDs in balance_detail_item.
         */
        private TextView name_tv, time_tv,ye_tv;
        private   TextView number_tv;

        public BalanceDetailItemViewHolder(View itemView) {
            super(itemView);

            name_tv = (TextView) itemView.findViewById(R.id.name_tv);
            time_tv = (TextView) itemView.findViewById(R.id.time_tv);
            ye_tv = (TextView) itemView.findViewById(R.id.ye_tv);
            number_tv =(TextView) itemView.findViewById(R.id.number_tv);

        }
    }
}
