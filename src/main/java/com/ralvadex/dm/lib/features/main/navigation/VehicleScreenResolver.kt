/*
 * Checks the selected vehicle before a vehicle-dependent tab is shown, and swaps the tab for a
 * placeholder screen when the vehicle is not fit for it. Membership is checked before ownership.
 * When no vehicle is selected, or when a swap is needed for a key outside the three tabs,
 * DefaultScreenResolver supplies the default screen instead. Otherwise the requested screen is
 * returned unchanged.
 */
package com.ralvadex.dm.lib.features.main.navigation

import com.melvitec.sdk.model.MembershipState
import com.ralvadex.dm.lib.appconfig.model.AppConfig
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore
import com.ralvadex.dm.lib.features.profile.model.UserVehicleState
import com.ralvadex.dm.lib.navigation.ScreenStruct
import com.ralvadex.dm.lib.navigation.ServiceLocator
import io.reactivex.Single

class VehicleScreenResolver(
    private val accessManager: UserSessionManager,
    private val appConfig: AppConfig,
    private val vanillaUserVehiclesRepository: UserVehicleStore
) {

    // Swaps vehicle-dependent screens for their expired-membership or unproven-ownership variants
    fun resolve(screenStruct: ScreenStruct): Single<ScreenStruct> =
        vanillaUserVehiclesRepository.fetchSelection()
            .flatMap { userVehicleOpt ->
                return@flatMap if (userVehicleOpt.isPresent) {
                    // isPresent was checked just above, so get() has a value here.
                    val userVehicle = userVehicleOpt.get()
                    val state: UserVehicleState = userVehicle.state
                    // A vehicle with no membership gives null here, which matches neither EXPIRED
                    // nor ABSENT, so it moves on to the ownership check.
                    val membershipState: MembershipState? = userVehicle.membership?.state
                    when {
                        // Because this branch comes first, an UNPROVEN vehicle whose membership
                        // has also expired gets the membership placeholder; for example, the
                        // dashboard becomes DASHBOARD_MEMBERSHIP_EXPIRED.
                        membershipState == MembershipState.EXPIRED
                                || membershipState == MembershipState.ABSENT
                        -> {
                            // Only the remote-control, dashboard and history tabs have
                            // placeholders; any other key, such as inbox, sends the user to the
                            // default screen instead of the one asked for.
                            when (screenStruct.screenKey) {
                                ServiceLocator.MAIN.rccKey ->
                                    Single.just(ServiceLocator.MAIN.rccMembershipExpired())
                                ServiceLocator.MAIN.dashboardKey ->
                                    Single.just(ServiceLocator.MAIN.dashboardMembershipExpired())
                                ServiceLocator.MAIN.historyKey ->
                                    Single.just(ServiceLocator.MAIN.historyMembershipExpired())
                                else ->
                                    DefaultScreenResolver(accessManager, appConfig).resolve()
                            }
                        }
                        // Reached only when membership is valid or missing; the tab is swapped for
                        // its unproven-ownership placeholder.
                        state == UserVehicleState.UNPROVEN -> {
                            when (screenStruct.screenKey) {
                                ServiceLocator.MAIN.rccKey -> Single.just(ServiceLocator.MAIN.rccPooExpired())
                                ServiceLocator.MAIN.dashboardKey -> Single.just(ServiceLocator.MAIN.dashboardPooExpired())
                                ServiceLocator.MAIN.historyKey -> Single.just(ServiceLocator.MAIN.historyPooExpired())
                                else ->
                                    DefaultScreenResolver(accessManager, appConfig).resolve()
                            }
                        }
                        else ->
                            Single.just(screenStruct)
                    }
                } else {
                    // With no vehicle selected, the requested screen is dropped whatever its key,
                    // and the default screen is resolved instead.
                    DefaultScreenResolver(accessManager, appConfig).resolve()
                }
            }
}
