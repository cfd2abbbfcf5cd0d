package com.ralvadex.dm.lib.features.main

/**
 * Lets holders expose the presenter through a shared component type.
 */
interface MainScreenComponent {
    val presenter: MainScreenPresenter

    /** The same presenter, under the name the push handlers use. */
    val controller: MainScreenPresenter
        get() = presenter
}
