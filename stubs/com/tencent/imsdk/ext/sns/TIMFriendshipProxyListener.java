// Stand-in for Tencent IM SDK's TIMFriendshipProxyListener: changes to the logged-in user's friend
// list; the in-process cloud (TIMFriendshipManager) tells it when friends are added.
package com.tencent.imsdk.ext.sns;

import com.tencent.imsdk.TIMUserProfile;

import java.util.List;

public interface TIMFriendshipProxyListener {
    void onAddFriends(List<TIMUserProfile> users);
}
