/*
 * Holds the detailed record of one stock vehicle as Gson reads it from JSON. It adds dealers, body
 * and engine data, a VIN, a prepayment link and a list of similar cars to the search-result fields
 * it inherits. Nothing in the class assigns its fields, so their values come from deserialization
 * and are read back through getters. Identity rests on the inherited id alone: equals and hashCode
 * ignore every field declared here. toString gathers both inherited and own values through their
 * getters.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

import org.threeten.bp.Instant;

/**
 * Full stock vehicle information.
 */
public class StockVehicleFull extends StockVehicleSearch {

    @SerializedName("availability")
    private StockCarAvailability availability;

    @SerializedName("bodyType")
    private String bodyType;

    @SerializedName("dealers")
    private List<DealerStockAccessoryInfo> dealers;

    @SerializedName("description")
    private String description;

    @SerializedName("driveType")
    private String driveType;

    @SerializedName("engineForce")
    private Integer engineForce;

    @SerializedName("engineType")
    private String engineType;

    @SerializedName("prepaymentLink")
    private String prepaymentLink;

    /**
     * Each similar car is the shorter search form, not a full record, so Gson builds
     * StockVehicleSearch objects here and they carry no similar cars of their own.
     */
    @SerializedName("similarCars")
    private List<StockVehicleSearch> similarCars;

    @SerializedName("transmissionType")
    private String transmissionType;

    /**
     * Time of the last change as an Instant; toString prints it in its ISO-8601 text form.
     */
    @SerializedName("updated")
    private Instant updated;

    @SerializedName("vin")
    private String vin;

    public String getPrepaymentLink() {
        return prepaymentLink;
    }

    public List<StockVehicleSearch> getSimilarCars() {
        return similarCars;
    }

    public String getTransmissionType() {
        return transmissionType;
    }

    public Instant getUpdated() {
        return updated;
    }

    public String getVin() {
        return vin;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        // Comparing getClass rather than using instanceof means a StockVehicleSearch and a
        // StockVehicleFull that share id "A1" are not equal. Two full records with the same id are
        // equal even when every other field differs, and two with null ids are equal as well.
        StockVehicleSearch that = (StockVehicleFull) obj;
        return Objects.equals(getId(), that.getId());
    }

    public StockCarAvailability getAvailability() {
        return availability;
    }

    public String getBodyType() {
        return bodyType;
    }

    @Override
    public String toString() {
        return "StockVehicleFull {" +
                "id='" + getId() + '\'' +
                ", modificationName='" + getModificationName() + '\'' +
                ", price='" + getPrice() + '\'' +
                ", currencySymbol='" + getCurrencySymbol() + '\'' +
                ", color='" + getColor() + '\'' +
                ", mileage='" + getMileage() + '\'' +
                ", prodYear='" + getProdYear() + '\'' +
                ", images='" + getImages() + '\'' +
                ", model='" + getModel() + '\'' +
                ", dealers='" + getDealers() + '\'' +
                ", vin='" + getVin() + '\'' +
                ", availability='" + getAvailability() + '\'' +
                ", description='" + getDescription() + '\'' +
                ", updated='" + getUpdated() + '\'' +
                ", transmissionType='" + getTransmissionType() + '\'' +
                ", engineForce='" + getEngineForce() + '\'' +
                ", engineType='" + getEngineType() + '\'' +
                ", bodyType='" + getBodyType() + '\'' +
                ", driveType='" + getDriveType() + '\'' +
                ", similarCars='" + getSimilarCars() + '\'' +
                ", prepaymentLink='" + getPrepaymentLink() + '\'' +
                '}';
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing only the id, so Objects.hash gives 31 plus the id's hash, or
        // exactly 31 when the id is null.
        return Objects.hash(getId());
    }

    public List<DealerStockAccessoryInfo> getDealers() {
        return dealers;
    }

    public String getDescription() {
        return description;
    }

    public String getDriveType() {
        return driveType;
    }

    public Integer getEngineForce() {
        return engineForce;
    }

    public String getEngineType() {
        return engineType;
    }
}
