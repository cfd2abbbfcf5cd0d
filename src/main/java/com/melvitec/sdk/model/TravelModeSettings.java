/*
 * Carries one weekly schedule point for travel mode (a day, an hour and a minute) plus an on/off
 * flag, all nullable wrapper types that Gson maps to the keys named in each annotation.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TravelModeSettings implements Serializable {
    @SerializedName("dayOfWeek")
    private WeekDay dayOfWeek;
    @SerializedName("hour")
    private Integer hour;
    @SerializedName("minute")
    private Integer minute;
    @SerializedName("enabled")
    private Boolean enabled;

    public TravelModeSettings() {
    }

    public WeekDay getDayOfWeek() {
        return dayOfWeek;
    }

    public Integer getHour() {
        return hour;
    }

    public Integer getMinute() {
        return minute;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    @Override
    public String toString() {
        return "TravelModeSettings {" +
                "enabled='" + getEnabled() +
                "', dayOfWeek='" + getDayOfWeek() +
                "', hour='" + getHour() +
                "', minute='" + getMinute() +
                "'}";
    }

    /**
     * Takes the flag first, although the fields declare dayOfWeek first; no range check is made,
     * so an hour or minute outside the clock is stored as given.
     */
    public TravelModeSettings(Boolean enabled, WeekDay dayOfWeek, Integer hour, Integer minute) {
        this.enabled = enabled;
        this.dayOfWeek = dayOfWeek;
        this.hour = hour;
        this.minute = minute;
    }
}
