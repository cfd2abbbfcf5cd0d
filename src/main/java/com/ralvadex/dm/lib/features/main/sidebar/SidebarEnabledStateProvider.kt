/*
 * Computes one enabled flag for the sidebar as a stream of booleans. It combines the session role,
 * the selected vehicle, whether the first connected vehicle is tracked, and app-info flags fetched
 * once with the token. After every source has emitted once, the flag is recomputed whenever any of
 * them emits. Bursts within 200 ms collapse to the last value.
 */
package com.ralvadex.dm.lib.features.main.sidebar

import com.melvitec.sdk.model.MovingState
import com.melvitec.sdk.model.VehicleAccessType
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx
import com.melvitec.sdk.repo.vehicle.VehicleTelematicsRepositoryRx
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.data.prefs.TokenProvider
import com.ralvadex.dm.lib.data.prefs.UserRole
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit

internal class SidebarEnabledStateProvider(
    private val accessManager: UserSessionManager,
    private val vehiclesRepository: UserVehicleStore,
    private val vehicleTelematicsRepository: VehicleTelematicsRepositoryRx,
    private val applicationRepository: ApplicationRepositoryRx,
    private val nscIdProvider: TokenProvider
) {

    fun observeEnabled(): Observable<Boolean> {
        return Observable.combineLatest(
            accessManager.observe(),
            accessManager.observe().flatMap { role ->
                if (role.isRegistered) {
                    vehiclesRepository.observeSelection()
                } else {
                    // Unregistered roles get an empty selection here and false tracking below, so
                    // combineLatest still emits for them.
                    Observable.just(Optional.empty())
                }
            },
            accessManager.observe().flatMap { role ->
                if (role.isRegistered) {
                    vehiclesRepository.observeVehicles()
                        .flatMapSingle { vehicles -> resolveVehicleTelematics(vehicles) }
                } else {
                    Observable.just(false)
                }
            },
            applicationRepository.getAppInfo(nscIdProvider.getToken()).toObservable()
        ) { role, selectedVehicleOptional, trackedVehicle, appInfo ->
            val selectedVehicle = selectedVehicleOptional.map(UserVehicle::getAccessType).orElse(null)
            val callServicesEnabled: Boolean = appInfo.isCallServicesEnabled
            val rsaProviderEnabled: Boolean = appInfo.isRsaProviderEnabled
            // A missing selection maps to null, so only an explicit GUEST selection on an
            // untracked vehicle forces false.
            if (selectedVehicle == VehicleAccessType.GUEST && !trackedVehicle) {
                return@combineLatest false
            }
            // Example: with call services off and RSA on, TELEMATICS_USER gives true, while any
            // role other than the two telematics roles gives false.
            callServicesEnabled || (rsaProviderEnabled && (role == UserRole.TELEMATICS_USER || role == UserRole.TELEMATICS_RCC_USER))
        }.debounce(200L, TimeUnit.MILLISECONDS)
    }

    private fun resolveVehicleTelematics(vehicles: List<UserVehicle>): Single<Boolean> {
        // Uses the first connected vehicle in list order. With no connected vehicle or a null
        // membershipId, the result is false.
        val selectedVehicle = vehicles.firstOrNull(UserVehicle::isConnected)
        val membershipId = selectedVehicle?.membershipId
        return if (membershipId != null) {
            // Any moving state other than UNTRACKED counts as tracked. A failed lookup yields
            // false rather than ending the combined stream.
            vehicleTelematicsRepository.getDeviceState(membershipId)
                .map { state -> state.getMovingState() != MovingState.UNTRACKED }
                .onErrorReturnItem(false)
        } else {
            Single.just(false)
        }
    }
}
