/*
 * Holds one nullable Boolean switch for towing alerts, serialized by Gson under the key "enabled";
 * the no-argument constructor leaves it null.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TowingAlertSettings implements Serializable {
    @SerializedName("enabled")
    private Boolean enabled;

    public TowingAlertSettings() {
    }

    public Boolean getEnabled() {
        return enabled;
    }

    @Override
    public String toString() {
        return "TowingAlertSettings {" +
                "enabled='" + getEnabled() +
                "'}";
    }

    /**
     * Stores the value as given; a null stays null, and Gson leaves null fields out of its output
     * by default.
     */
    public TowingAlertSettings(Boolean enabled) {
        this.enabled = enabled;
    }
}
