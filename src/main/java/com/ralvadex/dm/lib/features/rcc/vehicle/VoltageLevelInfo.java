/*
 * Gson model of a voltage value with its min and max; each is boxed, so absent keys stay null.
 */
package com.ralvadex.dm.lib.features.rcc.vehicle;

import com.google.gson.annotations.SerializedName;

public class VoltageLevelInfo {
    @SerializedName("min")
    private Float min;
    @SerializedName("max")
    private Float max;
    @SerializedName("value")
    private Float value;
}
