/*
 * Per-user proof states mapped from JSON strings; unlike ProofOfOwnershipStatus, this type has no
 * denied or canceled state.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum ProofOfOwnershipUserStatus {
    @SerializedName("None")
    NONE,
    @SerializedName("Requested")
    REQUESTED,
    @SerializedName("Expired")
    EXPIRED,
    @SerializedName("Confirmed")
    CONFIRMED
}
