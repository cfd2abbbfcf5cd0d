/*
 * Serializable bundle argument for the method picker; vehicleToConnect may be null.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui.method

import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import java.io.Serializable

data class CarConnectionMethodsArgs(
        val vehicleToConnect: UserVehicle? = null
) : Serializable
