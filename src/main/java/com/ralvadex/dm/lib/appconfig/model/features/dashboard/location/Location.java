/*
 * Binds the dashboard location "enabled" flag from JSON through Gson; a missing key leaves
 * getEnabled returning null, not false.
 */
package com.ralvadex.dm.lib.appconfig.model.features.dashboard.location;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Location implements Serializable {

    @SerializedName("enabled")
    private Boolean enabled;

    public Location() {
    }

    public Boolean getEnabled() {
        return enabled;
    }
}
