/*
 * Gson model of a vehicle's model id and year, both stored as strings.
 */
package com.ralvadex.dm.lib.features.rcc.vehicle;

import com.ralvadex.dm.lib.app.model.BaseItem;
import com.google.gson.annotations.SerializedName;

public class VehicleInfo extends BaseItem {
    @SerializedName("modelId")
    private String modelId;
    @SerializedName("year")
    private String year;
}
