package com.galtatix.compressor.rar.unarchiver.utils;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;

/**
 * App-wide event bus on RxJava 1. Events posted here reach the current subscribers of their type
 * on the posting thread; nothing is replayed to later subscribers. Subscriptions are kept per
 * owner (a fragment or activity) until the owner ends them with unSubscribe when it is destroyed.
 */
public class RxBus {

    private static RxBus instance;

    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    private final Map<Object, CompositeSubscription> subscriptions = new HashMap<>();

    public static synchronized RxBus getInstance() {
        if (instance == null) {
            instance = new RxBus();
        }
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }

    public void addSubscription(Object owner, Subscription subscription) {
        CompositeSubscription composite = subscriptions.get(owner);
        if (composite == null) {
            composite = new CompositeSubscription();
            subscriptions.put(owner, composite);
        }
        composite.add(subscription);
    }

    public void unSubscribe(Object owner) {
        CompositeSubscription composite = subscriptions.remove(owner);
        if (composite != null) {
            composite.unsubscribe();
        }
    }
}
