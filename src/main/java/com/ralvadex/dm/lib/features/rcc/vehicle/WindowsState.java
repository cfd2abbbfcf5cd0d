/*
 * Gson model of flags for each window, the trunk and the sunroof. They are primitive, so a key
 * missing from the JSON reads as false.
 */
package com.ralvadex.dm.lib.features.rcc.vehicle;

import com.ralvadex.dm.lib.app.model.BaseItem;
import com.google.gson.annotations.SerializedName;

public class WindowsState extends BaseItem {
    @SerializedName("driver")
    private boolean driver;
    @SerializedName("passenger")
    private boolean passenger;
    @SerializedName("leftRear")
    private boolean leftRear;
    @SerializedName("rightRear")
    private boolean rightRear;
    @SerializedName("trunk")
    private boolean trunk;
    @SerializedName("sunroof")
    private boolean sunroof;
}
