/*
 * Gson maps each constant to and from its annotated string, for example
 * "UnsuccessfulManualVehicleHealthCheck" to UNSUCCESSFUL_MANUAL_VEHICLE_HEALTH_CHECK.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum GetReportErrorCode {
    @SerializedName("Unknown")
    UNKNOWN,
    @SerializedName("UnsuccessfulAutomaticVehicleHealthCheck")
    UNSUCCESSFUL_AUTOMATIC_VEHICLE_HEALTH_CHECK,
    @SerializedName("UnsuccessfulManualVehicleHealthCheck")
    UNSUCCESSFUL_MANUAL_VEHICLE_HEALTH_CHECK
}
