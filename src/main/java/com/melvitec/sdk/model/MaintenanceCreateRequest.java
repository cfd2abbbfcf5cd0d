/*
 * Mutable body for creating a maintenance booking: callers fill it through setters, and Gson maps
 * each field to the JSON name in its SerializedName annotation. Start and end are ThreeTen
 * backport Instants, and the other references are string ids plus a free-text description. No
 * field is required or checked here, so anything left unset stays null. MaintenanceRequest extends
 * this class and reuses these getters in its own toString.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.threeten.bp.Instant;

public class MaintenanceCreateRequest implements Serializable {


    /**
     * dateEnd and dateStart are independent Instants; nothing here orders them, so an end before
     * the start is kept exactly as given.
     */
    @SerializedName("dateEnd")
    private Instant dateEnd;
    @SerializedName("dateStart")
    private Instant dateStart;
    @SerializedName("dealerId")
    private String dealerId;
    @SerializedName("description")
    private String description;
    @SerializedName("serviceId")
    private String serviceId;
    @SerializedName("servicemanId")
    private String servicemanId;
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

    public String getDescription() {
        return description;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServicemanId() {
        return servicemanId;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    /**
     * Setters only assign, with no validation or trimming, and the last call wins.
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

    public void setDescription(String description) {
        this.description = description;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServicemanId(String servicemanId) {
        this.servicemanId = servicemanId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    @Override
    public String toString() {
        // Each getter result is concatenated as text, so null fields appear as null inside the
        // quotes, and the order differs from the declaration order.
        return "MaintenanceCreateRequest {" + "dealerId='" + getDealerId() + '\'' +
                ", vehicleId='" + getVehicleId() + '\'' + ", dateStart='" + getDateStart() + '\'' +
                ", dateEnd='" + getDateEnd() + '\'' + ", serviceId='" + getServiceId() + '\'' +
                ", description='" + getDescription() + '\'' + ", servicemanId='" + getServicemanId() + '\'' + "}";
    }
}
