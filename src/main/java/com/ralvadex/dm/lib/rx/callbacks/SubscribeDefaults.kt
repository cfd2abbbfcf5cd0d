@file:JvmName("SubscribeKt")
@file:JvmMultifileClass

package com.ralvadex.dm.lib.rx.callbacks

/**
 * Single observer with the default start and error handling of singleWithCallbacks.
 */
fun <T> BaseViewModel.singleWithDefaults(success: SuccessAction<T>) =
        singleWithCallbacks(onSuccess = success)

/**
 * Single observer on the error-forwarding base; handleError returns true when it consumed the
 * error.
 */
fun <T> BaseViewModel.singleWithDefaultsAlt(
        handleError: ErrorHandler2 = ErrorHandler2.ignore,
        onSuccess: SuccessAction<T>) =
        singleWithCallbacksAlt(onError = handleError, onSuccess = onSuccess)

fun <T> BaseViewModel.singleObserver(onSuccess: SuccessAction<T>) =
        singleWithCallbacks(onSuccess = onSuccess)

/**
 * Observer with the default start, error and completion handling of observableWithCallbacks.
 */
fun <T> BaseViewModel.observableWithDefaults(onNext: ValueAction<T>) =
        observableWithCallbacks(onNext = onNext)
