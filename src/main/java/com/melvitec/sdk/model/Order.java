/*
 * Gson model of an order with its name, description, number, license number, status text, closed
 * flag, last change time and vehicle id; two orders are equal when their ids match.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

import lombok.Getter;

import org.threeten.bp.Instant;

@SuppressWarnings("unused")
@Getter
public class Order implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    @SerializedName("number")
    private String number;

    @SerializedName("licenseNumber")
    private String licenseNumber;

    /**
     * The status is a plain string here, so any value the backend sends is kept as it is.
     */
    @SerializedName("status")
    private String status;

    @SerializedName("isClosed")
    private Boolean isClosed;

    @SerializedName("lastChangeDateTime")
    private Instant lastChangeDateTime;

    @SerializedName("vehicleId")
    private String vehicleId;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Order order = (Order) o;
        // Equality ignores every field but the id, so two orders whose status or change time
        // differ still match and a HashSet keeps only the first added; a null id hashes to 31
        // through Objects.hash.
        return Objects.equals(getId(), order.getId());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getId());
    }

    @Override
    public String toString() {
        return "Order {id='" + getId() + "', name='" + getName() + "', description='" + getDescription()
                + "', number='" + getNumber() + "', licenseNumber='" + getLicenseNumber() + "', status='"
                + getStatus() + "', isClosed='" + getIsClosed() + "', lastChangeDateTime='"
                + getLastChangeDateTime() + "', vehicleId='" + getVehicleId() + "'}";
    }

}
