/*
 * Binds a dealer news node: an "enabled" flag and a nested "properties" object with comment and
 * like switches; missing keys make the getters return null.
 */
package com.ralvadex.dm.lib.appconfig.model.features.dealers.news;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class News implements Serializable {

    @SerializedName("enabled")
    private Boolean enabled;
    @SerializedName("properties")
    private NewsProperties properties;

    public News() {
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public NewsProperties getProperties() {
        return properties;
    }
}
