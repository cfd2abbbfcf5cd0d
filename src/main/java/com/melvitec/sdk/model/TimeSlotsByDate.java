/*
 * Groups the time slots offered on one date with the display type that applies to them, as read
 * from JSON by Gson.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.threeten.bp.Instant;

/**
 * Information about time slots for a specific date.
 */
public class TimeSlotsByDate implements Serializable {

    /**
     * The date is an Instant, while each slot in timeslots holds only times of day.
     */
    @SerializedName("date")
    private Instant date;

    @SerializedName("showType")
    private TimeSlotsShowType showType;

    @SerializedName("timeslots")
    private List<TimeSlot> timeslots;

    public Instant getDate() {
        return date;
    }

    public TimeSlotsShowType getShowType() {
        return showType;
    }

    public List<TimeSlot> getTimeslots() {
        return timeslots;
    }

    @Override
    public String toString() {
        return "TimeSlotsByDate {" +
                "date='" + getDate() + '\'' +
                ", timeslots='" + getTimeslots() + '\'' +
                '}';
    }
}
