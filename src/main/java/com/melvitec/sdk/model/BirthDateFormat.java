/*
 * Maps the JSON strings None, YearAndMonthAndDay and YearAndMonth to the constants held by
 * BirthDateSettings.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum BirthDateFormat {
    @SerializedName("None")
    NONE,
    @SerializedName("YearAndMonthAndDay")
    YEAR_AND_MONTH_AND_DAY,
    @SerializedName("YearAndMonth")
    YEAR_AND_MONTH
}
