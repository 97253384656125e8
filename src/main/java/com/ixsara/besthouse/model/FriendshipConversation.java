/*
 * Shows the pending IM friend requests as one system conversation, named 新朋友, in the conversation
 * list. Whoever holds this object feeds it the newest request through setLastMessage and the count
 * through setUnreadCount. The summary, the time and the tap target all come from that latest
 * request, and readAllMessage only zeroes the local count.
 */
package com.ixsara.besthouse.model;

import android.content.Context;
import android.widget.ImageView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.ChatActivity;
import com.ixsara.besthouse.bean.Conversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.ext.sns.TIMFriendFutureItem;

/**
 * The friend requests as one conversation: the latest request and the number of requests not yet
 * answered.
 */
public class FriendshipConversation extends Conversation {

    private TIMFriendFutureItem lastMessage;
    /**
     * Kept as given by setUnreadCount, since nothing here counts requests itself.
     */
    private long unreadCount;

    public FriendshipConversation(TIMFriendFutureItem message) {
        lastMessage = message;
        type = TIMConversationType.System;
        name = "新朋友";
    }

    public void setLastMessage(TIMFriendFutureItem message) {
        lastMessage = message;
    }

    public void setUnreadCount(long unreadCount) {
        this.unreadCount = unreadCount;
    }

    @Override
    public void getAvatar(ImageView imageView, Context context) {
        imageView.setImageResource(R.drawable.head_other);
    }

    /**
     * The no-argument form does nothing; the other overload sets the fixed drawable.
     */
    @Override
    public void getAvatar() {
    }

    /**
     * Opens the chat with the user who sent the latest request.
     */
    @Override
    public void navToDetail(Context context) {
        if (lastMessage != null) {
            ChatActivity.navToChat(context, lastMessage.getIdentifier(), TIMConversationType.C2C);
        }
    }

    @Override
    public String getLastMessageSummary() {
        if (lastMessage == null) {
            return "";
        }
        // A null or empty nickname falls back to the identifier, so a request from "u1" with no
        // nickname reads "u1 请求添加你为好友".
        String who = lastMessage.getProfile().getNickName();
        if (who == null || who.equals("")) {
            who = lastMessage.getIdentifier();
        }
        return who + " 请求添加你为好友";
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public long getUnreadNum() {
        return unreadCount;
    }

    @Override
    public void readAllMessage() {
        unreadCount = 0;
    }

    @Override
    public long getLastMessageTime() {
        return lastMessage == null ? 0 : lastMessage.getAddTime();
    }
}
