/*
 * Gson-mapped inbox config: an enabled flag plus nested InboxProperties, each left null when its
 * key is missing from the JSON.
 */
package com.ralvadex.dm.lib.appconfig.model.features.inbox;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Inbox implements Serializable {

    @SerializedName("enabled")
    private Boolean enabled;

    @SerializedName("properties")
    private InboxProperties properties;

    public Boolean getEnabled() {
        return enabled;
    }

    public InboxProperties getProperties() {
        return properties;
    }
}
