package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.threeten.bp.g_2;

/**
 * Time slot.
 */
public class TimeSlot implements Serializable {

    @SerializedName("end")
    private g_2 end;

    @SerializedName("isAvailable")
    private Boolean isAvailable;

    @SerializedName("start")
    private g_2 start;

    public g_2 getEnd() {
        return end;
    }

    public g_2 getStart() {
        return start;
    }

    /**
     * Returns null rather than false when the flag was missing.
     */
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
