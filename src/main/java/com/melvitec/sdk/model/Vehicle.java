/*
 * Holds one vehicle as the service sends it in JSON, adding to the registration fields inherited
 * from VehicleBase the dealer, model, technical, image, membership and proof-of-ownership data.
 * Gson fills the fields by the key names in each @SerializedName, and the boxed types let a
 * missing key stay null rather than becoming 0 or false. copy() builds a separate instance by
 * walking every setter, getDisplayName() builds a short label from the nested model, and equals
 * and hashCode look only at id. VehicleUpdateInfo reads a Vehicle to build the payload for an
 * update.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.threeten.bp.Instant;

/**
 * Two Vehicle objects with the same id count as equal even when every other field differs, so sets
 * and map keys hold one entry per id.
 */
public class Vehicle extends VehicleBase {

  /**
   * Gson reads the JSON values "1" and "2" into the two constants of VehicleAccessType.
   */
  @SerializedName("accessType")
  private VehicleAccessType accessType;

  @SerializedName("created")
  private Instant created;

  /**
   * Kept apart from dealerId below; the two are set independently, and VehicleUpdateInfo takes its
   * dealer id from this nested object, not from dealerId.
   */
  @SerializedName("dealer")
  private DealerShort dealer;

  /**
   * A plain id string that may differ from dealer.getId(), because nothing here keeps the two in
   * step.
   */
  @SerializedName("dealerId")
  private String dealerId;

  @SerializedName("deviceNumber")
  private String deviceNumber;

  @SerializedName("engineType")
  private EngineType engineType;

  @SerializedName("id")
  private String id;

  @SerializedName("image")
  private ImageInfo image;

  /**
   * Boxed, so null means the key was absent; unboxing it straight into a boolean throws a
   * NullPointerException.
   */
  @SerializedName("isMileageEditable")
  private Boolean isMileageEditable;

  @SerializedName("lastDealerVisitDate")
  private Instant lastDealerVisitDate;

  @SerializedName("lastVisitedDealerId")
  private String lastVisitedDealerId;

  @SerializedName("membership")
  private Membership membership;

  @SerializedName("model")
  private Model model;

  @SerializedName("ownerManualUrl")
  private String ownerManualUrl;

  @SerializedName("proofConfirmed")
  private Instant proofConfirmed;

  @SerializedName("proofExpiry")
  private Instant proofExpiry;

  @SerializedName("proofOfOwnershipStatus")
  private ProofOfOwnershipUserStatus proofOfOwnershipStatus;

  @SerializedName("proofRequested")
  private Instant proofRequested;

  @SerializedName("proofSystemStatus")
  private ProofOfOwnershipSystemStatus proofSystemStatus;

  /**
   * Null when the JSON has no such key; code that does arithmetic on it must check first.
   */
  @SerializedName("proofTriesCount")
  private Integer proofTriesCount;

  @SerializedName("rccAvailable")
  private Boolean rccAvailable;

  @SerializedName("strongModification")
  private Modification strongModification;

  @SerializedName("transmissionType")
  private TransmissionType transmissionType;

  @SerializedName("vinModerationStatus")
  private Boolean vinModerationStatus;

  /**
   * Creates a copy of this vehicle.
   */
  public Vehicle copy() {
    // Nested objects are copied through their own copy() methods, while strings, boxed values,
    // enums and Instant values are shared by reference. The copy's nested objects can therefore be
    // changed without touching this vehicle.
    Vehicle newVehicle = new Vehicle();

    // The six VehicleBase fields go through the inherited setters, since their fields are private
    // to the base class.
    newVehicle.setDateSold(getDateSold());
    newVehicle.setLicenseNumber(getLicenseNumber());
    newVehicle.setMileage(getMileage());
    newVehicle.setRegCertNumber(getRegCertNumber());
    newVehicle.setVin(getVin());
    newVehicle.setYear(getYear());
    newVehicle.setAccessType(getAccessType());
    newVehicle.setCreated(getCreated());
    // Each nested object is checked for null first, because calling copy() on a missing value
    // would throw; a missing one stays null in the copy.
    newVehicle.setDealer(getDealer() != null ? getDealer().copy() : null);
    newVehicle.setDealerId(getDealerId());
    newVehicle.setDeviceNumber(getDeviceNumber());
    newVehicle.setEngineType(getEngineType() != null ? getEngineType().copy() : null);
    // Copying id makes the copy equal to the original under equals(), so it replaces the original
    // in a set or map instead of sitting beside it.
    newVehicle.setId(getId());
    newVehicle.setImage(getImage() != null ? getImage().copy() : null);
    newVehicle.setIsMileageEditable(getIsMileageEditable());
    newVehicle.setLastDealerVisitDate(getLastDealerVisitDate());
    newVehicle.setLastVisitedDealerId(getLastVisitedDealerId());
    newVehicle.setMembership(getMembership() != null ? getMembership().copy() : null);
    newVehicle.setModel(getModel() != null ? getModel().copy() : null);
    newVehicle.setOwnerManualUrl(getOwnerManualUrl());
    newVehicle.setProofConfirmed(getProofConfirmed());
    newVehicle.setProofExpiry(getProofExpiry());
    newVehicle.setProofOfOwnershipStatus(getProofOfOwnershipStatus());
    newVehicle.setProofRequested(getProofRequested());
    newVehicle.setProofSystemStatus(getProofSystemStatus());
    newVehicle.setProofTriesCount(getProofTriesCount());
    newVehicle.setStrongModification(getStrongModification() != null ? getStrongModification().copy() : null);
    newVehicle.setTransmissionType(getTransmissionType() != null ? getTransmissionType().copy() : null);
    newVehicle.setVinModerationStatus(getVinModerationStatus());
    // Every field must have its own setter call in this list; a field added to Vehicle or
    // VehicleBase without a line here comes out null in the copy. The order of the calls does not
    // matter, since each setter writes only its own field.
    newVehicle.setRccAvailable(getRccAvailable());

    return newVehicle;
  }

  public VehicleAccessType getAccessType() {
    return accessType;
  }

  public Instant getCreated() {
    return created;
  }

  /**
   * Brand name and model name separated by a space, either part left out when missing; "" when
   * the vehicle has no model.
   */
  public String getDisplayName() {
    // Example: brand name "Alfa" and model name "Giulia" give "Alfa Giulia"; a null brand gives
    // "Giulia"; a null model name gives "Alfa".
    Model model = getModel();
    if (model == null) {
      return "";
    }
    StringBuilder builder = new StringBuilder();
    // The brand object and its name are both checked, so a model whose brand has no name acts like
    // one with no brand.
    if (model.getBrand() != null && model.getBrand().getName() != null) {
      builder.append(model.getBrand().getName());
    }
    if (model.getName() != null) {
      // The space is added only when a brand name is already in the builder, so a label without a
      // brand never starts with a space.
      if (builder.length() > 0) {
        builder.append(' ');
      }
      builder.append(model.getName());
    }
    // With a model but neither a brand name nor a model name this returns "", the same as with no
    // model.
    return builder.toString();
  }

  public DealerShort getDealer() {
    return dealer;
  }

  public String getDealerId() {
    return dealerId;
  }

  public String getDeviceNumber() {
    return deviceNumber;
  }

  public EngineType getEngineType() {
    return engineType;
  }

  public String getId() {
    return id;
  }

  public ImageInfo getImage() {
    return image;
  }

  public Instant getLastDealerVisitDate() {
    return lastDealerVisitDate;
  }

  public String getLastVisitedDealerId() {
    return lastVisitedDealerId;
  }

  public Membership getMembership() {
    return membership;
  }

  public Model getModel() {
    return model;
  }

  public String getOwnerManualUrl() {
    return ownerManualUrl;
  }

  public Instant getProofConfirmed() {
    return proofConfirmed;
  }

  public Instant getProofExpiry() {
    return proofExpiry;
  }

  public ProofOfOwnershipUserStatus getProofOfOwnershipStatus() {
    return proofOfOwnershipStatus;
  }

  public Instant getProofRequested() {
    return proofRequested;
  }

  public ProofOfOwnershipSystemStatus getProofSystemStatus() {
    return proofSystemStatus;
  }

  public Integer getProofTriesCount() {
    return proofTriesCount;
  }

  public Modification getStrongModification() {
    return strongModification;
  }

  public TransmissionType getTransmissionType() {
    return transmissionType;
  }

  public Boolean getIsMileageEditable() {
    return isMileageEditable;
  }

  public Boolean getRccAvailable() {
    return rccAvailable;
  }

  public Boolean getVinModerationStatus() {
    return vinModerationStatus;
  }

  public void setAccessType(VehicleAccessType accessType) {
    this.accessType = accessType;
  }

  public void setCreated(Instant created) {
    this.created = created;
  }

  public void setDealer(DealerShort dealer) {
    this.dealer = dealer;
  }

  public void setDealerId(String dealerId) {
    this.dealerId = dealerId;
  }

  public void setDeviceNumber(String deviceNumber) {
    this.deviceNumber = deviceNumber;
  }

  public void setEngineType(EngineType engineType) {
    this.engineType = engineType;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setImage(ImageInfo image) {
    this.image = image;
  }

  public void setIsMileageEditable(Boolean isMileageEditable) {
    this.isMileageEditable = isMileageEditable;
  }

  public void setLastDealerVisitDate(Instant lastDealerVisitDate) {
    this.lastDealerVisitDate = lastDealerVisitDate;
  }

  public void setLastVisitedDealerId(String lastVisitedDealerId) {
    this.lastVisitedDealerId = lastVisitedDealerId;
  }

  public void setMembership(Membership membership) {
    this.membership = membership;
  }

  public void setModel(Model model) {
    this.model = model;
  }

  public void setOwnerManualUrl(String ownerManualUrl) {
    this.ownerManualUrl = ownerManualUrl;
  }

  public void setProofConfirmed(Instant proofConfirmed) {
    this.proofConfirmed = proofConfirmed;
  }

  public void setProofExpiry(Instant proofExpiry) {
    this.proofExpiry = proofExpiry;
  }

  public void setProofOfOwnershipStatus(ProofOfOwnershipUserStatus proofOfOwnershipStatus) {
    this.proofOfOwnershipStatus = proofOfOwnershipStatus;
  }

  public void setProofRequested(Instant proofRequested) {
    this.proofRequested = proofRequested;
  }

  public void setProofSystemStatus(ProofOfOwnershipSystemStatus proofSystemStatus) {
    this.proofSystemStatus = proofSystemStatus;
  }

  public void setProofTriesCount(Integer proofTriesCount) {
    this.proofTriesCount = proofTriesCount;
  }

  public void setRccAvailable(Boolean rccAvailable) {
    this.rccAvailable = rccAvailable;
  }

  public void setStrongModification(Modification strongModification) {
    this.strongModification = strongModification;
  }

  public void setTransmissionType(TransmissionType transmissionType) {
    this.transmissionType = transmissionType;
  }

  public void setVinModerationStatus(Boolean vinModerationStatus) {
    this.vinModerationStatus = vinModerationStatus;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Comparing getClass() rather than using instanceof means an instance of a subclass of Vehicle
    // is never equal to a plain Vehicle.
    if (o == null || getClass() != o.getClass()) return false;
    Vehicle vehicle = (Vehicle) o;
    // Two vehicles whose ids are both null are equal here, because Objects.equals(null, null) is
    // true.
    return Objects.equals(getId(), vehicle.getId());
  }

  @Override
  public int hashCode() {
    // Objects.hash gives 31 for a null id. Changing id while the vehicle sits in a HashSet or
    // HashMap leaves it filed under its old hash, so lookups miss it.
    return Objects.hash(getId());
  }

  @Override
  public String toString() {
    // Inherited fields are read through the getters; null values print as the text null inside the
    // quotes, and nested objects print through their own toString().
    return "Vehicle {" +
            "mileage='" + getMileage() + '\'' +
            ", year='" + getYear() + '\'' +
            ", dateSold='" + getDateSold() + '\'' +
            ", licenseNumber='" + getLicenseNumber() + '\'' +
            ", vin='" + getVin() + '\'' +
            ", regCertNumber='" + getRegCertNumber() + '\'' +
            ", id='" + getId() + '\'' +
            ", vinModerationStatus='" + getVinModerationStatus() + '\'' +
            ", ownerManualUrl='" + getOwnerManualUrl() + '\'' +
            ", model='" + getModel() + '\'' +
            ", strongModification='" + getStrongModification() + '\'' +
            ", transmissionType='" + getTransmissionType() + '\'' +
            ", engineType='" + getEngineType() + '\'' +
            ", isMileageEditable='" + getIsMileageEditable() + '\'' +
            ", deviceNumber='" + getDeviceNumber() + '\'' +
            ", accessType='" + getAccessType() + '\'' +
            ", image='" + getImage() + '\'' +
            ", lastDealerVisitDate='" + getLastDealerVisitDate() + '\'' +
            ", lastVisitedDealerId='" + getLastVisitedDealerId() + '\'' +
            ", dealerId='" + getDealerId() + '\'' +
            ", dealer='" + getDealer() + '\'' +
            ", created='" + getCreated() + '\'' +
            ", proofOfOwnershipStatus='" + getProofOfOwnershipStatus() + '\'' +
            ", proofExpiry='" + getProofExpiry() + '\'' +
            ", proofRequested='" + getProofRequested() + '\'' +
            ", proofConfirmed='" + getProofConfirmed() + '\'' +
            ", proofTriesCount='" + getProofTriesCount() + '\'' +
            ", proofSystemStatus='" + getProofSystemStatus() + '\'' +
            ", membership='" + getMembership() + '\'' +
            ", rccAvailable='" + getRccAvailable() + '\'' +
            '}';
  }
}
