package com.ralvadex.dm.lib.appconfig.model.options;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The alerts of vehicle tracking.
 */
public class TrackingAlerts implements Serializable {

    @SerializedName("diagnosticsEnabled")
    private Boolean diagnosticsEnabled;

    @SerializedName("remoteAlertsEnabled")
    private Boolean remoteAlertsEnabled;

    public Boolean isDiagnosticsEnabled() {
        return diagnosticsEnabled;
    }

    public Boolean isRemoteAlertsEnabled() {
        return remoteAlertsEnabled;
    }
}
