/*
 * Body that starts an activation, naming the vehicle both by id and by VIN. It has no constructor
 * or setters, so its two strings get their values only through Gson or other reflection.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ActivationStartRequest implements Serializable {
    @SerializedName("vehicleId")
    private String vehicleId;
    @SerializedName("vin")
    private String vin;

    public String getVehicleId() {
        return this.vehicleId;
    }

    public String getVin() {
        return this.vin;
    }

    @Override
    public String toString() {
        return "ActivationStartRequest {vehicleId='" + this.getVehicleId() + "', vin='" + this.getVin() + "'}";
    }
}
