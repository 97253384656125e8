/*
 * View contract for friend groups: shows the user's list of friend groups and the member profiles
 * of one named group.
 */
package com.ixsara.besthouse.presentation.viewfeatures;

import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.ext.sns.TIMFriendGroup;

import java.util.List;

public interface MyFriendGroupInfo extends MvpView {

    void showMyGroupList(List<TIMFriendGroup> list);

    void showGroupMember(String groupName,List<TIMUserProfile> userProfiles);
}
