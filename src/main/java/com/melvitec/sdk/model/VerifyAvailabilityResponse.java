/*
 * Wraps the list of AvailabilityTestResult items found under the JSON key "result". The getter
 * returns that same list, and it is null when the key is absent.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Verification response for availability services */
public class VerifyAvailabilityResponse implements Serializable {

  @SerializedName("result")
  private List<AvailabilityTestResult> result;

  public List<AvailabilityTestResult> getResult() {
    return result;
  }

  @Override
  public String toString() {
    return "VerifyAvailabilityResponse {" +
            "result='" + getResult() + '\'' +
            '}';
  }
}
