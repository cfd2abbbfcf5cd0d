package com.ralvadex.dm.lib.rx.callbacks

import io.reactivex.observers.DisposableCompletableObserver

/**
 * A completable observer with the view model's usual progress and error handling; handleError
 * returns true for the errors it has dealt with itself, and onComplete runs after the base
 * completion.
 */
fun BaseViewModel.completableWithDefaults(
        attachedViewModel: BaseViewModel = this,
        handleError: ErrorHandler2 = ErrorHandler2 { false },
        onComplete: CompleteAction = CompleteAction {}): DisposableCompletableObserver =
        attachedViewModel.completableWithCallbacks(onError = handleError, onComplete = onComplete)

fun BaseViewModel.completableObserver(
        handleError: ErrorHandler2 = ErrorHandler2 { false },
        onComplete: CompleteAction = CompleteAction {}): DisposableCompletableObserver =
        completableWithDefaults(handleError = handleError, onComplete = onComplete)

fun BaseViewModel.completableSubscriber(onComplete: CompleteAction = CompleteAction {}): DisposableCompletableObserver =
        completableWithDefaults(onComplete = onComplete)
