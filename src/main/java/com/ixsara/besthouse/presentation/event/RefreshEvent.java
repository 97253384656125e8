package com.ixsara.besthouse.presentation.event;

import com.tencent.imsdk.TIMRefreshListener;
import com.tencent.imsdk.TIMUserConfig;

import java.util.Observable;

/**
 * Tells the observers (friend cache, conversation list) that the IM data of the logged-in user is
 * ready to be read again, as IM reports after each login.
 */
public class RefreshEvent extends Observable implements TIMRefreshListener {

    private static final RefreshEvent instance = new RefreshEvent();

    private RefreshEvent() {
    }

    public static RefreshEvent getInstance() {
        return instance;
    }

    public TIMUserConfig init(TIMUserConfig config) {
        // Sets this instance as IM's refresh listener. The caller must pass the returned config on
        // to IM.
        return config.setRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        setChanged();
        // No argument is passed, so observers get null data and reread what they need.
        notifyObservers();
    }
}
