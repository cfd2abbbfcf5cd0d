/*
 * Holds the registration and usage fields, sale date, licence and certificate numbers, mileage,
 * VIN and year, shared by Vehicle and VehicleUpdateInfo. Both subclasses read and write these
 * values only through the public getters and setters here, because the fields are private. Each
 * value is a reference or boxed type, so a key missing from the JSON leaves it null.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.threeten.bp.Instant;

/** Base model for Vehicle */
public class VehicleBase implements Serializable {

  @SerializedName("dateSold")
  private Instant dateSold;

  @SerializedName("licenseNumber")
  private String licenseNumber;

  /**
   * An Integer rather than an int, so a missing mileage reads back as null, not 0.
   */
  @SerializedName("mileage")
  private Integer mileage;

  @SerializedName("regCertNumber")
  private String regCertNumber;

  @SerializedName("vin")
  private String vin;

  @SerializedName("year")
  private Integer year;

  public Instant getDateSold() {
    return dateSold;
  }

  public String getLicenseNumber() {
    return licenseNumber;
  }

  public Integer getMileage() {
    return mileage;
  }

  public String getRegCertNumber() {
    return regCertNumber;
  }

  public String getVin() {
    return vin;
  }

  public Integer getYear() {
    return year;
  }

  public void setDateSold(Instant dateSold) {
    this.dateSold = dateSold;
  }

  public void setLicenseNumber(String licenseNumber) {
    this.licenseNumber = licenseNumber;
  }

  public void setMileage(Integer mileage) {
    this.mileage = mileage;
  }

  public void setRegCertNumber(String regCertNumber) {
    this.regCertNumber = regCertNumber;
  }

  public void setVin(String vin) {
    this.vin = vin;
  }

  public void setYear(Integer year) {
    this.year = year;
  }

  @Override
  public String toString() {
    // Subclasses override this with their own labels and reuse these getters for the shared part.
    return "VehicleBase {" +
            "mileage='" + getMileage() + '\'' +
            ", year='" + getYear() + '\'' +
            ", dateSold='" + getDateSold() + '\'' +
            ", licenseNumber='" + getLicenseNumber() + '\'' +
            ", vin='" + getVin() + '\'' +
            ", regCertNumber='" + getRegCertNumber() + '\'' +
            '}';
  }
}
