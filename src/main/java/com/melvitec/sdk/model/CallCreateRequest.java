/*
 * Request body for creating a call, filled through setters and serialized by Gson under its six
 * JSON keys; CallRequest extends it with fields returned by the server. Two setter names write the
 * same stock-request field, so the last call to either one wins.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CallCreateRequest implements Serializable {
    @SerializedName("dealerId")
    private String dealerId;

    @SerializedName("departmentId")
    private String departmentId;

    @SerializedName("carId")
    private String carId;

    @SerializedName("usedCarId")
    private String usedCarId;

    /**
     * Has a getter but no setter in this class, so callers cannot set it directly; Gson fills it
     * when reading.
     */
    @SerializedName("accessoryId")
    private String accessoryId;

    @SerializedName("isCallStockRequest")
    private Boolean isCallStockRequest;

    public String getAccessoryId() {
        return accessoryId;
    }

    public String getCarId() {
        return carId;
    }

    public String getDealerId() {
        return dealerId;
    }

    public String getUsedCarId() {
        return usedCarId;
    }

    /**
     * Writes the same field as setObsoleteIsCallStockRequest; with no plain getter, reads go
     * through getObsoleteIsCallStockRequest.
     */
    public void setIsCallStockRequest(Boolean isCallStockRequest) {
        this.isCallStockRequest = isCallStockRequest;
    }

    /**
     * The stock-request flag under its older name, which the call mapper sets.
     */
    public Boolean getObsoleteIsCallStockRequest() {
        return isCallStockRequest;
    }

    public void setObsoleteIsCallStockRequest(Boolean isCallStockRequest) {
        this.isCallStockRequest = isCallStockRequest;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setUsedCarId(String usedCarId) {
        this.usedCarId = usedCarId;
    }

    @Override
    public String toString() {
        // Prints isCallStockRequest, which CallRequest.toString leaves out.
        return "CallCreateRequest{" +
                "dealerId='" + dealerId + '\'' +
                ", departmentId='" + departmentId + '\'' +
                ", carId='" + carId + '\'' +
                ", usedCarId='" + usedCarId + '\'' +
                ", accessoryId='" + accessoryId + '\'' +
                ", isCallStockRequest='" + isCallStockRequest + '\'' +
                '}';
    }
}
