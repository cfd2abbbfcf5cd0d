package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * Which row of indicators the remote control screen shows.
 */
public enum RemoteCarControlRowIndicator {
    @SerializedName("None") NONE,
    @SerializedName("Rpm") RPM,
    @SerializedName("EvBattery") EV_BATTERY,
    @SerializedName("Voltage") VOLTAGE,
    @SerializedName("OutsideTemperature") OUTSIDE_TEMPERATURE,
    @SerializedName("Doors") DOORS,
    @SerializedName("Windows") WINDOWS
}
