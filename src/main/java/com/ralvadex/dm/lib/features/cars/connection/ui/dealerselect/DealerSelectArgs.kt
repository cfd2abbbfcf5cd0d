/*
 * Sealed, serializable arguments for the dealer selection step of car connection, with one variant
 * for the telematics path and one for adding a vehicle. DealerSelectViewModel reads them from the
 * screen's bundle, filters the dealer search by their brand, and on selection copies every field
 * into the matching ConnectionArgs variant for the vehicle screen.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui.dealerselect

import com.melvitec.sdk.model.Configuration
import com.melvitec.sdk.model.DevicePreliminaryFull
import com.melvitec.sdk.model.ImageInfo
import com.melvitec.sdk.model.Model
import com.melvitec.sdk.model.PreliminaryBrand
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import java.io.Serializable

/**
 * Subclasses override brand with their own constructor property and also pass it up, so the base
 * constructor and the override hold the same value.
 */
sealed class DealerSelectArgs(open val brand: PreliminaryBrand) : Serializable {

    /**
     * Telematics variant: the VIN is required, and mileage, serial number and the vehicle to
     * connect may be null.
     */
    data class TelematicsDealerArgs(
        val vehicleToConnect: UserVehicle?,
        val devicePreliminary: DevicePreliminaryFull,
        val serialNumber: String?,
        val configuration: Configuration,
        val image: ImageInfo?,
        val vin: String,
        override val brand: PreliminaryBrand,
        val model: Model,
        val year: Int,
        val mileage: Int?
    ) : DealerSelectArgs(brand)

    /**
     * Adding variant: the VIN may be null but mileage is required, and isForChoose is handed on
     * unchanged to AddingVehicleArgs.
     */
    data class AddingDealerArgs(
        val isForChoose: Boolean,
        val image: ImageInfo?,
        val vin: String?,
        override val brand: PreliminaryBrand,
        val model: Model,
        val year: Int,
        val mileage: Int
    ) : DealerSelectArgs(brand)

    /**
     * The names the flow's screens build these arguments by: TelematicsArgs makes a
     * TelematicsDealerArgs, AddingArgs an AddingDealerArgs.
     */
    companion object {
        /**
         * Capitalised so call sites read like constructors, which is why the naming lint is
         * suppressed, and typed as the sealed base.
         */
        @Suppress("FunctionName", "LongParameterList")
        fun TelematicsArgs(
            vehicleToConnect: UserVehicle?,
            devicePreliminary: DevicePreliminaryFull,
            serialNumber: String?,
            configuration: Configuration,
            image: ImageInfo?,
            vin: String,
            brand: PreliminaryBrand,
            model: Model,
            year: Int,
            mileage: Int?
        ): DealerSelectArgs = TelematicsDealerArgs(
            vehicleToConnect, devicePreliminary, serialNumber, configuration, image, vin, brand, model, year, mileage
        )

        @Suppress("FunctionName", "LongParameterList")
        fun AddingArgs(
            isForChoose: Boolean,
            image: ImageInfo?,
            vin: String?,
            brand: PreliminaryBrand,
            model: Model,
            year: Int,
            mileage: Int
        ): DealerSelectArgs = AddingDealerArgs(isForChoose, image, vin, brand, model, year, mileage)
    }
}
