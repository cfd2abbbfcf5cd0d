/*
 * Summarizes one date by whether any slot is available, without the slots themselves, as read from
 * JSON by Gson.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.threeten.bp.Instant;

/**
 * Short information about time slots for a specific date.
 */
public class TimeSlotsByDateShort implements Serializable {

    @SerializedName("date")
    private Instant date;

    /**
     * A Boolean object, so it may be null as well as true or false; unboxing a null throws
     * NullPointerException.
     */
    @SerializedName("hasAvailable")
    private Boolean hasAvailable;

    public Instant getDate() {
        return date;
    }

    public Boolean getHasAvailable() {
        return hasAvailable;
    }

    @Override
    public String toString() {
        return "TimeSlotsByDateShort {" +
                "date='" + getDate() + '\'' +
                ", hasAvailable='" + getHasAvailable() + '\'' +
                '}';
    }
}
