/*
 * State of road side assistance, read from the exact strings in the annotations, with Unparsed and
 * Unknown kept as separate values.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum RoadSideAssistanceState {
    @SerializedName("Unparsed")
    UNPARSED,

    @SerializedName("Unknown")
    UNKNOWN,

    @SerializedName("Available")
    AVAILABLE,

    @SerializedName("DeviceOffline")
    DEVICE_OFFLINE
}
