/*
 * Body of a telematics activation request that carries only a vehicle id, serialized by Gson under
 * the key vehicleId; it has no setter.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ActivationTelematicRequest implements Serializable {
    @SerializedName("vehicleId")
    private String vehicleId;

    public String getVehicleId() {
        return this.vehicleId;
    }

    @Override
    public String toString() {
        return "ActivationTelematicRequest {vehicleId='" + this.getVehicleId() + "'}";
    }
}
