/*
 * Tire pressure states, each tied by @SerializedName to the capitalized JSON string Gson reads and
 * writes.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum TirePressureStatusType {
    @SerializedName("Unknown") UNKNOWN,
    @SerializedName("Normal") NORMAL,
    @SerializedName("Low") LOW,
    @SerializedName("Fault") FAULT,
    @SerializedName("Alert") ALERT,
}
