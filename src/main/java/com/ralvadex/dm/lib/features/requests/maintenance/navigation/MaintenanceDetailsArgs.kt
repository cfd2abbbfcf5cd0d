/*
 * Serializable navigation args for the details step. The id defaults to a new random UUID, so args
 * built without one make the repository start a new record instead of reusing the stored one.
 */
package com.ralvadex.dm.lib.features.requests.maintenance.navigation

import com.melvitec.sdk.model.Dealer
import com.melvitec.sdk.model.EmployeeSearchItem
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import java.io.Serializable
import java.util.UUID

data class MaintenanceDetailsArgs(
    val id: String = UUID.randomUUID().toString(),
    val vehicle: UserVehicle,
    val dealer: Dealer,
    val serviceman: EmployeeSearchItem?,
    val preselectedDealer: Dealer?,
    val contactIds: List<String>?,
    val preselectedTimeSlotId: String?
) : Serializable
