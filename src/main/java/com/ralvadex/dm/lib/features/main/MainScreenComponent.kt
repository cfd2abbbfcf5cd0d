package com.ralvadex.dm.lib.features.main

/**
 * Lets holders expose the presenter through a shared component type.
 */
interface MainScreenComponent {
    val presenter: MainScreenPresenter
}
