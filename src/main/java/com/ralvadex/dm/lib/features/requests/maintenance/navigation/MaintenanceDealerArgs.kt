/*
 * Serializable navigation args for the dealer step: the chosen vehicle, optional contact and
 * time-slot ids, and a reselect flag.
 */
package com.ralvadex.dm.lib.features.requests.maintenance.navigation

import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import java.io.Serializable

data class MaintenanceDealerArgs(
    val vehicle: UserVehicle,
    val contactIds: List<String>?,
    val preselectedTimeSlotId: String?,
    val isReselect: Boolean
) : Serializable
