/*
 * Start error codes mapped from the annotated JSON strings; ALREADY_STARTED and
 * USER_CANT_ACCESS_DEVICE use the same strings as ProofOfOwnershipReadinessErrorCode but are
 * separate constants.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum ProofOfOwnershipStartErrorCode {
    @SerializedName("None")
    NONE,
    @SerializedName("DeviceIsNotReady")
    DEVICE_IS_NOT_READY,
    @SerializedName("AlreadyStarted")
    ALREADY_STARTED,
    @SerializedName("UserCantAccessDevice")
    USER_CANT_ACCESS_DEVICE,
    @SerializedName("TrackingModeNotSupported")
    TRACKING_MODE_NOT_SUPPORTED
}
