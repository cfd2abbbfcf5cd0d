/*
 * Loads the stored vehicles and reduces the list to one vehicle, but only when the user has
 * exactly one and it is in a recognised connection state.
 */
package com.ralvadex.dm.lib.dealersearch.wiring

import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import com.ralvadex.dm.lib.features.profile.model.UserVehicleState
import io.reactivex.Single

class UserVehicleSourceImpl(
    private val userVehiclesRepository: UserVehicleStore): UserVehicleSource {

    override fun fetchUserVehicle(): Single<Optional<UserVehicle>> {
        return userVehiclesRepository.fetchVehicles().map { toSingleConnectedVehicle(it) }
    }

    private fun toSingleConnectedVehicle(vehicleList: List<UserVehicle>): Optional<UserVehicle> {
        // Example: one vehicle in state NOT_CONNECTED gives that vehicle. An empty list, two
        // vehicles, or one vehicle in any other state gives empty.
        return if (vehicleList.size == 1 && (vehicleList.first().state == UserVehicleState.CONNECTED
                        || vehicleList.first().state == UserVehicleState.NOT_CONNECTED)) {
            Optional.of(vehicleList.first())
        }
        else {
            Optional.empty()
        }
    }

}
