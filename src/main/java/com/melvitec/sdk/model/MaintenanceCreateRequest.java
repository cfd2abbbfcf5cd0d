package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.threeten.bp.d_2;

public class MaintenanceCreateRequest implements Serializable {


    @SerializedName("dateEnd")
    private d_2 dateEnd;
    @SerializedName("dateStart")
    private d_2 dateStart;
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

    /**
     * Values come straight from the fields; any left unset read as null.
     */
    public d_2 getDateEnd() {
        return dateEnd;
    }

    public d_2 getDateStart() {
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

    public void setDateEnd(d_2 dateEnd) {
        this.dateEnd = dateEnd;
    }

    public void setDateStart(d_2 dateStart) {
        this.dateStart = dateStart;
    }

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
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
        // Prints every field, including nulls as "null", so a log line shows which values were
        // never set.
        return "MaintenanceCreateRequest {" + "dealerId='" + getDealerId() + '\'' +
                ", vehicleId='" + getVehicleId() + '\'' + ", dateStart='" + getDateStart() + '\'' +
                ", dateEnd='" + getDateEnd() + '\'' + ", serviceId='" + getServiceId() + '\'' +
                ", description='" + getDescription() + '\'' + ", servicemanId='" + getServicemanId() + '\'' + "}";
    }
}
