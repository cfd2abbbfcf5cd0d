/*
 * PaymentStartRequest is the one payment model here that callers fill in themselves through
 * setters: a plan id, a vehicle id and a linkScheme. Gson then writes it out under the annotated
 * keys.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentStartRequest implements Serializable {
    @SerializedName("planId")
    private String planId;
    @SerializedName("vehicleId")
    private String vehicleId;
    @SerializedName("linkScheme")
    private String linkScheme;

    public String getLinkScheme() {
        return linkScheme;
    }

    public String getPlanId() {
        return planId;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    /**
     * The setters do no checking, so null or empty strings pass through. Under Gson's default
     * settings, a null field is left out of the JSON entirely.
     */
    public void setLinkScheme(String linkScheme) {
        this.linkScheme = linkScheme;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    /**
     * The fields print in the order plan, vehicle, linkScheme.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PaymentStartRequest {");

        sb.append("planId='").append(getPlanId()).append("', ");
        sb.append("vehicleId='").append(getVehicleId()).append("', ");
        sb.append("linkScheme='").append(getLinkScheme()).append("'");

        return sb.toString();
    }
}
