/*
 * Gson model of tire pressure for the four wheels plus an overall status. Each TireWheel uses the
 * same TireOverallStatus enum for its own status.
 */
package com.ralvadex.dm.lib.features.rcc.vehicle;

import com.ralvadex.dm.lib.app.model.BaseItem;
import com.google.gson.annotations.SerializedName;

public class TirePressure2 extends BaseItem {
    @SerializedName("leftFore")
    private TireWheel leftFore;
    @SerializedName("rightFore")
    private TireWheel rightFore;
    @SerializedName("leftRear")
    private TireWheel leftRear;
    @SerializedName("rightRear")
    private TireWheel rightRear;
    @SerializedName("overallStatus")
    private TireOverallStatus overallStatus;

    /**
     * Matched by JSON strings such as "Low". Each constant also carries a private troubleValue,
     * from 0 for UNKNOWN to 4 for ALERT, in declaration order.
     */
    public enum TireOverallStatus {
        @SerializedName("Unknown")
        UNKNOWN(0),
        @SerializedName("Normal")
        NORMAL(1),
        @SerializedName("Low")
        LOW(2),
        @SerializedName("Fault")
        FAULT(3),
        @SerializedName("Alert")
        ALERT(4);

        private final int troubleValue;

        TireOverallStatus(int troubleValue) {
            this.troubleValue = troubleValue;
        }
    }
}
