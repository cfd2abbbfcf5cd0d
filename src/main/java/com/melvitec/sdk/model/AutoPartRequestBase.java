/*
 * Fields shared by the auto-part requests: dealer id, vehicle id and description, each with a
 * getter and setter. AutoPartCreateRequest extends it for sending and AutoPartRequest for reading.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AutoPartRequestBase implements Serializable {
    @SerializedName("dealerId")
    private String dealerId;
    @SerializedName("vehicleId")
    private String vehicleId;
    @SerializedName("description")
    private String description;

    public String getDealerId() {
        return this.dealerId;
    }

    public String getDescription() {
        return this.description;
    }

    public String getVehicleId() {
        return this.vehicleId;
    }

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    /**
     * The fields are private, so subclasses override toString and list these three values again
     * through the getters.
     */
    @Override
    public String toString() {
        return "AutoPartRequestBase {dealerId='" + this.getDealerId() + "', vehicleId='" + this.getVehicleId() + "', description='" + this.getDescription() + "'}";
    }
}
