/*
 * Gson model of a position and heading. When reading, Gson also accepts the keys "Lat" and "Lon"
 * for latitude and longitude; when writing, it uses the primary names.
 */
package com.ralvadex.dm.lib.features.rcc.vehicle;

import com.ralvadex.dm.lib.app.model.BaseItem;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Location2 extends BaseItem implements Serializable {
    @SerializedName(value = "latitude", alternate = {"Lat"})
    private double latitude;
    @SerializedName(value = "longitude", alternate = {"Lon"})
    private double longitude;
    @SerializedName("heading")
    private int heading;
}
