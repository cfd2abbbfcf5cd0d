package app.logging

import timber.log.Timber

/**
 * Debug log of the map layers; the lines go to Timber, which the app plants as a no-op tree.
 */
object Logger {
    @JvmStatic
    fun log(message: String) {
        Timber.d(message)
    }
}
