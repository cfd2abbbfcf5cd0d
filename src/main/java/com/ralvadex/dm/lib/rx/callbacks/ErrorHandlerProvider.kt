/*
 * Supplies the shared error handler, which leaves every error unconsumed.
 */
package com.ralvadex.dm.lib.rx.callbacks

object ErrorHandlerProvider {
    @JvmStatic
    fun provide(): ErrorHandler2 = ErrorHandler2.ignore
}
