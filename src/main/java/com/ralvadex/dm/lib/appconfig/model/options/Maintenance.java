package com.ralvadex.dm.lib.appconfig.model.options;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Maintenance features (app.features.maintenance): fuel tracking and recalls.
 */
public class Maintenance implements Serializable {

    @SerializedName("fuelTracking")
    private Toggle fuelTracking;

    @SerializedName("recallEnabled")
    private Boolean recallEnabled;

    public Toggle getFuelTracking() {
        return fuelTracking;
    }

    public Boolean isRecallEnabled() {
        return recallEnabled;
    }
}
