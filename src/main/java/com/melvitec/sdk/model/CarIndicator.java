/*
 * Maps nine JSON strings, from None through Speed, to indicator constants; under Gson's default
 * enum handling any other string in a response becomes null.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum CarIndicator {

    @SerializedName("None")
    NONE,
    @SerializedName("Doors")
    DOORS,
    @SerializedName("CentralLock")
    CENTRAL_LOCK,
    @SerializedName("TiresPressure")
    TIRES_PRESSURE,
    @SerializedName("Trunk")
    TRUNK,
    @SerializedName("Hood")
    HOOD,
    @SerializedName("Sunroof")
    SUNROOF,
    @SerializedName("Windows")
    WINDOWS,
    @SerializedName("Speed")
    SPEED
}
