/*
 * Builds the flat form of a vehicle used for an update, where the nested dealer, engine type,
 * image, model and transmission objects are each reduced to an id string. The Vehicle constructor
 * fills it from a full Vehicle, and the setters let a caller change single values afterwards. The
 * registration fields come from VehicleBase.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * Unlike Vehicle, this class keeps Object's equals and hashCode, so two update objects are equal
 * only when they are the same instance.
 */
public class VehicleUpdateInfo extends VehicleBase {

  @SerializedName("dealerId")
  private String dealerId;

  @SerializedName("deviceNumber")
  private String deviceNumber;

  @SerializedName("engineTypeId")
  private String engineTypeId;

  /**
   * Holds only an image id string, not an ImageInfo, even though it is serialized under the same
   * "image" key that Vehicle uses for a full object.
   */
  @SerializedName("image")
  private String image;

  @SerializedName("modelId")
  private String modelId;

  @SerializedName("transmissionTypeId")
  private String transmissionTypeId;

  /**
   * Leaves every field null until the setters are called.
   */
  public VehicleUpdateInfo() {
    //default constructor
  }

  /**
   * Exactly twelve values carry over, the six id and device fields and the six VehicleBase fields.
   * The vehicle's own id, access type, membership and proof-of-ownership fields are left out. A
   * null vehicle throws a NullPointerException on the first line.
   */
  public VehicleUpdateInfo(Vehicle vehicle) {
    // The id comes from the nested dealer object, so a vehicle with a dealerId but no dealer
    // object gives a null dealerId here.
    setDealerId(vehicle.getDealer() != null ? vehicle.getDealer().getId() : null);
    setDeviceNumber(vehicle.getDeviceNumber());
    setEngineTypeId(vehicle.getEngineType() != null ? vehicle.getEngineType().getId() : null);
    // When the vehicle has an image, its ImageInfo becomes just its getId() string; with no image
    // the value stays null.
    setImage(vehicle.getImage() != null ? vehicle.getImage().getId() : null);
    setModelId(vehicle.getModel() != null ? vehicle.getModel().getId() : null);
    setTransmissionTypeId(vehicle.getTransmissionType() != null ? vehicle.getTransmissionType().getId() : null);
    // The base values are passed by reference, with no copying.
    setDateSold(vehicle.getDateSold());
    setLicenseNumber(vehicle.getLicenseNumber());
    setMileage(vehicle.getMileage());
    setRegCertNumber(vehicle.getRegCertNumber());
    setVin(vehicle.getVin());
    setYear(vehicle.getYear());
  }

  public String getDealerId() {
    return dealerId;
  }

  public String getDeviceNumber() {
    return deviceNumber;
  }

  public String getEngineTypeId() {
    return engineTypeId;
  }

  public String getImage() {
    return image;
  }

  public String getModelId() {
    return modelId;
  }

  public String getTransmissionTypeId() {
    return transmissionTypeId;
  }

  public void setDealerId(String dealerId) {
    this.dealerId = dealerId;
  }

  public void setDeviceNumber(String deviceNumber) {
    this.deviceNumber = deviceNumber;
  }

  public void setEngineTypeId(String engineTypeId) {
    this.engineTypeId = engineTypeId;
  }

  public void setImage(String image) {
    this.image = image;
  }

  public void setModelId(String modelId) {
    this.modelId = modelId;
  }

  public void setTransmissionTypeId(String transmissionTypeId) {
    this.transmissionTypeId = transmissionTypeId;
  }

  @Override
  public String toString() {
    return "VehicleUpdateInfo {" +
            "mileage='" + getMileage() + '\'' +
            ", year='" + getYear() + '\'' +
            ", dateSold='" + getDateSold() + '\'' +
            ", licenseNumber='" + getLicenseNumber() + '\'' +
            ", vin='" + getVin() + '\'' +
            ", regCertNumber='" + getRegCertNumber() + '\'' +
            ", modelId='" + getModelId() + '\'' +
            ", transmissionTypeId='" + getTransmissionTypeId() + '\'' +
            ", engineTypeId='" + getEngineTypeId() + '\'' +
            ", dealerId='" + getDealerId() + '\'' +
            ", image='" + getImage() + '\'' +
            ", deviceNumber='" + getDeviceNumber() + '\'' +
            '}';
  }
}
