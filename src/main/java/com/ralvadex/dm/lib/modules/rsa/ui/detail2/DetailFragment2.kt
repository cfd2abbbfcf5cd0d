package com.ralvadex.dm.lib.modules.rsa.ui.detail2

import com.ralvadex.dm.lib.features.main.ownership.OwnershipCardFragment
import com.ralvadex.dm.lib.features.main.ownership.OwnershipViewModel
import com.ralvadex.dm.lib.navigation.ServiceLocator
import javax.inject.Inject

/**
 * The road-assistance screen shown in place of the service while the proof of ownership has
 * expired.
 */
class DetailFragment2 : OwnershipCardFragment() {

    @Inject
    lateinit var vm: DetailViewModel2

    private val screenTitle: String = ServiceLocator.mainScreens.rsaOwnershipTitle

    override fun getTitle(): String = screenTitle

    override fun getViewModel(): OwnershipViewModel = vm
}
