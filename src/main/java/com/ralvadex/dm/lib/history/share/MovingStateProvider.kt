/*
 * Polls device info for the selected vehicle and turns each reading into a MovingStateWithAccess
 * that also carries that vehicle's access type. The selection is read once. getDeviceInfo is then
 * requested again ten seconds after each response until a reading is no longer
 * CONNECTING_WITH_DEVICE. Subscribers therefore see the connecting states, then one settled state,
 * then completion.
 */
package com.ralvadex.dm.lib.history.share

import com.melvitec.sdk.model.DeviceInfoV1
import com.melvitec.sdk.model.MovingState
import com.ralvadex.dm.lib.scheduled.VehicleInteractor
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class MovingStateProvider(private val vanillaUserVehiclesRepositoryRx: UserVehicleStore,
                          private val telematicsRepository: VehicleInteractor) {

    fun observeMovingStates(): Observable<MovingStateWithAccess> {
        return vanillaUserVehiclesRepositoryRx.fetchSelection()
                                            .flatMapObservable { vehicle ->
                                                telematicsRepository.getDeviceInfo(null)
                                                                    // repeat the device info request, 10 seconds apart
                                                                    .repeatWhen { o -> o.delay(10, TimeUnit.SECONDS) }
                                                                    .takeUntil { deviceInfo: DeviceInfoV1 -> deviceInfo.state?.movingState != MovingState.CONNECTING_WITH_DEVICE }
                                                                    .filter { info: DeviceInfoV1 -> info.state != null }
                                                                    .map { info: DeviceInfoV1 -> info.state?.movingState }
                                                                    .map { movingState -> MovingStateWithAccess(movingState, vehicle.get().accessType) }
                                                                    .toObservable()
                                                                    .subscribeOn(Schedulers.io())
                                            }
    }

}
