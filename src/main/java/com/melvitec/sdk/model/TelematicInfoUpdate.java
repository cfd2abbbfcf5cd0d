/*
 * Carries an update to a vehicle's telematic record: the vehicle by VIN, model, year and plate;
 * the device number; the owning user and dealer; and the proof-of-ownership status with the
 * instants it started and was confirmed. Gson fills the fields from JSON, and the class only
 * exposes them through getters. No equals or hashCode is defined, so instances compare by
 * identity.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.threeten.bp.Instant;

/**
 * Update of vehicle telematic information.
 */
public class TelematicInfoUpdate implements Serializable {

    @SerializedName("dealerId")
    private String dealerId;

    @SerializedName("deviceNumber")
    private String deviceNumber;

    @SerializedName("modelId")
    private String modelId;

    @SerializedName("plateNumber")
    private String plateNumber;

    /**
     * proofStarted and proofConfirmed are independent Instants. Nothing here orders them or ties
     * them to proofOfOwnershipStatus, so each must be checked for null on its own.
     */
    @SerializedName("proofConfirmed")
    private Instant proofConfirmed;

    @SerializedName("proofOfOwnershipStatus")
    private ProofOfOwnershipSystemStatus proofOfOwnershipStatus;

    @SerializedName("proofStarted")
    private Instant proofStarted;

    @SerializedName("userId")
    private String userId;

    @SerializedName("vin")
    private String vin;

    /**
     * Year is a plain Integer with no range check.
     */
    @SerializedName("year")
    private Integer year;

    public String getDealerId() {
        return dealerId;
    }

    public String getDeviceNumber() {
        return deviceNumber;
    }

    public String getModelId() {
        return modelId;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public Instant getProofConfirmed() {
        return proofConfirmed;
    }

    public ProofOfOwnershipSystemStatus getProofOfOwnershipStatus() {
        return proofOfOwnershipStatus;
    }

    public Instant getProofStarted() {
        return proofStarted;
    }

    public String getUserId() {
        return userId;
    }

    public String getVin() {
        return vin;
    }

    public Integer getYear() {
        return year;
    }

    @Override
    public String toString() {
        // Prints every field, with dealerId last even though it is declared first.
        return "TelematicInfoUpdate {" +
                "modelId='" + getModelId() + '\'' +
                ", userId='" + getUserId() + '\'' +
                ", year='" + getYear() + '\'' +
                ", vin='" + getVin() + '\'' +
                ", deviceNumber='" + getDeviceNumber() + '\'' +
                ", plateNumber='" + getPlateNumber() + '\'' +
                ", proofOfOwnershipStatus='" + getProofOfOwnershipStatus() + '\'' +
                ", proofConfirmed='" + getProofConfirmed() + '\'' +
                ", proofStarted='" + getProofStarted() + '\'' +
                ", dealerId='" + getDealerId() + '\'' +
                '}';
    }
}
