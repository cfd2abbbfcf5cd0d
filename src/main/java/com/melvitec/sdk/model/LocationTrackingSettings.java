/*
 * Holds a single nullable flag for location tracking, filled by Gson through the no-argument
 * constructor or set directly through the one-argument constructor.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LocationTrackingSettings implements Serializable {

  @SerializedName("enabled")
  private Boolean enabled;

  public LocationTrackingSettings() {
  }

  public Boolean getEnabled() {
    return enabled;
  }

  @Override
  public String toString() {
    return "LocationTrackingSettings {" + "enabled='" + getEnabled() + '\'' + '}';
  }

  public LocationTrackingSettings(Boolean enabled) {
    this.enabled = enabled;
  }
}
