/*
 * Maps the JSON strings Preliminary, Configuration and Activation to three stage constants.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum CarConnectionStage {
  @SerializedName("Preliminary")
  PRELIMINARY,
  @SerializedName("Configuration")
  CONFIGURATION,
  @SerializedName("Activation")
  ACTIVATION
}
