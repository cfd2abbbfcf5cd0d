/*
 * Gives the two argument kinds the brand selection screen accepts, sent through a Bundle as
 * Serializable: one connects telematics for a known device and needs a vin, the other adds a brand
 * and allows a null vin.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui.brand

import com.melvitec.sdk.model.DevicePreliminaryFull
import com.melvitec.sdk.model.ImageInfo
import com.ralvadex.dm.lib.features.profile.model.UserVehicle

import java.io.Serializable

sealed class CarConnectionBrandSelectArgs : Serializable {

    data class TelematicsBrandArgs(
        val vehicleToConnect: UserVehicle?,
        val devicePreliminary: DevicePreliminaryFull,
        val serialNumber: String?,
        val image: ImageInfo?,
        val vin: String,
    ) : CarConnectionBrandSelectArgs(), Serializable

    /**
     * isForChoose is passed on unchanged into CarConnectionArgs.AddingArgs.
     */
    data class AddingBrandArgs(
        val isForChoose: Boolean,
        val image: ImageInfo?,
        val vin: String?,
    ) : CarConnectionBrandSelectArgs(), Serializable

}
