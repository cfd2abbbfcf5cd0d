/*
 * Ownership-card screen whose view model is the injected VehiclesViewModel, titled with the
 * historyPooExpiredKey value fetched from ServiceLocator when the fragment instance is created.
 */
package com.ralvadex.dm.lib.vehicles.ui

import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.features.main.ownership.OwnershipCardFragment
import com.ralvadex.dm.lib.features.main.ownership.OwnershipViewModel
import javax.inject.Inject

class VehiclesFragment : OwnershipCardFragment() {
    @Inject
    lateinit var vm: VehiclesViewModel

    private val screenTitle: String = ServiceLocator.mainScreens.historyPooExpiredKey

    override fun getViewModel(): OwnershipViewModel {
        return vm
    }

    override fun getTitle(): String {
        return screenTitle
    }
}
