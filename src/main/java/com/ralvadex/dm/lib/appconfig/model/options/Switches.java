package com.ralvadex.dm.lib.appconfig.model.options;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The app-wide switches of the config (app.switches); each is optional.
 */
public class Switches implements Serializable {

    @SerializedName("primarySwitch")
    private Boolean primarySwitch;

    @SerializedName("secondarySwitch")
    private Boolean secondarySwitch;

    @SerializedName("tertiarySwitch")
    private Boolean tertiarySwitch;

    public Boolean getPrimarySwitch() {
        return primarySwitch;
    }

    public Boolean getSecondarySwitch() {
        return secondarySwitch;
    }

    public Boolean getTertiarySwitch() {
        return tertiarySwitch;
    }
}
