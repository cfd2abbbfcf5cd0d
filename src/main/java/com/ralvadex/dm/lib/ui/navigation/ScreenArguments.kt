package com.ralvadex.dm.lib.ui.navigation

/**
 * Argument names that several screens read from their bundle.
 */
object ScreenArguments {

    object Keys {
        /**
         * When true, the PIN screen shows its alternate title.
         */
        const val USE_ALTERNATE_TITLE = "USE_ALTERNATE_TITLE"
    }
}
