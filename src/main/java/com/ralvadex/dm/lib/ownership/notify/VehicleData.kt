/*
 * Carries the vehicle and its guest count from the loading step to the eligibility step.
 */
package com.ralvadex.dm.lib.ownership.notify

import com.ralvadex.dm.lib.features.profile.model.UserVehicle

data class VehicleData(
    val vehicle: UserVehicle?,
    val guestCount: Int
)
