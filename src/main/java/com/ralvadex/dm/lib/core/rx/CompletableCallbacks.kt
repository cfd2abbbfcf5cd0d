package com.ralvadex.dm.lib.core.rx

import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel
import com.ralvadex.dm.lib.rx.callbacks.CompleteAction
import com.ralvadex.dm.lib.rx.callbacks.ErrorHandler2
import com.ralvadex.dm.lib.rx.callbacks.StartAction
import com.ralvadex.dm.lib.rx.callbacks.completableWithCallbacks
import io.reactivex.observers.DisposableCompletableObserver

/**
 * completableWithCallbacks for a view model named as an argument rather than as the receiver.
 */
fun completableWithCallbacks(
        viewModel: BaseViewModel,
        onStart: StartAction = StartAction {},
        onError: ErrorHandler2 = ErrorHandler2 { false },
        onComplete: CompleteAction = CompleteAction {}): DisposableCompletableObserver =
        viewModel.completableWithCallbacks(onStart, onError, onComplete)
