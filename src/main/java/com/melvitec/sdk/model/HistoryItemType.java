/*
 * Gson maps each string, such as "BeginningOfTime" or "Route", to its constant and back; unknown
 * strings become null.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum HistoryItemType {
    @SerializedName("BeginningOfTime")
    BEGINNING_OF_TIME,
    @SerializedName("Route")
    ROUTE,
    @SerializedName("Parking")
    PARKING,
    @SerializedName("Towing")
    TOWING,
    @SerializedName("Event")
    EVENT
}
