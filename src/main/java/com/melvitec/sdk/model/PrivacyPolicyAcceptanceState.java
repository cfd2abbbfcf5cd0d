/*
 * Three acceptance states mapped from JSON strings; Gson turns an unrecognised string into null.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum PrivacyPolicyAcceptanceState {
    @SerializedName("Pending")
    PENDING,
    @SerializedName("Accepted")
    ACCEPTED,
    @SerializedName("Rejected")
    REJECTED
}
