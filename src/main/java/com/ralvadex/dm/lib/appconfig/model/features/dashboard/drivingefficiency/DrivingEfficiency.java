/*
 * Holds the dashboard driving-efficiency switch that Gson reads from JSON; getEnabled returns
 * null, not false, when the "enabled" key is missing.
 */
package com.ralvadex.dm.lib.appconfig.model.features.dashboard.drivingefficiency;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DrivingEfficiency implements Serializable {

    @SerializedName("enabled")
    private Boolean enabled;

    public DrivingEfficiency() {
    }

    public Boolean getEnabled() {
        return enabled;
    }
}
