/*
 * Carries the dealer, lifestyle id and description shared by lifestyle requests, serialised by
 * Gson under keys of the same names. The dealer and description have setters, while lifestyleId
 * has no setter in this class.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LifestyleBaseRequest implements Serializable {

  @SerializedName("dealerId")
  private String dealerId;

  @SerializedName("lifestyleId")
  private String lifestyleId;

  @SerializedName("description")
  private String description;

  public String getDealerId() {
    return dealerId;
  }

  public String getDescription() {
    return description;
  }

  public String getLifestyleId() {
    return lifestyleId;
  }

  public void setDealerId(String dealerId) {
    this.dealerId = dealerId;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  @Override
  public String toString() {
    // Unlike the subclass, this prints the fields directly rather than through the getters.
    return "LifestyleBaseRequest{" +
            "dealerId='" + dealerId + '\'' +
            ", lifestyleId='" + lifestyleId + '\'' +
            ", description='" + description + '\'' +
            '}';
  }
}
