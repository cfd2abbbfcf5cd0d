/*
 * Builds the body of a request to book a test drive. Callers set the dealer, vehicle, salesman and
 * the start and end instants through setters, and Gson writes the fields under the listed JSON
 * keys. The class is also the base of the stored test-drive record, which reuses these fields. No
 * equals is defined here, so comparison falls back to identity.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.threeten.bp.Instant;

/**
 * Request to create test drive
 */
public class TestDriveCreateRequest implements Serializable {

    @SerializedName("dateEnd")
    private Instant dateEnd;

    @SerializedName("dateStart")
    private Instant dateStart;

    @SerializedName("dealerId")
    private String dealerId;

    @SerializedName("salesmanId")
    private String salesmanId;

    @SerializedName("vehicleId")
    private String vehicleId;

    public Instant getDateEnd() {
        return dateEnd;
    }

    public Instant getDateStart() {
        return dateStart;
    }

    public String getDealerId() {
        return dealerId;
    }

    public String getSalesmanId() {
        return salesmanId;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    /**
     * Setters store the value as given, with no check that dateEnd follows dateStart or that
     * either is non-null.
     */
    public void setDateEnd(Instant dateEnd) {
        this.dateEnd = dateEnd;
    }

    public void setDateStart(Instant dateStart) {
        this.dateStart = dateStart;
    }

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public void setSalesmanId(String salesmanId) {
        this.salesmanId = salesmanId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    @Override
    public String toString() {
        return "TestDriveCreateRequest {" +
                "dealerId='" + getDealerId() + '\'' +
                ", vehicleId='" + getVehicleId() + '\'' +
                ", dateStart='" + getDateStart() + '\'' +
                ", dateEnd='" + getDateEnd() + '\'' +
                ", salesmanId='" + getSalesmanId() + '\'' +
                '}';
    }
}
