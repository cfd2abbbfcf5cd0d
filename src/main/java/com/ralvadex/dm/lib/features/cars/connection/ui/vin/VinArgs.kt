package com.ralvadex.dm.lib.features.cars.connection.ui.vin

import com.melvitec.sdk.model.DevicePreliminaryFull
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import java.io.Serializable

/**
 * Serializable VIN screen arguments. They are either a telematics connection with an optional
 * vehicle, preliminary device and serial number, or an adding flow flagged for choosing.
 */
sealed class VinArgs : Serializable {
    data class TelematicsVinArgs(
        val vehicleToConnect: UserVehicle?,
        val devicePreliminary: DevicePreliminaryFull?,
        val serialNumber: String? = null
    ) : VinArgs()

    data class AddingVinArgs(val isForChoose: Boolean) : VinArgs()
}
