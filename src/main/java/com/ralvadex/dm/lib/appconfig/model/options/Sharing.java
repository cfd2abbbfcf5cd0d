package com.ralvadex.dm.lib.appconfig.model.options;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Sharing features (app.features.sharing).
 */
public class Sharing implements Serializable {

    @SerializedName("locationSharing")
    private LocationSharing locationSharing;

    public LocationSharing getLocationSharing() {
        return locationSharing;
    }
}
