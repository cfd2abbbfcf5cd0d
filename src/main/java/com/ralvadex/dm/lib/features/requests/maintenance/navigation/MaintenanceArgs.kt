/*
 * Defines the serializable argument payloads that the router puts into the result screen's bundle.
 * One variant describes a request that already exists, with its id, state and status history. The
 * other describes a new enrollment built from the vehicle, dealer, optional serviceman, timeslot
 * and type chosen along the flow.
 */
package com.ralvadex.dm.lib.features.requests.maintenance.navigation

import com.melvitec.sdk.model.Dealer
import com.melvitec.sdk.model.EmployeeSearchItem
import com.melvitec.sdk.model.MaintenanceGridItem
import com.melvitec.sdk.model.RequestState
import com.melvitec.sdk.model.RequestStatus
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import com.ralvadex.dm.lib.features.repair.model.TimeSlot
import java.io.Serializable

/**
 * Sealed, so the result screen only has to handle these two variants; every field must be
 * serializable for the bundle to be written out.
 */
sealed class MaintenanceArgs: Serializable {

    data class ExistedRequest(
        val requestId: String,
        val state: RequestState,
        val vehicle: UserVehicle,
        val dealer: Dealer,
        val serviceman: EmployeeSearchItem?,
        val timeslot: TimeSlot,
        val type: MaintenanceGridItem,
        val isSingleBrand: Boolean,
        val history: List<RequestStatus>,
    ) : MaintenanceArgs()


    data class EnrollArgs(
        val vehicle: UserVehicle,
        val dealer: Dealer,
        val serviceman: EmployeeSearchItem?,
        val timeslot: TimeSlot,
        val type: MaintenanceGridItem
    ) :
        MaintenanceArgs()
}
