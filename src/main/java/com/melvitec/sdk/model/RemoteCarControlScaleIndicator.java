package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * Which gauge the remote control screen shows.
 */
public enum RemoteCarControlScaleIndicator {
    @SerializedName("None") NONE,
    @SerializedName("Fuel") FUEL,
    @SerializedName("EvBattery") EV_BATTERY
}
