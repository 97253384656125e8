/*
 * Wraps an IM message of text elements, which is either received, built from typed text for
 * sending, or assembled from a conversation draft. getSummary joins the text of every Text element
 * in order and skips other kinds, and showMessage shows that joined text in the bubble.
 */
package com.ixsara.besthouse.model;

import android.content.Context;

import com.ixsara.besthouse.adapter.ChatAdapter;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.ext.message.TIMMessageDraft;

/**
 * A text message: the text of its text elements, in order.
 */
public class TextMessage extends Message {

    public TextMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * An outgoing text message.
     */
    public TextMessage(String s) {
        message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(s);
        message.addElement(elem);
    }

    /**
     * The text of a conversation's draft.
     */
    public TextMessage(TIMMessageDraft draft) {
        message = new TIMMessage();
        // Every draft element is copied, not only text ones; getSummary later ignores the others.
        for (TIMElem elem : draft.getElems()) {
            message.addElement(elem);
        }
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        showText(viewHolder, context, getSummary());
    }

    @Override
    public String getSummary() {
        String str = getRevokeSummary();
        if (str != null) return str;
        StringBuilder sb = new StringBuilder();
        // Elements "Hi", an image and " there" give "Hi there"; a message with no text element
        // gives an empty string.
        for (int i = 0; i < message.getElementCount(); ++i) {
            TIMElem elem = message.getElement(i);
            if (elem.getType() == TIMElemType.Text) {
                sb.append(((TIMTextElem) elem).getText());
            }
        }
        return sb.toString();
    }
}
