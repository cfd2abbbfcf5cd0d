package com.ralvadex.dm.lib.features.requests.maintenance.navigation

import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import java.io.Serializable

/**
 * Arguments of the maintenance type screen: the vehicle whose maintenance grid is shown.
 */
data class TypeArgs(
    val userVehicle: UserVehicle
) : Serializable
