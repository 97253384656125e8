package com.elvotec.zona.baselib.event;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The app-wide event bus: a screen posts an event and every subscriber to that event's class
 * gets it (screens subscribe through toObservable).
 */
public class EventBus {

    private static final EventBus DEFAULT = new EventBus();

    /**
     * toSerialized lets post be called from any thread at once. A PublishSubject gives each
     * subscriber only the events posted after it subscribed.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    /** The events of the given class posted from now on. */
    public <T> Observable<T> toObservable(Class<T> type) {
        // ofType drops events of other classes and casts the rest, so a subscriber to a superclass
        // also gets its subclasses' events.
        return bus.ofType(type);
    }
}
