package com.ralvadex.dm.lib.features.main.sidebar

import com.ralvadex.dm.lib.features.profile.model.UserVehicle

/**
 * Header content: either a vehicle with a car-list button flag, or the empty placeholder.
 */
sealed class SidebarHeaderState {
    data class Data(val vehicle: UserVehicle, val isCarListButtonAvailable: Boolean) : SidebarHeaderState()
    object EmptyHeaderState : SidebarHeaderState()
}
