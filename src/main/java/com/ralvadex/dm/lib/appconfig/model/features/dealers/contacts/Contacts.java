/*
 * Binds a dealer contacts node: an "enabled" flag plus a nested "sections" object; either getter
 * returns null when its key is absent from the JSON.
 */
package com.ralvadex.dm.lib.appconfig.model.features.dealers.contacts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Contacts implements Serializable {

    @SerializedName("enabled")
    private Boolean enabled;
    @SerializedName("sections")
    private ContactsSections sections;

    public Contacts() {
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public ContactsSections getSections() {
        return sections;
    }
}
