package com.ralvadex.dm.lib.w.x.detail

import com.ralvadex.dm.lib.features.main.membership.MembershipStateFragment
import com.ralvadex.dm.lib.features.main.membership.MembershipStateViewModel

/**
 * The membership state card on the main screen; DetailItemInjector sets its presenter.
 */
class DetailItem : MembershipStateFragment() {

    lateinit var presenter: DetailPresenter

    override fun getViewModel(): MembershipStateViewModel = presenter

    /** The name this card reports when it comes to the front of the main screen. */
    override fun getTitle(): String = "MEMBERSHIP_STATE"
}
