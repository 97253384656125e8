// Stand-in for Tencent IM SDK's TIMFriendGroup: a named group of friends. The app only passes it
// through a view interface and calls none of its members; friends' group names are read from
// TIMUserProfile.getFriendGroups.
package com.tencent.imsdk.ext.sns;

public class TIMFriendGroup {
}
