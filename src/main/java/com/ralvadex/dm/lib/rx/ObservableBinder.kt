/*
 * Subscribes an Observable so each emitted item reaches the given Observer on the Android main
 * thread; errors are logged through Timber.
 */
package com.ralvadex.dm.lib.rx

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import timber.log.Timber

fun <T : Any> Observable<T>.subscribeWithAction(action: Observer<T>): Disposable =
    observeOn(AndroidSchedulers.mainThread()).subscribe(
        { value -> action(value) },
        Timber::e
    )
