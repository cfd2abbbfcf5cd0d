/*
 * Models the outcomes the road-assistance list can show, each carrying the call services so every
 * variant can still offer calls.
 */
package com.ralvadex.dm.lib.assistance.list

import com.melvitec.sdk.model.RoadAssistanceItem

sealed class RoadAssistState(open val callServices: List<RoadAssistanceItem>) {
    data class RsaAvailable(
        val vehicleLocation: RsaVehicleLocationData,
        override val callServices: List<RoadAssistanceItem>
    ) : RoadAssistState(callServices)

    /**
     * userLocation is null when no device location could be obtained.
     */
    data class OnlyCallServicesAvailable(
        val userLocation: RsaUserLocationData?,
        override val callServices: List<RoadAssistanceItem>
    ) : RoadAssistState(callServices)

    /**
     * isButtonAvailable here, as in the tracking-off and ownership-expired states, is filled from
     * whether the user has master access to the vehicle.
     */
    data class MembershipExpired(
        val isButtonAvailable: Boolean,
        override val callServices: List<RoadAssistanceItem>
    ) : RoadAssistState(callServices)

    data class ConnectingToVehicle(override val callServices: List<RoadAssistanceItem>) : RoadAssistState(callServices)

    data class LocationTrackingIsOff(
            val isButtonAvailable: Boolean,
            override val callServices: List<RoadAssistanceItem>
    ) : RoadAssistState(callServices)

    data class PoOExpired(
        val isButtonAvailable: Boolean,
        override val callServices: List<RoadAssistanceItem>
    ) : RoadAssistState(callServices)
}
