/*
 * A one-value item callback; ignoreValue accepts any value and does nothing.
 */
package com.ralvadex.dm.lib.rx.callbacks

fun interface ValueAction<in T> {

    operator fun invoke(value: T)

    companion object Defaults {
        val ignoreValue: ValueAction<Any> = ValueAction { }
    }
}
