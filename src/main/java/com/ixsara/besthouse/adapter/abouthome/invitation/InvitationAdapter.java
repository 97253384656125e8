/*
 * Shows the list of invited users in a RecyclerView. Each row is inflated from invitation_item,
 * and InvitationViewHolder finds its views once. onBindViewHolder then copies the name, phone,
 * group name, deal count and reward amount of the entry at that position in mList into those
 * views. mList is inherited from BaseRecyclerViewAdapter.
 */
package com.ixsara.besthouse.adapter.abouthome.invitation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseViewHolder;
import com.ixsara.besthouse.bean.mine.InviteUserResultCode;
import com.ixsara.besthouse.view.CircleImageView;

/**
 *用户邀请列表适配器
 */
public class InvitationAdapter extends BaseRecyclerViewAdapter<InviteUserResultCode.Data.InviteUser> {



    public InvitationAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the RecyclerView, not the inflater, adds the row to parent;
        // parent is still passed so the root's layout parameters from the XML are applied.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.invitation_item,parent,false);
        InvitationViewHolder homeViewHolder = new InvitationViewHolder(itemView);
        return homeViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The cast holds because onCreateViewHolder only ever creates InvitationViewHolder
        // instances.
        InvitationViewHolder homeViewHolder = (InvitationViewHolder) holder;
        InviteUserResultCode.Data.InviteUser infoBean = mList.get(position);

        String userName = infoBean.getUser();
        String userPhone = infoBean.getPhone();
        String userType = infoBean.getGroupName();

        homeViewHolder.userName.setText(userName);
        homeViewHolder.userPhone.setText(userPhone);
        homeViewHolder.userType.setText(userType);
        // Concatenating with an empty string turns each value into its text form, so the
        // CharSequence overload of setText is used; for example 3 becomes "3" and a null becomes
        // "null".
        homeViewHolder.dealCount.setText("" + infoBean.getDealCount());
        homeViewHolder.rewardMoney.setText("" + infoBean.getRewardMoney());


    }



    class InvitationViewHolder extends BaseViewHolder {
        CircleImageView userPhoto;
        TextView userName;
        TextView userPhone;
        TextView userType;
        TextView dealCount;
        TextView rewardMoney;

        public InvitationViewHolder(View itemView) {
            super(itemView);
            // Every view is looked up once here and kept in a field, so binding a recycled row
            // needs no further findViewById calls.
            userPhoto = (CircleImageView) itemView.findViewById(R.id.userPhoto_tv);
            userName = (TextView) itemView.findViewById(R.id.userName_tv);
            userPhone = (TextView) itemView.findViewById(R.id.userphone_tv);
            userType = (TextView) itemView.findViewById(R.id.userType_tv);
            dealCount = (TextView) itemView.findViewById(R.id.dealCount_tv);
            rewardMoney = (TextView) itemView.findViewById(R.id.rewardMoney_tv);

        }
    }
}
