/*
 * Holds the list of insurance types found under the JSON key result; the list is null if that key
 * is absent.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class InsuranceTypeResponse implements Serializable {

  @SerializedName("result")
  private List<InsuranceType> result;

  public List<InsuranceType> getResult() {
    return result;
  }

  @Override
  public String toString() {
    return "InsuranceTypeResponse {" + "result='" + getResult() + '\'' + '}';
  }
}
