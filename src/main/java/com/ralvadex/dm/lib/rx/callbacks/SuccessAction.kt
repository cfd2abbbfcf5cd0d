/*
 * A one-value success callback; ignoreSuccess accepts any value and does nothing.
 */
package com.ralvadex.dm.lib.rx.callbacks

fun interface SuccessAction<in T> {

    operator fun invoke(value: T)

    companion object Defaults {
        val ignoreSuccess: SuccessAction<Any> = SuccessAction { }
    }
}
