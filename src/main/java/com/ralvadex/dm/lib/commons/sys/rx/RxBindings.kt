package com.ralvadex.dm.lib.commons.sys.rx

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * Subscribes the given view setter to every value of this stream; the returned Disposable ends the
 * binding.
 */
infix fun <T : Any> Observable<T>.bindTo(consumer: (T) -> Unit): Disposable = subscribe { consumer(it) }
