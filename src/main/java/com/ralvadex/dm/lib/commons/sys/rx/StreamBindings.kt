package com.ralvadex.dm.lib.commons.sys.rx

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import timber.log.Timber

/**
 * Binds this stream to a view setter: values arrive on the main thread and an error is logged
 * instead of reaching the screen. The screen disposes the returned subscription with its views.
 */
fun <T : Any> Observable<T>.bind(consumer: (T) -> Unit): Disposable =
    observeOn(AndroidSchedulers.mainThread())
        .subscribe({ value -> consumer(value) }, Timber::e)

/** The same binding, under the name the request screens use. */
fun <T : Any> Observable<T>.bindWith(consumer: (T) -> Unit): Disposable = bind(consumer)
