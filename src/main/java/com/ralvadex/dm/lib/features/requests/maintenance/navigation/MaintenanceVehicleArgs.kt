/*
 * Carries the preselections passed into the vehicle step; isReselect defaults to false when
 * omitted.
 */
package com.ralvadex.dm.lib.features.requests.maintenance.navigation

import com.melvitec.sdk.model.Dealer
import java.io.Serializable

data class MaintenanceVehicleArgs(
    val preselectedDealer: Dealer?,
    val contactIds: List<String>?,
    val preselectedTimeSlotId: String?,
    val isReselect: Boolean = false
) : Serializable
