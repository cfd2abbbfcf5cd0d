/*
 * Builds the drawer's nav sections from four streams: user role, selected vehicle, dealer choice
 * and unread inbox count. Each time any of them emits, it maps the role's configured menu groups
 * to nav items. The result is a list of sections, each a list of items, following the order of the
 * config groups.
 */
package com.ralvadex.dm.lib.features.main.sidebar

import com.melvitec.sdk.model.MembershipState
import com.melvitec.sdk.model.ProofOfOwnershipUserStatus
import com.melvitec.sdk.model.VehicleAccessType
import com.melvitec.sdk.repo.inbox.InboxRepositoryRx
import com.ralvadex.dm.lib.appconfig.model.AppConfig
import com.ralvadex.dm.lib.appconfig.model.menu.MenuItem
import com.ralvadex.dm.lib.config.defaults.AppConfigLookup
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.data.prefs.UserRole
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor
import com.ralvadex.dm.lib.features.profile.model.UserVehicle

internal class SidebarItemsProvider constructor(
        private val appConfig: AppConfig,
        private val accessManager: UserSessionManager,
        private val vanillaUserVehiclesRepository: UserVehicleStore,
        private val dealersRepository: DealersInteractor,
        private val inboxRepository: InboxRepositoryRx
) {
    fun sidebarSections(): io.reactivex.Observable<List<List<SidebarItem.SidebarNavItem>>> {
        // combineLatest emits only after every source has emitted once. startWith gives the
        // vehicle and unread streams a first value (empty and 0), so only the role and dealer
        // streams must emit before the first sections appear.
        return io.reactivex.Observable.combineLatest(
                accessManager.observe(),
                vanillaUserVehiclesRepository.observeSelection().startWith(Optional.empty()),
                dealersRepository.observeCalculated().map { it.first }.distinctUntilChanged(),
                inboxRepository.observeUnreadCount().startWith(0)
        ) { role, selectedVehicle, isDealerSelected, unreadCount ->
            buildSidebarSections(role, selectedVehicle, isDealerSelected, unreadCount)
        }
    }

    private fun buildSidebarSections(
            role: UserRole,
            selectedVehicle: Optional<UserVehicle>,
            isDealerSelected: Boolean,
            unreadCount: Int
    ): List<List<SidebarItem.SidebarNavItem>> {
        val menuItemsByUserRole = AppConfigLookup.getMenuGroups(appConfig, role)
        // With no selected vehicle there is no settings alert.
        val isSettingsAlert: Boolean = selectedVehicle.map { isVehicleMasterWithIssue(it) }.orElse(false)

        // A count of zero or less becomes null, so the inbox item carries no count. For example, 0
        // becomes null and 3 stays 3.
        val unreadMsgCount: Int? = if (unreadCount > 0) unreadCount else null
        // Null entries are dropped from each group; a group holding only nulls becomes an empty
        // section.
        return menuItemsByUserRole.map { group ->
            group.filterNotNull().map { menuItem ->
                when (menuItem) {
                    MenuItem.REMOTE_CONTROL -> SidebarItem.SidebarNavItem(SidebarDestination.RCC)
                    MenuItem.DASHBOARD -> SidebarItem.SidebarNavItem(SidebarDestination.DASHBOARD)
                    MenuItem.HISTORY -> SidebarItem.SidebarNavItem(SidebarDestination.HISTORY)
                    MenuItem.INBOX -> SidebarItem.SidebarNavItem(SidebarDestination.INBOX, unreadMsgCount)
                    MenuItem.DEALERS -> {
                        // Points to the chosen dealer when one is selected, and to the dealers
                        // list otherwise.
                        if (isDealerSelected) {
                            SidebarItem.SidebarNavItem(SidebarDestination.DEALER)
                        } else {
                            SidebarItem.SidebarNavItem(SidebarDestination.DEALERS)
                        }
                    }
                    MenuItem.SUPPORT -> SidebarItem.SidebarNavItem(SidebarDestination.SUPPORT)
                    // Settings carries no count, only the alert flag.
                    MenuItem.SETTINGS -> SidebarItem.SidebarNavItem(SidebarDestination.SETTINGS, null, isSettingsAlert)
                }
            }
        }
    }

    companion object {

        /**
         * True only for a connected MASTER vehicle whose membership is EXPIRED, ABSENT or
         * PROLONGATION, or whose proof of ownership is EXPIRED or REQUESTED. For example, a
         * connected MASTER vehicle with membership EXPIRED gives true, while the same vehicle not
         * connected gives false.
         */
        private fun isVehicleMasterWithIssue(vehicle: UserVehicle) =
                vehicle.isConnected &&
                        vehicle.accessType == VehicleAccessType.MASTER &&
                        (vehicle.membershipState == MembershipState.EXPIRED ||
                                vehicle.membershipState == MembershipState.ABSENT ||
                                vehicle.membershipState == MembershipState.PROLONGATION ||
                                vehicle.proofOfOwnershipUserStatus == ProofOfOwnershipUserStatus.EXPIRED ||
                                vehicle.proofOfOwnershipUserStatus == ProofOfOwnershipUserStatus.REQUESTED)
    }
}
