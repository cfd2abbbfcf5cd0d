/*
 * A no-argument completion callback, with a shared no-op default.
 */
package com.ralvadex.dm.lib.rx.callbacks

fun interface CompleteAction {

    operator fun invoke()

    companion object Defaults {
        val emptyAction = CompleteAction {}
    }
}
