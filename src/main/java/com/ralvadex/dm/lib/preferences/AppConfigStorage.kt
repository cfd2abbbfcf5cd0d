package com.ralvadex.dm.lib.preferences

import com.ralvadex.dm.lib.features.cars.drivetogether.model.DriveTogetherNotificationInfo
import com.ralvadex.dm.lib.features.maintenancemode.model.MaintenanceModeNotificationInfo

/**
 * Each value has a nullable getter and setter, so null stands for an absent value in both
 * directions.
 */
interface AppConfigStorage {
    fun getMaintenanceModeInfo(): MaintenanceModeNotificationInfo?
    fun setMaintenanceModeInfo(info: MaintenanceModeNotificationInfo?)

    /** The stored maintenance notice info, read and written through the two methods above. */
    var maintenanceNotificationInfo: MaintenanceModeNotificationInfo?
        get() = getMaintenanceModeInfo()
        set(value) = setMaintenanceModeInfo(value)

    fun getGooglePlayLink(): String?
    fun setGooglePlayLink(link: String?)

    fun getDriveTogetherInfo(): DriveTogetherNotificationInfo?
    fun setDriveTogetherInfo(info: DriveTogetherNotificationInfo?)

    /** The environment the last app status named, for use before a new status arrives. */
    fun getEnvironment(): String?
    fun setEnvironment(environment: String?)
}
