package com.ralvadex.dm.lib.appconfig.model.options;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An optional config node that only switches a feature on or off; absent means the default.
 */
public class Toggle implements Serializable {

    @SerializedName("enabled")
    private Boolean enabled;

    public Boolean isEnabled() {
        return enabled;
    }
}
