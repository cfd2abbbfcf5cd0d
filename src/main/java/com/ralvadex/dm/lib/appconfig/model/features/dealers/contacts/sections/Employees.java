/*
 * Binds the employees contact channel's "enabled" flag via Gson; an absent key leaves getEnabled
 * returning null.
 */
package com.ralvadex.dm.lib.appconfig.model.features.dealers.contacts.sections;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Employees implements Serializable {

    @SerializedName("enabled")
    private Boolean enabled;

    public Employees() {
    }

    public Boolean getEnabled() {
        return enabled;
    }
}
