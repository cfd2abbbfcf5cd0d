/*
 * Requests a model's configurations for a given year and emits only the first one, failing with
 * NoConfigurationError when the list is empty.
 */
package com.ralvadex.dm.lib.usecases

import com.melvitec.sdk.model.Configuration
import com.melvitec.sdk.repo.vehicle.VehicleConnectRepositoryRx
import com.ralvadex.dm.lib.features.cars.connection.ui.vin.NoConfigurationError
import io.reactivex.Single

/**
 * Model configuration loader
 */
class ModelConfigurationLoader(
    private val vehicleConnectRepository: VehicleConnectRepositoryRx
) {

    fun loadConfigurations(
        modelId: String,
        year: Int
    ): Single<Configuration> {

        return vehicleConnectRepository.getModelConfiguration(modelId, year, null, null)
            .map {
                // An empty list becomes an error in the stream rather than an empty value, so
                // subscribers must handle NoConfigurationError.
                if (it.items.isEmpty()) {
                    throw NoConfigurationError()
                }
                it.items.first()
            }
    }

}
