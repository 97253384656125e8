/*
 * Event holding a lifecycle code, 0 for foreground or 1 for background; the constructor stores any
 * int without checking it.
 */
package com.elvotec.zona.baselib.event;

public class AppLifeCycleEvent implements Event {
    public static final int EVENT_ENTER_BACKGROUND = 1;
    public static final int EVENT_ENTER_FOREGROUND = 0;
    public int event;

    public AppLifeCycleEvent(int type) {
        this.event = type;
    }
}
