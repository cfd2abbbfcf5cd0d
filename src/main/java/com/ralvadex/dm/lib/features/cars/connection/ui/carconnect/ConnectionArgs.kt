/*
 * Carries the inputs of a connection screen as one of two serializable argument sets: one for
 * linking a telematics device to a vehicle and one for adding a vehicle, with a flag for the
 * choose variant.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui.carconnect

import com.melvitec.sdk.model.Configuration
import com.melvitec.sdk.model.Dealer
import com.melvitec.sdk.model.DevicePreliminaryFull
import com.melvitec.sdk.model.ImageInfo
import com.melvitec.sdk.model.Model
import com.melvitec.sdk.model.PreliminaryBrand
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import java.io.Serializable

/**
 * Java serialization of either subclass succeeds only if the runtime type of every property is
 * itself Serializable.
 */
sealed class ConnectionArgs : Serializable {
    @Suppress("LongParameterList")
    data class TelematicsVehicleArgs(
        val vehicleToConnect: UserVehicle?,
        val devicePreliminary: DevicePreliminaryFull,
        val serialNumber: String?,
        val configuration: Configuration,
        val image: ImageInfo?,
        val vin: String,
        val brand: PreliminaryBrand,
        val model: Model,
        val year: Int,
        val mileage: Int?,
        val dealer: Dealer,
        val isSingleDealer: Boolean,
    ) : ConnectionArgs()

    /**
     * Unlike the telematics set, vin may be null here while mileage is required.
     */
    data class AddingVehicleArgs(
        val isForChoose: Boolean,
        val image: ImageInfo?,
        val vin: String?,
        val brand: PreliminaryBrand,
        val model: Model,
        val year: Int,
        val mileage: Int,
        val dealer: Dealer,
        val isSingleDealer: Boolean,
    ) : ConnectionArgs()
}
