package com.ralvadex.dm.lib.features.maintenancemode.model

/**
 * What the app does in a maintenance window ("NotificationType" of the maintenance settings):
 * NOTIFY only shows a banner, BLOCK keeps the user on the maintenance screen while the window lasts.
 */
enum class MaintenanceAction {
    NOTIFY,
    BLOCK
}
