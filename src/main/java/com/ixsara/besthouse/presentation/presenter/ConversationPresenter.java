package com.ixsara.besthouse.presentation.presenter;

import com.ixsara.besthouse.presentation.event.MessageEvent;
import com.ixsara.besthouse.presentation.event.RefreshEvent;
import com.ixsara.besthouse.presentation.viewfeatures.ConversationView;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMConversationExt;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * The logged-in user's conversations: the list with each one's last message, then every new
 * message as it arrives (sent or received); the list is read again when IM refreshes after a
 * login.
 */
public class ConversationPresenter implements Observer {

    private final ConversationView view;

    public ConversationPresenter(ConversationView view) {
        this.view = view;
        // Registered on two shared events; stop() must be called, or they keep calling this
        // presenter and its view.
        MessageEvent.getInstance().addObserver(this);
        RefreshEvent.getInstance().addObserver(this);
    }

    /**
     * Hands the conversation list to the view, then the last message of each conversation.
     */
    public void getConversation() {
        List<TIMConversation> list = TIMManager.getInstance().getConversationList();
        // The view gets the list first; the last messages follow one by one as they arrive.
        view.initView(list);
        for (TIMConversation conversation : list) {
            // Only the newest message; errors are ignored and empty conversations send nothing.
            new TIMConversationExt(conversation).getMessage(1, null, new TIMValueCallBack<List<TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {
                }

                @Override
                public void onSuccess(List<TIMMessage> msgs) {
                    if (!msgs.isEmpty()) {
                        view.updateMessage(msgs.get(0));
                    }
                }
            });
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // One callback serves both events; only a TIMMessage as data reaches the view.
        if (observable instanceof MessageEvent) {
            if (data instanceof TIMMessage) {
                view.updateMessage((TIMMessage) data);
            }
        } else if (observable instanceof RefreshEvent) {
            // A refresh reads the whole list and every last message again.
            getConversation();
        }
    }

    /**
     * Stops listening for new messages and refreshes; call when the view is destroyed.
     */
    public void stop() {
        MessageEvent.getInstance().deleteObserver(this);
        RefreshEvent.getInstance().deleteObserver(this);
    }
}
