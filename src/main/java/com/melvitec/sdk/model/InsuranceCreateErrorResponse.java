/*
 * Wraps the error object found under the JSON key error; getError returns null when the body has
 * no such key.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InsuranceCreateErrorResponse implements Serializable {

  @SerializedName("error")
  private InsuranceCreateErrorInfo error;

  public InsuranceCreateErrorInfo getError() {
    return error;
  }

  @Override
  public String toString() {
    return "InsuranceCreateErrorResponse {" + "error='" + getError() + '\'' + '}';
  }
}
