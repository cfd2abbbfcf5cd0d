/*
 * Holds a support phone number and the list of working days, both filled from JSON by Gson and
 * exposed read-only through getters.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Support phone and working days.
 */
public class SupportSettings implements Serializable {

    @SerializedName("phone")
    private String phone;

    /**
     * Null, not an empty list, when the payload has no workDays key.
     */
    @SerializedName("workDays")
    private List<WorkingDay> workDays;

    public List<WorkingDay> getWorkDays() {
        return workDays;
    }

    public String getPhone() {
        return phone;
    }

    @Override
    public String toString() {
        return "SupportSettings {" +
                "phone='" + getPhone() + '\'' +
                ", workDays='" + getWorkDays() + '\'' +
                '}';
    }
}
