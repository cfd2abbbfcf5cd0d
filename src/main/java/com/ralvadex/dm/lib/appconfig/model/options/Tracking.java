package com.ralvadex.dm.lib.appconfig.model.options;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Vehicle tracking (app.features.dealers.sections.tracking).
 */
public class Tracking implements Serializable {

    @SerializedName("enabled")
    private Boolean enabled;

    @SerializedName("alerts")
    private TrackingAlerts alerts;

    public Boolean isEnabled() {
        return enabled;
    }

    public TrackingAlerts getAlerts() {
        return alerts;
    }
}
