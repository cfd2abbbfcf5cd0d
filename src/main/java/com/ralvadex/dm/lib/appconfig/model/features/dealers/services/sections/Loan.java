/*
 * Binds the loan service's "enabled" flag via Gson; an absent key makes getEnabled return null,
 * not false.
 */
package com.ralvadex.dm.lib.appconfig.model.features.dealers.services.sections;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Loan implements Serializable {

    @SerializedName("enabled")
    private Boolean enabled;

    public Loan() {
    }

    public Boolean getEnabled() {
        return enabled;
    }
}
