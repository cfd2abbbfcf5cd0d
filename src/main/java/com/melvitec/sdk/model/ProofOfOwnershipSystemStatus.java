/*
 * Uses the same seven JSON strings as ProofOfOwnershipStatus in a separate type; valueOf on the
 * other type's constant name converts between them because the names match one for one.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum ProofOfOwnershipSystemStatus {
    @SerializedName("None")
    NONE,
    @SerializedName("ToBeNotified")
    TO_BE_NOTIFIED,
    @SerializedName("Requested")
    REQUESTED,
    @SerializedName("Expired")
    EXPIRED,
    @SerializedName("Denied")
    DENIED,
    @SerializedName("Confirmed")
    CONFIRMED,
    @SerializedName("Canceled")
    CANCELED
}
