/*
 * The units a Duration can carry, mapped from their JSON strings; NONE is a value of its own.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum DurationUnit {

    @SerializedName("None")
    NONE, @SerializedName("Days")
    DAYS, @SerializedName("Weeks")
    WEEKS, @SerializedName("Months")
    MONTHS, @SerializedName("Years")
    YEARS
}
