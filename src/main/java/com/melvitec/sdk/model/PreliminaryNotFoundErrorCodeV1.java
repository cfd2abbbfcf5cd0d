/*
 * Not-found codes mapped by Gson from the annotated strings; any other string yields null.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum PreliminaryNotFoundErrorCodeV1 {
    @SerializedName("None")
    NONE,
    @SerializedName("NoDeviceFoundBySerialNumber")
    NO_DEVICE_FOUND_BY_SERIAL_NUMBER,
    @SerializedName("NoDeviceFoundByVin")
    NO_DEVICE_FOUND_BY_VIN
}
