package com.ralvadex.dm.lib.rx

import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * Binds a one-time yes/no answer to a view action, under the name the screens call it by; the
 * action runs on the main thread (subscribeSingle of BooleanBinder.kt).
 */
object BooleanBinder {

    @JvmStatic
    fun bind(value: Single<Boolean>, action: (Boolean) -> Unit): Disposable =
        value.subscribeSingle { action(this) }
}
