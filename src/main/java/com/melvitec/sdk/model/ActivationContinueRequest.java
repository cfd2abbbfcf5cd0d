/*
 * Carries the vehicle configuration sent to continue an activation. Gson reads and writes its
 * single field under the JSON key vehicle.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ActivationContinueRequest implements Serializable {
    @SerializedName("vehicle")
    private VehicleConfiguration vehicle;

    public VehicleConfiguration getVehicle() {
        return this.vehicle;
    }

    @Override
    public String toString() {
        return "ActivationContinueRequest {vehicle='" + this.getVehicle() + "'}";
    }
}
