/*
 * Wraps the list of per-date availability summaries under the JSON key result, giving a lighter
 * counterpart to the full time slot response.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Short time slot information grouped by date.
 */
public class TimeSlotsByDateShortResponse implements Serializable {

    @SerializedName("result")
    private List<TimeSlotsByDateShort> result;

    public List<TimeSlotsByDateShort> getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "TimeSlotsByDateShortResponse {" +
                "result='" + getResult() + '\'' +
                '}';
    }
}
