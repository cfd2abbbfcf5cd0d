/*
 * Error codes for starting an activation. Compared with ActivationStartErrorCodeV1 it has
 * ActivationIsStartedByAnotherUser in place of RetryActivationAttempt; the other five names are
 * shared.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum ActivationStartErrorCode {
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
    @SerializedName("ActivationIsStartedByAnotherUser")
    ACTIVATION_IS_STARTED_BY_ANOTHER_USER
}
