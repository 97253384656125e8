// Stand-in for Tencent IM SDK's TIMFriendAllowType: who may add a user as a friend. A new account
// needs confirmation (TIM_FRIEND_NEED_CONFIRM) until its owner changes it.
package com.tencent.imsdk;

public enum TIMFriendAllowType {
    TIM_FRIEND_ALLOW_ANY,
    TIM_FRIEND_NEED_CONFIRM,
    TIM_FRIEND_DENY_ANY
}
