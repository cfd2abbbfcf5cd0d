/*
 * Catalog vehicle that adds a settable thumbnail ImageInfo to the fields of CatalogVehicleBase and
 * keeps identity by id alone, so the thumbnail has no effect on equality or hashing.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class CatalogVehicle extends CatalogVehicleBase {
  @SerializedName("thumbnail")
  private ImageInfo thumbnail;



  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // The getClass check keeps a CatalogVehicle from equalling a CatalogVehicleBase with the same
    // id, which matches the base class's own check and keeps equality symmetric.
    CatalogVehicle catalogVehicle = (CatalogVehicle) o;
    return Objects.equals(getId(), catalogVehicle.getId());
  }

  @Override
  public int hashCode() {

    return Objects.hash(getId());
  }

  public ImageInfo getThumbnail() {
    return thumbnail;
  }

  public void setThumbnail(ImageInfo thumbnail) {
    this.thumbnail = thumbnail;
  }



  @Override
  public String toString() {
    // Builds the text from getters and leaves out currencyCode, which the base toString prints.
    return "CatalogVehicle {"
      + "id='" + getId() + "'"
      + ", name='" + getName() + "'"
      + ", price='" + getPrice() + "'"
      + ", currencySymbol='" + getCurrencySymbol() + "'"
      + ", dealersCount='" + getDealersCount() + "'"
      + ", thumbnail='" + getThumbnail() + "'"
      + ", modification='" + getModification() + "'"
      + "}";
  }


}
