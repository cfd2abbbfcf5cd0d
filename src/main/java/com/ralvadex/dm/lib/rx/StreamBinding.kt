package com.ralvadex.dm.lib.rx

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import timber.log.Timber

/**
 * Binds a stream to a screen's handler: every value is delivered on the main thread, and an error
 * is logged instead of reaching the screen. The screen keeps the returned subscription and
 * disposes it with its own lifecycle.
 */
fun <T : Any> bind(source: Observable<T>, action: (T) -> Unit): Disposable =
    source.observeOn(AndroidSchedulers.mainThread())
        .subscribe({ value -> action(value) }, Timber::e)
