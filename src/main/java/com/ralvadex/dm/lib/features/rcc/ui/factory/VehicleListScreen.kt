/*
 * Screen that shows the ownership card with the vehicle list title; OwnershipCardFragment drives
 * it through getViewModel.
 */
package com.ralvadex.dm.lib.features.rcc.ui.factory

import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.features.main.ownership.OwnershipCardFragment
import com.ralvadex.dm.lib.features.main.ownership.OwnershipViewModel

import javax.inject.Inject

class VehicleListScreen : OwnershipCardFragment() {

    private val screenTitle: String = ServiceLocator.mainScreens.vehicleListTitle

    override fun getTitle(): String = screenTitle

    @Inject
    lateinit var vm: VehicleListViewModel

    /**
     * Returns the injected field, so it must not be called before injection has filled vm.
     */
    override fun getViewModel(): OwnershipViewModel = vm
}
