/*
 * Extends ErrorInfo with a typed code that Gson maps from strings such as
 * ProofOfOwnershipRequired, so callers can tell that case apart from None.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public class MaintenanceCreateErrorInfo extends ErrorInfo {

  @SerializedName("code")
  private MaintenanceCreateErrorCode code;

  public MaintenanceCreateErrorCode getCode() {
    return code;
  }

  @Override
  public String toString() {
    return "MaintenanceCreateErrorInfo {" + "message='" + getMessage() + '\'' + ", code='" + getCode() + '\'' + '}';
  }
}
