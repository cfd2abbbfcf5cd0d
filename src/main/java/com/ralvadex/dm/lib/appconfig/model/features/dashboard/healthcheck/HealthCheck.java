/*
 * Carries the dashboard health-check "enabled" flag, bound by Gson; the Boolean wrapper stays null
 * whenever the JSON omits the key.
 */
package com.ralvadex.dm.lib.appconfig.model.features.dashboard.healthcheck;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HealthCheck implements Serializable {

    @SerializedName("enabled")
    private Boolean enabled;

    public HealthCheck() {
    }

    public Boolean getEnabled() {
        return enabled;
    }
}
