/*
 * Observable that replays its latest non-empty value to each new subscriber, backed by a
 * BehaviorSubject of Optional. The no-argument constructor starts empty, so subscribers get
 * nothing until MutableStateObservable.setValue supplies a value.
 */
package com.ralvadex.dm.lib.preferences;

import android.annotation.SuppressLint;

import com.ralvadex.dm.lib.functional.Optional;

import io.reactivex.subjects.BehaviorSubject;

public class StateObservable<T> extends io.reactivex.Observable<T> {
    final BehaviorSubject<Optional<T>> subject;

    public StateObservable(T value) {
        this.subject = BehaviorSubject.createDefault(Optional.of(value));
    }

    public StateObservable() {
        this.subject = BehaviorSubject.createDefault(Optional.empty());
    }

    @Override
    @SuppressLint("CheckResult")
    protected void subscribeActual(io.reactivex.Observer<? super T> observer) {
        // Empty Optionals are dropped before they reach the observer, and the disposable returned
        // by subscribeWith is not kept.
        subject.filter(Optional::isPresent).map(Optional::get).subscribeWith(observer);
    }

    public T getValue() {
        return subject.getValue().get();
    }
}
