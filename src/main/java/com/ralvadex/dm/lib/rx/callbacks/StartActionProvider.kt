/*
 * Supplies the shared no-op start action, which Java can call as a static method.
 */
package com.ralvadex.dm.lib.rx.callbacks

object StartActionProvider {

    @JvmStatic
    fun provide(): StartAction = StartAction.emptyAction
}
