package com.ixsara.besthouse.model;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsara.besthouse.adapter.ChatAdapter;
import com.tencent.imsdk.TIMMessage;

/**
 * A chat message as the chat list shows it: one subclass per kind of IM element (see
 * MessageFactory). The bubble sits on the right for one's own messages and on the left for the
 * peer's; the send status shows beside one's own.
 */
public abstract class Message {

    /**
     * Set by every subclass constructor; the methods here use it without a null check.
     */
    protected TIMMessage message;

    public TIMMessage getMessage() {
        return message;
    }

    /**
     * Shows the message in a row of the chat list.
     */
    public abstract void showMessage(ChatAdapter.ViewHolder viewHolder, Context context);

    /**
     * The text that stands for the message in the conversation list.
     */
    public abstract String getSummary();

    /**
     * Keeps the message's content on the device; only messages with something to keep do it.
     */
    public void save() {
    }

    /**
     * Shows the side of the row the message belongs to and returns its bubble.
     */
    public RelativeLayout getBubbleView(ChatAdapter.ViewHolder viewHolder) {
        boolean self = message.isSelf();
        // Both panels are set every time because a reused row may have shown the other side.
        viewHolder.leftPanel.setVisibility(self ? View.GONE : View.VISIBLE);
        viewHolder.rightPanel.setVisibility(self ? View.VISIBLE : View.GONE);
        return self ? viewHolder.rightMessage : viewHolder.leftMessage;
    }

    /**
     * Empties the bubble of a reused row.
     */
    public void clearView(ChatAdapter.ViewHolder viewHolder) {
        RelativeLayout bubble = getBubbleView(viewHolder);
        bubble.removeAllViews();
        // Removes a click listener left by the message that used the row before.
        bubble.setOnClickListener(null);
    }

    /**
     * Shows the revoke notice instead of the content of a revoked message. The IM service here
     * keeps no revoked state, so no message is revoked and the content always shows.
     */
    public boolean checkRevoke(ChatAdapter.ViewHolder viewHolder) {
        return getRevokeSummary() != null;
    }

    /**
     * The summary of a revoked message, null when it is not revoked (see checkRevoke).
     */
    public String getRevokeSummary() {
        // A subclass that overrides this turns on the revoke path in checkRevoke and in every
        // getSummary.
        return null;
    }

    /**
     * Shows sending or failed beside one's own message.
     */
    public void showStatus(ChatAdapter.ViewHolder viewHolder) {
        // Only these three statuses change the indicators; any other status leaves them as the
        // reused row had them.
        switch (message.status()) {
            case Sending:
                viewHolder.error.setVisibility(View.GONE);
                viewHolder.sending.setVisibility(View.VISIBLE);
                break;
            case SendSucc:
                viewHolder.error.setVisibility(View.GONE);
                viewHolder.sending.setVisibility(View.GONE);
                break;
            case SendFail:
                viewHolder.error.setVisibility(View.VISIBLE);
                viewHolder.sending.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Shows text in the bubble (for messages that show as text).
     */
    protected void showText(ChatAdapter.ViewHolder viewHolder, Context context, String text) {
        clearView(viewHolder);
        if (checkRevoke(viewHolder)) return;
        TextView tv = new TextView(context);
        tv.setTextSize(16);
        // White text on one's own bubble, black on the peer's.
        tv.setTextColor(message.isSelf() ? Color.WHITE : Color.BLACK);
        tv.setText(text);
        getBubbleView(viewHolder).addView(tv);
        showStatus(viewHolder);
    }
}
