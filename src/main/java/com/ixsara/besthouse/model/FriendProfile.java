/*
 * Wraps an IM SDK user profile as a ProfileSummary for friend lists. The display name and group
 * name are derived from the profile on each call. The avatar is always a local drawable, and the
 * URL and description are null. A selection flag is kept beside the profile for list UIs.
 */
package com.ixsara.besthouse.model;

import android.content.Context;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.application.HouseApplication;
import com.tencent.imsdk.TIMUserProfile;

public class FriendProfile implements ProfileSummary {
    private TIMUserProfile profile;
    /**
     * Not taken from the profile; it changes only through setIsSelected.
     */
    private boolean isSelected;

    public FriendProfile(TIMUserProfile profile){
        this.profile = profile;
    }

    @Override
    public int getAvatarRes() {
        return R.drawable.head_other;
    }

    @Override
    public String getAvatarUrl() {
        return null;
    }

    @Override
    public String getName() {
        // The name falls back from remark to nickname to identifier, and only the empty string
        // counts as unset. For example, remark "" and nickname "Li" give "Li".
        return !profile.getRemark().equals("") ? profile.getRemark() : (!profile.getNickName().equals("") ? profile.getNickName() : profile.getIdentifier());
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public void onClick(Context context) {
        if (FriendshipInfo.getInstance().isFriend(profile.getIdentifier())) {
        }
    }

    public boolean isSelected(){
        return isSelected;
    }

    public void setIsSelected(boolean b){
        isSelected = b;
    }

    /**
     * 获取好友帐号
     * @return 好友用户帐号
     */
    @Override
    public String getIdentify(){
        return profile.getIdentifier();
    }

    /**
     * 获取好友备注
     * @return 好友备注，未设置时为""
     */
    public String getRemark(){
        return profile.getRemark();
    }

    public String getGroupName() {
        // With no friend groups, the localized default group name is returned; otherwise only the
        // first group is used.
        return profile.getFriendGroups().size() == 0 ? HouseApplication.getContext().getString(R.string.default_group_name) : profile.getFriendGroups().get(0);
    }
}
