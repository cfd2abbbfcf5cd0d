/*
 * Binds the callback contact channel's "enabled" flag from JSON; getEnabled yields null when the
 * key is absent.
 */
package com.ralvadex.dm.lib.appconfig.model.features.dealers.contacts.sections;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Callback implements Serializable {

    @SerializedName("enabled")
    private Boolean enabled;

    public Callback() {
    }

    public Boolean getEnabled() {
        return enabled;
    }
}
