/*
 * Error codes a preliminary request can report, each mapped by Gson from the JSON string in its
 * annotation.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum PreliminaryErrorCodeV1 {
    /**
     * "None" maps to NONE; a string that matches no annotation deserializes to null rather than
     * throwing.
     */
    @SerializedName("None")
    NONE,
    @SerializedName("DeviceAlreadyActivated")
    DEVICE_ALREADY_ACTIVATED,
    @SerializedName("DuplicateDevice")
    DUPLICATE_DEVICE,
    @SerializedName("DuplicateDeviceActiveAndInactive")
    DUPLICATE_DEVICE_ACTIVE_AND_INACTIVE,
    @SerializedName("DuplicateDeviceByVin")
    DUPLICATE_DEVICE_BY_VIN,
    @SerializedName("TooManyAttempt")
    TOO_MANY_ATTEMPT,
    @SerializedName("HashCollision")
    HASH_COLLISION,
    @SerializedName("VehicleNotFound")
    VEHICLE_NOT_FOUND
}
