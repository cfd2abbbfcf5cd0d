/*
 * Defines the two argument sets the model-selection screen can be opened with: one for connecting
 * a telematics device to a vehicle and one for adding a vehicle, plus factory functions that build
 * them.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui.vehicle

import com.melvitec.sdk.model.DevicePreliminaryFull
import com.melvitec.sdk.model.ImageInfo
import com.melvitec.sdk.model.PreliminaryBrand
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import java.io.Serializable

/**
 * Serializable so the view model can read it back from a Bundle with getSerializable; every
 * property value must also be serializable at runtime for that to succeed.
 */
sealed class CarConnectionArgs : Serializable {
    data class AddingModelArgs(
        val isForChoose: Boolean,
        val image: ImageInfo?,
        val vin: String?,
        val brand: PreliminaryBrand
    ) :
        CarConnectionArgs()


    /**
     * Unlike AddingModelArgs, vin is non-null here, and a device and serial number are carried
     * along for later screens.
     */
    data class TelematicsModelArgs(
        val vehicleToConnect: UserVehicle?,
        val devicePreliminary: DevicePreliminaryFull,
        val serialNumber: String?,
        val image: ImageInfo?,
        val vin: String,
        val brand: PreliminaryBrand
    ) : CarConnectionArgs()

    /**
     * The names the flow's screens build these arguments by: TelematicsArgs makes a
     * TelematicsModelArgs, AddingArgs an AddingModelArgs.
     */
    companion object {
        /**
         * The suppression is needed because the factory is capitalised like a type; the factory
         * only renames vinNumber to vin.
         */
        @Suppress("FunctionName")
        fun TelematicsArgs(
            vehicleToConnect: UserVehicle?,
            devicePreliminary: DevicePreliminaryFull,
            serialNumber: String?,
            image: ImageInfo?,
            vinNumber: String,
            brand: PreliminaryBrand
        ): CarConnectionArgs = TelematicsModelArgs(vehicleToConnect, devicePreliminary, serialNumber, image, vinNumber, brand)

        @Suppress("FunctionName")
        fun AddingArgs(
            isForChoose: Boolean,
            image: ImageInfo?,
            vinNumber: String?,
            brand: PreliminaryBrand
        ): CarConnectionArgs = AddingModelArgs(isForChoose, image, vinNumber, brand)
    }
}
