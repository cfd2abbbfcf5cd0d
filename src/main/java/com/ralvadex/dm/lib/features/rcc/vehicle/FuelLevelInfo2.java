/*
 * Gson model of fuel readings: liters, percent, tank volume and cruising range. Every field is
 * boxed, so absent keys stay null; Sensors holds one as fuelLevelInfo.
 */
package com.ralvadex.dm.lib.features.rcc.vehicle;

import com.ralvadex.dm.lib.app.model.BaseItem;
import com.google.gson.annotations.SerializedName;

public class FuelLevelInfo2 extends BaseItem {
    @SerializedName("liters")
    private Float liters;
    @SerializedName("percents")
    private Float percents;
    @SerializedName("tankVolume")
    private Float tankVolume;
    @SerializedName("cruisingRange")
    private Integer cruisingRange;
}
