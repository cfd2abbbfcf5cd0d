/*
 * A mutable credit-request payload that the caller fills through setters and Gson writes out.
 * CreditRequest extends it with the server's id, status and other reply fields, so the five fields
 * here are shared by both classes.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Information from the device when creating a credit request and getting offers
 */
public class CreditCreateRequest implements Serializable {
    @SerializedName("dealerId")
    private String dealerId;
    @SerializedName("vehicleId")
    private String vehicleId;
    /**
     * Gson writes the CreditType under its serialized name, for example CREDIT as "2", and not
     * under the Java constant name.
     */
    @SerializedName("type")
    private CreditType type;
    /**
     * amount and months are boxed, so an unset value stays null, and Gson's default settings leave
     * it out of the JSON.
     */
    @SerializedName("amount")
    private Integer amount;
    @SerializedName("months")
    private Integer months;

    public Integer getAmount() {
        return amount;
    }

    public String getDealerId() {
        return dealerId;
    }

    public Integer getMonths() {
        return months;
    }

    public CreditType getType() {
        return type;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public void setMonths(Integer months) {
        this.months = months;
    }

    public void setType(CreditType type) {
        this.type = type;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    @Override
    public String toString() {
        // Unset fields print as 'null' inside the quotes, for example amount='null'.
        StringBuilder sb = new StringBuilder();
        sb.append("CreditCreateRequest {");
        sb.append("dealerId='").append(getDealerId()).append("'");
        sb.append(", vehicleId='").append(getVehicleId()).append("'");
        sb.append(", type='").append(getType()).append("'");
        sb.append(", amount='").append(getAmount()).append("'");
        sb.append(", months='").append(getMonths()).append("'");
        sb.append('}');
        return sb.toString();
    }
}
