/*
 * Rank levels read from the JSON strings "0" to "6": "0" maps to UNKNOWN, and "1" to "6" map to
 * LEVEL1 through LEVEL6.
 */
package com.ralvadex.dm.lib.features.rcc.vehicle;

import com.google.gson.annotations.SerializedName;

public enum DrivingRank {
    @SerializedName("0")
    UNKNOWN,
    @SerializedName("1")
    LEVEL1,
    @SerializedName("2")
    LEVEL2,
    @SerializedName("3")
    LEVEL3,
    @SerializedName("4")
    LEVEL4,
    @SerializedName("5")
    LEVEL5,
    @SerializedName("6")
    LEVEL6,
}
