package com.ralvadex.dm.lib.w.x.detail

import com.ralvadex.dm.lib.features.main.membership.MembershipStateFragment
import com.ralvadex.dm.lib.features.main.membership.MembershipStateViewModel

/**
 * The membership state card on the main screen; DetailItemInjector sets its presenter.
 */
class DetailItem : MembershipStateFragment() {

    lateinit var presenter: DetailPresenter

    override val viewModel: MembershipStateViewModel
        get() = presenter
}
