/*
 * Gson model of electric-vehicle battery readings. It implements Serializable directly instead of
 * extending BaseItem, and every field is boxed, so any key missing from the JSON stays null.
 */
package com.ralvadex.dm.lib.features.rcc.vehicle;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EvBattery implements Serializable {
    @SerializedName("percents")
    private Integer percents;
    @SerializedName("capacity")
    private Integer capacity;
    @SerializedName("voltage")
    private Double voltage;
    @SerializedName("cruisingRange")
    private Integer cruisingRange;
    @SerializedName("temperature")
    private Integer temperature;
    @SerializedName("isCharging")
    private Boolean isCharging;
    @SerializedName("troubleFlags")
    private Integer troubleFlags;
}
