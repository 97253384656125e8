/*
 * Shows commission entries, the UserListBean elements of MyCommissionResultCode.DataBean, in rows
 * inflated from mine_commission_item. onCreateViewHolder builds a holder that finds seven text
 * views once. onBindViewHolder copies one entry's user, sex, status, phone, house title and house
 * type into those views as given, then shows the money field with "元" appended.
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
import com.ixsara.besthouse.bean.mine.MyCommissionResultCode;

/**
 * 佣金结算
 */
public class CommissionItemAdapter extends BaseRecyclerViewAdapter<MyCommissionResultCode.DataBean.UserListBean>{


    /**
     * The context goes to the base adapter, which keeps it as mContext for inflating rows.
     */
    public CommissionItemAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false; the RecyclerView attaches the row itself once the holder is
        // returned.
        View view = LayoutInflater.from(mContext).inflate(R.layout.mine_commission_item,
                parent, false);

        CommissionItemViewHolder viewHolder = new CommissionItemViewHolder(view);


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        super.onBindViewHolder(baseViewHolder, position);
        CommissionItemViewHolder customerViewHolder = (CommissionItemViewHolder) baseViewHolder;
        // Only the money field is formatted, with "元" appended, for example 500 becomes "500元";
        // every other field is copied unchanged.
        MyCommissionResultCode.DataBean.UserListBean itemBean = mList.get(position);
        //名字
        customerViewHolder.customerName.setText(itemBean.getUser());
        //性别
        customerViewHolder.customerGender.setText(itemBean.getSex());
        //阶段
        customerViewHolder.jinDu.setText(itemBean.getStatus());
        //手机号
        customerViewHolder.phoneNumber.setText(itemBean.getPhone());
        //楼盘名
        customerViewHolder.houseName.setText(itemBean.getHouseTitle());
        //户型
        customerViewHolder.houseType.setText(itemBean.getHouseType());
        //预计佣金
        customerViewHolder.grade.setText(itemBean.getMoney()+"元");



    }

    /**
     *内部类
     */
    class CommissionItemViewHolder extends BaseViewHolder {
        /**
         * Each field matches an ID in mine_commission_item; jinDu is bound to R.id.jindu and shows
         * the status.
         */
        private TextView customerName,customerGender,jinDu,phoneNumber,houseName,houseType,grade;

        public CommissionItemViewHolder(View itemView) {
            super(itemView);

            customerName = (TextView) itemView.findViewById(R.id.customerName);
            customerGender = (TextView) itemView.findViewById(R.id.customerGender);
            jinDu = (TextView) itemView.findViewById(R.id.jindu);
            phoneNumber = (TextView) itemView.findViewById(R.id.phoneNumber);
            houseName = (TextView) itemView.findViewById(R.id.houseName);
            houseType = (TextView) itemView.findViewById(R.id.houseType);
            grade = (TextView) itemView.findViewById(R.id.grade);

        }
    }
}
