/*
 * Represents a stored test drive as read back from JSON. It adds an id, a creation instant, a
 * dealer object and names, a status, a display type and a deleted-by-user flag to the booking
 * fields inherited from the create request. Only the id decides equality and hashing, so a request
 * whose dates are reset through the inherited setters stays the same key in a set or map. toString
 * lists the inherited fields first, then the ones added here.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.threeten.bp.Instant;

/**
 * Test drive request with its state and details.
 */
public class TestDriveRequest extends TestDriveCreateRequest {

    @SerializedName("created")
    private Instant created;

    @SerializedName("dealer")
    private DealerShort dealer;

    @SerializedName("dealerName")
    private String dealerName;

    @SerializedName("deletedByUser")
    private Boolean deletedByUser;

    @SerializedName("id")
    private String id;

    @SerializedName("salesmanName")
    private String salesmanName;

    /**
     * Uses the same TimeSlotsShowType values as the time-slot listings: None, SingleDay, DateStart
     * or Interval.
     */
    @SerializedName("showType")
    private TimeSlotsShowType showType;

    @SerializedName("status")
    private RequestState status;

    @SerializedName("vehicleName")
    private String vehicleName;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Because of the exact-class check, a plain TestDriveCreateRequest is never equal to a
        // TestDriveRequest. Two requests with null ids are equal to each other.
        if (obj == null || getClass() != obj.getClass()) return false;

        TestDriveRequest that = (TestDriveRequest) obj;
        return Objects.equals(getId(), that.getId());
    }

    public String getId() {
        return id;
    }

    @Override
    public int hashCode() {
        // Matches equals; for a null id Objects.hash returns 31.
        return Objects.hash(getId());
    }

    public Instant getCreated() {
        return created;
    }

    public DealerShort getDealer() {
        return dealer;
    }

    public String getDealerName() {
        return dealerName;
    }

    @Override
    public String toString() {
        return "TestDriveRequest {" +
                "dealerId='" + getDealerId() + '\'' +
                ", vehicleId='" + getVehicleId() + '\'' +
                ", dateStart='" + getDateStart() + '\'' +
                ", dateEnd='" + getDateEnd() + '\'' +
                ", salesmanId='" + getSalesmanId() + '\'' +
                ", id='" + getId() + '\'' +
                ", dealerName='" + getDealerName() + '\'' +
                ", dealer='" + getDealer() + '\'' +
                ", vehicleName='" + getVehicleName() + '\'' +
                ", salesmanName='" + getSalesmanName() + '\'' +
                ", status='" + getStatus() + '\'' +
                ", created='" + getCreated() + '\'' +
                ", showType='" + getShowType() + '\'' +
                ", deletedByUser='" + getDeletedByUser() + '\'' +
                '}';
    }

    public Boolean getDeletedByUser() {
        return deletedByUser;
    }

    public String getSalesmanName() {
        return salesmanName;
    }

    public TimeSlotsShowType getShowType() {
        return showType;
    }

    public RequestState getStatus() {
        return status;
    }

    public String getVehicleName() {
        return vehicleName;
    }
}
