/*
 * Gson-mapped holder for the dealer shop's enabled flag, which stays null when the JSON omits that
 * key.
 */
package com.ralvadex.dm.lib.appconfig.model.features.dealers.shop;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Shop implements Serializable {

    @SerializedName("enabled")
    private Boolean enabled;

    public Boolean getEnabled() {
        return enabled;
    }
}
