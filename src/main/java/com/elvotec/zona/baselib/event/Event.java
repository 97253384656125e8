/*
 * Marker interface with no methods, implemented by event types such as AppLifeCycleEvent.
 */
package com.elvotec.zona.baselib.event;

public interface Event {
}
