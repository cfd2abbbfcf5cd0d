/*
 * A no-argument start callback, with a shared no-op default.
 */
package com.ralvadex.dm.lib.rx.callbacks

fun interface StartAction {

    operator fun invoke()

    companion object {
        val emptyAction = StartAction {}
    }
}
