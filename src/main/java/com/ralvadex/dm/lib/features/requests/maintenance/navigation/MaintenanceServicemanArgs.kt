/*
 * Carries what the serviceman step needs: the chosen vehicle and dealer, any preselections passed
 * along, and whether this is a reselection.
 */
package com.ralvadex.dm.lib.features.requests.maintenance.navigation

import com.melvitec.sdk.model.Dealer
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import java.io.Serializable

data class MaintenanceServicemanArgs(
    val vehicle: UserVehicle,
    val dealer: Dealer,
    val preselectedDealer: Dealer?,
    val contactIds: List<String>?,
    val preselectedTimeSlotId: String?,
    val isReselect: Boolean
) : Serializable
