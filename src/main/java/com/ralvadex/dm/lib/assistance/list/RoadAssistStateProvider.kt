/*
 * Builds the road-assistance screen state as a single Rx chain chosen by the current user role.
 * Telematics roles fetch call services sorted by the device's distance, then derive a vehicle
 * state from the selected vehicle and its telematics report. Other roles get only call services,
 * paired with an optional geocoded user location. Location and geocoding failures are turned into
 * fallbacks. Missing vehicle data and, for non-telematics roles, an empty service list end the
 * chain with an IllegalStateException.
 */
package com.ralvadex.dm.lib.assistance.list

import com.melvitec.sdk.model.DeviceInfoV1
import com.melvitec.sdk.model.DirectionLocation
import com.melvitec.sdk.model.MembershipState
import com.melvitec.sdk.model.MovingState
import com.melvitec.sdk.model.ProofOfOwnershipUserStatus
import com.melvitec.sdk.model.RoadAssistanceItem
import com.melvitec.sdk.model.VehicleAccessType
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx
import com.melvitec.sdk.repo.roadassist.RoadAssistRepositoryRx
import com.melvitec.sdk.repo.vehicle.VehicleTelematicsRepositoryRx
import com.ralvadex.dm.lib.core.api.AddressProvider
import com.ralvadex.dm.lib.app.geo.GenericLocation
import com.ralvadex.dm.lib.core.geo.GeoPoint
import com.ralvadex.dm.lib.core.location.LocationRepository
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.data.prefs.TokenProvider
import com.ralvadex.dm.lib.data.prefs.UserRole
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore
import com.ralvadex.dm.lib.assistance.list.RoadAssistState.ConnectingToVehicle
import com.ralvadex.dm.lib.assistance.list.RoadAssistState.LocationTrackingIsOff
import com.ralvadex.dm.lib.assistance.list.RoadAssistState.MembershipExpired
import com.ralvadex.dm.lib.assistance.list.RoadAssistState.OnlyCallServicesAvailable
import com.ralvadex.dm.lib.assistance.list.RoadAssistState.PoOExpired
import com.ralvadex.dm.lib.assistance.list.RoadAssistState.RsaAvailable
import com.ralvadex.dm.lib.roadassist.model.DistanceComparator
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Single
import java.util.Collections

class RoadAssistStateProvider(
    private val accessManager: UserSessionManager,
    private val vehiclesRepository: UserVehicleStore,
    
    private val telematicsRepository: VehicleTelematicsRepositoryRx,
    private val applicationRepository: ApplicationRepositoryRx,
    private val roadAssistRepository: RoadAssistRepositoryRx,
    private val nscIdProvider: TokenProvider,
    private val locationRepository: LocationRepository,
    private val geocodingApi: AddressProvider
) {
    /**
     * The telematics branch fetches services first and resolves the vehicle afterwards. The other
     * branch resolves the user location first, because both sorting and the resulting state need
     * it.
     */
    fun loadRoadAssistState(rxPermissions: RxPermissions): Single<RoadAssistState> =
        when (accessManager.getCurrentRole()) {
            UserRole.TELEMATICS_USER, UserRole.TELEMATICS_RCC_USER -> fetchServicesFromLocation(rxPermissions).flatMap(::vehicleCallServices)
            else -> fetchUserLocationState(rxPermissions).flatMap(::fetchServicesForLocation)
        }

    private fun fetchUserLocationState(rxPermissions: RxPermissions): Single<Optional<RsaUserLocationData>> {
        // An unavailable location is replaced by the empty location
        return locationRepository.fetchLocation(rxPermissions)
                .onErrorReturnItem(GenericLocation.EMPTY)
                .flatMap { buildUserLocationState(it) }
    }

    /**
     * An empty location yields an empty Optional rather than an error, so services can still load
     * unsorted by position.
     */
    private fun buildUserLocationState(
        location: GenericLocation
    ): Single<Optional<RsaUserLocationData>> = if (location == GenericLocation.EMPTY) {
        Single.just(Optional.empty())
    } else {
        val locationCoords = location.latLng
        // If the address lookup fails, the coordinates become the address text, e.g. a point at
        // 52.1, 4.3 gives "52.1, 4.3".
        geocodingApi.address(locationCoords)
                .onErrorReturnItem("${locationCoords.latitude}, ${locationCoords.longitude}")
                .map { Optional.of(RsaUserLocationData(locationCoords, it)) }
    }

    private fun fetchServicesFromLocation(
        rxPermissions: RxPermissions
    ): Single<List<RoadAssistanceItem>> = locationRepository.fetchLocation(rxPermissions)
            .onErrorReturnItem(GenericLocation.EMPTY)
            .flatMap { fetchServicesForGenericLocation(it) }

    /**
     * The EMPTY marker is mapped to a null point, which is then handed to the distance comparator
     * instead of a real position.
     */
    private fun fetchServicesForGenericLocation(location: GenericLocation) =
            fetchRoadAssistItems(location.takeIf { it != GenericLocation.EMPTY }?.latLng)

    /**
     * The returned list is sorted in place and passed on as the same instance.
     */
    private fun fetchRoadAssistItems(
            location: GeoPoint?
    ): Single<List<RoadAssistanceItem>> = roadAssistRepository.findRoadAssistance(nscIdProvider.getToken())
            .map { list -> sortByDistance(location, list) }

    /**
     * Checks run in a fixed order: an expired proof of ownership wins over membership, and only
     * vehicles passing both need a telematics request. Master access is passed along as the button
     * flag.
     */
    private fun buildStateForVehicle(vehicle: UserVehicle, services: List<RoadAssistanceItem>): Single<RoadAssistState> {
        val isMaster = vehicle.accessType == VehicleAccessType.MASTER
        return when {
            vehicle.proofOfOwnershipUserStatus == ProofOfOwnershipUserStatus.EXPIRED -> {
                Single.just(PoOExpired(isMaster, services))
            }

            // An ABSENT membership is treated the same as an EXPIRED one.
            vehicle.membershipState == MembershipState.EXPIRED || vehicle.membershipState == MembershipState.ABSENT -> {
                Single.just(MembershipExpired(isMaster, services))
            }

            else -> {
                // A null membershipId throws while the Single is being built. Because this runs
                // inside an upstream flatMap, RxJava delivers it as an error of the resulting
                // Single.
                vehicle.membershipId?.let { membershipId ->
                    telematicsRepository.getDeviceInfo(membershipId, null)
                            .flatMap {
                                buildStateForDevice(isMaster, services, vehicle, it)
                            }
                } ?: throw IllegalStateException("Device number for $vehicle is NULL")
            }
        }
    }

    /**
     * A null state falls to the else branch and therefore requires a location.
     */
    private fun buildStateForDevice(isMaster: Boolean, services: List<RoadAssistanceItem>, currentUserVehicle: UserVehicle, deviceInfo: DeviceInfoV1): Single<RoadAssistState> =
            when (deviceInfo.state?.movingState) {
                MovingState.UNTRACKED -> Single.just(LocationTrackingIsOff(isMaster, services))
                MovingState.CONNECTING_WITH_DEVICE -> Single.just(ConnectingToVehicle(services))
                else -> {
                    // A null location throws inside the getDeviceInfo flatMap, so it reaches
                    // subscribers as an error.
                    val vehicleLocation = deviceInfo.location
                            ?: throw IllegalStateException("Device location for $currentUserVehicle is NULL")
                    geocodingApi.address(GeoPoint(vehicleLocation.latitude.toDouble(), vehicleLocation.longitude.toDouble()))
                            .onErrorReturnItem("${vehicleLocation.latitude.toDouble()}, ${vehicleLocation.longitude.toDouble()}")
                            .map { buildVehicleLocationState(vehicleLocation, services, it) }
                }
            }

    /**
     * Expects a selection to be present; extractVehicle calls get on the Optional without checking
     * it.
     */
    private fun vehicleCallServices(callServices: List<RoadAssistanceItem>): Single<RoadAssistState> =
            vehiclesRepository.fetchSelection()
                    .map(::extractVehicle)
                    .flatMap { resolveServicesForVehicle(callServices, it) }

    private fun resolveServicesForVehicle(callServices: List<RoadAssistanceItem>, vehicle: UserVehicle) =
            buildStateForVehicle(vehicle, callServices)

    /**
     * An absent user location becomes a null point for sorting, while the Optional itself is kept
     * for the final state.
     */
    private fun fetchServicesForLocation(
        rsaUserLocationDataOpt: Optional<RsaUserLocationData>
    ): Single<RoadAssistState> = rsaUserLocationDataOpt
            .map { locationOf(it) }
            .orElse(null)
            .let(::fetchRoadAssistItems)
            .map { callServices -> buildOnlyCallServicesState(rsaUserLocationDataOpt, callServices) }

    private fun buildOnlyCallServicesState(
            rsaUserLocationDataOpt: Optional<RsaUserLocationData>,
            callServices: List<RoadAssistanceItem>
    ): OnlyCallServicesAvailable {
        // Only this non-telematics path rejects an empty list; the vehicle path passes empty
        // services through.
        if (callServices.isEmpty()) {
            throw IllegalStateException("callServices are empty for ${accessManager.getCurrentRole()}")
        }
        return OnlyCallServicesAvailable(rsaUserLocationDataOpt.orElse(null), callServices)
    }

    private fun locationOf(r: RsaUserLocationData) = r.location

    /**
     * Sorts the caller's list itself rather than a copy, so the repository's list is reordered.
     */
    private fun sortByDistance(location: GeoPoint?, list: List<RoadAssistanceItem>): List<RoadAssistanceItem> {
        Collections.sort(list, DistanceComparator(location))
        return list
    }

    private fun extractVehicle(optional: Optional<UserVehicle>): UserVehicle = optional.get()

    private fun buildVehicleLocationState(
        location: DirectionLocation,
        callServices: List<RoadAssistanceItem>,
        address: String
    ): RsaAvailable {
        return RsaAvailable(RsaVehicleLocationData(location, address), callServices)
    }

    companion object {
        /** The same in-place distance sort, for the Java mapping function RouteListApplier. */
        @JvmStatic
        fun sortedByDistance(location: GeoPoint?, list: List<RoadAssistanceItem>): List<RoadAssistanceItem> {
            Collections.sort(list, DistanceComparator(location))
            return list
        }
    }
}
