/*
 * Loads one page of history for the selected vehicle and, when the device state calls for it, puts
 * a moving-state entry first. fetchHistory checks proof of ownership, then zips device info with
 * the filtered history request. buildHistoryItems turns the result into a mixed list: an optional
 * MovingHistoryItem, then the history items, with beginning-of-time markers wrapped together with
 * the vehicle.
 */
package com.ralvadex.dm.lib.history.share

import com.melvitec.sdk.model.DeviceInfoV1
import com.melvitec.sdk.model.HistoryItem
import com.melvitec.sdk.model.HistoryItemBeginingOfTime
import com.melvitec.sdk.model.HistoryItemType
import com.melvitec.sdk.model.MovingState
import com.melvitec.sdk.model.ProofOfOwnershipUserStatus
import com.melvitec.sdk.model.SensorsState
import com.melvitec.sdk.model.VehicleAccessType
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.scheduled.VehicleInteractor
import com.ralvadex.dm.lib.domain.timeline.endOfDayUtc
import com.ralvadex.dm.lib.history.filter.HistoryFilter
import com.ralvadex.dm.lib.history.filter.HistoryItemHolder
import com.ralvadex.dm.lib.history.filter.MovingHistoryItem
import com.ralvadex.dm.lib.domain.timeline.startOfDayUtc
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import com.ralvadex.dm.lib.features.proofownership.data.exceptions.ProofOfOwnershipExpiredException
import com.ralvadex.dm.lib.features.telematics.exceptions.ConnectWithDeviceException
import io.reactivex.Single

class VehicleHistoryLoader(
    private val vanillaUserVehiclesRepositoryRx: UserVehicleStore,
    private val telematicsRepositoryRx: VehicleInteractor
) {
    /**
     * Fixed at 20 and sent with every getHistoryItems request.
     */
    private val historyLimit = 20

    fun fetchHistory(
        historyFilter: HistoryFilter,
        vehicleId: String?
    ): Single<List<Any>> {
        return vanillaUserVehiclesRepositoryRx
            .fetchSelection()
            .map { it.get() as UserVehicle }
            .flatMap { vehicle ->
                if (vehicle.proofOfOwnershipUserStatus == ProofOfOwnershipUserStatus.EXPIRED) {
                    Single.error(ProofOfOwnershipExpiredException())
                } else {
                    val from = historyFilter.dateFrom
                    val till = historyFilter.dateTill
                    // Without a till date the range collapses to the from day. For example, from
                    // day D and no till gives the start of D to the end of D in UTC. With no from
                    // date both bounds are null.
                    val end = till ?: historyFilter.dateFrom

                    // vehicleId is wrapped in an Optional because RxJava 2 does not allow null
                    // values in a Single. zip emits only after both the device info and the
                    // history succeed.
                    Single.zip(Single.just(Optional.ofNullable(vehicleId)),
                        Single.just(vehicle),
                        telematicsRepositoryRx.getDeviceInfo(null),
                        telematicsRepositoryRx.getHistoryItems(vehicleId,
                                                          null,
                                                          historyLimit,
                                                          from?.startOfDayUtc(),
                                                          end?.endOfDayUtc(),
                                                          historyFilter.categories?.toList())) { vehicleIdOpt, selectedVehicle, deviceInfo, items ->
                        buildHistoryItems(vehicleIdOpt, selectedVehicle, deviceInfo, items)
                    }
                }
            }
    }

    private fun buildHistoryItems(
        vehicleId: Optional<String?>,
        vehicle: UserVehicle,
        deviceInfo: DeviceInfoV1,
        list: List<HistoryItem>
    ): List<Any> {
        // Throwing inside the zipper turns the whole result into a ConnectWithDeviceException
        // error, even when history items arrived.
        if (deviceInfo.state?.sensorsState == SensorsState.CONNECTING_WITH_DEVICE) {
            throw ConnectWithDeviceException()
        }
        // The moving state is read only when no vehicleId was passed; with an id, no moving-state
        // item is added.
        val movingState =
            if (!vehicleId.isPresent) deviceInfo.state?.movingState else null
        val historyItems = mutableListOf<Any>()
        val vehicleAccessType = vehicle.accessType
        // CONNECTING_WITH_DEVICE always adds the item. UNTRACKED adds it only for MASTER access.
        // Any other state or access type adds nothing.
        if (movingState == MovingState.CONNECTING_WITH_DEVICE) {
            historyItems.add(
                MovingHistoryItem(
                    movingState,
                    vehicleAccessType
                )
            )
        } else if (movingState == MovingState.UNTRACKED && vehicleAccessType == VehicleAccessType.MASTER) {
            historyItems.add(
                MovingHistoryItem(
                    movingState,
                    vehicleAccessType
                )
            )
        }
        historyItems.addAll(list.map {
            // The cast relies on items of type BEGINNING_OF_TIME being HistoryItemBeginingOfTime
            // instances. All other items pass through unchanged.
            if (it.type == HistoryItemType.BEGINNING_OF_TIME) {
                HistoryItemHolder(it as HistoryItemBeginingOfTime, vehicle)
            } else it
        })
        return historyItems
    }

}
