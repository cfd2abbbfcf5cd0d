/*
 * Gson model of one tire's absolute pressure, percentage and status; the status uses
 * TirePressure2.TireOverallStatus.
 */
package com.ralvadex.dm.lib.features.rcc.vehicle;

import com.ralvadex.dm.lib.app.model.BaseItem;
import com.google.gson.annotations.SerializedName;

public class TireWheel extends BaseItem {
    @SerializedName("tirePressureAbsolute")
    private Float tirePressureAbsolute;
    @SerializedName("tirePressurePercentage") //%
    private Float tirePressurePercentage;
    @SerializedName("tirePressureStatus")
    private TirePressure2.TireOverallStatus tirePressureStatus;
}
