package com.ralvadex.dm.lib.history.share

import com.melvitec.sdk.model.DeviceInfoV1
import com.melvitec.sdk.model.MovingState
import com.ralvadex.dm.lib.scheduled.VehicleInteractor
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore
import g.a.i0.a
import g.a.o
import java.util.concurrent.TimeUnit

/**
 * Streams the selected vehicle's moving state together with its access type, for the live banner.
 */
class MovingStateProvider(private val vanillaUserVehiclesRepositoryRx: UserVehicleStore,
                          private val telematicsRepository: VehicleInteractor) {

    fun observeMovingStates(): o<MovingStateWithAccess> {
        // Switching on each selected-vehicle emission drops polling for the vehicle that was
        // selected before.
        return vanillaUserVehiclesRepositoryRx.getSelectedVehicle()
                                            .u { vehicle ->
                                                telematicsRepository.getDeviceInfo(null)
                                                                    // repeat the device info request, 10 seconds apart
                                                                    .G { o -> o.m(10, TimeUnit.SECONDS) }
                                                                    .P { deviceInfo -> deviceInfo.state?.movingState == MovingState.CONNECTING_WITH_DEVICE }
                                                                    .t { info: DeviceInfoV1 -> info.state != null }
                                                                    .x { info: DeviceInfoV1 -> info.state?.movingState }
                                                                    .x { movingState -> MovingStateWithAccess(movingState, vehicle.get().accessType) }
                                                                    .Q()
                                                                    .G0(a.b())
                                            }
    }

}
