// Stand-in for Tencent IM SDK's TIMFriendStatus: the outcome of a friend request
// (TIMFriendshipManager.addFriend).
package com.tencent.imsdk.ext.sns;

public enum TIMFriendStatus {
    TIM_FRIEND_STATUS_SUCC,
    TIM_ADD_FRIEND_STATUS_PENDING,
    TIM_ADD_FRIEND_STATUS_FRIEND_SIDE_FORBID_ADD,
    TIM_FRIEND_STATUS_UNKNOWN
}
