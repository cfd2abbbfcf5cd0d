/*
 * Page of CarEngineType results Gson reads from "items", with the total count inherited from
 * CountedSearchResponse; toString prints both.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarEngineSearchResponse extends CountedSearchResponse {

  public List<CarEngineType> getItems() {
    return items;
  }

  @SerializedName("items")
  private List<CarEngineType> items;

  @Override
  public String toString() {
    return "CarEngineSearchResponse {" +
        "totalCount='" + getTotalCount() + "'" +
        ", items='" + getItems() + "'" +
        "}";
  }
}
