/*
 * Pairs an enabled flag with a minutes count for the turbo timer, both nullable and serialized by
 * Gson under "enabled" and "minutes".
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TurboTimerSettings implements Serializable {
    @SerializedName("minutes")
    private Integer minutes;
    @SerializedName("enabled")
    private Boolean enabled;

    public TurboTimerSettings() {
    }

    public Integer getMinutes() {
        return minutes;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    @Override
    public String toString() {
        return "TurboTimerSettings {" +
                "enabled='" + getEnabled() +
                "', minutes='" + getMinutes() +
                "'}";
    }

    /**
     * Stores both values unchecked, so a null, zero or negative minutes count passes through to
     * the serialized form unchanged.
     */
    public TurboTimerSettings(Boolean enabled, Integer minutes) {
        this.enabled = enabled;
        this.minutes = minutes;
    }
}
