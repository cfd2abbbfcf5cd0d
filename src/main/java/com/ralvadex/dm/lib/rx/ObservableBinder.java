package com.ralvadex.dm.lib.rx;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import timber.log.Timber;

/**
 * Binds a stream to a view action: every value is delivered on the main thread, and an error is
 * logged instead of crashing the screen. The returned subscription belongs to the view.
 */
public final class ObservableBinder {

    private ObservableBinder() {
    }

    public static <T> Disposable bind(Observable<T> source, Consumer<? super T> action) {
        return source
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action, Timber::e);
    }

    public static <T> Disposable subscribeWithAction(Observable<T> source, Consumer<? super T> action) {
        return bind(source, action);
    }
}
