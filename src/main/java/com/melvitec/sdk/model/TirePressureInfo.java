/*
 * Holds one wheel's pressure as an absolute value, a percentage and a status, all read from JSON
 * by Gson. The status can be read both through getTirePressureStatus and through an alias.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TirePressureInfo implements Serializable {

    /**
     * A Double, so fractional readings keep their decimals; the unit is whatever the payload uses
     * and is not converted here.
     */
    @SerializedName("tirePressureAbsolute")
    private Double tirePressureAbsolute;

    /**
     * The percentage is stored as received; nothing here derives it from the absolute value.
     */
    @SerializedName("tirePressurePercentage")
    private Double tirePressurePercentage;

    @SerializedName("tirePressureStatus")
    private TirePressureStatusType tirePressureStatus;

    public Double getTirePressureAbsolute() {
        return tirePressureAbsolute;
    }

    public Double getTirePressurePercentage() {
        return tirePressurePercentage;
    }

    public TirePressureStatusType getTirePressureStatus() {
        return tirePressureStatus;
    }

    @Override
    public String toString() {
        return "TirePressureInfo {" +
                "tirePressureAbsolute='" + getTirePressureAbsolute() + '\'' +
                ", tirePressurePercentage='" + getTirePressurePercentage() + '\'' +
                ", tirePressureStatus='" + getTirePressureStatus() + '\'' +
                '}';
    }

    /**
     * The wheel's status, under the name the dashboard tiles read it by.
     */
    public TirePressureStatusType getStatus() {
        return tirePressureStatus;
    }
}
