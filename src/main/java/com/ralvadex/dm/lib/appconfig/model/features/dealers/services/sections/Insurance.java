/*
 * Binds the insurance service's "enabled" flag from JSON; getEnabled yields null when the key is
 * absent.
 */
package com.ralvadex.dm.lib.appconfig.model.features.dealers.services.sections;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Insurance implements Serializable {

    @SerializedName("enabled")
    private Boolean enabled;

    public Insurance() {
    }

    public Boolean getEnabled() {
        return enabled;
    }
}
