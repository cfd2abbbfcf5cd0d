package com.ralvadex.dm.lib.rx;

import com.ralvadex.dm.lib.commons.network.SingleFlight;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.Scheduler;
import io.reactivex.Single;

/**
 * Holds a value and exposes it as an observable.
 *
 * While no value is held, the observable also loads from the
 * underlying source; loaded values are stored and re-emitted.
 *
 * @param <T> Underlying reactive type
 */
public class ReactiveValue <T> {

    private io.reactivex.Observable<T> current;

    private BehaviorSubject<T> subject;

    /**
     * All loads from the source are subscribed on this scheduler.
     */
    private Scheduler scheduler = io.reactivex.schedulers.Schedulers.io();

    /**
     * The current value
     */
    public T value = null;

    /**
     * Default source until one is passed to the constructor.
     */
    private io.reactivex.Observable<T> source = io.reactivex.Observable.empty();

    public ReactiveValue () {
        this.subject = BehaviorSubject.create();
        this.current = subject;
    }

    public ReactiveValue(io.reactivex.Observable<T> source) {
        this.subject = BehaviorSubject.create();
        this.current = subject;
        this.source = source;
        // Builds the loading stream immediately so the first subscriber triggers a load.
        reset();
    }

    public io.reactivex.Observable<T> observable() {
        // While empty, subscribers also trigger the load; once a value exists they only get the
        // subject.
        return value == null ? current : subject;
    }

    public Single<T> toSingle() {
        return observable().firstOrError();
    }

    public T getValue() {
        return value;
    }

    public io.reactivex.Observable<T> createSource() {
        // SingleFlight shares one in-flight load between concurrent subscribers; each value is
        // stored through setValue.
        return SingleFlight.share(source)
                .subscribeOn(scheduler)
                .doOnNext(this::setValue);
    }

    public void reset() {
        value = null;
        // A fresh subject, so old subscribers get no later emissions.
        subject = BehaviorSubject.create();
        // Merges the load with the subject, so loaded and manually set values both reach
        // subscribers.
        current = io.reactivex.Observable.merge(createSource(), subject);
    }

    public void refresh() {
        T value = this.value;
        if (value != null) {
            // Re-emits the held value; does nothing while empty.
            subject.onNext(value);
        }
    }

    public void setValue(T value) {
        // Null is ignored, since a null value means "not loaded" and would restart loading.
        if (value != null) {
            this.value = value;
            subject.onNext(value);
        }
    }

}
