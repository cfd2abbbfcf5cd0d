/*
 * Describes an insurance request as returned by the server: the base request fields plus id, brand
 * and dealer names, a dealer object, status, creation time, images and a deleted-by-user flag.
 * Gson fills each field from the key of the same name. Equality and hashing use only the id, so
 * the same request fetched twice compares equal even after its status has changed.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

import org.threeten.bp.Instant;

public class InsuranceRequest extends InsuranceBaseRequest {

  @SerializedName("id")
  private String id;

  @SerializedName("brandName")
  private String brandName;

  @SerializedName("dealerName")
  private String dealerName;

  @SerializedName("dealer")
  private DealerShort dealer;

  @SerializedName("status")
  private RequestState status;

  @SerializedName("created")
  private Instant created;

  @SerializedName("images")
  private List<NamedImageInfo> images;

  @SerializedName("deletedByUser")
  private Boolean deletedByUser;

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass rather than using instanceof keeps an InsuranceRequest from ever
    // equalling a plain InsuranceBaseRequest or another subclass.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    InsuranceRequest insuranceRequest = (InsuranceRequest) o;
    return Objects.equals(getId(), insuranceRequest.getId());
  }

  public String getId() {
    return id;
  }

  @Override
  public int hashCode() {
    // Hashing the id alone matches equals, so these objects work as keys in hash sets and maps. A
    // null id gives the same hash for every such object.
    return Objects.hash(getId());
  }

  public String getBrandName() {
    return brandName;
  }

  public Instant getCreated() {
    return created;
  }

  public DealerShort getDealer() {
    return dealer;
  }

  @Override
  public String toString() {
    return "InsuranceRequest {" + "insuranceType='" + getInsuranceType() + '\'' + ", brandId='" + getBrandId() + '\''
        + ", vehicleId='" + getVehicleId() + '\'' + ", dealerId='" + getDealerId() + '\'' + ", months='" + getMonths()
        + '\'' + ", id='" + getId() + '\'' + ", brandName='" + getBrandName() + '\'' + ", dealerName='" + getDealerName()
        + '\'' + ", dealer='" + getDealer() + '\'' + ", status='" + getStatus() + '\'' + ", created='" + getCreated()
        + '\'' + ", images='" + getImages() + '\'' + ", deletedByUser='" + getDeletedByUser() + '\'' + '}';
  }

  public String getDealerName() {
    return dealerName;
  }

  public Boolean getDeletedByUser() {
    return deletedByUser;
  }

  public List<NamedImageInfo> getImages() {
    return images;
  }

  public RequestState getStatus() {
    return status;
  }
}
