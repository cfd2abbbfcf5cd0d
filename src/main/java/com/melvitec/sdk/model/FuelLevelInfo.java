package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for fuel level readings. All four values are boxed Integers and may be null, so check
 * before unboxing.
 */
public class FuelLevelInfo implements Serializable {
    @SerializedName("cruisingRange")
    private Integer cruisingRange;
    @SerializedName("liters")
    private Integer liters;
    @SerializedName("percents")
    private Integer percents;
    @SerializedName("tankVolume")
    private Integer tankVolume;

    /**
     * Gets cruisingRange
     * @return cruisingRange
     */
    public Integer getCruisingRange() {
        return cruisingRange;
    }

    /**
     * Gets liters
     * @return liters
     */
    public Integer getLiters() {
        return liters;
    }

    /**
     * Gets percents
     * @return percents
     */
    public Integer getPercents() {
        return percents;
    }

    /**
     * Gets tankVolume
     * @return tankVolume
     */
    public Integer getTankVolume() {
        return tankVolume;
    }

    @Override
    public String toString() {
        // The print order differs from the field order here, and that has no effect on parsing.
        return "FuelLevelInfo {" +
               "liters='" + getLiters() + "'" +
               ", percents='" + getPercents() + "'" +
               ", tankVolume='" + getTankVolume() + "'" +
               ", cruisingRange='" + getCruisingRange() + "'" +
               '}';
    }

    /**
     * The fuel level in percent, under the name the dashboard indicators read it by.
     */
    public Integer getPercent() {
        return percents;
    }
}
