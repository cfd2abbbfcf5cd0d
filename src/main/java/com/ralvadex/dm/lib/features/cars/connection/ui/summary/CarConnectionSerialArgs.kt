/*
 * Serializable argument for the serial screen, carrying an optional vehicle to connect.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui.summary

import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import java.io.Serializable

data class CarConnectionSerialArgs(
    val vehicleToConnect: UserVehicle? = null
) : Serializable
