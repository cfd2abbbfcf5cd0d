package com.ralvadex.dm.lib.features.requests.maintenance.navigation

/**
 * The maintenance activity's name for MaintenanceScreenRouter.
 */
typealias MaintenanceNavigator = MaintenanceScreenRouter
