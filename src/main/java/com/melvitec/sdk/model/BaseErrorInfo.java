/*
 * Extends ErrorInfo with a typed code, so one error body yields both the inherited message and a
 * BaseErrorCode parsed from "code".
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public class BaseErrorInfo extends ErrorInfo {

  public BaseErrorCode getCode() {
    return code;
  }

  @SerializedName("code")
  private BaseErrorCode code;

  @Override
  public String toString() {
    return "BaseErrorInfo {"
            + "message='" + getMessage() + "'"
            + ", code='" + getCode() + "'"
            + "}";
  }
}
