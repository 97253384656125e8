// Stand-in for Tencent IM SDK's TIMConversation: one user's conversation with a peer (a user for
// C2C, a group id for Group), kept in memory by TIMManager. sendMessage stores the message and
// routes it (see TIMManager). The draft, unread and history calls are made through
// TIMConversationExt, which keeps its state here.
package com.tencent.imsdk;

import com.tencent.imsdk.ext.message.TIMMessageDraft;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {
    /** The account this conversation belongs to; null when nobody was logged in. */
    final String owner;
    private final TIMConversationType type;
    private final String peer;
    final List<TIMMessage> messages = new ArrayList<>();
    private TIMMessageDraft draft;

    TIMConversation(String owner, TIMConversationType type, String peer) {
        this.owner = owner;
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        TIMManager.getInstance().send(this, msg, callback);
    }

    /** For TIMConversationExt: the draft, or null when there is none. */
    public TIMMessageDraft getDraft() {
        return draft;
    }

    /** For TIMConversationExt: a null or empty draft removes it. */
    public void setDraft(TIMMessageDraft draft) {
        this.draft = draft == null || draft.getElems().isEmpty() ? null : draft;
    }

    /** For TIMConversationExt: received messages not yet read. */
    public long getUnreadMessageNum() {
        long n = 0;
        for (TIMMessage m : messages) {
            if (!m.read) {
                n++;
            }
        }
        return n;
    }

    /** For TIMConversationExt: marks the received messages up to last (all when null) read. */
    public void setReadMessage(TIMMessage last, TIMCallBack callback) {
        int end = last == null ? messages.size() - 1 : messages.indexOf(last);
        for (int i = 0; i <= end; i++) {
            messages.get(i).read = true;
        }
        if (callback != null) {
            TIMManager.post(callback::onSuccess);
        }
    }

    /** For TIMConversationExt: up to count messages older than last (newest when null), newest first. */
    public void getMessage(int count, TIMMessage last, TIMValueCallBack<List<TIMMessage>> callback) {
        int from = last == null ? messages.size() : messages.indexOf(last);
        final List<TIMMessage> result = new ArrayList<>();
        for (int i = from - 1; i >= 0 && result.size() < count; i--) {
            result.add(messages.get(i));
        }
        TIMManager.post(() -> callback.onSuccess(result));
    }

    /** Time of the latest message or draft, 0 when there is neither. */
    long lastActivity() {
        long t = messages.isEmpty() ? 0 : messages.get(messages.size() - 1).timestamp;
        return draft == null ? t : Math.max(t, draft.getTimestamp());
    }
}
