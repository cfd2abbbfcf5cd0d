/*
 * Binds a time range to an object identified by objectId, read from JSON by Gson. Start and end
 * are absolute Instants rather than times of day.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.threeten.bp.Instant;

/**
 * Time slot bound to an object.
 */
public class TimeSlotItem implements Serializable {

    @SerializedName("end")
    private Instant end;

    /**
     * Identifier of the object the slot is bound to, kept as a plain string.
     */
    @SerializedName("objectId")
    private String objectId;

    @SerializedName("start")
    private Instant start;

    public Instant getEnd() {
        return end;
    }

    public String getObjectId() {
        return objectId;
    }

    public Instant getStart() {
        return start;
    }

    @Override
    public String toString() {
        return "TimeSlotItem {" +
                "start='" + getStart() + '\'' +
                ", end='" + getEnd() + '\'' +
                ", objectId='" + getObjectId() + '\'' +
                '}';
    }
}
