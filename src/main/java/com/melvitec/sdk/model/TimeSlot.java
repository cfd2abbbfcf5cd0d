/*
 * Describes one bookable slot within a day by its start and end times of day and an availability
 * flag, all filled by Gson.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.threeten.bp.LocalTime;

/**
 * Time slot.
 */
public class TimeSlot implements Serializable {

    /**
     * LocalTime carries no date or zone; in TimeSlotsByDate the date is held beside the list of
     * slots.
     */
    @SerializedName("end")
    private LocalTime end;

    @SerializedName("isAvailable")
    private Boolean isAvailable;

    @SerializedName("start")
    private LocalTime start;

    public LocalTime getEnd() {
        return end;
    }

    public LocalTime getStart() {
        return start;
    }

    public Boolean getIsAvailable() {
        return isAvailable;
    }

    @Override
    public String toString() {
        return "TimeSlot {" +
                "start='" + getStart() + '\'' +
                ", end='" + getEnd() + '\'' +
                ", isAvailable='" + getIsAvailable() + '\'' +
                '}';
    }
}
