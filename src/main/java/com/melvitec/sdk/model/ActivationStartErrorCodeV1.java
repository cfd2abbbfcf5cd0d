/*
 * The V1 set of start error codes, read by ActivationStartErrorInfoV1. A JSON value outside these
 * six names is parsed by Gson as null.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum ActivationStartErrorCodeV1 {
    @SerializedName("None")
    NONE,
    @SerializedName("DeviceOffline")
    DEVICE_OFFLINE,
    @SerializedName("DeviceAlreadyActivated")
    DEVICE_ALREADY_ACTIVATED,
    @SerializedName("UserAlreadyHasDevice")
    USER_ALREADY_HAS_DEVICE,
    @SerializedName("TooManyAttempt")
    TOO_MANY_ATTEMPT,
    @SerializedName("RetryActivationAttempt")
    RETRY_ACTIVATION_ATTEMPT
}
