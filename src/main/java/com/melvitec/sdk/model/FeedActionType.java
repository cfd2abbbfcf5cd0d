/*
 * Kinds of feed events, mapped by their JSON strings. They cover engine start and stop, doors and
 * trunk opened or closed, horn, lights, punch and slope, speed and area-left alerts with separate
 * valet-mode variants, and service mode switched on or off, plus UNKNOWN.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum FeedActionType {

    @SerializedName("Unknown")
    UNKNOWN, @SerializedName("EngineStarted")
    ENGINE_STARTED, @SerializedName("EngineStopped")
    ENGINE_STOPPED, @SerializedName("DoorsOpened")
    DOORS_OPENED, @SerializedName("DoorsClosed")
    DOORS_CLOSED, @SerializedName("TrunkOpened")
    TRUNK_OPENED, @SerializedName("TrunkClosed")
    TRUNK_CLOSED, @SerializedName("Horn")
    HORN, @SerializedName("Lights")
    LIGHTS, @SerializedName("Punch")
    PUNCH, @SerializedName("Slope")
    SLOPE, @SerializedName("SpeedAlert")
    SPEED_ALERT, @SerializedName("AreaLeft")
    AREA_LEFT, @SerializedName("SpeedAlertInValetMode")
    SPEED_ALERT_IN_VALET_MODE, @SerializedName("AreaLeftInValetMode")
    AREA_LEFT_IN_VALET_MODE, @SerializedName("ServiceModeEnabled")
    SERVICE_MODE_ENABLED, @SerializedName("ServiceModeDisabled")
    SERVICE_MODE_DISABLED
}
