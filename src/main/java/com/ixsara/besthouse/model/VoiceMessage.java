package com.ixsara.besthouse.model;

import android.content.Context;

import com.ixsara.besthouse.adapter.ChatAdapter;
import com.tencent.imsdk.TIMMessage;

/**
 * A 语音 message received from the IM service. The app does not play or open it; the chat shows
 * its kind.
 */
public class VoiceMessage extends Message {

    public VoiceMessage(TIMMessage message) {
        this.message = message;
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        // The bubble draws the same text as getSummary, so the list preview and the bubble always
        // agree.
        showText(viewHolder, context, getSummary());
    }

    @Override
    public String getSummary() {
        // A revoked message shows the revoke summary. The kind label is used only when
        // getRevokeSummary gives null.
        String str = getRevokeSummary();
        return str == null ? "[语音]" : str;
    }
}
