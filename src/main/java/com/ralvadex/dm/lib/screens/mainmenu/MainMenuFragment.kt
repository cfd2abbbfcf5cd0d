/*
 * Displays the main menu as a history-style screen, using the injected MainMenuViewModel as its
 * presenter and the locator's main-menu title.
 */
package com.ralvadex.dm.lib.screens.mainmenu

import com.ralvadex.dm.lib.history.detail.ui.AbstractHistoryFragment
import com.ralvadex.dm.lib.navigation.ServiceLocator

class MainMenuFragment: AbstractHistoryFragment() {

    lateinit var vm : MainMenuViewModel

    override fun getPresenter() = vm
    override fun getTitle() = title

    private val title = ServiceLocator.mainScreens.mainMenu
}
