/*
 * Display modes for time slots, each matched to JSON by the exact string in its annotation, such
 * as SingleDay for SINGLE_DAY.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum TimeSlotsShowType {

    @SerializedName("None")
    NONE,

    @SerializedName("SingleDay")
    SINGLE_DAY,

    @SerializedName("DateStart")
    DATE_START,

    @SerializedName("Interval")
    INTERVAL;
}
