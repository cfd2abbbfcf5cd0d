/*
 * Carries the arguments for the mileage input screen in two variants, one for plain vehicle adding
 * and one for connecting a telematics device, both Serializable so they can travel in a Bundle.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui.host

import com.melvitec.sdk.model.Configuration
import com.melvitec.sdk.model.DevicePreliminaryFull
import com.melvitec.sdk.model.ImageInfo
import com.melvitec.sdk.model.Model
import com.melvitec.sdk.model.PreliminaryBrand
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import java.io.Serializable

/**
 * The base property defaults to null, and each subclass overrides it through its own constructor
 * parameter. Callers can read predefinedMileage without knowing the subtype, and null means
 * nothing is prefilled.
 */
sealed class CarConnectionMileageInputArgs(open val predefinedMileage: Int? = null) : Serializable {
    /**
     * Adding flow: unlike the telematics variant, vin may be null here, and isForChoose is copied
     * unchanged into the next screen's args.
     */
    data class AddingMileageArgs(val isForChoose: Boolean,
                                 val image: ImageInfo?,
                                 val vin: String?,
                                 val brand: PreliminaryBrand,
                                 val model: Model,
                                 val year: Int,
                                 override val predefinedMileage: Int? = null) : CarConnectionMileageInputArgs()

    /**
     * Telematics flow: adds the device, serial number and configuration. devicePreliminary is also
     * what the view model hands to dealer lookup.
     */
    data class TelematicsMileageArgs(val vehicleToConnect: UserVehicle?,
                                     val devicePreliminary: DevicePreliminaryFull,
                                     val serialNumber: String?,
                                     val configuration: Configuration,
                                     val image: ImageInfo?,
                                     val vin: String,
                                     val brand: PreliminaryBrand,
                                     val model: Model,
                                     val year: Int,
                                     override val predefinedMileage: Int? = null) : CarConnectionMileageInputArgs()
}
