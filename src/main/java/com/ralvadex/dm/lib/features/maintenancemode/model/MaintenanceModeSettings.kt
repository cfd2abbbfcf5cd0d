/*
 * Holds the maintenance window as Gson reads it, keyed by the SerializedName values. It has
 * value-based equals and hashCode over all five fields, plus UTC Instant views of the start and
 * end.
 */
package com.ralvadex.dm.lib.features.maintenancemode.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

class MaintenanceModeSettings : Serializable {

    @SerializedName("MaintenanceModeIsOn")
    var isMaintenanceModeOn = false

    /**
     * This is lateinit, like the end time and notification type. Reading any of them, or calling
     * toString, equals or hashCode, before they are set throws
     * UninitializedPropertyAccessException.
     */
    @SerializedName("StartMaintenanceModeTime")
    lateinit var startMaintenanceModeTime: LocalDateTime

    @SerializedName("EndMaintenanceModeTime")
    lateinit var endMaintenanceModeTime: LocalDateTime

    /**
     * Null means no lead time is set, and the upcoming notice then never qualifies.
     */
    @SerializedName("StartNotificationDaysBefore")
    var startNotificationDaysBefore: Int? = null

    @SerializedName("NotificationType")
    lateinit var notificationType: MaintenanceAction

    override fun toString(): String = "MaintenanceModeSettings{" +
        "isMaintenanceModeOn=" + isMaintenanceModeOn +
        ", startMaintenanceModeTime=" + startMaintenanceModeTime +
        ", endMaintenanceModeTime=" + endMaintenanceModeTime +
        ", startNotificationDaysBefore=" + startNotificationDaysBefore +
        ", notificationType=" + notificationType +
        "}"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MaintenanceModeSettings) return false

        if (isMaintenanceModeOn != other.isMaintenanceModeOn) return false
        if (startMaintenanceModeTime != other.startMaintenanceModeTime) return false
        if (endMaintenanceModeTime != other.endMaintenanceModeTime) return false
        if (startNotificationDaysBefore != other.startNotificationDaysBefore) return false
        return notificationType == other.notificationType
    }

    override fun hashCode(): Int {
        // Starts from 1 or 0 and folds in each field with the multiplier 31, in the same field
        // order that equals checks.
        var result = if (isMaintenanceModeOn) 1 else 0
        result = 31 * result + startMaintenanceModeTime.hashCode()
        result = 31 * result + endMaintenanceModeTime.hashCode()
        // Calling hashCode on the nullable Int gives 0 for null, so an unset lead time still
        // hashes.
        result = 31 * result + startNotificationDaysBefore.hashCode()
        result = 31 * result + notificationType.hashCode()
        return result
    }

    /**
     * These getters return the same values as the properties, under other names.
     */
    fun isEnabled() = isMaintenanceModeOn

    fun getAction() = notificationType

    fun getStartTime() = startMaintenanceModeTime

    fun getEndTime() = endMaintenanceModeTime

    /** The start of the window; the server gives its times without a zone, in UTC. */
    val start: Instant
        get() = startMaintenanceModeTime.toInstant(ZoneOffset.UTC)

    /** The end of the window, as an instant like start. */
    val end: Instant
        get() = endMaintenanceModeTime.toInstant(ZoneOffset.UTC)
}
