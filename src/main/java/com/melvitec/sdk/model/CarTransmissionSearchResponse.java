/*
 * Page of CarTransmissionType results Gson reads from "items", with the total count inherited from
 * CountedSearchResponse; toString prints both together.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarTransmissionSearchResponse extends CountedSearchResponse {

  public List<CarTransmissionType> getItems() {
    return items;
  }

  @SerializedName("items")
  private List<CarTransmissionType> items;

  @Override
  public String toString() {
    return "CarTransmissionSearchResponse {" +
        "totalCount='" + getTotalCount() + "'" +
        ", items='" + getItems() + "'" +
        "}";
  }
}
