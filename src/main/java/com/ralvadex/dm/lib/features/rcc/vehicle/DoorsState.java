/*
 * Gson model of flags for each door, the trunk and the hood, plus a central lock value.
 * centralLock is boxed, so it stays null when its key is absent, while the primitive flags fall
 * back to false.
 */
package com.ralvadex.dm.lib.features.rcc.vehicle;

import com.ralvadex.dm.lib.app.model.BaseItem;
import com.google.gson.annotations.SerializedName;

public class DoorsState extends BaseItem {
    @SerializedName("centralLock")
    private Boolean centralLock;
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
    @SerializedName("hood")
    private boolean hood;
}
