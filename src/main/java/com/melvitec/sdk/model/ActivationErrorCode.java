/*
 * Error codes an activation response can carry. Gson matches each constant by its annotated name,
 * so changing an annotation value changes what parses, while renaming a constant does not.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum ActivationErrorCode {
    /**
     * A JSON code that matches no annotated name is read by Gson as null, not as NONE.
     */
    @SerializedName("None")
    NONE,
    @SerializedName("VinRequired")
    VIN_REQUIRED,
    @SerializedName("VinConflict")
    VIN_CONFLICT,
    @SerializedName("DeviceOffline")
    DEVICE_OFFLINE,
    @SerializedName("DeviceAlreadyActivated")
    DEVICE_ALREADY_ACTIVATED,
    @SerializedName("UserAlreadyHasDevice")
    USER_ALREADY_HAS_DEVICE,
    @SerializedName("ActivationCannotBeContinued")
    ACTIVATION_CANNOT_BE_CONTINUED,
    @SerializedName("ActivationTimeout")
    ACTIVATION_TIMEOUT,
    @SerializedName("TooManyAttempt")
    TOO_MANY_ATTEMPT
}
