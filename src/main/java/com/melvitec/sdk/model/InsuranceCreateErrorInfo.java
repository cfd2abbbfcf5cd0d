/*
 * Extends ErrorInfo with a typed code that Gson maps from strings such as
 * ProofOfOwnershipRequired, so callers can branch on the kind of error.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public class InsuranceCreateErrorInfo extends ErrorInfo {

  @SerializedName("code")
  private InsuranceCreateErrorCode code;

  public InsuranceCreateErrorCode getCode() {
    return code;
  }

  @Override
  public String toString() {
    return "InsuranceCreateErrorInfo {" + "message='" + getMessage() + '\'' + ", code='" + getCode() + '\'' + '}';
  }
}
