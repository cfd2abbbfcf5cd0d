/*
 * Subscribes to a single and discards both its value and any error.
 */
package com.ralvadex.dm.lib.rx;

import io.reactivex.observers.DisposableSingleObserver;

public class NoOpSingleObserver <T> extends DisposableSingleObserver<T> {

    @Override
    public void onError(Throwable t) {

    }

    @Override
    public void onSuccess(T t) {

    }
}
