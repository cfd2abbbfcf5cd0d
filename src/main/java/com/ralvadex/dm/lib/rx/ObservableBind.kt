package com.ralvadex.dm.lib.rx

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import timber.log.Timber

/**
 * Binds a stream to a view action: every value is delivered on the main thread, and an error is
 * logged instead of crashing the screen. The returned subscription belongs to the view.
 */
fun <T : Any> Observable<T>.bind(action: (T) -> Unit): Disposable =
    observeOn(AndroidSchedulers.mainThread())
        .subscribe({ action(it) }, { Timber.e(it) })
