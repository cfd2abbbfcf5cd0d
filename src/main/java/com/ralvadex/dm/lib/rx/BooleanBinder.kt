/*
 * Subscribes a Single on the Android main thread, calling the action with the value as receiver
 * and logging errors through Timber.
 */
package com.ralvadex.dm.lib.rx

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import timber.log.Timber

fun <T> Single<T>.subscribeSingle(action: T.() -> Unit): Disposable =
    observeOn(AndroidSchedulers.mainThread()).subscribe(
        { value -> value.action() },
        Timber::e
    )
