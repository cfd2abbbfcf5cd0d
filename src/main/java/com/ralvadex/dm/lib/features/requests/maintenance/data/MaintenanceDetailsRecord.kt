/*
 * Holds one maintenance request's details: id, vehicle and dealer are required, while serviceman,
 * maintenance type and time slot default to null when not given.
 */
package com.ralvadex.dm.lib.features.requests.maintenance.data

import androidx.annotation.Keep
import com.melvitec.sdk.model.Dealer
import com.melvitec.sdk.model.EmployeeSearchItem
import com.melvitec.sdk.model.MaintenanceGridItem
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import com.ralvadex.dm.lib.features.repair.model.TimeSlot

@Keep
data class MaintenanceDetailsRecord(
    val id: String,
    val vehicle: UserVehicle,
    val dealer: Dealer,
    val serviceman: EmployeeSearchItem? = null,
    val type: MaintenanceGridItem? = null,
    val timeSlot: TimeSlot? = null
)
