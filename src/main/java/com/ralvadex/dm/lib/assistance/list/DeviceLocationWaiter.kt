/*
 * Polls device info until a report carries a usable location, then completes. Each time a fetch
 * completes, it is run again after a ten-second delay. Failing reports are dropped and the first
 * passing one ends the wait. Errors from the repository end it with that error.
 */
package com.ralvadex.dm.lib.assistance.list

import com.melvitec.sdk.model.DeviceInfoV1
import com.melvitec.sdk.model.MovingState
import com.melvitec.sdk.repo.vehicle.VehicleTelematicsRepositoryRx
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class DeviceLocationWaiter(private val telematicsRepository: VehicleTelematicsRepositoryRx) {
    private val timeoutSeconds = 10L

    fun waitForLocation(deviceNumber: String): Completable {
        return telematicsRepository.getDeviceInfo(deviceNumber, null)
                .repeatWhen { it.delay(timeoutSeconds, TimeUnit.SECONDS) }
                .filter { hasValidLocation(it) }
                .firstOrError()
                .ignoreElement()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * A null state or location passes, because null is unequal to any value. Only the connecting
     * state or an exact 0.0 coordinate fails the check.
     */
    private fun hasValidLocation(info: DeviceInfoV1): Boolean =
            info.state?.movingState != MovingState.CONNECTING_WITH_DEVICE
                    && info.location?.latitude != 0.0
                    && info.location?.longitude != 0.0
}
