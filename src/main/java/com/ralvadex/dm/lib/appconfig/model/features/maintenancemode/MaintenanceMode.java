package com.ralvadex.dm.lib.appconfig.model.features.maintenancemode;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Maintenance mode config; only settingsUrl has a getter, and it is null when the key is absent.
 */
public class MaintenanceMode implements Serializable {

    @SerializedName("enabled")
    private Boolean enabled;

    @SerializedName("settingsUrl")
    private String settingsUrl;

    public String getSettingsUrl() {
        return settingsUrl;
    }

    /** Whether maintenance mode is switched on in the config; null when absent. */
    public Boolean getEnabled() {
        return enabled;
    }
}
