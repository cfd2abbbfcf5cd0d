/*
 * Creates a vehicle from form data or updates an existing one, then refreshes the vehicle store
 * and selects the saved vehicle. The emitted vehicle is the one returned by create or update, not
 * a value read back from the refresh.
 */
package com.ralvadex.dm.lib.usecases

import com.melvitec.sdk.repo.uservehicles.CreateVehicleForm
import com.ralvadex.dm.lib.connection.vehicleform.VehicleFormData
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import io.reactivex.Single

/**
 * Creates \ update vehicle and save it to store
 */
class VehicleSaver(
    private val userVehiclesRepository: UserVehicleStore
) {

    fun saveVehicle(vehicle: UserVehicle?, vehicleFormData: VehicleFormData): Single<UserVehicle> {
        val save =
            if (vehicle == null) userVehiclesRepository.createVehicle(CreateVehicleForm().apply {
                image = vehicleFormData.image
                model = vehicleFormData.model
                year = vehicleFormData.year
                mileage = vehicleFormData.mileage
                dealer = vehicleFormData.dealer
                vin = vehicleFormData.vin
            }) else {
                // The passed vehicle is mutated in place before the update, so the caller's object
                // holds the form values even if the update fails.
                vehicle.apply {
                    image = vehicleFormData.image
                    model = vehicleFormData.model
                    year = vehicleFormData.year
                    mileage = vehicleFormData.mileage
                    dealer = vehicleFormData.dealer
                    vin = vehicleFormData.vin
                }.let {
                    userVehiclesRepository.updateVehicle(it)
                }
            }
        return save.flatMap {
            // The refresh result is discarded. It only delays emission until refreshVehicles
            // succeeds, and a failed refresh fails the save.
            userVehiclesRepository.refreshVehicles(true).flatMap { _ ->
                Single.just(it)
            }
        }.doOnSuccess {
            userVehiclesRepository.selectVehicle(it)
        }
    }

}
