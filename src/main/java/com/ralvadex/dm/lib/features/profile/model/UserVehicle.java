/*
 * Wraps an SDK Vehicle for the profile and proof-of-ownership screens. Most getters and setters
 * read or write a single Vehicle field. The Vehicle given to the constructor is kept by reference,
 * so setters change it in place for everyone holding it. A few methods derive values instead:
 * getVehicleName joins brand and model names, getVehicleImage falls back to the model image, and
 * getState combines the device number, the proof-of-ownership user status and the membership state
 * into a UserVehicleState. NULL is a shared sentinel recognised by identity, while equals and
 * hashCode compare the wrapped Vehicle.
 */
package com.ralvadex.dm.lib.features.profile.model;

import com.melvitec.sdk.model.DealerShort;
import com.melvitec.sdk.model.EngineType;
import com.melvitec.sdk.model.ImageInfo;
import com.melvitec.sdk.model.Membership;
import com.melvitec.sdk.model.MembershipState;
import com.melvitec.sdk.model.Model;
import com.melvitec.sdk.model.ProofOfOwnershipSystemStatus;
import com.melvitec.sdk.model.ProofOfOwnershipUserStatus;
import com.melvitec.sdk.model.TransmissionType;
import com.melvitec.sdk.model.Vehicle;
import com.melvitec.sdk.model.VehicleAccessType;

import java.io.Serializable;
import java.util.Objects;

import org.threeten.bp.Instant;

public class UserVehicle implements Serializable {

    /**
     * Sentinel for "no vehicle". isNull and isValid test identity with this one object, so a
     * copy() of it, or another wrapper of an empty Vehicle, counts as valid. Setters called on
     * NULL change the single Vehicle that every user of the sentinel shares.
     */
    public static final UserVehicle NULL = new UserVehicle(new Vehicle());

    /**
     * Methods that read Vehicle fields dereference this without a check and need it non-null.
     * getVehicle, copy, equals, hashCode and toString tolerate null.
     */
    private final Vehicle vehicle;

    public UserVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
    }

    public Vehicle getVehicle() {
        return vehicle;
    }

    /**
     * Builds "brand model" from the Model. With brand name B and model name M the result is "B M".
     * With no brand it is "M". With a brand but no model name it is "B " with a trailing space.
     * With no Model at all it is the empty string.
     */
    public String getVehicleName() {
        if (getModel() == null) {
            return "";
        } else {
            StringBuilder builder = new StringBuilder();
            if (getModel().getBrand() != null) {
                builder.append(getModel().getBrand().getName());
                builder.append(" ");
            }
            if (getModel().getName() != null) {
                builder.append(getModel().getName());
            }
            return builder.toString();
        }
    }

    public String getSerialNumber() {
        return vehicle.getVin();
    }

    public Integer getVehicleYear() {
        return vehicle.getYear();
    }

    /**
     * Connection depends only on a non-null device number, read through getMembershipId. getState
     * and isTelematicsEnabled both build on this test.
     */
    public boolean isConnected() {
        return getMembershipId() != null;
    }

    public boolean isWithoutSerialNumber() {
        return vehicle.getImage() == null;
    }

    public Boolean getPrimaryFlag() {
        return vehicle.getIsMileageEditable();
    }

    public boolean isValid() {
        return !isNull();
    }

    public boolean isNull() {
        return this == NULL;
    }

    public boolean isOwnerVerified() {
        return Boolean.TRUE.equals(vehicle.getRccAvailable());
    }

    public DealerShort getDealer() {
        return vehicle.getDealer();
    }

    /**
     * Reads back what setVin writes (the device number); getSerialNumber reads the vehicle's VIN.
     */
    public String getVin() {
        return vehicle.getDeviceNumber();
    }

    /**
     * The vehicle's own image, unlike getVehicleImage, which falls back to the model image.
     */
    public ImageInfo getImage() {
        return vehicle.getImage();
    }

    public Integer getMileage() {
        return vehicle.getMileage();
    }

    public Integer getYear() {
        return vehicle.getYear();
    }

    public void setYear(Integer year) {
        vehicle.setYear(year);
    }

    public void setDealer(DealerShort ds) {
        vehicle.setDealer(ds);
    }

    public void setVin(String s) {
        vehicle.setDeviceNumber(s);
    }

    public void setEngineType(EngineType type) {
        vehicle.setEngineType(type);
    }

    public void setImage(ImageInfo info) {
        vehicle.setImage(info);
    }

    public void setLicensePlate(String s) {
        vehicle.setLicenseNumber(s);
    }

    public void setMileage(Integer integer) {
        vehicle.setMileage(integer);
    }

    public void setModel(Model model) {
        vehicle.setModel(model);
    }

    public void setTrim(String s) {
        vehicle.setRegCertNumber(s);
    }

    public void setTransmission(TransmissionType type) {
        vehicle.setTransmissionType(type);
    }

    public void setFuelType(String s) {
        vehicle.setVin(s);
    }

    public void setSeats(Integer integer) {
        vehicle.setYear(integer);
    }

    public VehicleAccessType getAccessType() {
        return vehicle.getAccessType();
    }

    public Instant getPurchaseDate() {
        return vehicle.getDateSold();
    }

    /**
     * Returns a new wrapper around Vehicle.copy() rather than this Vehicle, so the result is never
     * the NULL sentinel by identity. A null vehicle is kept null instead of failing.
     */
    public UserVehicle copy() {
        Vehicle vehicle = getVehicle() != null ? getVehicle().copy() : null;
        return new UserVehicle(vehicle);
    }

    public String getMembershipId() {
        return vehicle.getDeviceNumber();
    }

    public EngineType getEngineType() {
        return vehicle.getEngineType();
    }

    /**
     * Tries the vehicle's own image first, then the model's image. Returns null when neither
     * yields one or there is no model.
     */
    public ImageInfo getVehicleImage() {
        if (vehicle.getImage() != null) {
            return vehicle.getImage();
        }
        if (vehicle.getModel() != null) {
            return vehicle.getModel().getImage();
        }
        return null;
    }

    public String getColor() {
        return vehicle.getLicenseNumber();
    }

    public String getId() {
        return vehicle.getId();
    }

    /**
     * Hashes only the wrapped Vehicle, which keeps it consistent with equals. A null vehicle
     * hashes to 31, because Objects.hash treats it as a one-element array holding null.
     */
    @Override
    public int hashCode() {
        return Objects.hash(vehicle);
    }

    public Membership getMembership() {
        return vehicle.getMembership();
    }

    /**
     * Returns null when there is no membership; getState then reports a connected vehicle as
     * CONNECTED, not BLOCKED.
     */
    public MembershipState getMembershipState() {
        if (vehicle.getMembership() != null) {
            return vehicle.getMembership().getState();
        } else {
            return null;
        }
    }

    public Integer getOdometer() {
        return vehicle.getMileage();
    }

    public Model getModel() {
        return vehicle.getModel();
    }

    public String getLicensePlate() {
        return vehicle.getOwnerManualUrl();
    }

    public Instant getLastUpdated() {
        return vehicle.getProofExpiry();
    }

    public ProofOfOwnershipUserStatus getProofOfOwnershipUserStatus() {
        return vehicle.getProofOfOwnershipStatus();
    }

    public ProofOfOwnershipSystemStatus getProofOfOwnershipSystemStatus() {
        return vehicle.getProofSystemStatus();
    }

    public String getTitle() {
        return vehicle.getRegCertNumber();
    }

    public TransmissionType getTransmissionType() {
        return vehicle.getTransmissionType();
    }

    /**
     * Checks run in a fixed order. With no device number the result is NOT_CONNECTED, whatever the
     * other statuses are. Otherwise an EXPIRED proof-of-ownership user status gives UNPROVEN
     * before membership is looked at. Otherwise an ABSENT or EXPIRED membership gives BLOCKED.
     * Anything else, including a missing membership, gives CONNECTED. For example, a device number
     * with proof status EXPIRED and membership EXPIRED yields UNPROVEN.
     */
    public UserVehicleState getState() {
        if (isConnected()) {
            if (getProofOfOwnershipUserStatus() == ProofOfOwnershipUserStatus.EXPIRED) {
                return UserVehicleState.UNPROVEN;
            } else {
                if (getMembershipState() != null &&
                    (getMembershipState() == MembershipState.ABSENT || getMembershipState() == MembershipState.EXPIRED)) {
                    return UserVehicleState.BLOCKED;
                } else {
                    return UserVehicleState.CONNECTED;
                }
            }
        } else {
            return UserVehicleState.NOT_CONNECTED;
        }
    }

    /**
     * Requires the exact same class, so a subclass instance never equals a UserVehicle. Two
     * wrappers of equal Vehicles are equal even though isNull matches only the NULL instance
     * itself.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserVehicle vehicle = (UserVehicle) o;
        return Objects.equals(this.vehicle, vehicle.vehicle);
    }

    @Override
    public String toString() {
        return String.valueOf(vehicle);
    }

    // The names the vehicle card reads the vehicle by.

    public TransmissionType getTransmission() {
        return getTransmissionType();
    }

    /**
     * Delegates instead of reading Vehicle directly, so it follows any change made to
     * getLicensePlate.
     */
    public String getPlateNumber() {
        return getLicensePlate();
    }

    public Instant getDate() {
        return getPurchaseDate();
    }

    /**
     * The owner's manual, which the vehicle card opens as the vehicle's link.
     */
    public String getLink() {
        return vehicle.getOwnerManualUrl();
    }

    /**
     * A vehicle with a telematics device reports its state; isConnected tells which ones have one.
     */
    public boolean isTelematicsEnabled() {
        return isConnected();
    }
}
