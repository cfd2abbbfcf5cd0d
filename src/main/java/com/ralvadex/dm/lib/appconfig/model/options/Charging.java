package com.ralvadex.dm.lib.appconfig.model.options;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Charging (app.features.dealers.sections.charging).
 */
public class Charging implements Serializable {

    @SerializedName("enabled")
    private Boolean enabled;

    @SerializedName("extras")
    private ChargingExtras extras;

    public Boolean isEnabled() {
        return enabled;
    }

    public ChargingExtras getExtras() {
        return extras;
    }
}
