/*
 * Holds time slot period settings: a whole-number timePeriod and a flag for whether slot intervals
 * are shown, both filled from JSON by Gson.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Timeslot period settings.
 */
public class TimeslotPeriod implements Serializable {

    @SerializedName("showTimeSlotsIntervals")
    private Boolean showTimeSlotsIntervals;

    /**
     * Nullable Integer; unboxing it into an int throws NullPointerException when the key was
     * absent.
     */
    @SerializedName("timePeriod")
    private Integer timePeriod;

    public Integer getTimePeriod() {
        return timePeriod;
    }

    public Boolean getShowTimeSlotsIntervals() {
        return showTimeSlotsIntervals;
    }

    @Override
    public String toString() {
        return "TimeslotPeriod {" +
                "timePeriod='" + getTimePeriod() + '\'' +
                ", showTimeSlotsIntervals='" + getShowTimeSlotsIntervals() + '\'' +
                '}';
    }
}
