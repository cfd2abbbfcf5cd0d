/*
 * Binds the maintenance service's "enabled" flag from JSON through Gson and the empty constructor.
 */
package com.ralvadex.dm.lib.appconfig.model.features.dealers.services.sections;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Maintenance implements Serializable {

    @SerializedName("enabled")
    private Boolean enabled;

    public Maintenance() {
    }
}
