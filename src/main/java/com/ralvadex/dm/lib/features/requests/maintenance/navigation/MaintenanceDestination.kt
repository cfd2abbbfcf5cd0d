package com.ralvadex.dm.lib.features.requests.maintenance.navigation

import com.ralvadex.dm.lib.navigation.ScreenStruct

/**
 * Either a fully built screen to open, or just a route key.
 */
sealed class MaintenanceDestination {
    class ScreenDestination(val screen: ScreenStruct) : MaintenanceDestination()
    class KeyDestination(val screenKey: String) : MaintenanceDestination()
}
