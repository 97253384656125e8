/*
 * Callbacks a presenter uses to feed a conversation list screen: the initial list, single new
 * messages, friendship and group-info updates, a full refresh and removal by identifier.
 */
package com.ixsara.besthouse.presentation.viewfeatures;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;

import java.util.List;

public interface ConversationView extends MvpView {
    void initView(List<TIMConversation> conversationList);
    void updateMessage(TIMMessage message);
    void updateFriendshipMessage();
    void updateGroupInfo(TIMGroupCacheInfo info);
    void refresh();
    void removeConversation(String identify);
}
