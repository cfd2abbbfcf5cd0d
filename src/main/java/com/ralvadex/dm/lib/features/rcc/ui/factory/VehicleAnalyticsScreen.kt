/*
 * Screen that shows the membership state with the vehicle analytics title; all other behaviour
 * comes from MembershipStateFragment, which reads the injected view model through getViewModel.
 */
package com.ralvadex.dm.lib.features.rcc.ui.factory

import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.features.main.membership.MembershipStateFragment
import com.ralvadex.dm.lib.features.main.membership.MembershipStateViewModel

import javax.inject.Inject

class VehicleAnalyticsScreen : MembershipStateFragment() {

    /**
     * Read once, when the fragment is constructed.
     */
    private val screenTitle: String = ServiceLocator.mainScreens.vehicleAnalyticsTitle

    override fun getTitle(): String = screenTitle

    @Inject
    lateinit var vm: VehicleAnalyticsViewModel

    override fun getViewModel(): MembershipStateViewModel = vm
}
