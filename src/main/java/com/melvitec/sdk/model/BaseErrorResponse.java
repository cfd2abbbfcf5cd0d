/*
 * Error body that extends RemotoApiException and carries the BaseErrorInfo Gson reads from the
 * "error" key; toString prints only that nested error.
 */
package com.melvitec.sdk.model;

import com.melvitec.sdk.api.exception.RemotoApiException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseErrorResponse extends RemotoApiException implements Serializable {

  public BaseErrorInfo getError() {
    return error;
  }

  @SerializedName("error")
  private BaseErrorInfo error;

  @Override
  public String toString() {
    return "BaseErrorResponse {"
      + "error='" + getError() + "'"
      + "}";
  }
}
