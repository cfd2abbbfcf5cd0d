package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Basic vehicle data, such as brand, model, year, vin and license plate number.
 */
public class VehicleInfo implements Serializable {

  /** Brand identifier */
  @SerializedName("brandId")
  private String brandId;

  /** number of the license plate, on which the car is registered */
  @SerializedName("licensePlateNumber")
  private String licensePlateNumber;

  /** Model identifier */
  @SerializedName("modelId")
  private String modelId;

  /** Vehicle system identifier */
  @SerializedName("vehicleId")
  private String vehicleId;

  /** Vehicle identification number */
  @SerializedName("vin")
  private String vin;

  /** Year of the vehicle model */
  @SerializedName("year")
  private Integer year;

  public String getBrandId() {
    return brandId;
  }

  public String getLicensePlateNumber() {
    return licensePlateNumber;
  }

  public String getModelId() {
    return modelId;
  }

  /**
   * vehicleId is the key printed first by toString.
   */
  public String getVehicleId() {
    return vehicleId;
  }

  public String getVin() {
    return vin;
  }

  public Integer getYear() {
    return year;
  }

  @Override
  public String toString() {
    return "VehicleInfo {" +
            "vehicleId='" + getVehicleId() + '\'' +
            ", brandId='" + getBrandId() + '\'' +
            ", modelId='" + getModelId() + '\'' +
            ", year='" + getYear() + '\'' +
            ", vin='" + getVin() + '\'' +
            ", licensePlateNumber='" + getLicensePlateNumber() + '\'' +
            '}';
  }
}
