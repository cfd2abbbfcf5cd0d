/*
 * Adds a list of photo strings to the base insurance fields for the create call; Gson serialises
 * the list under photoCollection.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InsuranceCreateRequest extends InsuranceBaseRequest {

  @SerializedName("photoCollection")
  private List<String> photoCollection;

  public List<String> getPhotoCollection() {
    return photoCollection;
  }

  /**
   * The list reference is stored as given, so later changes the caller makes to it show up in this
   * request.
   */
  public void setPhotoCollection(List<String> photoCollection) {
    this.photoCollection = photoCollection;
  }

  @Override
  public String toString() {
    return "InsuranceCreateRequest {" + "insuranceType='" + getInsuranceType() + '\'' + ", brandId='" + getBrandId()
        + '\'' + ", vehicleId='" + getVehicleId() + '\'' + ", dealerId='" + getDealerId() + '\''
        + ", months='" + getMonths() + '\'' + ", photoCollection='" + getPhotoCollection() + '\'' + '}';
  }
}
