package com.ixsara.besthouse.presentation.event;

import com.tencent.imsdk.TIMUserConfig;

import java.util.Observable;

/**
 * Group changes for the observers of group screens. The app's IM (the in-process stand-in) keeps
 * no groups, so no group change is ever reported and init leaves the config as it is.
 */
public class GroupEvent extends Observable {

    private static final GroupEvent instance = new GroupEvent();

    private GroupEvent() {
    }

    public static GroupEvent getInstance() {
        return instance;
    }

    public TIMUserConfig init(TIMUserConfig config) {
        // The config is returned unchanged and no listener is set, so observers of this event are
        // never notified.
        return config;
    }
}
