/*
 * Maps each session error string from the JSON to a constant, with NONE coming from "None";
 * SessionErrorInfo reads its code as this type.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * Error code for sessions.
 */
public enum SessionErrorCode {
    @SerializedName("None")
    NONE,
    @SerializedName("AnotherSessionIsInProgress")
    ANOTHER_SESSION_IS_IN_PROGRESS,
    @SerializedName("DeviceIsOffline")
    DEVICE_IS_OFFLINE,
    @SerializedName("ProofOfOwnershipRequired")
    PROOF_OF_OWNERSHIP_REQUIRED
}
