/*
 * Wraps the per-date time slot lists under the JSON key result; the list is null when that key is
 * absent.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Time slots grouped by date.
 */
public class TimeSlotsByDateResponse implements Serializable {

    @SerializedName("result")
    private List<TimeSlotsByDate> result;

    public List<TimeSlotsByDate> getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "TimeSlotsByDateResponse {" +
                "result='" + getResult() + '\'' +
                '}';
    }
}
