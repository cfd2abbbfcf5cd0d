package com.ralvadex.dm.lib.appconfig.model.options;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Location sharing (app.features.sharing.locationSharing).
 */
public class LocationSharing implements Serializable {

    @SerializedName("options")
    private Toggle options;

    public Toggle getOptions() {
        return options;
    }
}
