/*
 * Holds a three-axis x, y, z reading from JSON; Sensors uses it for its acceleration value.
 */
package com.ralvadex.dm.lib.features.rcc.vehicle;

import com.ralvadex.dm.lib.app.model.BaseItem;
import com.google.gson.annotations.SerializedName;

public class Coordinates extends BaseItem {
    @SerializedName("x")
    private double x;
    @SerializedName("y")
    private double y;
    @SerializedName("z")
    private double z;
}
