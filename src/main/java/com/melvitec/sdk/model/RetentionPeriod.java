/*
 * Five retention choices, each read from the exact string in its annotation, ranging from
 * DoNotKeep to KeepForever.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum RetentionPeriod {
    @SerializedName("DoNotKeep")
    DO_NOT_KEEP,

    @SerializedName("KeepFor1Date")
    KEEP_FOR1_DATE,

    @SerializedName("KeepFor1Week")
    KEEP_FOR1_WEEK,

    @SerializedName("KeepFor1Month")
    KEEP_FOR1_MONTH,

    @SerializedName("KeepForever")
    KEEP_FOREVER
}
