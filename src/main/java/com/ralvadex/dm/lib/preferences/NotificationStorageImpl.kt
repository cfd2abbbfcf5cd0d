/*
 * Keeps four app settings, two objects and two strings, each under its own fixed key in a
 * PreferenceStore. Every setter writes a non-null value and removes the key when given null, so no
 * null is stored and the matching getter then finds the entry absent. Objects pass their class to
 * getObject and putObject; strings use getString with a null default.
 */
package com.ralvadex.dm.lib.preferences

import com.ralvadex.dm.lib.features.cars.drivetogether.model.DriveTogetherNotificationInfo
import com.ralvadex.dm.lib.features.maintenancemode.model.MaintenanceModeNotificationInfo
import com.ralvadex.dm.lib.storage.kv.PreferenceStore

class NotificationStorageImpl(private val storage: PreferenceStore) : AppConfigStorage {

    override fun getMaintenanceModeInfo(): MaintenanceModeNotificationInfo? {
        return storage.getObject("key_maintenance_mode_notification_info", MaintenanceModeNotificationInfo::class.java)
    }

    override fun setMaintenanceModeInfo(info: MaintenanceModeNotificationInfo?) {
        // A null info skips the let and reaches the run branch, which clears the entry instead of
        // writing it.
        info?.let {
            storage.putObject("key_maintenance_mode_notification_info", it, MaintenanceModeNotificationInfo::class.java)
        } ?: run {
            storage.remove("key_maintenance_mode_notification_info")
        }
    }

    override fun getGooglePlayLink(): String? {
        // The null default makes a missing key read as null, the same state
        // setGooglePlayLink(null) leaves behind.
        return storage.getString("key_google_play_link", null)
    }

    override fun setGooglePlayLink(link: String?) {
        link?.let {
            storage.putString("key_google_play_link", it)
        } ?: run {
            storage.remove("key_google_play_link")
        }
    }

    override fun getDriveTogetherInfo(): DriveTogetherNotificationInfo? {
        return storage.getObject("drive_together_notification_info", DriveTogetherNotificationInfo::class.java)
    }

    override fun setDriveTogetherInfo(info: DriveTogetherNotificationInfo?) {
        info?.let {
            storage.putObject("drive_together_notification_info", it, DriveTogetherNotificationInfo::class.java)
        } ?: run {
            storage.remove("drive_together_notification_info")
        }
    }

    override fun getEnvironment(): String? {
        return storage.getString("key_environment", null)
    }

    override fun setEnvironment(environment: String?) {
        environment?.let {
            storage.putString("key_environment", it)
        } ?: run {
            storage.remove("key_environment")
        }
    }
}
