/*
 * Configures a device for a vehicle in two stages. It first sends the first model configuration
 * for the model and year to the device. It then polls the device's configuration state and, once
 * it reads CONFIGURED, reloads the device by VIN. Polling is subscribed only after the send
 * completes. The whole chain fails with NoConfigurationError, CarConfigurationTimeout or any
 * repository error.
 */
package com.ralvadex.dm.lib.usecases

import com.melvitec.sdk.model.DeviceConfigurationState
import com.melvitec.sdk.model.DevicePreliminaryFull
import com.melvitec.sdk.repo.vehicle.VehicleConnectRepositoryRx
import com.ralvadex.dm.lib.features.cars.connection.ui.vin.NoConfigurationError
import com.ralvadex.dm.lib.features.cars.exceptions.CarConfigurationTimeout
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit

/**
 * Load model configurations and apply it to vehicle, if success load new device
 */
class VehicleConfigurator(
    private val vehicleConnectRepository: VehicleConnectRepositoryRx
) {

    /**
     * Poll interval: the first state check runs 3 seconds after polling starts, then every 3
     * seconds.
     */
    private val timeoutSeconds = 3L

    fun configureVehicle(devicePreliminaryFull: DevicePreliminaryFull, modelId: String, year: Int, dealerId: String, vin: String): Single<DevicePreliminaryFull> {
        val getConfigurationAndApply = vehicleConnectRepository.getModelConfiguration(modelId, year, null, null)
            .map {
                if (it.items.isEmpty()) {
                    throw NoConfigurationError(vin)
                }
                it.items.first()
            }
            .flatMapCompletable { configuration ->
                vehicleConnectRepository.sendDeviceConfiguration(
                    devicePreliminaryFull.deviceNumber, dealerId, configuration.id, year,
                    vin
                )
            }

        // Poll the device state until it is configured, then reload the device
        val startChecksIn10Seconds = Observable
            .interval(timeoutSeconds, timeoutSeconds, TimeUnit.SECONDS)
            .flatMapSingle {
                vehicleConnectRepository.getDeviceConfigurationState(devicePreliminaryFull.deviceNumber)
            }
            .map {
                // A NEED_CONFIGURATION reading ends the wait at once with CarConfigurationTimeout,
                // instead of waiting for the three-minute limit.
                if (it == DeviceConfigurationState.NEED_CONFIGURATION) {
                    throw CarConfigurationTimeout()
                }
                it
            }
            .filter {
                it == DeviceConfigurationState.CONFIGURED
            }
            .firstOrError()
            .timeout(3, TimeUnit.MINUTES, Single.error(CarConfigurationTimeout()))
            .flatMap {
                // The device is refetched by VIN alone, with its other lookup arguments null.
                vehicleConnectRepository.getDevicePreliminary(null, vin, null)
            }

        return getConfigurationAndApply.andThen(startChecksIn10Seconds)
    }

    companion object {
        /**
         * The polling step's check: a device that still needs configuration ends the wait with
         * CarConfigurationTimeout; any other state passes.
         */
        @JvmStatic
        fun ensureConfigured(state: DeviceConfigurationState) {
            if (state == DeviceConfigurationState.NEED_CONFIGURATION) {
                throw CarConfigurationTimeout()
            }
        }
    }
}
