/*
 * Holds one nullable flag, read from and written to the JSON key "regularCheckEnabled". A null
 * flag means the value was never set, which is a third state next to true and false.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Settings for the Vehicle Health Check feature.
 */
public class VehicleHealthCheckSettings implements Serializable {

  /**
   * Regular check enabled flag.
   */
  @SerializedName("regularCheckEnabled")
  private Boolean regularCheckEnabled;

  /**
   * Leaves regularCheckEnabled null, the same state Gson leaves it in when the key is missing.
   */
  public VehicleHealthCheckSettings() {
    // default constructor
  }

  /**
   * The value given is stored as is, including null, with nothing checked.
   */
  public VehicleHealthCheckSettings(Boolean regularCheckEnabled) {
    this.regularCheckEnabled = regularCheckEnabled;
  }

  public Boolean getRegularCheckEnabled() {
    return regularCheckEnabled;
  }

  @Override
  public String toString() {
    return "VehicleHealthCheckSettings {" +
            "regularCheckEnabled='" + getRegularCheckEnabled() + '\'' +
            '}';
  }

}
