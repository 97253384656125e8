/*
 * Result callbacks for adding or deleting a friend and for a friend group change, each receiving
 * the SDK's status.
 */
package com.ixsara.besthouse.presentation.viewfeatures;

import com.tencent.imsdk.ext.sns.TIMFriendStatus;

public interface FriendshipManageView {
    void onAddFriend(TIMFriendStatus result);

    void onDelFriend(TIMFriendStatus result);

    void onChangeGroup(TIMFriendStatus result, String addUserNames);


}
