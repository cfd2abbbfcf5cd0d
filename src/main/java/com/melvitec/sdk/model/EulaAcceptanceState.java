/*
 * Three acceptance states read from JSON: pending, accepted and rejected.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum EulaAcceptanceState {

    @SerializedName("Pending")
    PENDING, @SerializedName("Accepted")
    ACCEPTED, @SerializedName("Rejected")
    REJECTED
}
