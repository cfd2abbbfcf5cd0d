/*
 * Request body naming the vehicle whose ownership proof should start; Gson writes the id under
 * "vehicleId".
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProofOfOwnershipStartRequest implements Serializable {

    @SerializedName("vehicleId")
    private String vehicleId;

    /**
     * Leaves vehicleId null, and because Gson omits null fields by default, the serialized body
     * would be an empty object.
     */
    public ProofOfOwnershipStartRequest() {
    }

    public String getVehicleId() {
        return vehicleId;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ProofOfOwnershipStartRequest {");
        sb.append("vehicleId='").append(getVehicleId()).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public ProofOfOwnershipStartRequest(String vehicleId) {
        this.vehicleId = vehicleId;
    }
}
