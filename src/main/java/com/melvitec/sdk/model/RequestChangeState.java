/*
 * Two outcomes of a change, sent as the words Accepted and Cancelled rather than as numeric codes.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum RequestChangeState {
    @SerializedName("Accepted")
    ACCEPTED,

    @SerializedName("Cancelled")
    CANCELLED
}
