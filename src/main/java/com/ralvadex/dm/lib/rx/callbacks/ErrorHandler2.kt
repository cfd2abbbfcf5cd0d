package com.ralvadex.dm.lib.rx.callbacks

fun interface ErrorHandler2 {
    // Returns true when the error was consumed and the default handling is skipped.
    fun handle(error: Throwable): Boolean

    companion object {
        /**
         * Always returns false, so the base class always handles the error.
         */
        val ignore: ErrorHandler2 = ErrorHandler2 {
            false
        }
    }
}
