package com.ralvadex.dm.lib.w.x.detail2

import com.ralvadex.dm.lib.features.main.ownership.OwnershipCardFragment
import com.ralvadex.dm.lib.features.main.ownership.OwnershipViewModel

/**
 * The proof-of-ownership card on the main screen; ComponentInjector sets its view model.
 */
class Component : OwnershipCardFragment() {

    lateinit var screenController: ScreenController

    override fun getViewModel(): OwnershipViewModel = screenController

    /** The name this card reports when it comes to the front of the main screen. */
    override fun getTitle(): String = "OWNERSHIP_CARD"
}
