/*
 * Membership-state screen backed by the injected ServicesViewModel, titled with the
 * historyMembershipExpiredKey value read from ServiceLocator when the fragment object is
 * constructed.
 */
package com.ralvadex.dm.lib.services.ui

import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.features.main.membership.MembershipStateFragment
import com.ralvadex.dm.lib.features.main.membership.MembershipStateViewModel
import javax.inject.Inject

class ServicesFragment : MembershipStateFragment() {
    @Inject
    lateinit var vm: ServicesViewModel

    private val screenTitle: String = ServiceLocator.mainScreens.historyMembershipExpiredKey

    /**
     * Fails if called before vm is injected, since vm is lateinit.
     */
    override fun getViewModel(): MembershipStateViewModel {
        return vm
    }

    override fun getTitle(): String {
        return screenTitle
    }
}
