/*
 * Adds a list of photo strings to the base lifestyle fields for the create call, sent under the
 * photoCollection key.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LifestyleCreateRequest extends LifestyleBaseRequest {

  @SerializedName("photoCollection")
  private List<String> photoCollection;

  /**
   * The caller's list is kept by reference, so changes made to it afterwards appear in the
   * serialised request.
   */
  public void setPhotoCollection(List<String> photoCollection) {
    this.photoCollection = photoCollection;
  }

  public List<String> getPhotoCollection() {
    return photoCollection;
  }

  @Override
  public String toString() {
    return "LifestyleCreateRequest{" +
            "dealerId='" + getDealerId() + '\'' +
            ", lifestyleId='" + getLifestyleId() + '\'' +
            ", description='" + getDescription() + '\'' +
            "photoCollection=" + photoCollection +
            '}';
  }
}
