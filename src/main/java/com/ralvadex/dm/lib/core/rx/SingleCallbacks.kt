package com.ralvadex.dm.lib.core.rx

import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel
import com.ralvadex.dm.lib.rx.callbacks.ErrorHandler2
import com.ralvadex.dm.lib.rx.callbacks.StartAction
import com.ralvadex.dm.lib.rx.callbacks.SuccessAction
import com.ralvadex.dm.lib.rx.callbacks.singleWithCallbacks
import com.ralvadex.dm.lib.rx.callbacks.singleWithCallbacksAlt
import io.reactivex.observers.DisposableSingleObserver

/**
 * singleWithCallbacks for a view model named as an argument rather than as the receiver.
 */
fun <T> singleWithCallbacks(
        viewModel: BaseViewModel,
        onStart: StartAction = StartAction {},
        onError: ErrorHandler2 = ErrorHandler2 { false },
        onSuccess: SuccessAction<T>): DisposableSingleObserver<T> =
        viewModel.singleWithCallbacks(onStart, onError, onSuccess)

/**
 * singleWithCallbacksAlt for a view model named as an argument rather than as the receiver.
 */
fun <T> singleWithCallbacksAlt(
        viewModel: BaseViewModel,
        onStart: StartAction = StartAction {},
        onError: ErrorHandler2 = ErrorHandler2 { false },
        onSuccess: SuccessAction<T>): DisposableSingleObserver<T> =
        viewModel.singleWithCallbacksAlt(onStart, onError, onSuccess)
