/*
 * Dashboard car info section with one enabled flag. It is a Boolean, so it stays null when the key
 * is missing.
 */
package com.ralvadex.dm.lib.appconfig.model.features.dashboard.carinfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CarInfo implements Serializable {

    @SerializedName("enabled")
    private Boolean enabled;

    public Boolean getEnabled() {
        return enabled;
    }
}
