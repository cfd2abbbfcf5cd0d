/*
 * Carries the spare-parts service's "enabled" flag from JSON; getEnabled returns null when the key
 * is missing.
 */
package com.ralvadex.dm.lib.appconfig.model.features.dealers.services.sections;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SpareParts implements Serializable {

    @SerializedName("enabled")
    private Boolean enabled;

    public SpareParts() {
    }

    public Boolean getEnabled() {
        return enabled;
    }
}
