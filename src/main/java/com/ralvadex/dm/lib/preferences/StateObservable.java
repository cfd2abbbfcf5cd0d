package com.ralvadex.dm.lib.preferences;

import android.annotation.SuppressLint;

import com.ralvadex.dm.lib.functional.Optional;

import g.a.j0.a;

/**
 * Emits the current value to new subscribers, then every later change. An empty state emits
 * nothing until a value is set.
 */
public class StateObservable<T> extends g.a.o<T> {
    final a<Optional<T>> subject;

    public StateObservable(T value) {
        this.subject = a.V0(Optional.of(value));
    }

    public StateObservable() {
        this.subject = a.V0(Optional.empty());
    }

    @Override
    @SuppressLint("CheckResult")
    protected void F0(g.a.t<? super T> observer) {
        subject.S(Optional::isPresent).k0(Optional::get).H0(observer);
    }

    public T getValue() {
        // Throws if no value has been set, because get is called on an empty Optional.
        return subject.W0().get();
    }
}
