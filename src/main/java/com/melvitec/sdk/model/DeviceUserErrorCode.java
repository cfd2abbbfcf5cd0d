package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * Enum that contains possible error codes of users of device
 */
public enum DeviceUserErrorCode {
    /**
     * NONE is a real value sent by the server, so it is distinct from a null code, which means the
     * key was missing or unknown.
     */
    @SerializedName(value = "None")
    NONE,
    @SerializedName(value = "InactiveDevice")
    INACTIVE_DEVICE,
    @SerializedName(value = "UserAlreadyHasTelematic")
    USER_ALREADY_HAS_TELEMATIC
}
