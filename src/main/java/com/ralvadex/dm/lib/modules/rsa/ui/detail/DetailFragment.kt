package com.ralvadex.dm.lib.modules.rsa.ui.detail

import com.ralvadex.dm.lib.features.main.membership.MembershipStateFragment
import com.ralvadex.dm.lib.features.main.membership.MembershipStateViewModel
import com.ralvadex.dm.lib.navigation.ServiceLocator
import javax.inject.Inject

/**
 * The road-assistance screen shown in place of the service while the vehicle's membership has
 * expired.
 */
class DetailFragment : MembershipStateFragment() {

    @Inject
    lateinit var vm: DetailViewModel

    private val screenTitle: String = ServiceLocator.mainScreens.rsaMembershipTitle

    override fun getTitle(): String = screenTitle

    override fun getViewModel(): MembershipStateViewModel = vm
}
