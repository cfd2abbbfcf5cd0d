/*
 * Error codes of an activation poll response, each matched by Gson to its annotated name in the
 * JSON code field.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum ActivationPullErrorCode {
    @SerializedName("None")
    NONE,
    @SerializedName("ActivationTimeout")
    ACTIVATION_TIMEOUT,
    @SerializedName("UserCantAccessDevice")
    USER_CANT_ACCESS_DEVICE,
    @SerializedName("NoActivationInProgress")
    NO_ACTIVATION_IN_PROGRESS
}
