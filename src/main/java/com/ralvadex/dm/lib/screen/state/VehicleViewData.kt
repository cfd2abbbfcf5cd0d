/*
 * Pairs a user vehicle with whether it is the selected one.
 */
package com.ralvadex.dm.lib.screen.state

import com.ralvadex.dm.lib.features.profile.model.UserVehicle

data class VehicleViewData(val userVehicle: UserVehicle, val isCurrent: Boolean)
