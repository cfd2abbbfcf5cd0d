package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.threeten.bp.d_2;

/**
 * Short information about time slots for a specific date.
 */
public class TimeSlotsByDateShort implements Serializable {

    @SerializedName("date")
    private d_2 date;

    @SerializedName("hasAvailable")
    private Boolean hasAvailable;

    public d_2 getDate() {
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
