/*
 * Battery readings parsed from JSON: charge percent, capacity, voltage, cruising range,
 * temperature, a charging flag and trouble flags. Each value is a nullable wrapper. Several alias
 * getters return the same fields under other names: getLevelPercents and getChargeLevel both
 * return percents, getTroubles returns troubleFlags and isCharging returns the charging flag.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EvBatteryInfo implements Serializable {

    @SerializedName("percents")
    private Integer percents;

    @SerializedName("capacity")
    private Integer capacity;

    /**
     * Voltage is the only fractional reading here; every other number is an Integer.
     */
    @SerializedName("voltage")
    private Double voltage;

    @SerializedName("cruisingRange")
    private Integer cruisingRange;

    @SerializedName("temperature")
    private Integer temperature;

    @SerializedName("isCharging")
    private Boolean isCharging;

    /**
     * The flags are kept as one Integer, and this class does not split them into separate bits.
     */
    @SerializedName("troubleFlags")
    private Integer troubleFlags;

    public Integer getCapacity() {
        return capacity;
    }

    public Integer getCruisingRange() {
        return cruisingRange;
    }

    public Integer getPercents() {
        return percents;
    }

    public Integer getTemperature() {
        return temperature;
    }

    public Integer getTroubleFlags() {
        return troubleFlags;
    }

    public Double getVoltage() {
        return voltage;
    }

    public Boolean getIsCharging() {
        return isCharging;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("EvBatteryInfo {");
        builder.append("percents='").append(getPercents()).append("'");
        builder.append(", capacity='").append(getCapacity()).append("'");
        builder.append(", voltage='").append(getVoltage()).append("'");
        builder.append(", cruisingRange='").append(getCruisingRange()).append("'");
        builder.append(", temperature='").append(getTemperature()).append("'");
        builder.append(", isCharging='").append(getIsCharging()).append("'");
        builder.append(", troubleFlags='").append(getTroubleFlags()).append("'");
        builder.append("}");
        return builder.toString();
    }

    // The names the dashboard indicators read the battery by.

    public Integer getTroubles() {
        return troubleFlags;
    }

    /**
     * Returns a Boolean wrapper, so a caller that unboxes it gets a NullPointerException when the
     * key was absent.
     */
    public Boolean isCharging() {
        return isCharging;
    }

    public Integer getLevelPercents() {
        return percents;
    }

    public Integer getChargeLevel() {
        return percents;
    }
}
