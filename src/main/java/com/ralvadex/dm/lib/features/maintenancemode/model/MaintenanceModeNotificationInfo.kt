/*
 * Combines the maintenance settings with when a notice was last shown, and decides whether the
 * upcoming notice or the active notice may appear. Times are compared against the current UTC
 * clock, but the once-a-day check uses the device's local date.
 */
package com.ralvadex.dm.lib.features.maintenancemode.model

import androidx.annotation.Keep
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.temporal.ChronoUnit

@Keep
data class MaintenanceModeNotificationInfo(
    val lastShownDate: LocalDate? = null,
    val isUpcomingNotificationAlreadyShown: Boolean = false,
    val maintenanceModeSettings: MaintenanceModeSettings? = null
) {

    val isMaintenanceModeOn: Boolean
        get() = maintenanceModeSettings?.isMaintenanceModeOn == true

    val isMaintenanceModeOff: Boolean
        get() = !isMaintenanceModeOn

    /**
     * True when there is no settings object, the mode is off, or the end time has already passed
     * in UTC.
     */
    val isMaintenanceAlreadyInPaste: Boolean
        get() = maintenanceModeSettings == null || isMaintenanceModeOff || maintenanceModeSettings.endMaintenanceModeTime.isBefore(LocalDateTime.now(ZoneOffset.UTC))

    // The upcoming notice is shown from the configured number of days before the start until the start itself
    fun canShowUpcomingNotification(): Boolean = when (maintenanceModeSettings) {
        // With no settings this returns true. Example: a start at noon on day 10 with a lead of 3
        // days gives a window from noon on day 7 up to, but not including, noon on day 10,
        // provided the mode is on and the notice has not yet been shown.
        null -> true
        else -> isMaintenanceModeOn && !isUpcomingNotificationAlreadyShown && maintenanceModeSettings.startNotificationDaysBefore != null &&
            !(maintenanceModeSettings.startMaintenanceModeTime.minus(maintenanceModeSettings.startNotificationDaysBefore!!.toLong(), ChronoUnit.DAYS) > LocalDateTime.now(ZoneOffset.UTC)) &&
            !(LocalDateTime.now(ZoneOffset.UTC) >= maintenanceModeSettings.startMaintenanceModeTime)
    }

    fun canShowNotification(): Boolean = when (maintenanceModeSettings) {
        // Allowed only within [start, end) in UTC, only for NOTIFY, and at most once per local
        // day: a lastShownDate equal to today blocks it.
        null -> true
        else -> isMaintenanceModeOn && maintenanceModeSettings.startMaintenanceModeTime <= LocalDateTime.now(ZoneOffset.UTC) &&
            LocalDateTime.now(ZoneOffset.UTC) < maintenanceModeSettings.endMaintenanceModeTime &&
            (lastShownDate == null || lastShownDate != LocalDate.now()) &&
            maintenanceModeSettings.notificationType == MaintenanceAction.NOTIFY
    }

}
