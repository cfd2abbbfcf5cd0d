/*
 * Paged transmission search request that adds free text and a national sales company id to the
 * take and skip it inherits from PagedSearchRequest. The two added fields have getters but no
 * setters in this class, so Gson fills them.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public class CarTransmissionSearchRequest extends PagedSearchRequest {

  @SerializedName("text")
  private String text;

  @SerializedName("nationalSalesCompanyId")
  private String nationalSalesCompanyId;

  public String getNationalSalesCompanyId() {
    return nationalSalesCompanyId;
  }

  public String getText() {
    return text;
  }

  @Override
  public String toString() {
    return "CarTransmissionSearchRequest {" +
        "take='" + getTake() + "'" +
        ", skip='" + getSkip() + "'" +
        ", nationalSalesCompanyId='" + getNationalSalesCompanyId() + "'" +
        ", text='" + getText() + "'" +
        "}";
  }
}
