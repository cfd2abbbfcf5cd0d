package com.ralvadex.dm.lib.features.cars.activities

import com.ralvadex.dm.lib.commons.notifications.r0.VehicleAccessEvent
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import java.io.Serializable

/**
 * Both properties must themselves be serializable for this to travel through a Bundle; push may be
 * null.
 */
data class CarProfileArgs(val vehicle: UserVehicle, val push: VehicleAccessEvent?) : Serializable {
    /**
     * The push the card was opened from, under the name the vehicle card reads it by.
     */
    val notification: VehicleAccessEvent? get() = push
}
