package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * The data source from which the data displayed on the dashboard was taken
 */
public enum DashboardState {
    /**
     * The data was taken from the device. Further parsing is required.
     */
    @SerializedName("Unparsed")
    UNPARSED,

    /**
     * The status is not defined
     */
    @SerializedName("Unknown")
    UNKNOWN,

    /**
     * The data is available
     */
    @SerializedName("Available")
    AVAILABLE,

    /**
     * The data was taken from the device which is not available at the moment.
     * Data can be unreliable and changed over time.
     */
    @SerializedName("DeviceOffline")
    DEVICE_OFFLINE,
}
