/*
 * One PublishSubject, serialized so posts from several threads reach observers one at a time; an
 * observer gets only events posted after it subscribes.
 */
package com.example.lefee.ireader;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus: post an event, observe one event class.
 */
public class RxBus {
    private static final RxBus sInstance = new RxBus();
    private final Subject<Object> mBus = PublishSubject.create().toSerialized();

    public static RxBus getInstance() {
        return sInstance;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    /**
     * ofType filters by instance, so subclasses of eventType pass too.
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        return mBus.ofType(eventType);
    }
}
