package com.ixsara.besthouse.presentation.event;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMUserConfig;

import java.util.List;
import java.util.Observable;

/**
 * New IM messages of the logged-in user, passed one by one to the observers (the chat screens).
 * The instance listens to IM from its creation until {@link #clear()}, after which the next
 * {@link #getInstance()} listens afresh.
 */
public class MessageEvent extends Observable implements TIMMessageListener {

    private static MessageEvent instance;

    private MessageEvent() {
        // Because registration happens here, calling getInstance is enough to start listening. A
        // new instance after clear registers anew.
        TIMManager.getInstance().addMessageListener(this);
    }

    public static synchronized MessageEvent getInstance() {
        if (instance == null) {
            instance = new MessageEvent();
        }
        return instance;
    }

    /**
     * Called with the session's config as the other events are; messages reach this instance
     * through IM's listener list (see the constructor), so the config is returned as it is.
     */
    public TIMUserConfig init(TIMUserConfig config) {
        return config;
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        for (TIMMessage msg : msgs) {
            // notifyObservers clears the changed flag, so it is set again for each message;
            // otherwise every message after the first would be dropped.
            setChanged();
            notifyObservers(msg);
        }
        // Returning false leaves the messages for any other IM listener too.
        return false;
    }

    /** At logout: stops listening and drops the observers. */
    public synchronized void clear() {
        TIMManager.getInstance().removeMessageListener(this);
        deleteObservers();
        // The static slot is emptied only if it still points here, so clearing an older instance
        // leaves a newer one in place.
        if (instance == this) {
            instance = null;
        }
    }
}
