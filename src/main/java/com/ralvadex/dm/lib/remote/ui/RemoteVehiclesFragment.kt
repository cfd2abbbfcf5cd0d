/*
 * History-style screen whose presenter is the injected RemoteVehiclesViewModel and whose title is
 * read from ServiceLocator once, when the fragment object is created.
 */
package com.ralvadex.dm.lib.remote.ui

import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.history.detail2.VehicleAccessPresenter
import com.ralvadex.dm.lib.history.detail.ui.AbstractHistoryFragment
import javax.inject.Inject

class RemoteVehiclesFragment : AbstractHistoryFragment() {

    @Inject
    lateinit var vm: RemoteVehiclesViewModel

    private val screenTitle: String = ServiceLocator.mainScreens.remoteTitle

    /**
     * Throws if called before injection has set the lateinit vm.
     */
    override fun getPresenter(): VehicleAccessPresenter {
        return vm
    }

    override fun getTitle(): String {
        return screenTitle
    }
}
