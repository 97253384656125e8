/*
 * Delivers friendship request items to a view: the latest one with an unread count, or a full
 * list.
 */
package com.ixsara.besthouse.presentation.viewfeatures;

import com.tencent.imsdk.ext.sns.TIMFriendFutureItem;

import java.util.List;

public interface FriendshipMessageView {

    void onGetFriendshipLastMessage(TIMFriendFutureItem message,long unRead);

    void onGetFriendshipMessage(List<TIMFriendFutureItem> message);
}
