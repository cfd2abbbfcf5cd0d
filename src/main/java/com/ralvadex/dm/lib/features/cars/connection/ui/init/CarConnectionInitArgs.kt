/*
 * Serializable start arguments for car connection; JvmOverloads lets Java callers omit the
 * vehicle, which then defaults to null.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui.init

import com.ralvadex.dm.lib.connection.vehicleform.ConnectOption
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import java.io.Serializable

data class CarConnectionInitArgs @JvmOverloads constructor(
    val type: ConnectOption,
    val vehicleToConnect: UserVehicle? = null
) : Serializable
