/*
 * Builds RxJava observers for a BaseViewModel that are tied to its baseActivity and sessionManager
 * and that wrap caller callbacks. In each override the base observer's hook runs first and the
 * caller's start, success, next or complete callback runs after it. Errors go the other way: the
 * caller's ErrorHandler2 sees the error first, and the base onError runs only when the handler
 * returns false. Every callback except the success or next one has a default, so callers pass only
 * what they need. With @file:JvmMultifileClass, Java sees these functions as static methods on the
 * SubscribeKt facade class.
 */
@file:JvmName("SubscribeKt")
@file:JvmMultifileClass

package com.ralvadex.dm.lib.rx.callbacks

import com.ralvadex.dm.lib.rx.ErrorForwardingObserver
import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver
import com.ralvadex.dm.lib.rx.ErrorReportingObserver
import com.ralvadex.dm.lib.rx.ProgressObserver
import com.ralvadex.dm.lib.rx.ProgressSingleObserver
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableObserver
import io.reactivex.observers.DisposableSingleObserver

/**
 * Single observer on the ProgressSingleObserver base. The defaults are an empty start action and a
 * handler that returns false, so unless overridden the base start and error handling are all that
 * runs.
 */
fun <T> BaseViewModel.singleWithCallbacks(
        onStart: StartAction = StartAction {},
        onError: ErrorHandler2 = ErrorHandler2 { false },
        onSuccess: SuccessAction<T>): DisposableSingleObserver<T> =
        object : ProgressSingleObserver<T>(baseActivity, sessionManager) {
            override fun onStart() {
                super.onStart()
                onStart()
            }

            override fun onSuccess(t: T) {
                super.onSuccess(t)
                onSuccess(t)
            }

            // Returning true from the handler consumes the error and skips super.onError. The
            // default handler returns false, so the base handling always runs for it.
            override fun onError(e: Throwable) {
                if (!onError.handle(e)) {
                    super.onError(e)
                }
            }
        }

/**
 * Supplies only the success callback and keeps the other defaults of singleWithCallbacks, so the
 * ProgressSingleObserver base handles every error.
 */
fun <T> BaseViewModel.singleOnSuccess(onSuccess: SuccessAction<T>): DisposableSingleObserver<T> =
        singleWithCallbacks(onSuccess = onSuccess)

/**
 * Wired the same way as singleWithCallbacks, but the base is ErrorForwardingSingleObserver.
 */
fun <T> BaseViewModel.singleWithCallbacksAlt(
        onStart: StartAction = StartAction {},
        onError: ErrorHandler2 = ErrorHandler2 { false },
        onSuccess: SuccessAction<T>): DisposableSingleObserver<T> =
        object : ErrorForwardingSingleObserver<T>(baseActivity, sessionManager) {
            override fun onStart() {
                super.onStart()
                onStart()
            }

            override fun onSuccess(t: T) {
                super.onSuccess(t)
                onSuccess(t)
            }

            override fun onError(e: Throwable) {
                if (!onError.handle(e)) {
                    super.onError(e)
                }
            }
        }

/**
 * Supplies only the success callback and keeps the other defaults of singleWithCallbacksAlt.
 */
fun <T> BaseViewModel.singleOnSuccessAlt(onSuccess: SuccessAction<T>): DisposableSingleObserver<T> =
        singleWithCallbacksAlt(onSuccess = onSuccess)

/**
 * Completable observer on the ErrorReportingObserver base. onComplete also defaults to a no-op, so
 * this can be called with no arguments at all.
 */
fun BaseViewModel.completableWithCallbacks(
        onStart: StartAction = StartAction {},
        onError: ErrorHandler2 = ErrorHandler2 { false },
        onComplete: CompleteAction = CompleteAction {}): DisposableCompletableObserver =
        object : ErrorReportingObserver(baseActivity, sessionManager) {
            override fun onStart() {
                super.onStart()
                onStart()
            }

            override fun onComplete() {
                super.onComplete()
                onComplete()
            }

            override fun onError(e: Throwable) {
                if (!onError.handle(e)) {
                    super.onError(e)
                }
            }
        }

/**
 * Supplies only the start callback; completion is a no-op and errors fall through to the
 * ErrorReportingObserver base.
 */
fun BaseViewModel.completableOnStart(onStart: StartAction): DisposableCompletableObserver =
        completableWithCallbacks(onStart = onStart)

/**
 * Stream observer on the ErrorForwardingObserver base. onNext runs once per emitted item after the
 * base onNext, and onComplete runs once at the end after the base onComplete.
 */
fun <T> BaseViewModel.observableWithCallbacks(
        onStart: StartAction = StartAction {},
        onError: ErrorHandler2 = ErrorHandler2 { false },
        onComplete: CompleteAction = CompleteAction {},
        onNext: ValueAction<T>): DisposableObserver<T> =
        object : ErrorForwardingObserver<T>(baseActivity, sessionManager) {
            override fun onStart() {
                super.onStart()
                onStart()
            }

            override fun onNext(t: T) {
                super.onNext(t)
                onNext(t)
            }

            override fun onError(e: Throwable) {
                if (!onError.handle(e)) {
                    super.onError(e)
                }
            }

            override fun onComplete() {
                super.onComplete()
                onComplete()
            }
        }

/**
 * Completable observer on the ProgressObserver base, wired the same way as
 * completableWithCallbacks.
 */
fun BaseViewModel.maybeWithCallbacks(
        onStart: StartAction = StartAction {},
        onError: ErrorHandler2 = ErrorHandler2 { false },
        onComplete: CompleteAction = CompleteAction {}): DisposableCompletableObserver =
        object : ProgressObserver(baseActivity, sessionManager) {
            override fun onStart() {
                super.onStart()
                onStart()
            }

            override fun onComplete() {
                super.onComplete()
                onComplete()
            }

            override fun onError(e: Throwable) {
                if (!onError.handle(e)) {
                    super.onError(e)
                }
            }
        }

/**
 * singleOnSuccessAlt for a Kotlin function value (what a Java lambda returning Unit.INSTANCE
 * gives); the Unit result is dropped.
 */
fun <T> BaseViewModel.singleOnSuccessFn(onSuccess: (T) -> Unit): DisposableSingleObserver<T> =
        singleWithCallbacksAlt(onSuccess = SuccessAction { onSuccess(it) })
