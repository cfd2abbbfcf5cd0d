/*
 * Carries the requests contact channel's "enabled" flag from JSON; the wrapper Boolean stays null
 * when the key is missing.
 */
package com.ralvadex.dm.lib.appconfig.model.features.dealers.contacts.sections;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Requests implements Serializable {

    @SerializedName("enabled")
    private Boolean enabled;

    public Requests() {
    }

    public Boolean getEnabled() {
        return enabled;
    }
}
