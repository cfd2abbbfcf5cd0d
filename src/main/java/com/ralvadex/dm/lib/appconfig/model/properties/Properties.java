/*
 * Holds app-wide flags that Gson reads from the properties config. Each flag is a Boolean that
 * stays null when its key is missing, so a caller must treat null as unset rather than unboxing it
 * directly.
 */
package com.ralvadex.dm.lib.appconfig.model.properties;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Properties implements Serializable {

  @SerializedName("hideCarListButton")
  private Boolean hideCarListButton;

  @SerializedName("hideRsaButton")
    private Boolean hideRsaButton;

  @SerializedName("canUseSeveralVehicles")
    private Boolean canUseSeveralVehicles;

  @SerializedName("userCanSkipAuth")
    private Boolean userCanSkipAuth;

    public Boolean getCanUseSeveralVehicles() {
        return canUseSeveralVehicles;
    }

    public Boolean getHideCarListButton() {
        return hideCarListButton;
    }

    public Boolean getUserCanSkipAuth() {
        return userCanSkipAuth;
    }
}
