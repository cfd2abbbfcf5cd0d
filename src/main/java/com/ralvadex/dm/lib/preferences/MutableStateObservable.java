/*
 * Adds a setter to StateObservable; a null value is stored as empty, so subscribers receive
 * nothing for it.
 */
package com.ralvadex.dm.lib.preferences;

import com.ralvadex.dm.lib.functional.Optional;

public class MutableStateObservable<T> extends StateObservable<T> {
    public MutableStateObservable(T value) {
        super(value);
    }

    public MutableStateObservable() {
        super();
    }

    public void setValue(T value) {
        this.subject.onNext(Optional.ofNullable(value));
    }
}
