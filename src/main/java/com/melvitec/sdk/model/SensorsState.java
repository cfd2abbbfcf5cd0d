/*
 * Sensor tracking state, read from the strings Tracked, Untracked and ConnectingWithDevice.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum SensorsState {
    @SerializedName("Tracked")
    TRACKED,

    @SerializedName("Untracked")
    UNTRACKED,

    @SerializedName("ConnectingWithDevice")
    CONNECTING_WITH_DEVICE
}
