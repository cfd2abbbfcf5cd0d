/*
 * Maps the JSON strings Temporary and Permanent onto two enum constants.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum LockType {

  @SerializedName("Temporary")
  TEMPORARY,

  @SerializedName("Permanent")
  PERMANENT
}
