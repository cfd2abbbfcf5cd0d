/*
 * Carries new start and end instants under the JSON keys dateStart and dateEnd, read and printed
 * without any change.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.threeten.bp.Instant;

/**
 * Request to change start and end dates.
 */
public class TimeUpdateRequest implements Serializable {

    /**
     * There are no setters, and nothing orders the two dates, so values come only from
     * deserialization and may be null or reversed.
     */
    @SerializedName("dateEnd")
    private Instant dateEnd;

    @SerializedName("dateStart")
    private Instant dateStart;

    public Instant getDateEnd() {
        return dateEnd;
    }

    public Instant getDateStart() {
        return dateStart;
    }

    @Override
    public String toString() {
        return "TimeUpdateRequest {" +
                "dateStart='" + getDateStart() + '\'' +
                ", dateEnd='" + getDateEnd() + '\'' +
                '}';
    }
}
