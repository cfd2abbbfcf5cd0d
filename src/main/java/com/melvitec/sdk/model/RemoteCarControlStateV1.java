package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * Whether remote car control can be used now; RemoteCarControlStateV1Converter reads null and unknown values as UNPARSED.
 */
public enum RemoteCarControlStateV1 {
    @SerializedName("Unparsed") UNPARSED,
    @SerializedName("None") NONE,
    @SerializedName("Available") AVAILABLE,
    @SerializedName("Unavailable") UNAVAILABLE,
    @SerializedName("ServiceMode") SERVICE_MODE,
    @SerializedName("DeviceUnavailable") DEVICE_UNAVAILABLE,
    @SerializedName("ConnectingWithDevice") CONNECTING_WITH_DEVICE
}
