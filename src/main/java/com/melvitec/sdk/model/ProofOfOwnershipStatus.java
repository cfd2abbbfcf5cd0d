/*
 * Seven ownership proof states mapped from JSON strings. ProofOfOwnershipSystemStatus uses
 * identical strings, but the two types are distinct and convert only by constant name.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum ProofOfOwnershipStatus {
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
