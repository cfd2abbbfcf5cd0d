/*
 * Closed set of vehicle inputs for a result row: a user vehicle, a catalog vehicle, or a singleton
 * meaning there is no vehicle.
 */
package com.ralvadex.dm.lib.features.requests.base.ui.result

import com.melvitec.sdk.model.CatalogVehicle
import com.ralvadex.dm.lib.features.profile.model.UserVehicle

sealed class VehicleData {
    data class Vehicle(val vehicle: UserVehicle): VehicleData()
    data class Catalog(val vehicle: CatalogVehicle): VehicleData()
    object EmptyVehicleData: VehicleData()
}
