/*
 * Immutable holder for form input: model, year and dealer are required, while image, mileage, VIN
 * and device number may be null.
 */
package com.ralvadex.dm.lib.connection.vehicleform

import com.melvitec.sdk.model.Dealer
import com.melvitec.sdk.model.ImageInfo
import com.melvitec.sdk.model.Model

data class VehicleFormData(
    val image: ImageInfo?,
    val model: Model,
    val year: Int,
    val mileage: Int?,
    val dealer: Dealer,
    val vin: String? = null,
    val deviceNumber: String? = null
)
