/*
 * Carries the lifestyle service's "enabled" flag, bound by Gson; a missing key leaves the wrapper
 * Boolean null.
 */
package com.ralvadex.dm.lib.appconfig.model.features.dealers.services.sections;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Lifestyle implements Serializable {

    @SerializedName("enabled")
    private Boolean enabled;

    public Lifestyle() {
    }

    public Boolean getEnabled() {
        return enabled;
    }
}
