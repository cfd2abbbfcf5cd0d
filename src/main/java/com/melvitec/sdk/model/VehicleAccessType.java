/*
 * Gson writes MASTER as the JSON value "1" and GUEST as "2".
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

/** Vehicle access type */
public enum VehicleAccessType {
  @SerializedName("1")
  MASTER,
  @SerializedName("2")
  GUEST
}
