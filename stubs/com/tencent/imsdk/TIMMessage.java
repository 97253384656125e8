// Stand-in for Tencent IM SDK's TIMMessage: a message made of elements. Sender, direction, time
// (seconds), send status and conversation are filled in when the message is sent or delivered.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    final List<TIMElem> elems = new ArrayList<>();
    long timestamp = System.currentTimeMillis() / 1000;
    TIMMessageStatus status = TIMMessageStatus.Sending;
    boolean self = true;
    boolean read = true;
    String sender = "";
    TIMConversation conversation;

    /**
     * Returns 0 when the element was added, 1 for a null element.
     */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elems.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return elems.get(i);
    }

    public int getElementCount() {
        return elems.size();
    }

    public long timestamp() {
        return timestamp;
    }

    public TIMMessageStatus status() {
        return status;
    }

    public boolean isSelf() {
        return self;
    }

    public String getSender() {
        return sender;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    /**
     * The same elements, sent by sender, as stored in another conversation.
     */
    TIMMessage copyInto(TIMConversation conv, boolean self) {
        TIMMessage m = new TIMMessage();
        m.elems.addAll(elems);
        m.timestamp = timestamp;
        m.status = TIMMessageStatus.SendSucc;
        m.sender = sender;
        m.self = self;
        m.read = self;
        m.conversation = conv;
        return m;
    }
}
