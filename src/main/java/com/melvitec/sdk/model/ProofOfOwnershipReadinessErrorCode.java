/*
 * Readiness error codes mapped from JSON strings; an unlisted string becomes null.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum ProofOfOwnershipReadinessErrorCode {
    @SerializedName("None")
    NONE,
    @SerializedName("AlreadyStarted")
    ALREADY_STARTED,
    @SerializedName("UserCantAccessDevice")
    USER_CANT_ACCESS_DEVICE
}
