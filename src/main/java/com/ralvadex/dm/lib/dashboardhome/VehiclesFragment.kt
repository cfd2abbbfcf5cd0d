/*
 * Vehicles tab built on the membership state fragment. The title is read from ServiceLocator at
 * construction, and vm must be assigned before getViewModel is called.
 */
package com.ralvadex.dm.lib.dashboardhome

import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.features.main.membership.MembershipStateFragment
import com.ralvadex.dm.lib.features.main.membership.MembershipStateViewModel

class VehiclesFragment : MembershipStateFragment() {

    private val title = ServiceLocator.mainScreens.vehiclesTitle

    override fun getTitle(): String = title

    lateinit var vm: VehiclesViewModel

    override fun getViewModel(): MembershipStateViewModel = vm
}
