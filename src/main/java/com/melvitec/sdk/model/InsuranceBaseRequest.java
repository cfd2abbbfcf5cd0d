/*
 * Carries the fields shared by insurance requests: the category, brand, vehicle, dealer and a
 * month count, each mapped by Gson to a JSON key of the same name. Subclasses add their own fields
 * and reuse these getters in their toString output. Every field is a nullable reference and no
 * setter checks its input, so an unset field stays null when serialised or printed.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InsuranceBaseRequest implements Serializable {

  /**
   * Gson writes this enum using the numeric strings declared on InsuranceCategory, so CASCO is
   * sent as "1".
   */
  @SerializedName("insuranceType")
  private InsuranceCategory insuranceType;

  @SerializedName("brandId")
  private String brandId;

  @SerializedName("vehicleId")
  private String vehicleId;

  @SerializedName("dealerId")
  private String dealerId;

  @SerializedName("months")
  private Integer months;

  public String getBrandId() {
    return brandId;
  }

  public String getDealerId() {
    return dealerId;
  }

  public InsuranceCategory getInsuranceType() {
    return insuranceType;
  }

  public Integer getMonths() {
    return months;
  }

  public String getVehicleId() {
    return vehicleId;
  }

  public void setBrandId(String brandId) {
    this.brandId = brandId;
  }

  public void setDealerId(String dealerId) {
    this.dealerId = dealerId;
  }

  public void setInsuranceType(InsuranceCategory insuranceType) {
    this.insuranceType = insuranceType;
  }

  public void setMonths(Integer months) {
    this.months = months;
  }

  public void setVehicleId(String vehicleId) {
    this.vehicleId = vehicleId;
  }

  @Override
  public String toString() {
    return "InsuranceBaseRequest {" + "insuranceType='" + getInsuranceType() + '\'' + ", brandId='"
        + getBrandId() + '\'' + ", vehicleId='" + getVehicleId() + '\'' + ", dealerId='" + getDealerId() + '\''
        + ", months='" + getMonths() + '\'' + '}';
  }
}
